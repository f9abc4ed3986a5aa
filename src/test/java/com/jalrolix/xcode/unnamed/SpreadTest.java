package com.jalrolix.xcode.unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailInvitedUsersActivity;
import com.jalrolix.xcode.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpreadFragment;

/** The invite screen (SpreadFragment, menu item "spread"): my code, entering a friend's code, sharing. */
@RunWith(RobolectricTestRunner.class)
public class SpreadTest {

    @Before
    public void device() {
        // the phone's IMEI, which the screen reads and sends with a code
        Application app = (Application) Kit.app();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35" + System.nanoTime());
    }

    private static View open(HomeActivity home) {
        home.findViewById(R.id.txtSpread).performClick();
        assertTrue(Host.await(() -> Kit.fragment(home, SpreadFragment.class) != null && Kit.fragment(home, SpreadFragment.class).getView() != null, 3000));
        return Kit.fragment(home, SpreadFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyCodeAcceptsAFriendsCodeAndShares() throws Exception {
        String friend = Host.newAccount("secret");
        String friendToken = Kit.token(friend);
        String friendCode = Host.post("getSpreadContent", "token", friendToken).getJSONObject("data").getString("code");
        String token = Host.signedIn(Kit.app());
        JSONObject mine = Host.post("getSpreadContent", "token", token).getJSONObject("data");

        HomeActivity home = Kit.home();
        View spread = open(home);
        assertTrue(Host.await(() -> mine.optString("code").equals(text(spread, R.id.edtMyCode)), 5000));
        assertEquals(mine.getString("verification_content"), text(spread, R.id.txtConfirmDes));
        assertEquals(mine.getString("invitation_content"), text(spread, R.id.txtInviteDes));
        assertEquals(home.getString(R.string.str_spread_invited_ok) + " 0", text(spread, R.id.txtInvitedOk));

        EditText code = spread.findViewById(R.id.edtInvitedCode);
        View confirm = spread.findViewById(R.id.btnConfirm);
        confirm.performClick();
        assertEquals(home.getString(R.string.str_spread_null_invite_code), ShadowToast.getTextOfLatestToast());
        code.setText("   ");
        confirm.performClick();
        assertEquals(home.getString(R.string.str_spread_invalite_invite_code), ShadowToast.getTextOfLatestToast());

        code.setText(" " + friendCode + " ");
        confirm.performClick();
        assertTrue(Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Invite code of"), 5000));
        assertEquals("", code.getText().toString());
        assertEquals("1", Host.post("getSpreadContent", "token", friendToken).getJSONObject("data").getString("num_invite"));

        code.setText(friendCode);
        confirm.performClick();
        assertTrue(Host.await(() -> "You have already entered an invite code".equals(ShadowToast.getTextOfLatestToast()), 5000));

        spread.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mine.getString("share_content"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void friendsWhoEnteredMyCodeAndMyOwnCodeRefusedAndOffline() throws Exception {
        String token = Host.signedIn(Kit.app());
        String myCode = Host.post("getSpreadContent", "token", token).getJSONObject("data").getString("code");
        String friend = Host.newAccount("secret");
        Host.post("enterUserInviteCode", "token", Kit.token(friend), "invite_code", myCode, "imei", "");
        HomeActivity home = Kit.home();
        View spread = open(home);
        assertTrue(Host.await(() -> myCode.equals(text(spread, R.id.edtMyCode)), 5000));
        assertEquals(home.getString(R.string.str_spread_invited_ok) + " 1", text(spread, R.id.txtInvitedOk));
        spread.findViewById(R.id.layoutInvitedOk).performClick();
        Intent invited = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailInvitedUsersActivity.class.getName(), invited.getComponent().getClassName());
        assertEquals(1, invited.getParcelableArrayListExtra("invited_contacts").size());
        EditText code = spread.findViewById(R.id.edtInvitedCode);
        code.setText(myCode);
        spread.findViewById(R.id.btnConfirm).performClick();
        assertTrue(Host.await(() -> "You cannot enter your own invite code".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(myCode, code.getText().toString());

        Kit.online(false);
        spread.findViewById(R.id.btnConfirm).performClick();
        assertEquals(home.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        HomeActivity offline = Kit.home();
        View page = open(offline);
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtError).getVisibility());
        assertEquals(offline.getString(R.string.no_connection_has_retry), text(page, R.id.txtError));
    }

    @Test
    public void aTouchBesideTheCodeFieldHidesTheKeyboard() throws Exception {
        Host.signedIn(Kit.app());
        View spread = open(Kit.home());
        Host.openKeyboard(spread.findViewById(R.id.edtInvitedCode));
        assertTrue(Host.keyboardOpen());
        spread.findViewById(R.id.refresh_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(Host.keyboardOpen());
    }
}
