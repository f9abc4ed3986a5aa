/*
 * Shows the demo avatar's text message in one TextView, taken from the DemoAvatarInfo passed to
 * the constructor rather than from the arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.DemoAvatarInfo;

public final class MessageAvatarFragment extends Fragment {
    private TextView smsText;
    private DemoAvatarInfo info;

    public MessageAvatarFragment() {
    }

    /**
     * info is only set by this constructor. The no-arg constructor leaves it null, and
     * onCreateView then shows no text.
     */
    public MessageAvatarFragment(DemoAvatarInfo demoavatarinfo) {
        info = demoavatarinfo;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.fragment_demo_message_avatar, viewgroup, false);
        smsText = view.findViewById(R.id.text_sms);
        if (info != null) {
            smsText.setText(info.getText());
        }
        return view;
    }
}
