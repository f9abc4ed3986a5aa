package com.jalrolix.xcode.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DemoEmoticonActivity;
import com.jalrolix.xcode.activity.FinishCreateAvatarActivity;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinishCreateAvatarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    /** A signed-in account's new design, and the intent the editor opens this screen with. */
    private Intent created() throws Exception {
        token = Host.signedIn(app);
        JSONObject r = Host.post("uploadStaticAvatar", "parentId", "0", "token", token, "public_acceptance", "0",
                "image_str", Base64.getEncoder().encodeToString("a picture of me".getBytes()));
        String emoticon = app.getString(R.string.emo_static_default, "1", "5000", 2500, "0");
        return new Intent(app, FinishCreateAvatarActivity.class).putExtra("avatar_url", r.getString("avatar_url"))
                .putExtra("avatarId", r.getInt("avatarId")).putExtra("emoticon", emoticon);
    }

    private boolean installed(int id) throws Exception {
        return Host.post("getAvatarInformation", "token", token, "avatarId", "" + id)
                .getJSONObject("data").getJSONObject("avatar").getInt("is_install") == 1;
    }

    private static String confirmText() {
        TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_text);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void playShowsTheDemoAndDoneOrBackCloseWithType7() throws Exception {
        Intent intent = created();
        FinishCreateAvatarActivity f = Host.start(FinishCreateAvatarActivity.class, intent);
        ImageView avatar = f.findViewById(R.id.imgAvatar);
        assertTrue("the new avatar's picture", Host.await(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); // Picasso hands its results over in 200 ms batches
            return avatar.getDrawable() != null;
        }, 10000));
        f.findViewById(R.id.imgPlay).performClick();
        Intent demo = shadowOf(f).getNextStartedActivity();
        assertEquals(DemoEmoticonActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(intent.getStringExtra("emoticon"), demo.getStringExtra("emoticon"));

        f.findViewById(R.id.btnOK).performClick();
        assertTrue(f.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals(7, shadowOf(f).getResultIntent().getIntExtra("type", 0));

        // back does the same, and leaving frees the composed picture
        AppUtils.cachedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ActivityController<FinishCreateAvatarActivity> c = Robolectric.buildActivity(FinishCreateAvatarActivity.class, intent).setup();
        c.get().onBackPressed();
        assertEquals(7, shadowOf(c.get()).getResultIntent().getIntExtra("type", 0));
        c.pause().stop().destroy();
        assertNull(AppUtils.cachedBitmap);
    }

    @Test
    public void installPutsTheNewAvatarOnTheAccount() throws Exception {
        Intent intent = created();
        int id = intent.getIntExtra("avatarId", 0);
        FinishCreateAvatarActivity f = Host.start(FinishCreateAvatarActivity.class, intent);
        f.findViewById(R.id.btnNew).performClick();
        assertEquals(f.getString(R.string.confirm_install_avatar), confirmText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        assertTrue(Host.await(f::isFinishing, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\" installed"));
        assertEquals(7, shadowOf(f).getResultIntent().getIntExtra("type", 0));
        assertTrue(installed(id));
    }

    @Test
    public void installRefusesOfflineCancelUnknownAvatarAndExpiredSession() throws Exception {
        Intent intent = created();
        int id = intent.getIntExtra("avatarId", 0);
        FinishCreateAvatarActivity f = Host.start(FinishCreateAvatarActivity.class, intent);
        Steps.offline();
        f.findViewById(R.id.btnNew).performClick();
        assertEquals(f.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Steps.online();

        f.findViewById(R.id.btnNew).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(installed(id));

        FinishCreateAvatarActivity g = Host.start(FinishCreateAvatarActivity.class,
                new Intent(intent).putExtra("avatarId", 999999));
        String refusal = Host.post("installAvatar", "token", token, "avatarId", "999999").getString("message");
        g.findViewById(R.id.btnNew).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        assertTrue(Host.await(() -> refusal.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(g.isFinishing());

        Steps.token("expired");
        f.findViewById(R.id.btnNew).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        assertTrue(Host.await(() -> f.getString(R.string.un_authenticated_has_retry).equals(Steps.dialogText()), 10000));
        assertFalse(f.isFinishing());
        assertFalse(installed(id));
    }
}
