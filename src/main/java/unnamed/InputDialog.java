package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.xcode.R;

/**
 * A dialog with a title, one text field (plain or password) and confirm and cancel buttons.
 */
public class InputDialog extends Dialog {
    private final EditText inputText;
    private final Button confirmButton;
    private final Button cancelButton;

    public InputDialog(Context context, String title, String hint, boolean password) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.dialog_input_title)).setText(title);
        inputText = findViewById(R.id.dialog_input_text);
        confirmButton = findViewById(R.id.dialog_input_ok);
        cancelButton = findViewById(R.id.dialog_input_cancel);
        inputText.setHint(hint);
        if (password) {
            inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public InputDialog(Context context, String title, String hint, boolean password, String text) {
        this(context, title, hint, password);
        inputText.setText(text);
        inputText.setSelection(inputText.getText().length());
    }

    public final void setListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        confirmButton.setOnClickListener(confirmListener);
        cancelButton.setOnClickListener(cancelListener);
    }

    public final String getInputText() {
        return inputText.getText().toString();
    }

    public final String getInput() {
        return getInputText();
    }
}
