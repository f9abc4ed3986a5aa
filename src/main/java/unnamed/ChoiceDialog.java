package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.R;

/**
 * A titled list of options. The item listener gets the index of the tapped option as position.
 */
public class ChoiceDialog extends Dialog {
    private final ListView optionList;

    public ChoiceDialog(Context context, String title, String[] options) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choice);
        ((TextView) findViewById(R.id.dialog_choice_title)).setText(title);
        optionList = findViewById(R.id.dialog_choice_list);
        optionList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        optionList.setOnItemClickListener(listener);
    }

    public final void setOnOptionClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
