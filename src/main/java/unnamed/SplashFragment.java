/*
 * Shows one intro page built from its arguments: a drawable resource, an optional title and a
 * description. newInstance packs them into the Bundle, onCreateView inflates the layout and caches
 * its views, and onViewCreated fills those views. A null or blank title hides the title view
 * entirely.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.R;

public final class SplashFragment extends Fragment {

    private View rootView;
    private Context context;
    private ImageView introImage;
    private TextView titleText, descriptionText;

    /**
     * imageId must be a drawable resource id, because onViewCreated resolves it with
     * ContextCompat.getDrawable.
     */
    public static SplashFragment newInstance(int imageId, String title, String description) {
        SplashFragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("drawable_id", imageId);
        bundle.putString("title", title);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity, kept for the drawable lookup in onViewCreated.
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        introImage = rootView.findViewById(R.id.imgIntro);
        titleText = rootView.findViewById(R.id.txtTitle);
        descriptionText = rootView.findViewById(R.id.txtDes);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        introImage.setImageDrawable(ContextCompat.getDrawable(context, getArguments().getInt("drawable_id")));
        // A title of "  " trims to empty, so the view is hidden. The description is set even when
        // it is null, which leaves the TextView empty.
        if (getArguments().getString("title") == null || getArguments().getString("title").trim().equals("")) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(getArguments().getString("title"));
        }
        descriptionText.setText(getArguments().getString("description"));
    }
}
