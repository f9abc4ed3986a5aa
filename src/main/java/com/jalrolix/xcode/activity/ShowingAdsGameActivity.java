package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AnimationConfig;
import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;
import com.jalrolix.xcode.model.Gradient;
import com.jalrolix.xcode.model.StartPosition;
import com.jalrolix.xcode.utils.AdLayoutUtils;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;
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
import unnamed.MessageDialog;

public class ShowingAdsGameActivity extends SimpleLayoutGameActivity implements SensorEventListener {

	public Context context;
	public String incomingNumber;
	IntentFilter receiverFilter;
	FinishReceiver receiver;
	RenderSurfaceView renderSurfaceView;
	private Camera camera;
	Sprite parallaxSprite;
	private BitmapTextureAtlas textureAtlas;
	AutoParallaxBackground parallaxBackground;
	int screenWidth;
	int screenHeight;
	private Gradient staticBackground;
	int maxWidth;
	int maxHeight;
	private int spriteOffset;
	int avatarId;
	private TextureRegion backgroundRegion;
	private ParallaxEntity backgroundEntity;
	private Sprite backgroundSprite;
	Bitmap[] mainBitmaps = null;
	Bitmap[] dynamicBitmaps = null;
	ArrayList<AvatarBundle> adItems = new ArrayList<AvatarBundle>();
	int adIndex = -1;
	int previousAdIndex = -1;
	Scene scene;
	AnimatedSprite[] animatedSprites;
	FrameWaitTask loadTask;
	FPGParallaxEntity parallaxLayer;
	int loadedCount;
	private boolean finished = false;
	boolean finishRequested = false;
	boolean busy;
	/**
	 * Moves to the next ad. Past the last item it wraps to 0, unless a finish was requested, in
	 * which case the activity finishes.
	 */
	final void showNextAd() {
		adIndex++;
		if (adIndex >= adItems.size()) {
			if (!finishRequested) {
				adIndex = 0;
			} else {
				finished = true;
			}
		}
		if (!finished) {
			// Freezes the previous ad on its last frame, e.g. frame 11 of a 12-frame sheet, before
			// the next one is shown.
			if (adIndex > 0 && previousAdIndex != -1) {
				animatedSprites[previousAdIndex].stopAnimation(((AvatarBundle)adItems.get(previousAdIndex)).getConfig().getNumberFrame()-1);
			}
			runOnUiThread(new WaitForAdRunnable(this, adIndex));
		} else {
			finish();
		}
	}

	static void attachDynamicBackground(ShowingAdsGameActivity activity, int direction, int speed,
			StartPosition position, TiledTextureRegion region, int width, int height) {
		boolean repeatY = true;
		float factorY;
		float factorX;
		boolean repeatX;
		// Directions 1 and 2 scroll along Y with factors -speed and +speed and repeat only
		// vertically. Directions 3 and 4 scroll along X with +speed and -speed and repeat only
		// horizontally. Any other value gives a still, non-repeating layer.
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
		int right = position.getPosX() + width;
		int bottom = position.getPosY() + height;
		// fall back to the origin when the background would not fit
		if (right <= activity.maxWidth && bottom <= activity.maxHeight) {
			activity.parallaxSprite = new Sprite(position.getPosX(), position.getPosY(), region,
					((ShowingAdsGameActivity) activity.context).getVertexBufferObjectManager());
		} else {
			activity.parallaxSprite = new Sprite(0.0f, 0.0f, region,
					((ShowingAdsGameActivity) activity.context).getVertexBufferObjectManager());
		}
		activity.parallaxLayer = new FPGParallaxEntity(factorX, factorY, repeatX, repeatY, activity.parallaxSprite);
		activity.parallaxBackground.attachParallaxEntity(activity.parallaxLayer);
	}

