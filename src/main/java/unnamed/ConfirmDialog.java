package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.xcode.R;

/**
 * A dialog with an optional title, a message and confirm and cancel buttons. The message setters
 * and the button setters come under several names that do the same thing.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleText;
    private final TextView messageText;
    private final Button confirmButton;
    private final Button cancelButton;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleText = findViewById(R.id.dialog_confirm_title);
        messageText = findViewById(R.id.dialog_confirm_text);
        confirmButton = findViewById(R.id.dialog_confirm_ok);
        cancelButton = findViewById(R.id.dialog_confirm_cancel);
    }

    public ConfirmDialog(Context context, String message) {
        this(context);
        setMessage(message);
    }

    public final void setMessage(String message) {
        messageText.setText(message);
    }

    public final void setMessageText(String message) {
        setMessage(message);
    }

    public final void setContent(String message) {
        setMessage(message);
    }

    public final void setTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public final void setListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    public final void setButtonListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        setListeners(confirmListener, cancelListener);
    }

    public final void setOnButtonClickListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        setListeners(confirmListener, cancelListener);
    }

    public final void setOnButtonsClickListener(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        setListeners(confirmListener, cancelListener);
    }

    public final void setOnClickListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        setListeners(confirmListener, cancelListener);
    }
}
