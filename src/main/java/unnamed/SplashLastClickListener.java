/*
 * Handles the button on the last intro page. On a first run (is_first) it opens HomeActivity and
 * finishes the intro with the forward transition; otherwise it only finishes the intro with the
 * backward transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.HomeActivity;

final class SplashLastClickListener implements View.OnClickListener {
    final SplashLastFragment fragment;

    SplashLastClickListener(SplashLastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getArguments().getBoolean("is_first")) {
            // Finishing right after starting Home keeps the intro off the back stack.
            fragment.startActivity(new Intent(fragment.context, HomeActivity.class));
            ((Activity) fragment.context).finish();
            ((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            return;
        }
        ((Activity) fragment.context).finish();
        ((Activity) fragment.context).overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }
}
