package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class MyGroupFirstPageRequest extends StringRequest {

    final MyGroupAvatarFragment fragment;

    MyGroupFirstPageRequest(MyGroupAvatarFragment fragment, int method, String uri, Response.Listener listener, Response.ErrorListener errorListener) {
        // Always POST; the method argument is ignored.
        super(Method.POST, uri, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map map = new HashMap();
        // If reading the token throws, the request goes out without a token.
        try {
            SharedPreferences sharedPref = fragment.context.getSharedPreferences(fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = sharedPref.getString("token", "");
            map.put("token", token);
        } catch (Exception exception) {

        }

        // Read outside the try, so missing arguments throw here.
        String key_group = fragment.getArguments().getString("");
        map.put("group_id", key_group);
        map.put("page_id", Integer.toString(fragment.pageId));
        // Must match the page size of 10 that the scroll listener uses to detect a full page.
        map.put("page_size", Integer.toString(10));
        return map;
    }
}
