package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MyGroupFirstPageErrorListener implements Response.ErrorListener {

    MyGroupFirstPageErrorListener(MyGroupAvatarFragment fragment) {
        this.fragment = fragment;
    }

    final MyGroupAvatarFragment fragment;

    /**
     * Unlike the next-page error listener, this does not set noConnection, so refreshView shows
     * the generic error.
     */
    public final void onErrorResponse(VolleyError error) {

        this.fragment.loadFailed = true;
        this.fragment.refreshView();
    }
}