	static void requestFramePosition(ShowingAdsGameActivity activity, int index, boolean showProgress) {
		// This is set before the connectivity check, so restartAds stops advancing ads even when
		// no request goes out.
		activity.requestSent = true;
		if (!AppUtils.isNetworkAvailable(activity.context)) {
			activity.showMessage(activity.context.getResources().getString(R.string.no_connection));
		} else {
			if (showProgress) {
				activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
			}
			if (activity.requestQueue == null) {
				activity.requestQueue = Volley.newRequestQueue(activity);
			}
			RequestQueue queue = activity.requestQueue;
			StringRequest request = new AvatarRequest(activity, Request.Method.POST, ApiEndpoints.luckyFrameUrl,
					new ItemResponseListener(activity, index), new AdsGameErrorListener(activity));
			// Timeout is 5000 ms, with one retry and a backoff multiplier of 1.0.
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
			queue.add(request);
		}
	}

	static void handleFramePositionResponse(ShowingAdsGameActivity activity, String response, int index) {
		try {
			if (response.compareTo("") != 0) {
				JSONObject object = new JSONObject(response);
				if (object.getString("errorCode").equals("0")) {
					JSONObject data = object.getJSONObject("data");
					if (activity.animatedSprites[index] != null) {
						int framePosition = data.getInt("frame_pos");
						// The server frame must be a valid tile index; a value equal to or above
						// the tile count is reported instead of applied.
						if (framePosition < activity.animatedSprites[index].getTileCount()) {
							activity.animatedSprites[index].stopAnimation(framePosition);
						} else {
							activity.showMessage(activity.context.getResources().getString(R.string.game_not_ok));
						}
					} else {
						// Only one wait task is kept; a newer frame position replaces the pending
						// one.
						if (activity.loadTask != null) {
							activity.loadTask.cancel(true);
						}
						activity.loadTask = new FrameWaitTask(activity, index, data.getInt("frame_pos"));
						// From API 11 a plain execute() runs tasks one at a time, so the thread
						// pool is used to let this wait run alongside other tasks.
						if (Build.VERSION.SDK_INT >= 11) {
							activity.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						} else {
							activity.loadTask.execute(new Void[0]);
						}
					}
				} else {
					activity.showMessage(object.getString("message"));
				}
			} else {
				activity.showMessage(activity.context.getResources().getString(R.string.game_not_ok));
			}
		} catch (Exception e) {
			activity.showMessage(activity.context.getResources().getString(R.string.game_not_ok));
		} finally {
			// This runs on every path, including failures, so the busy flag and the progress
			// dialog are always cleared.
			activity.busy = false;
			activity.showProgress(false, "");
		}
	}

	static void requestFinish(ShowingAdsGameActivity activity, boolean value) {
		activity.finishRequested = true;
	}

	static void updateProgress(ShowingAdsGameActivity activity, boolean show, String message) {
		activity.showProgress(show, message);
	}

	ImageCache diskCache;

