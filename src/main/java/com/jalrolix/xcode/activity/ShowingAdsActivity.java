/*
 * Plays a sequence of animated frames over a gradient background in a full-screen AndEngine
 * activity, driven by a JSON string from the intent extra "emoticon". onCreateScene posts
 * ShowingAdsInitRunnable to the UI thread, and initViews measures the screen, parses the JSON into
 * adItems, builds the background and posts StartImageLoadRunnable. showNext advances currentIndex
 * and posts CancelAndStartWaitRunnable with it, while showFrame turns the cached bitmaps for an
 * index into textures and sprites, comparing against previousIndex to decide what must be rebuilt.
 * The "my_sign" preference "outgoing" is set true in initViews and false in onDestroy, and an
 * "invalid_call" broadcast or preference ends the activity.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.chathead.ChatHeadService;
import com.jalrolix.xcode.model.AnimationConfig;
import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;
import com.jalrolix.xcode.model.Gradient;
import com.jalrolix.xcode.model.StartPosition;
import com.jalrolix.xcode.utils.AdLayoutUtils;
import com.jalrolix.xcode.utils.BitmapAtlasSource;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.FPGParallaxEntity;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.RadialGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.RadialGradientFillBitmapTextureAtlasSourceDecorator.RadialGradientDirection;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageCache;

public class ShowingAdsActivity extends SimpleLayoutGameActivity implements SensorEventListener {
	/**
	 * One AvatarBundle per entry of the config's "objects" array, in array order. Its indices also
	 * index adSprites, mainFrameBitmaps and dynamicBitmaps. The list is raw, so reads cast to
	 * AvatarBundle.
	 */
	ArrayList adItems;
	/**
	 * Set by showFrame to the index after the one just built.
	 */
	int nextIndex;

	private Camera camera;
	private BitmapTextureAtlas textureAtlas;
	AutoParallaxBackground background;
	FPGParallaxEntity parallaxEntity;
	Scene scene;

	/**
	 * Device size in pixels from initViews, used by parseConfig to scale the 480x800 design size
	 * to the screen.
	 */
	int screenWidth, screenHeight;

	Sprite adSprite;

	/**
	 * Per-item bitmaps, sized to adItems in parseConfig; a null slot means that image is not
	 * loaded yet, which isFrameReady checks.
	 */
	Bitmap[] mainFrameBitmaps = null, dynamicBitmaps = null;
	ImageCache imageCache;

	private Gradient staticBackground;
	/**
	 * Camera size chosen by parseConfig; sprites whose right or bottom edge would pass these
	 * bounds are placed at the origin instead.
	 */
	int maxWidth, maxHeight;
	private int margin;

	private ParallaxEntity backgroundEntity;
	private TextureRegion backgroundRegion;
	private Sprite backgroundSprite;

	public Context context;

	/**
	 * -1 means nothing shown yet. showNext increments before use, so the first index shown is 0,
	 * and a previousIndex of -1 means there is no earlier sprite to stop.
	 */
	int currentIndex = -1, previousIndex = -1;

	/**
	 * Once closing is true, showNext stops wrapping and finishes after the last item, onPause
	 * finishes instead of checking tasks, and startChatHead does nothing.
	 */
	boolean closing = false, initialized = false;

	SharedPreferences p;

	FinishBroadcastReceiver callReceiver;
	IntentFilter callFilter;
	private SensorManager sensorManager;
	private Sensor proximitySensor;
	public String incomingNumber;
	
	ImageButton cancelButton;
	RenderSurfaceView surfaceView;
	boolean hasAds;
	WaitForAdTask loader;
	
	AnimatedSprite adSprites[];
	
	@Override
	protected int getLayoutID() {
		return R.layout.show_ads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game;
	}

	/**
	 * Set only by showNext when closing is true and the index has run past the end.
	 */
	private boolean finished = false;

	@Override
	public final void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving with back starts ChatHeadService unless the activity is closing.
		startChatHead();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// A stored "invalid_call" flag ends the activity at once; otherwise the receiver is
		// registered so a later broadcast ends it.
		if (getSharedPreferences("my_sign", Context.MODE_PRIVATE).getBoolean("invalid_call", false))
			finish();
		else {
			// initViews has the same null guard, so the receiver is registered once whichever of
			// the two runs first.
			if (callReceiver == null) {
				callFilter = new IntentFilter("invalid_call");
				callReceiver = new FinishBroadcastReceiver();
				this.registerReceiver(callReceiver, callFilter);
			}
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// 480x800 design resolution; parseConfig later resizes this camera with camera.set to the
		// chosen frame area.
		camera = new Camera(0, 0, 480, 800);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						480, 800), camera);

		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.textureAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				1024, 1024);
		this.textureAtlas.load();
	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Set before the init runnable is posted, because parseConfig and showFrame cast context
		// back to this activity.
		context = this;
		scene = new Scene();
		// Disk-backed cache with a 20 MB limit storing PNG at quality 100.
		imageCache = new ImageCache(this, "ITSME", 20 * 1024 * 1024,
				Bitmap.CompressFormat.PNG, 100);

		runOnUiThread(new ShowingAdsInitRunnable(ShowingAdsActivity.this));

		return scene;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes the "outgoing" flag that initViews set to true.
		p = getSharedPreferences("my_sign", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putBoolean("outgoing", false);
		e.commit();

		if (callReceiver != null) {
			unregisterReceiver(callReceiver);
			callReceiver = null;
		}
	}

	@Override
	public void onDestroyResources() {
		super.onDestroyResources();

		// Errors are swallowed so the rest of teardown still runs; the scene is detached
		// depth-first before the sensor listener is removed.
		try {
			clearEntity(this.scene);
			scene.back();
			System.gc();
			sensorManager.unregisterListener(this);
		} catch (Exception e){
			
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		// The listener is registered again in onResume, so it is only active while the activity is
		// in front.
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
		if (Build.VERSION.SDK_INT >= 11)
		{
			// When not closing and the most recent task's base activity is in package
			// com.android.phone, the second most recent task is moved to the front. With only one
			// running task, get(1) throws and the catch ignores it.
			if(!closing)
			{
				final ActivityManager mAm = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
				final List<ActivityManager.RunningTaskInfo> mRunningTasks = mAm.getRunningTasks(8);
				if (mRunningTasks.get(0).baseActivity.getPackageName()
						.equals("com.android.phone")) {
					try {
						mAm.moveTaskToFront(mRunningTasks.get(1).id,
								ActivityManager.MOVE_TASK_NO_USER_ACTION);
					} catch (Exception ex) {
					}
				}
			}
			else finish();	
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The proximity listener is registered on each resume and removed on each pause.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		sensorManager.registerListener(this, proximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// A proximity reading of 0 dims the window to 0.1 brightness; any other reading sets -1,
		// returning to the system brightness. Both cases keep the screen on.
		if (event.values[0] == 0) {
			WindowManager.LayoutParams p = getWindow().getAttributes();
			p.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			p.screenBrightness = 0.1f;
			getWindow().setAttributes(p);
		} else {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			lp.screenBrightness = -1;
			getWindow().setAttributes(lp);
		}
	}

	final void showNext() {
		// With three items, index 2 becomes 3; if not closing it wraps to 0, otherwise finished is
		// set and finish() runs.
		currentIndex++;
		if (currentIndex >= adItems.size()) {
			if (!closing)
				currentIndex = 0;
			else
				finished = true;
		}

		// After wrapping to 0 the stop condition is false, so the last item's sprite is not
		// stopped on that pass.
		if (!finished) {
			// The previous sprite is stopped on its last frame, numberFrame - 1, once currentIndex
			// exceeds 0.
			if (currentIndex > 0 && previousIndex != -1)
				adSprites[previousIndex]
						.stopAnimation(((AvatarBundle) adItems
								.get(previousIndex)).getConfig()
								.getNumberFrame() - 1);
			
			// Sprite and texture work is left to the posted runnable with the new index.
			runOnUiThread(new CancelAndStartWaitRunnable(ShowingAdsActivity.this, currentIndex));
		} else
			finish();
	}

	/**
	 * Direction codes map to scroll: 1 moves with factorY -speed and 2 with +speed, both repeating
	 * on Y only; 3 uses factorX +speed and 4 uses -speed, repeating on X only; any other code is
	 * static. Example: direction 4 with speed 5 gives factorX -5 and repeatX true.
	 */
	void attachDynamicBackground(int direction, int speed, StartPosition position,
			TiledTextureRegion region, int width, int height) {
		boolean repeatY = true;
		float factorY;
		float factorX;
		boolean repeatX;
		switch (direction) {
		case 1:
			factorY = -speed;
			factorX = 0.0f;
			repeatX = false;
			break;
		case 2:
			factorY = speed;
			factorX = 0.0f;
			repeatX = false;
			break;
		case 3:
			factorX = speed;
			factorY = 0.0f;
			repeatX = true;
			repeatY = false;
			break;
		case 4:
			factorX = -speed;
			factorY = 0.0f;
			repeatX = true;
			repeatY = false;
			break;
		default:
			factorY = 0.0f;
			factorX = 0.0f;
			repeatY = false;
			repeatX = false;
			break;
		}

		// Example: position (100, 600) with height 300 gives bottom 900, which exceeds a maxHeight
		// of 500, so the sprite goes to (0, 0).
		int right = position.getPosX() + width;
		int bottom = position.getPosY() + height;
		// Fall back to the origin when the image does not fit the camera
		if (right <= maxWidth && bottom <= maxHeight)
			adSprite = new Sprite(position.getPosX(), position.getPosY(), region,
					((ShowingAdsActivity) context).getVertexBufferObjectManager());
		else
			adSprite = new Sprite(0, 0, region,
					((ShowingAdsActivity) context).getVertexBufferObjectManager());
		// The field is replaced without detaching any earlier entity; removal happens in
		// detachDynamicBackground.
		parallaxEntity = new FPGParallaxEntity(factorX, factorY, repeatX, repeatY, adSprite);
		background.attachParallaxEntity(parallaxEntity);
	}

	void setClosing(boolean value) {
		// Always marks the activity as closing, whatever the argument
		closing = true;
	}

	/**
	 * max_width and max_height only pick a layout by comparison; the camera then gets fixed sizes.
	 * Defaults 480 by 800 choose the second branch.
	 */
	private void parseConfig(String type) {
		try {
			JSONObject object = new JSONObject(type);
			if(object.has("max_height"))
				maxHeight = object.getInt("max_height"); 
			else maxHeight = 800;
			if(object.has("max_width"))
				maxWidth = object.getInt("max_width"); 
			else maxWidth = 480;
			if(maxHeight <= maxWidth)
			{
				maxWidth = 400;
				maxHeight = 300;
				margin = 160;
				
				// Integer arithmetic; on a 1080x1920 screen this gives 900x720 with marginLeft
				// 384. The left margin is scaled by screenHeight.
				final int adWidth = maxWidth * screenWidth / 480;
				final int adHeight = maxHeight * screenHeight / 800;
				final int marginLeft = margin * screenHeight / 800;
				
				camera.set(0, 0, maxWidth, maxHeight);
				runOnUiThread(new AdBannerLayoutRunnable(ShowingAdsActivity.this, adWidth, adHeight, marginLeft));
			}
			else
			{
				// On a 1080x1920 screen this gives 787x1200 (350*1080/480 truncates 787.5) with
				// marginTop 24.
				maxWidth = 350;
				maxHeight = 500;
				margin = 10;
				
				final int adWidth = maxWidth * screenWidth / 480;
				final int adHeight = maxHeight * screenHeight / 800;
				final int marginTop = margin * screenHeight / 800;
				
				camera.set(0, 0, maxWidth, maxHeight);
				
				runOnUiThread(new AdBannerLayoutAltRunnable(ShowingAdsActivity.this, adWidth, adHeight, marginTop));
			}
			// Missing or null gradient data falls back to a default-constructed Gradient.
			if(object.has("static_background") && !object.isNull("static_background"))
				staticBackground = new Gradient(new JSONObject(object.getString("static_background")));
			else staticBackground = new Gradient();
			
			// Each array entry adds exactly one bundle; a missing part uses the
			// default-constructed motion or config.
			if(object.has("objects") && !object.isNull("objects"))
			{
				JSONArray objectArray = object.getJSONArray("objects");
				for (int i = 0; i < objectArray.length(); i++) {
					JSONObject subObject = objectArray.getJSONObject(i);
					AvatarMotion motion;
					if(subObject.has("dynamic_background") && !subObject.isNull("dynamic_background"))
						motion = new AvatarMotion(subObject.getJSONObject("dynamic_background"));					
					else motion = new AvatarMotion();
					
					AnimationConfig config;
					if(subObject.has("main_frame") && !subObject.isNull("main_frame"))
						config = new AnimationConfig(subObject.getJSONObject("main_frame"));
					else config = new AnimationConfig();
					AvatarBundle bundle = new AvatarBundle(motion, config);
					adItems.add(bundle);
				}
			}
		} catch (JSONException e) {
			// Parsing stops at the first error, keeping any bundles already added; the arrays
			// below are still sized to them.
			e.printStackTrace();
		}

		// Allocated only after parsing, so each array length matches adItems.
		adSprites = new AnimatedSprite[adItems.size()];
		mainFrameBitmaps = new Bitmap[adItems.size()];
		dynamicBitmaps = new Bitmap[adItems.size()];

		/*
		 * Create background
		 */
		try {
			// The gradient is drawn into a 2x512 texture and the background sprite stretches it to
			// 480x800.
			BitmapTextureAtlas backgroundAtlas = new BitmapTextureAtlas(
					((ShowingAdsActivity) context).getTextureManager(), 2, 512);

			EmptyBitmapTextureAtlasSource emptySource = new EmptyBitmapTextureAtlasSource(
					2, 512);

			// Only the first three values of each parsed color are used, as red, green and blue.
			int[] startColor = com.jalrolix.xcode.utils.AdLayoutUtils.parseRgb(staticBackground.getStartColor());
			int[] endColor = com.jalrolix.xcode.utils.AdLayoutUtils.parseRgb(staticBackground.getEndColor());

			IBitmapTextureAtlasSource bitmapSource;

			// Any type other than "linear" gives a radial gradient.
			if (staticBackground.getType().equals("linear"))
				bitmapSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(
						emptySource,
						new RectangleBitmapTextureAtlasSourceDecoratorShape(),
						Color.rgb(startColor[0], startColor[1], startColor[2]), Color.rgb(endColor[0], endColor[1], endColor[2]),
						LinearGradientDirection.TOP_TO_BOTTOM);
			else
				bitmapSource = new RadialGradientFillBitmapTextureAtlasSourceDecorator(
						emptySource,
						new RectangleBitmapTextureAtlasSourceDecoratorShape(),
						Color.rgb(startColor[0], startColor[1], startColor[2]), Color.rgb(endColor[0], endColor[1], endColor[2]),
						RadialGradientDirection.INSIDE_OUT);
			backgroundRegion = TextureRegionFactory.createFromSource(
					backgroundAtlas, bitmapSource, 0, 0);
			backgroundAtlas.load();

			backgroundSprite = new AdSprite(this, 0, 0, 480, 800,
					backgroundRegion, this.getVertexBufferObjectManager());
			backgroundEntity = new ParallaxEntity(0.0f, backgroundSprite);
			// Black clear color with a parallax change rate of 1 per second.
			background = new AutoParallaxBackground(0, 0, 0, 1);
			scene.setBackground(background);
			background.attachParallaxEntity(backgroundEntity);
		} catch (Exception e) {
			// On failure the error runnable is posted, yet image loading is still started below.
			runOnUiThread(new ShowAdErrorRunnable(ShowingAdsActivity.this));
		}
		runOnUiThread(new StartImageLoadRunnable(ShowingAdsActivity.this));
	}

	/**
	 * Detaches depth-first so each child's own children are removed before it is detached from its
	 * parent.
	 */
	private void clearEntity(IEntity entity) {

		for (int i = 0; i < entity.getChildCount(); i++) {
			clearEntity(entity.getChildByIndex(i));
		}
		entity.detachChildren();
	}

	/**
	 * An image counts as ready when its URL is null or empty, or its bitmap slot is filled.
	 * Example: a main-frame URL with a null bitmap returns false whatever the dynamic state.
	 */
	boolean isFrameReady(int index) {
		AvatarMotion motion = ((AvatarBundle) adItems.get(index)).getMotion();
		AnimationConfig config = ((AvatarBundle) adItems.get(index)).getConfig();
		boolean dynamicReady = motion.getImageUrl() == null || motion.getImageUrl().equals("")
				|| dynamicBitmaps[index] != null;
		if (config.getImageUrl() != null && !config.getImageUrl().equals("") && mainFrameBitmaps[index] == null)
			return false;
		return dynamicReady;
	}

	final void startChatHead() {
		// Does nothing while closing.
		if (!closing) {
			Intent chatHead = new Intent(this, ChatHeadService.class);
			startService(chatHead);
		}
	}

	/**
	 * The main frame is rebuilt only when AdLayoutUtils reports it changed from previousIndex and
	 * its bitmap has loaded; the background is either rebuilt or retuned in place.
	 */
	void showFrame(int index) {
		if (AdLayoutUtils.hasMainFrameChanged(index, previousIndex, adItems) && mainFrameBitmaps[index] != null) {
			Bitmap bitmap = mainFrameBitmaps[index];
			try {
				if (context != null && ((ShowingAdsActivity) context).getTextureManager() != null) {
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(
							((ShowingAdsActivity) context).getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					atlas.addTextureAtlasSource(source, 0, 0);
					AnimationConfig config = ((AvatarBundle) adItems.get(index)).getConfig();
					int rows = config.getNumberRow();
					int columns = config.getNumberColumn();
					int duration = config.getSpeed();
					// getDuration is in milliseconds: 3000 gives a 3.0 second delay before
					// AdFinishedModifierListener runs, while getSpeed is passed to animateSprite.
					float delay = config.getDuration() / 1000.0f;
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(
							atlas, source, 0, 0, columns, rows);
					atlas.load();
					nextIndex = index + 1;

					// Frame size is the bitmap split by the grid: a 1200x400 sheet with 4 columns
					// and 2 rows gives 300x200 frames.
					int right = config.getStartPosition().getPosX() + bitmap.getWidth() / columns;
					int bottom = config.getStartPosition().getPosY() + bitmap.getHeight() / rows;
					// Fall back to the origin when a frame does not fit the camera
					if (right <= maxWidth && bottom <= maxHeight)
						adSprites[index] = new AdTouchSpriteAt(this, config.getStartPosition().getPosX(),
								config.getStartPosition().getPosY(), region,
								((ShowingAdsActivity) context).getVertexBufferObjectManager());
					else
						adSprites[index] = new AdTouchSprite(this, 0, 0, region,
								((ShowingAdsActivity) context).getVertexBufferObjectManager());
					AdLayoutUtils.animateSprite(adSprites[index], duration, config);
					// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
					adSprites[index].setBlendFunction(770, 771);
					// Registering as a touch area lets the sprite receive scene touches.
					adSprites[index].registerEntityModifier(new DelayModifier(delay, new AdFinishedModifierListener(this)));
					scene.registerTouchArea(adSprites[index]);
					// AdSlideModifierListener runs 0.05 seconds after the sprite is built.
					scene.registerEntityModifier(new DelayModifier(0.05f, new AdSlideModifierListener(this)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A changed background gets a new single-tile texture, handed to AdImageModifierListener
		// after 0.05 seconds; otherwise the current parallax entity is only retuned.
		if (AdLayoutUtils.hasBackgroundChanged(index, previousIndex, adItems)) {
			if (dynamicBitmaps[index] != null) {
				Bitmap bitmap = dynamicBitmaps[index];
				try {
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(
							((ShowingAdsActivity) context).getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					atlas.addTextureAtlasSource(source, 0, 0);
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(
							atlas, source, 0, 0, 1, 1);
					atlas.load();
					scene.registerEntityModifier(new DelayModifier(0.05f,
							new AdImageModifierListener(this, index, region, bitmap)));
				} catch (Exception e) {
				}
			}
		} else {
			AvatarMotion motion = ((AvatarBundle) adItems.get(index)).getMotion();
			if (!motion.getImageUrl().equals("") && parallaxEntity != null) {
				int speed = ((AvatarBundle) adItems.get(index)).getMotion().getSpeed();
				// Speed 0 pauses the background; otherwise the sign follows the orientation codes
				// used in attachDynamicBackground.
				if (speed == 0) {
					background.stop();
				} else {
					if (parallaxEntity.getmParallaxXRepeat()) {
						// Orientation 3 scrolls X positive and anything else negative, as with
						// codes 3 and 4 when attached.
						if (motion.getOrientation() == 3)
							parallaxEntity.setmParallaxXFactor(speed);
						else
							parallaxEntity.setmParallaxXFactor(-speed);
					}
					if (parallaxEntity.getmParallaxYRepeat()) {
						// Orientation 2 scrolls Y positive and anything else negative, matching
						// codes 1 and 2.
						if (motion.getOrientation() == 2)
							parallaxEntity.setmParallaxYFactor(speed);
						else
							parallaxEntity.setmParallaxYFactor(-speed);
					}
					background.start();
				}
			}
		}
		// Recorded so the next call compares against this index.
		previousIndex = index;
	}

	void clearScene(int index) {
		// Compares the index only with the one before it, not with previousIndex.
		if (AdLayoutUtils.shouldClearScene(index, index - 1, adItems)) {
			try {
				clearEntity(scene);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void detachDynamicBackground(int index) {
		// Clears the field after detaching so the null check skips a second detach.
		if (parallaxEntity != null && AdLayoutUtils.shouldDetachBackground(index, index - 1, adItems)) {
			background.detachParallaxEntity(parallaxEntity);
			parallaxEntity = null;
		}
	}

	void initViews() {
		if (callReceiver == null) {
			callFilter = new IntentFilter("invalid_call");
			callReceiver = new FinishBroadcastReceiver();
			registerReceiver(callReceiver, callFilter);
		}
		cancelButton = findViewById(R.id.imgCancel);
		cancelButton.setOnClickListener(new CloseAdClickListener(this));
		surfaceView = findViewById(R.id.game);

		Display display = getWindowManager().getDefaultDisplay();
		// API 13 and later fill a Point; older versions use the deprecated width and height
		// getters.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		incomingNumber = getIntent().getExtras().getString("incoming_number");
		String emoticon = getIntent().getStringExtra("emoticon");
		// With no "emoticon" extra parseConfig is skipped, leaving adItems and the per-item arrays
		// as they were.
		if (emoticon != null)
			parseConfig(emoticon);

		// Paired with onDestroy, which writes false back to the same key.
		p = getSharedPreferences("my_sign", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		editor.putBoolean("outgoing", true);
		editor.commit();
		initialized = true;
	}

	void restart() {
		try {
			// Resetting both indices to -1 makes showNext begin again at index 0 without stopping
			// any earlier sprite; errors are ignored.
			currentIndex = -1;
			previousIndex = -1;
			background.start();
			showNext();
		} catch (Exception e) {
		}
	}


	/**
	 * Any broadcast matching the "invalid_call" filter finishes the activity.
	 */
	private class FinishBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}
}
