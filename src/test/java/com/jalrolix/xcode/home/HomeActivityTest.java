package com.jalrolix.xcode.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.Media;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.CreateDynamicAvatarActivity;
import com.jalrolix.xcode.activity.CreateStaticAvatarActivity;
import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.IntroduceActivity;
import com.jalrolix.xcode.activity.LoginActivity;
import com.jalrolix.xcode.activity.SelectImageActivity;
import com.jalrolix.xcode.contactslist.ui.ContactHomeFragment;
import com.jalrolix.xcode.notification.GetNewNotificationService;
import com.soundcloud.android.crop.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.NotificationFragment;
import unnamed.ActivityLogFragment;
import unnamed.InstalledLikedFragment;
import unnamed.HomeDesignFragment;
import unnamed.HomeMeFragment;
import unnamed.InformationFragment;
import unnamed.InformationSupportFragment;
import unnamed.SpreadFragment;

/** The home screen: opening it, the drawer's screens and shortcuts, and the avatar change. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A signed-in account's home screen, started the way the login screen starts it, with its profile loaded. */
    static HomeActivity openHome(Intent intent) {
        HomeActivity home = Host.start(HomeActivity.class, intent);
        assertTrue(Host.await(() -> text(home, R.id.txtName).startsWith("User "), 5000));
        return home;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void openHomeShowsTabsProfileAndSchedulesServices() throws Exception {
        String token = Host.signedIn(app());
        Host.post("changeText", "token", token, "text", "On holiday");
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        JSONObject me = Host.post("getUserDetail", "token", token).getJSONObject("data");

        assertTrue(shown(home) instanceof HomeMeFragment);
        assertEquals(home.getString(R.string.app_title), text(home, R.id.txtTitle));
        assertEquals(me.getString("name"), text(home, R.id.txtName));
        assertTrue(me.getString("phone_number").endsWith(text(home, R.id.txtPhone).replaceFirst("^(84|0)", "")));
        assertTrue(Host.await(() -> text(home, R.id.edStatus).equals("On holiday"), 5000));
        assertTrue(((android.widget.Checkable) home.findViewById(R.id.swDefaultAvatar)).isChecked());
        assertEquals(View.GONE, home.findViewById(R.id.txtnew_notifications).getVisibility());
        // the avatar and the notification services are scheduled
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().size() >= 2);
    }

    @Test
    public void afterGroupCreationHomeShowsContacts() throws Exception {
        Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class).putExtra("type_create", 1));
        assertTrue(shown(home) instanceof ContactHomeFragment);
        assertEquals(home.getString(R.string.contact), text(home, R.id.txtTitle));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pagerHomeContact)).getCurrentItem());
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void exitGoesBackToLogin() throws Exception {
        Host.signedIn(app());
        HomeActivity home = Host.start(HomeActivity.class, new Intent(app(), HomeActivity.class)
                .putExtra("EXIT", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(LoginActivity.finishOnResume);
        // the closing screen starts none of the signed-in services
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void drawerItemsShowTheirScreens() throws Exception {
        Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        Object[][] items = {
                {R.id.txtInstallMenu, InstalledLikedFragment.class, R.string.menu_install_avatar},
                {R.id.txtLikedMenu, InstalledLikedFragment.class, R.string.menu_liked_avatar},
                {R.id.txtDesignMenu, HomeDesignFragment.class, R.string.menu_design_avatar},
                {R.id.layoutmyContacts, ContactHomeFragment.class, R.string.contact},
                {R.id.layoutPrivacy, InformationFragment.class, R.string.st_privacy},
                {R.id.layoutLegal, InformationFragment.class, R.string.st_legal},
                {R.id.layoutAbout, InformationFragment.class, R.string.st_about},
                {R.id.txtActivityHistory, ActivityLogFragment.class, R.string.st_logactivity},
                {R.id.txtSpread, SpreadFragment.class, R.string.str_spread_title},
                {R.id.layoutDieuKhoanSD, InformationSupportFragment.class, R.string.st_dieu_khoan},
                {R.id.layoutHome, HomeMeFragment.class, R.string.app_title},
        };
        for (Object[] item : items) {
            click(home, (Integer) item[0]);
            Host.await(() -> false, 300);
            assertEquals(item[1], shown(home).getClass());
            assertEquals(home.getString((Integer) item[2]), text(home, R.id.txtTitle));
        }
        // the three info pages ask for their own kind: privacy 2, legal 1, about 3
        click(home, R.id.layoutAbout);
        assertEquals(3, shown(home).getArguments().getInt("type"));
    }

    @Test
    public void newNotificationsShowOnTheBadgeUntilTheListIsOpened() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        // someone invites this account to see an avatar
        String friend = Host.post("signin", "username", Host.newAccount("secret"), "password", "secret").getString("token");
        String avatar = Host.post("getAllAvatars", "token", friend).getJSONObject("data").getJSONArray("items")
                .getJSONObject(0).getString("id");
        Host.post("inviteAvatar", "token", friend, "IdAvatar", avatar,
                "phone", Host.post("getUserDetail", "token", token).getJSONObject("data").getString("phone_number"));

        // the half-hourly alarm runs the notification service
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (GetNewNotificationService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarm.operation.send();
            }
        }
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(GetNewNotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GetNewNotificationService.class, service).create().startCommand(0, 1);
        View badge = home.findViewById(R.id.txtnew_notifications);
        assertTrue(Host.await(() -> badge.getVisibility() == View.VISIBLE, 5000));
        assertEquals("1", ((TextView) badge).getText().toString());

        click(home, R.id.layout_notification);
        assertTrue(shown(home) instanceof NotificationFragment);
        assertEquals(home.getString(R.string.alert), text(home, R.id.txtTitle));
        assertEquals(View.GONE, badge.getVisibility());
        // the list was read: nothing is new any more
        assertTrue(Host.await(() -> {
            try {
                return Host.post("getNewNotifications", "token", token).getJSONObject("data").getInt("number") == 0;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
    }

    @Test
    public void registersForPushMessagesAndReloadsTheProfileWhenTheDrawerOpens() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        String phone = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("phone_number");
        String friend = Host.post("signin", "username", Host.newAccount("secret"), "password", "secret").getString("token");
        assertTrue(Host.await(() -> {
            try {
                return "Android".equals(Host.post("getContactSynchronous", "token", friend, "phone", phone)
                        .getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("os_name"));
            } catch (Exception e) {
                return false;
            }
        }, 5000));

        Host.post("changeUserName", "token", token, "username", "Renamed Elsewhere");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(home.findViewById(R.id.left_drawer), false);
        assertTrue(Host.await(() -> text(home, R.id.txtName).equals("Renamed Elsewhere"), 5000));
    }

    @Test
    public void drawerMenusExpandAndCollapse() throws Exception {
        Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        int[][] toggles = {{R.id.layoutInfor, R.id.layoutSecondMenu}, {R.id.layoutmyAvatar, R.id.layoutChirldAvatar},
                {R.id.layoutCreateAvatar, R.id.layoutChildCreateAvatar}};
        for (int[] t : toggles) {
            assertEquals(View.GONE, home.findViewById(t[1]).getVisibility());
            click(home, t[0]);
            assertEquals(View.VISIBLE, home.findViewById(t[1]).getVisibility());
            click(home, t[0]);
            assertEquals(View.GONE, home.findViewById(t[1]).getVisibility());
        }
        click(home, R.id.layoutInfor);
        assertEquals(View.GONE, home.findViewById(R.id.layoutFirstMenu).getVisibility());
    }

    @Test
    public void shortcutsOpenEditorsAndManual() throws Exception {
        Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        Object[][] shortcuts = {{R.id.txtCreateStaticAvatar, CreateStaticAvatarActivity.class},
                {R.id.txtCreateDynamicAvatar, CreateDynamicAvatarActivity.class}, {R.id.layoutUserManual, IntroduceActivity.class}};
        for (Object[] s : shortcuts) {
            click(home, (Integer) s[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            if (s[1] == IntroduceActivity.class) {
                assertFalse(next.getBooleanExtra("type", true));
            }
        }
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        String before = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("avatar_url");

        click(home, R.id.img_avatar);
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_list);
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2, pick.requestCode);

        // the gallery answers with a picture's path
        File picture = new File(app().getCacheDir(), "picture.jpg");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image_url", picture.getPath()));
        cropAndUpload(home);
        String after = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("avatar_url");
        assertFalse(after.equals(before));
        assertNotNull(HomeActivity.avatarView.getDrawable());
    }

    /** The crop screen home started runs, its answer goes back, and the upload's success toast shows. */
    private static void cropAndUpload(HomeActivity home) {
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        String success = home.getString(R.string.st_changeavatar_success);
        assertTrue(Host.await(() -> success.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        Media.paths.clear();
        Media.refuse = false;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        String token = Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        String before = Host.post("getUserDetail", "token", token).getJSONObject("data").getString("avatar_url");

        click(home, R.id.img_avatar);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_list)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // the camera app writes its photo into the file it was given
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), "tem_camera_item.jpg"));
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        cropAndUpload(home);
        assertFalse(before.equals(Host.post("getUserDetail", "token", token).getJSONObject("data").getString("avatar_url")));
    }

    @Test
    public void anImageTheCropCannotReadShowsAFormatError() throws Exception {
        Host.signedIn(app());
        HomeActivity home = openHome(new Intent(app(), HomeActivity.class));
        click(home, R.id.img_avatar);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_list)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File notAnImage = new File(app().getCacheDir(), "notes.txt");
        java.nio.file.Files.write(notAnImage.toPath(), "not an image".getBytes());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("image_url", notAnImage.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // the crop screen's answer for an image it cannot read (the host's bitmap decoder reads anything)
        shadowOf(home).receiveResult(crop.intent, 404, new Intent());
        assertEquals(home.getString(R.string.image_format_error), ShadowToast.getTextOfLatestToast());
    }
}