	private void applyConfig(String config) {
		// The "is_play" flag is written before the config is parsed, so it is set even if parsing
		// fails.
		try {
			try {
				SharedPreferences.Editor editor = getSharedPreferences(
						getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE)
						.edit();
				editor.putBoolean("is_play", true);
				editor.commit();
			} catch (Exception e) {
			}
			JSONObject jsonObject = new JSONObject(config);
			if (jsonObject.has("max_height")) {
				maxHeight = jsonObject.getInt("max_height");
			} else {
				maxHeight = 800;
			}

			if (jsonObject.has("max_width")) {
				maxWidth = jsonObject.getInt("max_width");
			} else {
				maxWidth = 480;
			}

			// The JSON sizes only choose the branch; the camera always gets fixed sizes. Height <=
			// width gives a 400x300 camera, otherwise 350x500. The view size scales from a 480x800
			// base: on a 1080x1920 screen this branch gives 400*1080/480 = 900 wide, 300*1920/800
			// = 720 high, and offset 160*1920/800 = 384. Multiplying before dividing keeps the
			// integer precision.
			if (maxHeight <= maxWidth) {
				maxHeight = 300;
				maxWidth = 400;
				spriteOffset = 160;
				int _width = maxWidth * screenWidth / 480;
				int _height = maxHeight * screenHeight / 800;
				int _offset = spriteOffset * screenHeight / 800;
				
				camera.set(0, 0, maxWidth, maxHeight);

				runOnUiThread(new BannerLayoutRunnable(this, _width, _height, _offset));

			} else {
				maxWidth = 350;
				maxHeight = 500;
				spriteOffset = 10;
				// Same scaling for the tall branch: on 1080x1920 this gives 350*1080/480 = 787,
				// 500*1920/800 = 1200, and offset 10*1920/800 = 24.
				int _width = maxWidth * screenWidth / 480;
				int _height = maxHeight * screenHeight / 800;
				int _offset = spriteOffset * screenHeight / 800;
				camera.set(0, 0, maxWidth, maxHeight);

				runOnUiThread(new BannerLayoutRunnableAlt(this, _width, _height, _offset));

			}
			if (jsonObject.has("static_background")
					&& !jsonObject.isNull("static_background")) {
				staticBackground = new Gradient(new JSONObject(
						jsonObject.getString("static_background")));
			} else {
				staticBackground = new Gradient();
			}

			if (jsonObject.has("objects") && !jsonObject.isNull("objects")) {
				JSONArray objectsJSONArray = jsonObject.getJSONArray("objects");
				for (int i = 0; i < objectsJSONArray.length(); i++) {
					AvatarMotion avatarMotion;
					AnimationConfig config1;
					JSONObject objectJSONObject = objectsJSONArray
							.getJSONObject(i);
					if (objectJSONObject.has("dynamic_background")
							&& !objectJSONObject.isNull("dynamic_background")) {
						avatarMotion = new AvatarMotion(
								objectJSONObject
										.getJSONObject("dynamic_background"));
					} else {
						avatarMotion = new AvatarMotion();
					}

					if (objectJSONObject.has("main_frame")
							&& !objectJSONObject.isNull("main_frame")) {
						config1 = new AnimationConfig(
								objectJSONObject.getJSONObject("main_frame"));
					} else {
						config1 = new AnimationConfig();
					}

					AvatarBundle bundle = new AvatarBundle(avatarMotion, config1);
					adItems.add(bundle);
				}

			}
			if (jsonObject.has("avatarId")) {
				avatarId = jsonObject.getInt("avatarId");
			} else {
				avatarId = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Arrays are sized after parsing, so a JSONException part way through keeps the items
		// added before it, and the arrays match them.
		animatedSprites = new AnimatedSprite[adItems.size()];
		mainBitmaps = new Bitmap[adItems.size()];
		dynamicBitmaps = new Bitmap[adItems.size()];
		
		try{

			/* Create a color gradient in portrait mode. */
			final BitmapTextureAtlas gradientBitmapTextureAtlas = new BitmapTextureAtlas(((ShowingAdsGameActivity)context).getTextureManager(), 2, 512);
			final EmptyBitmapTextureAtlasSource emptyBitmapTextureAtlasSource = new EmptyBitmapTextureAtlasSource(2, 512);

			final int[] gradientStartColorRGB = AdLayoutUtils.parseRgb(staticBackground.getStartColor());
			final int[] gradientEndColorRGB = AdLayoutUtils.parseRgb(staticBackground.getEndColor());
			// A 2x512 gradient strip is stretched over a 480x800 sprite below, so only the
			// vertical colour change is visible. Type "linear" runs top to bottom; any other type
			// is radial.
			backgroundRegion = TextureRegionFactory.createFromSource(gradientBitmapTextureAtlas,staticBackground.getType().equals("linear") ? new LinearGradientFillBitmapTextureAtlasSourceDecorator(emptyBitmapTextureAtlasSource, new RectangleBitmapTextureAtlasSourceDecoratorShape(), Color.rgb(gradientStartColorRGB[0], gradientStartColorRGB[1], gradientStartColorRGB[2]), Color.rgb(gradientEndColorRGB[0], gradientEndColorRGB[1], gradientEndColorRGB[2]), LinearGradientDirection.TOP_TO_BOTTOM) : new RadialGradientFillBitmapTextureAtlasSourceDecorator(emptyBitmapTextureAtlasSource, new RectangleBitmapTextureAtlasSourceDecoratorShape(), Color.rgb(gradientStartColorRGB[0], gradientStartColorRGB[1], gradientStartColorRGB[2]), Color.rgb(gradientEndColorRGB[0], gradientEndColorRGB[1], gradientEndColorRGB[2]), RadialGradientDirection.INSIDE_OUT), 0, 0);
			gradientBitmapTextureAtlas.load();


			/* Create the sprite for the gradient-backgound. */
			backgroundSprite = new DitherSprite(ShowingAdsGameActivity.this, 0, 0, 480, 800, backgroundRegion, ShowingAdsGameActivity.this.getVertexBufferObjectManager());

			backgroundEntity = new ParallaxEntity(0, backgroundSprite);
			

			/* Create a parallax-background. */
			parallaxBackground = new AutoParallaxBackground(0, 0, 0, 1);
			scene.setBackground(parallaxBackground);
			parallaxBackground.attachParallaxEntity(backgroundEntity);
		} catch(Exception ex) {
			runOnUiThread(new ShowErrorRunnable(this));
		}

		runOnUiThread(new LoadImagesRunnable(this));
	}

	/**
	 * Clears depth-first, detaching each child's own children before detaching the children of the
	 * entity itself.
	 */
	private void clearEntity(IEntity entity) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			clearEntity(entity.getChildByIndex(i));
		}
		entity.detachChildren();
	}

