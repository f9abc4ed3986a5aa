/*
 * Final intro page. Like SplashFragment it shows an image, an optional title and a description
 * from its arguments, and it adds a button. The is_first flag picks the button label (start or
 * ignore) and, through SplashLastClickListener, whether a tap opens HomeActivity or only closes
 * the intro.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.R;

public final class SplashLastFragment extends Fragment {

    private View rootView;
    private ImageView introImage;
    /**
     * Host activity; package-visible so SplashLastClickListener can start activities from it and
     * finish it.
     */
    Context context;
    private TextView titleText, descriptionText;
    private Button startButton;

    /**
     * isFirst is stored under "is_first", which is read both for the button label and in the click
     * listener.
     */
    public static SplashLastFragment newInstance(int imageId, String title, String description, boolean isFirst) {
        SplashLastFragment fragment = new SplashLastFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("drawable_id", imageId);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putBoolean("is_first", isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_splash_last, container, false);

        startButton = rootView.findViewById(R.id.btnStart);

        introImage = rootView.findViewById(R.id.imgIntro);
        titleText = rootView.findViewById(R.id.txtTitle);
        descriptionText = rootView.findViewById(R.id.txtDes);

        // true gives the start label and false gives the ignore label.
        if (getArguments().getBoolean("is_first")) {
            startButton.setText(context.getResources().getString(R.string.start));
        } else {
            startButton.setText(context.getResources().getString(R.string.ignore));
        }
        startButton.setOnClickListener(new SplashLastClickListener(this));

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        introImage.setImageDrawable(ContextCompat.getDrawable(context, getArguments().getInt("drawable_id")));
        // A missing title, or one that is blank after trimming such as "  ", hides the title view.
        if (getArguments().getString("title") == null || getArguments().getString("title").trim().equals("")) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(getArguments().getString("title"));
        }
        descriptionText.setText(getArguments().getString("description"));
    }
}
