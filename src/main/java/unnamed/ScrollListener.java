/*
 * Watches list scrolling for two jobs. First, it enables pull-to-refresh only when the list sits
 * at its very top. Second, it starts the next-page request once the last row, footer included, is
 * visible. That request goes out only after the first load was queued and while no page is
 * loading. The last reply must also have held a full page, the end must not be reached, the retry
 * footer must be hidden, and the list must be non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.android.volley.Request;

final class ScrollListener implements AbsListView.OnScrollListener {

    private final GroupAvatarFragment fragment;

    ScrollListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {

        int topRowVerticalPosition;
        // With no child views the top offset counts as 0, so an empty list still allows refresh.
        if (fragment.avatarList == null || fragment.avatarList.getChildCount() == 0) {
            topRowVerticalPosition = 0;
        } else {
            topRowVerticalPosition = fragment.avatarList.getChildAt(0).getTop();
        }
        // If the first visible item is 0 but its top sits at -12 pixels, that row is partly
        // scrolled off. Refresh then stays disabled, and a downward swipe scrolls the list
        // instead.
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

        // request next page
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount != 0) {
            if (!fragment.initialLoadDone) {
                return;
            }
            if (!fragment.loadingMore) { // done
                // A reply of exactly NUMBER_OF_THREAD items is taken to mean more pages may
                // follow.
                if (fragment.loadedAvatars.size() == GroupAvatarFragment.NUMBER_OF_THREAD && !fragment.endReached) {
                    // A visible disconnect footer means the last page failed. In that case the
                    // footer's retry button sends the next request, not scrolling.
                    if (fragment.disconnectFooter.getVisibility() == View.GONE
                            && fragment.avatars.size() > 0) {
                        // pageId is incremented before the request because PageLoadRequest reads
                        // it when the body is built.
                        fragment.pageId = (fragment.pageId + 1);
                        fragment.disconnectFooter.setVisibility(View.GONE);
                        fragment.loadingFooter.setVisibility(View.VISIBLE);
                        fragment.loadingMore = true;
                        fragment.hasError = false;
                        fragment.noAvatar = false;
                        // request
                        PageLoadRequest request = new PageLoadRequest(fragment, Request.Method.POST, fragment.groupId,
                                new PageLoadResponseListener(fragment), new PageLoadErrorListener(fragment));
                        fragment.requestQueue.add(request);
                    }
                } else if (fragment.loadedAvatars.size() >= 0) {
                    fragment.endReached = true;
                }
            }
        }
    }
}
