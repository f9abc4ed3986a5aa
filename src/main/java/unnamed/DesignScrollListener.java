package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;

/**
 * Enables pull-to-refresh only at the very top, and queues the next page when the last row becomes
 * visible.
 */
final class DesignScrollListener implements AbsListView.OnScrollListener {
    final DesignAvatarFragment fragment;

    DesignScrollListener(DesignAvatarFragment f) {
        fragment = f;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // pull-to-refresh only while the list is scrolled to the top
        int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
        // The top goes negative once the first row scrolls partly out of view.
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        // totalItemCount includes the footer. With 10 avatars it is 11, and 4 visible from
        // position 7 reaches it.
        if (firstVisibleItem+visibleItemCount==totalItemCount && totalItemCount!=0 && fragment.loading)
        {
            if (!fragment.loadingMore) {
                // a full page of 10 means more may follow
                if (fragment.fetchedAvatars.size() == 10 && !fragment.endReached) {
                    // While the retry footer is showing, paging waits for a tap on Retry.
                    if (fragment.disconnectFooter.getVisibility() == View.GONE) {
                        if (fragment.avatars.size() > 0) {
                            // After page 1 returns 10 items, this asks for page 2.
                            fragment.pageId++;
                            fragment.disconnectFooter.setVisibility(View.GONE);
                            fragment.loadingFooter.setVisibility(View.VISIBLE);
                            // Set before queueing so repeated onScroll calls do not queue the same
                            // page twice.
                            fragment.loadingMore = true;
                            // Cleared so updateFooter sees only this page's outcome.
                            fragment.hasError = false;
                            fragment.noAvatars = false;
                            PageRequest request = new PageRequest(fragment, Request.Method.POST, fragment.getArguments().getString("URL"), new PageResponseListener(fragment), new DesignPageErrorListener(fragment));
                            fragment.requestQueue.add(request);
                        }
                    }
                } else {
                    if (fragment.fetchedAvatars.size() >= 0) {
                        fragment.endReached = true;
                    }
                }
            }
        }
    }
}
