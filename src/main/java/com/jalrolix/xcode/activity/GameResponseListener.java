/*
 * Volley success listener that hands the response body, together with the frame index fixed at
 * construction, to the game activity's frame-position handler.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

class GameResponseListener implements Response.Listener<String> {
  final DemoGameEmoticonActivity activity;

  private final int index;

  GameResponseListener(DemoGameEmoticonActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onResponse(final String response) {
    DemoGameEmoticonActivity.handleFramePositionResponse(activity, response, index);
  }
}
