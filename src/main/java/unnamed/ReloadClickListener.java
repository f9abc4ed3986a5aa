/*
 * This is the footer's retry button. It swaps the disconnect footer for the loading footer, resets
 * the error flags, and resends the page request with pageId unchanged, so the page that failed is
 * asked for again.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;

final class ReloadClickListener implements View.OnClickListener {
    private final GroupAvatarFragment fragment;

    ReloadClickListener(GroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.disconnectFooter.setVisibility(View.GONE);
        fragment.loadingFooter.setVisibility(View.VISIBLE);

        // loadingMore is set before sending, so ScrollListener does not start a second page
        // request while this one is in flight.
        fragment.loadingMore = true;
        fragment.hasError = false;
        fragment.noAvatar = false;
        // request
        PageLoadRequest request = new PageLoadRequest(fragment, Request.Method.POST, fragment.groupId,
                new PageLoadResponseListener(fragment), new PageLoadErrorListener(fragment));
        fragment.requestQueue.add(request);
    }
}
