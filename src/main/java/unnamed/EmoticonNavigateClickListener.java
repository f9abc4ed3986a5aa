/*
 * Starts the emoticon demo when the fragment's button is pressed. An award of 0 picks
 * DemoEmoticonActivity and any other value picks DemoGameEmoticonActivity; both intents get the
 * same three extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.DemoGameEmoticonActivity;

final class EmoticonNavigateClickListener implements android.view.View.OnClickListener {
    final EmoticonAvatarFragment owner;
    private final String emoticonJson;

    EmoticonNavigateClickListener(EmoticonAvatarFragment emoticonavatarfragment, String s) {
        owner = emoticonavatarfragment;
        emoticonJson = s;
    }

    public final void onClick(View view) {
        Object obj;
        if (owner.award == 0) {
            obj = new Intent(owner.getActivity(), DemoEmoticonActivity.class);
        } else {
            obj = new Intent(owner.getActivity(), DemoGameEmoticonActivity.class);
        }
        ((Intent) (obj)).putExtra("is_demo", 1);
        ((Intent) (obj)).putExtra("emoticon", emoticonJson);
        ((Intent) (obj)).putExtra("avatarId", owner.getArguments().getInt("avatarId"));
        // The intent carries is_demo = 1, the unparsed emoticon JSON, and the avatarId read from
        // the fragment's arguments at click time.
        owner.startActivity(((Intent) (obj)));
    }
}
