package unnamed;

import com.android.volley.Request;
import android.view.View;

final class InstalledLikedFooterRetryListener implements View.OnClickListener {
    final InstalledLikedFragment fragment;

    InstalledLikedFooterRetryListener(InstalledLikedFragment myFragment) {
        this.fragment = myFragment;
    }

    /**
     * Resends the current pageId without incrementing it, since the scroll listener already
     * advanced it for the request that failed.
     */
    @Override
    public final void onClick(View v) {
        this.fragment.footerDisconnected.setVisibility(View.GONE);
        this.fragment.footerLoading.setVisibility(View.VISIBLE);
        this.fragment.loadingMore = true;
        this.fragment.hasError = false;
        this.fragment.noAvatar = false;
        LoadMoreAvatarRequest avatarRequest = new LoadMoreAvatarRequest(this.fragment, Request.Method.POST, this.fragment.url, new InstalledLikedLoadMoreResponseListener(this.fragment), new InstalledLikedLoadMoreErrorListener(this.fragment));
        this.fragment.requestQueue.add(avatarRequest);
    }
}
