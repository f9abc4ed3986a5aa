package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Share button: offers the share text from the server to the apps that take plain text.
 */
final class ShareClickListener implements View.OnClickListener {
    private final SpreadFragment fragment;

    ShareClickListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, fragment.shareContent);
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
