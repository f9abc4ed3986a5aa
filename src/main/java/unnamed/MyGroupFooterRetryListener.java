package unnamed;

import android.view.View;

import com.android.volley.Request;

final class MyGroupFooterRetryListener
        implements View.OnClickListener {

    MyGroupFooterRetryListener(GroupAvatarFragment3 fragment) {
        this.fragment = fragment;
    }

    final GroupAvatarFragment3 fragment;

    /**
     * Resends the current pageId, which was already incremented before the failed request.
     * loadingMore is not checked here.
     */
    public final void onClick(View view) {
        fragment.disconnectFooter.setVisibility(View.GONE);
        fragment.loadingFooter.setVisibility(View.VISIBLE);
        fragment.loadingMore = true;
        fragment.loadFailed = false;
        fragment.noAvatars = false;

        NextPageRequest request = new NextPageRequest(this.fragment, Request.Method.POST, fragment.url, new NextPageResponseListener3(this.fragment), new NextPageErrorListener(this.fragment));
        fragment.requestQueue.add(request);
    }
}
