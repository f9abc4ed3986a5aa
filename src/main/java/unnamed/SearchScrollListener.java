package unnamed;

import com.android.volley.Request;
import android.view.View;
import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener
{
    final FollowingAvatarFragment fragment;

    SearchScrollListener(FollowingAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top of the first visible child; it is negative once the list is scrolled.
        int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
        // Pull-to-refresh works only with the list at its very top.
        fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

        // Last row visible, footer included, and the list is not empty.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
            if (fragment.hasLoaded && !fragment.loadingMore) {
                // A page of exactly 10 means more may follow; a shorter one ends paging.
                if ((fragment.newAvatars.size() == 10)
                        && !fragment.endReached) {
                    // While the retry footer shows, paging waits for the retry button.
                    if (fragment.disconnectFooter.getVisibility() == View.GONE && fragment.avatars.size() > 0) {
                        ++fragment.pageId;
                        fragment.disconnectFooter.setVisibility(View.GONE);
                        fragment.loadingFooter.setVisibility(View.VISIBLE);
                        fragment.loadingMore = true;
                        fragment.hasError = false;
                        fragment.noAvatar = false;

                        LoadMoreRequest loadMoreRequest = new LoadMoreRequest(
                                fragment, Request.Method.POST, fragment.url, new LoadMoreResponseListener(fragment), new NoConnectionErrorListener(fragment));

                        fragment.requestQueue.add(loadMoreRequest);
                    }
                } else {
                    // Any page short of 10, empty included, sets endReached.
                    if (fragment.newAvatars.size() >= 0) {
                        fragment.endReached = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
