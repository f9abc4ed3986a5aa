package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

/**
 * On any request failure, hides the progress dialog and then shows the game_not_ok error.
 */
class GameErrorListener implements Response.ErrorListener {
  final DemoGameEmoticonActivity activity;

  GameErrorListener(DemoGameEmoticonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    DemoGameEmoticonActivity.hideProgress(activity, false, "");
    activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
  }
}
