/*
 * When the contact-status list request fails, the activity still reloads its contacts, the same
 * call made after a good response.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InviteAvatarListErrorListener implements Response.ErrorListener
{

  @Override
  public void onErrorResponse(VolleyError error)
  {
    activity.reloadContacts();
  }

  InviteAvatarListErrorListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