	private ProgressDialog progressDialog;
	/**
	 * A single dialog is reused. A null message keeps the earlier text, and any exception while
	 * showing or dismissing is ignored.
	 */
	final void showProgress(boolean show, String message) {
		try {
			if (show) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(ShowingAdsGameActivity.this);
				}
				if (message != null) {
					progressDialog.setMessage(message);
				}
				progressDialog.setCancelable(false);
				progressDialog.show();
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * An ad is ready when every image it names has a decoded bitmap. An empty or missing name
	 * needs none, so an ad with no images is always ready.
	 */
	static boolean isAdReady(ShowingAdsGameActivity activity, int index) {
		AvatarMotion motion = ((AvatarBundle) activity.adItems.get(index)).getMotion();
		AnimationConfig config = ((AvatarBundle) activity.adItems.get(index)).getConfig();
		boolean backgroundReady = motion.getImageUrl() == null || motion.getImageUrl().equals("")
				|| activity.dynamicBitmaps[index] != null;
		return config.getImageUrl() != null && !config.getImageUrl().equals("") && activity.mainBitmaps[index] == null
				? false : backgroundReady;
	}

	static void showAd(ShowingAdsGameActivity activity, int index) {
		// The main frame is only rebuilt when it differs from the previous ad's frame and its
		// bitmap is loaded; otherwise the existing sprite stays.
		if (AdLayoutUtils.hasMainFrameChanged(index, activity.previousAdIndex, activity.adItems)
				&& activity.mainBitmaps[index] != null) {
			Bitmap bitmap = activity.mainBitmaps[index];
			try {
				if (activity.context != null
						&& ((ShowingAdsGameActivity) activity.context).getTextureManager() != null) {
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(((ShowingAdsGameActivity) activity.context)
							.getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					atlas.addTextureAtlasSource(source, 0, 0);
					AnimationConfig config = ((AvatarBundle) activity.adItems.get(index)).getConfig();
					int rows = config.getNumberRow();
					int columns = config.getNumberColumn();
					int animationType = config.getSpeed();
					// The delay is configured in milliseconds, e.g. 1500 becomes 1.5 s.
					float delay = config.getDuration() / 1000.0f;
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(atlas,
							source, 0, 0, columns, rows);
					atlas.load();
					activity.loadedCount = index + 1;
					// One frame is the sheet size divided by the grid, e.g. a 1200 px wide sheet
					// with 4 columns gives 300 px frames.
					int right = config.getStartPosition().getPosX() + bitmap.getWidth() / columns;
					int bottom = config.getStartPosition().getPosY() + bitmap.getHeight() / rows;
					if (right <= activity.maxWidth && bottom <= activity.maxHeight) {
						activity.animatedSprites[index] = new CardTouchSpriteAlt(activity, config.getStartPosition().getPosX(),
								config.getStartPosition().getPosY(), region,
								((ShowingAdsGameActivity) activity.context).getVertexBufferObjectManager());
					} else {
						activity.animatedSprites[index] = new CardTouchSprite(activity, 0.0f, 0.0f, region,
								((ShowingAdsGameActivity) activity.context).getVertexBufferObjectManager());
					}
					AdLayoutUtils.animateSprite(activity.animatedSprites[index], animationType, config);
					// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
					activity.animatedSprites[index].setBlendFunction(770, 771);
					activity.animatedSprites[index].registerEntityModifier(
							new DelayModifier(delay, new GameAdModifierListener(activity, index)));
					activity.scene.registerTouchArea(activity.animatedSprites[index]);
					activity.scene.registerEntityModifier(new DelayModifier(0.05f, new ModifierListener(activity)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (AdLayoutUtils.hasBackgroundChanged(index, activity.previousAdIndex, activity.adItems)) {
			if (activity.dynamicBitmaps[index] != null) {
				Bitmap bitmap = activity.dynamicBitmaps[index];
				try {
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(((ShowingAdsGameActivity) activity.context)
							.getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					atlas.addTextureAtlasSource(source, 0, 0);
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(atlas,
							source, 0, 0, 1, 1);
					atlas.load();
					activity.scene.registerEntityModifier(new DelayModifier(0.05f,
							new ImageShowListener(activity, index, region, bitmap)));
				} catch (Exception e) {
				}
			}
		} else {
			// The background image is unchanged, so the existing layer is reused and only its
			// speed and sign are updated. These match the direction signs in
			// attachDynamicBackground.
			AvatarMotion motion = ((AvatarBundle) activity.adItems.get(index)).getMotion();
			if (!motion.getImageUrl().equals("") && activity.parallaxLayer != null) {
				int speed = ((AvatarBundle) activity.adItems.get(index)).getMotion().getSpeed();
				// A speed of 0 stops the whole parallax background rather than the layer alone.
				if (speed == 0) {
					activity.parallaxBackground.stop();
				} else {
					if (activity.parallaxLayer.getmParallaxXRepeat()) {
						if (motion.getOrientation() == 3) {
							activity.parallaxLayer.setmParallaxXFactor(speed);
						} else {
							activity.parallaxLayer.setmParallaxXFactor(-speed);
						}
					}
					if (activity.parallaxLayer.getmParallaxYRepeat()) {
						if (motion.getOrientation() == 2) {
							activity.parallaxLayer.setmParallaxYFactor(speed);
						} else {
							activity.parallaxLayer.setmParallaxYFactor(-speed);
						}
					}
					activity.parallaxBackground.start();
				}
			}
		}
		// This is updated last, so the change checks above compare against the ad shown before
		// this one.
		activity.previousAdIndex = index;
	}
	
	@SuppressLint("NewApi")
	final void showMessage(String msg) {
		final MessageDialog messageDialog = new MessageDialog(context, msg);
		messageDialog.setCloseListener(new DialogCloseListener(this, messageDialog));
		messageDialog.show();
	}

	static void clearSceneIfNeeded(ShowingAdsGameActivity activity, int index) {
		// Compares with the previous index; for index 0 that is -1.
		if (AdLayoutUtils.shouldClearScene(index, index - 1, activity.adItems)) {
			try {
				activity.clearEntity(activity.scene);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void detachBackgroundIfNeeded(ShowingAdsGameActivity activity, int index) {
		if (activity.parallaxLayer != null
				&& AdLayoutUtils.shouldDetachBackground(index, index - 1, activity.adItems)) {
			activity.parallaxBackground.detachParallaxEntity(activity.parallaxLayer);
			activity.parallaxLayer = null;
		}
	}

	static void initViews(ShowingAdsGameActivity activity) {
		// The receiver is registered at most once, whether from here or from onCreate.
		if (activity.receiver == null) {
			activity.receiverFilter = new IntentFilter("invalid_call");
			activity.receiver = new FinishReceiver(activity);
			activity.registerReceiver(activity.receiver, activity.receiverFilter);
		}
		activity.cancelButton = activity.findViewById(R.id.imgCancel);
		activity.cancelButton.setOnClickListener(new CloseClickListener(activity));
		activity.renderSurfaceView = activity.findViewById(R.id.game);
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		// Display.getSize needs API 13; older devices use the deprecated width and height getters.
		if (Build.VERSION.SDK_INT >= 13) {
			Point point = new Point();
			defaultDisplay.getSize(point);
			activity.screenWidth = point.x;
			activity.screenHeight = point.y;
		} else {
			activity.screenWidth = defaultDisplay.getWidth();
			activity.screenHeight = defaultDisplay.getHeight();
		}
		activity.incomingNumber = activity.getIntent().getExtras().getString("incoming_number");
		String emoticon = activity.getIntent().getStringExtra("emoticon");
		// Ads are only configured when the intent carries an "emoticon" extra.
		if (emoticon != null) {
			activity.applyConfig(emoticon);
		}
		activity.prefs = activity.getSharedPreferences("my_sign", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = activity.prefs.edit();
		// "outgoing" stays true while this screen exists and is reset to false in onDestroy.
		editor.putBoolean("outgoing", true);
		editor.commit();
		activity.ready = true;
	}

	static void restartAds(ShowingAdsGameActivity activity) {
		try {
			// Setting -1 makes the next showNextAd start at item 0.
			activity.adIndex = -1;
			activity.previousAdIndex = -1;
			activity.parallaxBackground.start();
			if (!activity.requestSent) {
				activity.showNextAd();
			}
		} catch (Exception e) {
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected int getLayoutID() {
		return R.layout.show_ads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		SharedPreferences mySign = getSharedPreferences("my_sign", Context.MODE_PRIVATE);
		// A pending invalid_call flag closes the screen before anything is set up.
		if (mySign.getBoolean("invalid_call", false)) {
			finish();
		} else {
			if (receiver == null) {
				receiverFilter = new IntentFilter("invalid_call");
				receiver = new FinishReceiver(this);
				registerReceiver(receiver, receiverFilter);
			}
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The engine renders at a virtual 480x800 in portrait; applyConfig later shrinks the
		// camera to the ad area.
		this.camera = new Camera(0, 0, 480, 800);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(480, 800), this.camera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		textureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024,
				1024);
		textureAtlas.load();
	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The context must be set before the init runnable, which reads it.
		context = this;
		scene = new Scene();

		// The disk image cache holds up to 20 MB, stored as PNG.
		diskCache = new ImageCache(this, "ITSME", 20 * 1024 * 1024,
				Bitmap.CompressFormat.PNG, 100);
		runOnUiThread(new ShowingAdsGameInitRunnable(this));

		return scene;
	}

	AdWaitTask stateHolder;

	SharedPreferences prefs;
	ImageButton cancelButton;
	boolean ready = false;
	boolean requestSent = false;
	RequestQueue requestQueue;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prefs = getSharedPreferences("my_sign", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("outgoing", false);
		editor.commit();

		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}

	}

	@Override
	public void onDestroyResources() {
		super.onDestroyResources();
		try {
			clearEntity(scene);
			scene.back();
			System.gc();
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// When the phone app's task comes to the top, the task below it is brought back in front.
		// Once a finish has been requested, a pause closes this screen instead.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			if (!finishRequested) {
				ActivityManager activityManager = (ActivityManager) this
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
						.getRunningTasks(8);
				// keep this screen above the phone app
				if (runningTasks.get(0).baseActivity.getPackageName()
						.equals("com.android.phone")) {
					try {
						activityManager.moveTaskToFront(runningTasks.get(1).id,
								ActivityManager.MOVE_TASK_NO_USER_ACTION);
					} catch (Exception e) {
					}

				}
			} else {
				finish();
			}
		}

	}

	private SensorManager sensorManager;
	private Sensor proximitySensor;

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		// Type 8 is the proximity sensor.
		proximitySensor = sensorManager.getDefaultSensor(8);
		sensorManager.registerListener(this, proximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// dim the screen while something is near the proximity sensor
		if (event.values[0] == 0.0) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.screenBrightness = 0.1f;
			getWindow().setAttributes(params);
		} else {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.screenBrightness = -1;
			getWindow().setAttributes(params);
		}
	}
}
