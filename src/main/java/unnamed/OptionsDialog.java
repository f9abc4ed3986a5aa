package unnamed;

import android.content.Context;
import android.widget.AdapterView;

/**
 * The choice dialog under the setter name its callers use.
 */
public class OptionsDialog extends ChoiceDialog {

    public OptionsDialog(Context context, String title, String[] options) {
        super(context, title, options);
    }

    public final void setListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
