/*
 * On a pull-to-refresh, starts a new ContactsLoadTask for the fragment's current page.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ContactHistoryFragment fragment;

    HistoryRefreshListener(ContactHistoryFragment contactHistoryFragment) {
        fragment = contactHistoryFragment;
    }

    @Override
    public final void onRefresh() {
        // On API 11 and later it uses the thread pool executor, so it does not queue behind other
        // AsyncTasks on the default serial executor.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            new ContactsLoadTask(fragment, fragment.pageNumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            new ContactsLoadTask(fragment, fragment.pageNumber).execute(new String[0]);
        }
    }
}
