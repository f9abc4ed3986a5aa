package unnamed;

import android.content.Context;
import android.widget.AdapterView;

/**
 * The choice dialog (camera or gallery) under the setter name its caller uses.
 */
public class PickImageDialog extends ChoiceDialog {

    public PickImageDialog(Context context, String title, String[] options) {
        super(context, title, options);
    }

    public final void setOnOptionSelectedListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
