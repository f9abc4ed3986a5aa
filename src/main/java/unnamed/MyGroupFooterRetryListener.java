package unnamed;

import android.view.View;

import com.android.volley.Request;

final class MyGroupFooterRetryListener
        implements View.OnClickListener {

    MyGroupFooterRetryListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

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

        NextPageRequest request = new NextPageRequest(this.fragment, Request.Method.POST, fragment.url, new MyGroupNextPageResponseListener(this.fragment), new NextPageErrorListener(this.fragment));
        fragment.requestQueue.add(request);
    }
}
