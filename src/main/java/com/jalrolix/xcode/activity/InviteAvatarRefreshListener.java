/*
 * Pull-to-refresh handler that starts a new InviteAvatarLoadContactsTask for the activity, passing
 * no arguments.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

final class InviteAvatarRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
  @Override
  public void onRefresh()
  {
    // load contacts
    if (Build.VERSION.SDK_INT >= 11)
      new InviteAvatarLoadContactsTask(activity).executeOnExecutor(
          AsyncTask.THREAD_POOL_EXECUTOR,
          new String[0]);
    else
      new InviteAvatarLoadContactsTask(activity).execute(new String[0]);
  }

  InviteAvatarRefreshListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
