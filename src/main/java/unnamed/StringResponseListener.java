/*
 * Casts the category response body to String and passes it, with the owning fragment, to
 * CategoryFragment's static handler.
 */
package unnamed;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener {
    final CategoryFragment owner;

    StringResponseListener(CategoryFragment categoryfragment) {
        owner = categoryfragment;
    }

    public final void onResponse(Object obj) {
        CategoryFragment.handleCategoriesResponse(owner, (String) obj);
    }
}
