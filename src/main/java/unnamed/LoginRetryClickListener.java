/*
 * Handles taps on the category error text. An unauthenticated user is sent to LoginActivity and
 * the host activity is finished. Other errors clear their flags, show the loading bar and fetch
 * the categories again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.LoginActivity;

final class LoginRetryClickListener implements View.OnClickListener {
    final CategoryFragment owner;

    LoginRetryClickListener(CategoryFragment categoryfragment) {
        owner = categoryfragment;
    }

    public final void onClick(View view) {
        if (owner.unauthenticated) {
            // The context must be an Activity, since it is finished right after the login screen
            // is started.
            Object obj = new Intent(owner.context, LoginActivity.class);
            owner.startActivity(((Intent) (obj)));
            ((Activity) owner.context).finish();
        } else if (!owner.noCategory) {
            // A no-category error is not retried.
            owner.error = false;
            owner.noConnection = false;
            owner.errorText.setVisibility(View.GONE);
            owner.loadingBar.setVisibility(View.VISIBLE);
            owner.fetchCategories();
            return;
        }
    }
}
