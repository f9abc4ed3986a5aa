package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.model.Avatar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AvatarGalleryFragment;
import unnamed.AvatarMusicFragment;
import unnamed.EmoticonAvatarFragment;
import unnamed.MessageAvatarFragment;

/** The avatar detail's gallery: image with emoticon / message / music tabs, and the tone preview. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void avatarWithTextAndToneHasThreeTabsAndPlaysTheTone() throws Exception {
        // a player used in a state it does not allow fails, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        String token = Host.signedIn(Kit.app());
        JSONObject info = Host.post("getAvatarInformation", "token", token, "avatarId", "5").getJSONObject("data");
        Avatar avatar = new Avatar(info.getJSONObject("avatar"));
        DetailAvatarActivity detail = Host.start(DetailAvatarActivity.class,
                new Intent(Kit.app(), DetailAvatarActivity.class).putExtra("COMPAIGN_OBJECT", avatar));
        assertTrue(Host.await(() -> Kit.fragment(detail, AvatarGalleryFragment.class) != null, 5000));
        View gallery = Kit.fragment(detail, AvatarGalleryFragment.class).getView();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_avatar_3tab).getVisibility());
        assertEquals(detail.getString(R.string.ga_tab_emoticon), text(gallery, R.id.gallery_avatar_tab3_1t));
        assertEquals(detail.getString(R.string.ga_tab_message), text(gallery, R.id.gallery_avatar_tab3_2t));
        assertEquals(detail.getString(R.string.ga_tab_music), text(gallery, R.id.gallery_avatar_tab3_3t));

        // The tabs move the pager once the image has come.
        ViewPager pager = gallery.findViewById(R.id.gallery_avatar_viewpager);
        View messageTab = gallery.findViewById(R.id.gallery_avatar_tab3_2);
        assertTrue(Kit.awaitTicking(() -> {
            messageTab.performClick();
            return pager.getCurrentItem() == 1;
        }, 5000));
        assertEquals(info.getString("text"), text(Kit.fragment(detail, MessageAvatarFragment.class).getView(), R.id.text_sms));

        // emoticon tab: its button opens the demo player of this avatar (award 0: the plain one)
        gallery.findViewById(R.id.gallery_avatar_tab3_1).performClick();
        assertEquals(0, pager.getCurrentItem());
        Kit.fragment(detail, EmoticonAvatarFragment.class).getView().findViewById(R.id.btnNavigate).performClick();
        Intent demo = shadowOf(detail).getNextStartedActivity();
        assertEquals(DemoEmoticonActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(1, demo.getIntExtra("is_demo", -1));
        assertEquals(5, demo.getIntExtra("avatarId", -1));
        assertEquals(info.getJSONObject("emoticon").getJSONArray("objects").length(),
                new JSONObject(demo.getStringExtra("emoticon")).getJSONArray("objects").length());
        gallery.findViewById(R.id.gallery_avatar_tab3_3).performClick();
        assertEquals(2, pager.getCurrentItem());

        View music = Kit.fragment(detail, AvatarMusicFragment.class).getView();
        JSONObject rbt = info.getJSONObject("rbt");
        assertEquals(rbt.getString("name"), text(music, R.id.gallery_avatar_music_title));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rbt.getString("rbt_url")), new ShadowMediaPlayer.MediaInfo(95000, 0));
        ImageView play = music.findViewById(R.id.gallery_avatar_music_button);

        Kit.online(false);
        play.performClick();
        assertEquals(detail.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        Kit.online(true);
        play.performClick();
        play.performClick(); // a second tap while the stream still prepares
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ico_pause_red, shadowOf(play.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("00:02", text(music, R.id.gallery_avatar_music_time));
        play.performClick();
        assertEquals(R.drawable.ico_play_red, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unreachableToneLeavesPlayIconAndPagesSurviveRecreation() throws Exception {
        String token = Host.signedIn(Kit.app());
        JSONObject info = Host.post("getAvatarInformation", "token", token, "avatarId", "5").getJSONObject("data");
        DetailAvatarActivity detail = Host.start(DetailAvatarActivity.class, new Intent(Kit.app(), DetailAvatarActivity.class)
                .putExtra("COMPAIGN_OBJECT", new Avatar(info.getJSONObject("avatar"))));
        assertTrue(Host.await(() -> Kit.fragment(detail, AvatarGalleryFragment.class) != null, 5000));
        View gallery = Kit.fragment(detail, AvatarGalleryFragment.class).getView();
        ViewPager pager = gallery.findViewById(R.id.gallery_avatar_viewpager);
        assertTrue(Kit.awaitTicking(() -> {
            gallery.findViewById(R.id.gallery_avatar_tab3_3).performClick();
            return pager.getCurrentItem() == 2;
        }, 5000));
        ShadowMediaPlayer.addException(DataSource.toDataSource(info.getJSONObject("rbt").getString("rbt_url")), new IOException("unreachable"));
        ImageView play = Kit.fragment(detail, AvatarMusicFragment.class).getView().findViewById(R.id.gallery_avatar_music_button);
        play.performClick();
        assertEquals(R.drawable.ico_play_red, shadowOf(play.getDrawable()).getCreatedFromResId());

        // The system makes a page anew through the no-argument constructor, with the arguments it saved.
        MessageAvatarFragment message = new MessageAvatarFragment();
        detail.getSupportFragmentManager().beginTransaction().add(message, "restored").commitNow();
        assertEquals("", text(message.getView(), R.id.text_sms));
        AvatarMusicFragment music = (AvatarMusicFragment) Fragment.instantiate(detail, AvatarMusicFragment.class.getName(),
                Kit.fragment(detail, AvatarMusicFragment.class).getArguments());
        detail.getSupportFragmentManager().beginTransaction().add(music, "restored music").commitNow();
        assertEquals(info.getJSONObject("rbt").getString("name"), text(music.getView(), R.id.gallery_avatar_music_title));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
