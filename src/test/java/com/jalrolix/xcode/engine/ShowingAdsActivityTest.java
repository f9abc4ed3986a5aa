package com.jalrolix.xcode.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalrolix.xcode.Host;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ShowingAdsActivity;
import com.jalrolix.xcode.chathead.ChatHeadService;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.FPGParallaxEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.util.GLState;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The sponsored avatar player that the chat head opens during a call (award 0). */
@RunWith(RobolectricTestRunner.class)
public class ShowingAdsActivityTest {

    /** Opens the player the way ChatHeadTouchListener does, with the avatar data it holds. */
    static ShowingAdsActivity open(String emoticon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowingAdsActivity.class)
                .putExtra("emoticon", emoticon)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return Robolectric.buildActivity(ShowingAdsActivity.class, intent).setup().get();
    }

    /** Two items of 2x2 frames, each shown durationMillis; the images come from the server. */
    static String twoItems(String name, int durationMillis) throws Exception {
        return new JSONObject().put("max_width", 400).put("max_height", 300).put("award", 0)
                .put("static_background", new JSONObject().put("start_color", "FFE082").put("end_color", "FF7043").put("type", "linear"))
                .put("objects", new JSONArray()
                        .put(Play.item(Play.ph(name + "-one-400x300"), 2, 2, 100, durationMillis))
                        .put(Play.item(Play.ph(name + "-two-200x100"), 2, 1, 100, durationMillis)))
                .toString();
    }

    static boolean shown(AnimatedSprite sprite) {
        return sprite != null && sprite.hasParent();
    }

    @Test
    public void playsEachItemForItsDurationAndLoops() throws Exception {
        ShowingAdsActivity sa = open(twoItems("sa-loop", 1000));
        AnimatedSprite[] sprites = Play.get(sa, "adSprites");
        Scene scene = Play.get(sa, "scene");
        assertTrue("first item shown", Play.until(() -> shown(sprites[0]), 10000));
        assertNull(sprites[1]);
        // the wide layout: a 400x300 part of the 480x800 design, scaled to the screen
        android.view.View view = sa.findViewById(R.id.game);
        android.graphics.Point size = new android.graphics.Point();
        sa.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(400 * size.x / 480, view.getLayoutParams().width);
        assertEquals(300 * size.y / 800, view.getLayoutParams().height);

        Play.run(600);
        assertTrue(Play.animating(sprites[0]));
        assertNull("the second item waits for the first one's duration", sprites[1]);
        assertTrue("second item shown", Play.until(() -> shown(sprites[1]), 10000));
        assertFalse("the first item left the scene", sprites[0].hasParent());
        assertEquals(1, scene.getChildCount());

        AnimatedSprite second = sprites[1];
        AnimatedSprite firstBefore = sprites[0];
        assertTrue("after the last item the first comes back", Play.until(() -> sprites[0] != firstBefore && shown(sprites[0]), 10000));
        assertFalse(second.hasParent());
    }

    @Test
    public void serverAvatarScrollsItsBackgroundBehindTheAvatar() throws Exception {
        // catalogue avatar 6 (award 0): one item whose cloud layer moves right (orientation 3, speed 40)
        ShowingAdsActivity sa = open(Play.emoticon(Host.signedIn(RuntimeEnvironment.getApplication()), 6));
        AnimatedSprite[] sprites = Play.get(sa, "adSprites");
        assertTrue(Play.until(() -> shown(sprites[0]) && Play.get(sa, "parallaxEntity") != null, 10000));
        FPGParallaxEntity clouds = Play.get(sa, "parallaxEntity");
        assertTrue(clouds.getmParallaxXRepeat());
        assertFalse(clouds.getmParallaxYRepeat());
        assertEquals(40f, clouds.getmParallaxXFactor(), 0f);
        AutoParallaxBackground background = Play.get(sa, "background");
        float before = Play.<Float>get(background, "mParallaxValue");
        Play.run(1000);
        assertEquals("the layer keeps moving", before + 1f, Play.<Float>get(background, "mParallaxValue"), 0.1f);
        assertTrue(Play.animating(sprites[0]));
    }

    @Test
    public void aLayerThatRepeatsNeitherWayIsDrawnOnce() {
        int[] draws = {0};
        IAreaShape layer = new IAreaShape() {
            public float getWidthScaled() {
                return 100;
            }

            public float getHeightScaled() {
                return 50;
            }

            public void onDraw(GLState state, Camera camera) {
                draws[0]++;
            }
        };
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        new FPGParallaxEntity(0f, 0f, false, false, layer).onDraw(new GLState(canvas), new Camera(0, 0, 400, 300), 0f);
        assertEquals(1, draws[0]);
    }

    @Test
    public void tapShowsTheNextItemEarly() throws Exception {
        ShowingAdsActivity sa = open(twoItems("sa-tap", 60000));
        AnimatedSprite[] sprites = Play.get(sa, "adSprites");
        assertTrue(Play.until(() -> shown(sprites[0]), 10000));
        android.view.View view = sa.findViewById(R.id.game);
        assertTrue(view.getWidth() > 0);
        Play.tap(view, 3, 3);
        assertTrue("a tap on the avatar shows the next item", Play.until(() -> shown(sprites[1]), 10000));
    }

    /** An emoticon with no static_background and no sizes (Gradient's defaults, the tall layout). */
    @Test
    public void anEmoticonWithoutBackgroundStillPlays() throws Exception {
        String emoticon = new JSONObject().put("objects", new JSONArray()
                .put(Play.item(Play.ph("sa-plain-400x300"), 2, 2, 100, 1000))).toString();
        ShowingAdsActivity sa = open(emoticon);
        AnimatedSprite[] sprites = Play.get(sa, "adSprites");
        assertTrue("no static_background: a black gradient, and the avatar plays", Play.until(() -> shown(sprites[0]), 10000));
        // the tall layout (max sizes missing: 480x800)
        android.graphics.Point size = new android.graphics.Point();
        sa.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(350 * size.x / 480, sa.findViewById(R.id.game).getLayoutParams().width);
    }

    @Test
    public void cancelAndBackCloseAndBringTheChatHeadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowingAdsActivity sa = open(twoItems("sa-close", 1000));
        sa.findViewById(R.id.imgCancel).performClick();
        assertTrue(sa.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), service.getComponent().getClassName());

        ShowingAdsActivity back = open(twoItems("sa-back", 1000));
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void callEndClosesThePlayer() throws Exception {
        ShowingAdsActivity sa = open(twoItems("sa-end", 1000));
        assertTrue(Play.until(() -> shown(((AnimatedSprite[]) Play.get(sa, "adSprites"))[0]), 10000));
        // InComingCallReceiver's broadcast when the call goes idle
        sa.sendBroadcast(new Intent("invalid_call"));
        assertTrue(Play.until(sa::isFinishing, 2000));
        // a flag left from an ended call closes a player opened later at once
        sa.getSharedPreferences("my_sign", Context.MODE_PRIVATE).edit().putBoolean("invalid_call", true).commit();
        assertTrue(open(twoItems("sa-late", 1000)).isFinishing());
    }

    @Test
    public void proximityDimsTheScreen() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sm);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadow.addSensor(proximity);
        ShowingAdsActivity sa = open(twoItems("sa-near", 1000));
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {5f}).build());
        assertEquals(-1f, sa.getWindow().getAttributes().screenBrightness, 0f);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {0f}).build());
        assertEquals("something near the ear dims the screen", 0.1f, sa.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue((sa.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
