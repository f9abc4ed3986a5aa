/*
 * Enables pull-to-refresh only while the contact list is scrolled to its very top.
 */
package com.jalrolix.xcode.activity;

import android.widget.AbsListView;

final class InviteListScrollListener implements AbsListView.OnScrollListener
{
  @Override
  public void onScrollStateChanged(AbsListView absListView, int i)
  {
  }

  @Override
  public void onScroll(
      AbsListView absListView,
      int firstVisibleItem,
      int visibleItemCount,
      int totalItemCount)
  {
    // This is the top of the first visible child. It is 0 when the list is missing or has no
    // children, so an empty list still allows refresh. A value such as -12 means the first row is
    // partly scrolled off, which disables refresh even at item 0.
    int topRowVerticalPosition =
        (activity.contactListView == null 
            || activity.contactListView.getChildCount() == 0) 
            ? 0 
                : activity.contactListView.getChildAt(0).getTop();
    activity.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
  }

  InviteListScrollListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
