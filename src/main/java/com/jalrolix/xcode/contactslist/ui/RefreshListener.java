/*
 * Swipe-to-refresh callback. It marks the fragment as refreshing first and then asks it to reload
 * its groups, so the refresh state is set before loading starts.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupsFragment fragment;

    RefreshListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        GroupsFragment.markRefreshing(this.fragment, true);
        this.fragment.refreshGroups();
    }
}
