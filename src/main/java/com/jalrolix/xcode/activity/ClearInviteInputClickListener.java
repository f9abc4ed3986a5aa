/*
 * Empties the invite screen's search field whenever the view this listener is attached to is
 * clicked.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class ClearInviteInputClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    activity.searchInput.getText().clear();
  }

  ClearInviteInputClickListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
