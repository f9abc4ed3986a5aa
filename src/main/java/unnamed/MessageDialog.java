package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolix.xcode.R;

/**
 * A dialog with a message and one button; setButtons adds a second (cancel) button. The
 * single-button setter names all do the same thing.
 */
public class MessageDialog extends Dialog {
    private final TextView titleText;
    private final TextView messageText;
    private final Button okButton;
    private final Button cancelButton;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        titleText = findViewById(R.id.dialog_message_title);
        messageText = findViewById(R.id.dialog_message_text);
        okButton = findViewById(R.id.dialog_message_ok);
        cancelButton = findViewById(R.id.dialog_message_cancel);
    }

    public MessageDialog(Context context, String message) {
        this(context);
        setMessage(message);
    }

    public final void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public final void setButtonClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    /** Shows a cancel button next to the confirm button. */
    public final void setButtons(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        okButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public final void setButtonListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setOnButtonClickListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setOnConfirmClickListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setOnOkClickListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setOnOkListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setOkListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setCloseListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        setButtonClickListener(listener);
    }
}
