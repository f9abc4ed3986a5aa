/*
 * Shows the emoticon demo page. onCreateView reads the emoticon JSON string from the parcelled
 * info and keeps its award value. It hands the raw string to EmoticonNavigateClickListener, which
 * opens one of two activities depending on award.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.DemoAvatarInfo;

import org.json.JSONObject;

public final class EmoticonAvatarFragment extends Fragment {
    /**
     * Package-private so the click listener can read it; stays 0 when the string is missing, is
     * not JSON, or has no integer award.
     */
    int award;
    private ImageView navButton;

    public EmoticonAvatarFragment() {
    }

    public static EmoticonAvatarFragment newInstance(DemoAvatarInfo demoavatarinfo, int i) {
        EmoticonAvatarFragment emoticonavatarfragment = new EmoticonAvatarFragment();
        Bundle bundle = new Bundle();
        // avatarId stays in the arguments and is read by the click listener when the button is
        // pressed.
        bundle.putInt("avatarId", i);
        bundle.putParcelable("info", demoavatarinfo);
        emoticonavatarfragment.setArguments(bundle);
        return emoticonavatarfragment;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.fragment_demo_emoticon_avatar, viewgroup, false);
        Object obj = ((DemoAvatarInfo) getArguments().getParcelable("info")).getEmoticon();
        award = 0;
        // Any parse failure leaves award at 0, which sends the click to the plain emoticon
        // activity.
        try {
            award = (new JSONObject(((String) (obj)))).getInt("award");
        }
        catch (Exception _ex) {
        }
        navButton = view.findViewById(R.id.btnNavigate);
        navButton.setOnClickListener(new EmoticonNavigateClickListener(this, ((String) (obj))));
        return view;
    }
}
