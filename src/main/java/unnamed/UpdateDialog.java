package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.xcode.R;

/**
 * Asks to update the app: a message, an update button with the given label, and a cancel button.
 */
public class UpdateDialog extends Dialog {
    private final Button updateButton;
    private final Button cancelButton;

    public UpdateDialog(Context context, String message, String buttonText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.dialog_update_text)).setText(message);
        updateButton = findViewById(R.id.dialog_update_ok);
        cancelButton = findViewById(R.id.dialog_update_cancel);
        updateButton.setText(buttonText);
    }

    public final void setListeners(View.OnClickListener updateListener, View.OnClickListener cancelListener) {
        updateButton.setOnClickListener(updateListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    public final void setButtonListeners(View.OnClickListener updateListener, View.OnClickListener cancelListener) {
        setListeners(updateListener, cancelListener);
    }
}
