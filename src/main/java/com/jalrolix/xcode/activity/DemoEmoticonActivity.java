/*
 * Plays an animated emoticon described by a JSON string passed in the "emoticon" extra, rendering
 * it with AndEngine inside a layout's surface view. loadConfig picks a scene size and an on-screen
 * frame area, builds a gradient static background and a list of AvatarBundle frames, then sizes
 * the per-frame bitmap, atlas, sprite and delay arrays that the rest of the class indexes by frame
 * position. nextFrame cycles currentIndex and hands each index to a UI-thread runnable. showFrame
 * turns the bitmaps held in frameBitmaps and overlayBitmaps into tiled textures and sprites, and
 * lastIndex records the frame last handled so unchanged parts are retuned rather than rebuilt.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.widget.ImageView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AnimationConfig;
import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;
import com.jalrolix.xcode.model.Gradient;
import com.jalrolix.xcode.model.StartPosition;
import com.jalrolix.xcode.utils.AdLayoutUtils;
import com.jalrolix.xcode.utils.BitmapAtlasSource;

import java.util.ArrayList;
import java.util.Timer;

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
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.RadialGradientFillBitmapTextureAtlasSourceDecorator;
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

public class DemoEmoticonActivity extends SimpleLayoutGameActivity {
	Scene scene;
	public Context context;
	private Gradient staticBackground;
	AutoParallaxBackground background;
	ArrayList<AvatarBundle> emoticons;
	private BitmapTextureAtlas atlas;
	AnimatedSprite[] sprites;
	Sprite sprite;
	private int screenWidth;
	private int screenHeight;
	int sceneWidth;
	int sceneHeight;
	ImageCache imageWriter;
	boolean running;
	DelayModifier[] delayModifiers;
	private int spacing;
	private ImageView cancelImage;
	FPGParallaxEntity parallaxEntity;
	Bitmap[] frameBitmaps = null;
	Bitmap[] overlayBitmaps = null;
	private Camera camera;
	RenderSurfaceView surfaceView;
	/**
	 * -1 means no frame yet; nextFrame increments before use, so the first frame shown is 0.
	 */
	int currentIndex = -1;
	/**
	 * The frame showFrame last handled, passed to AdLayoutUtils as the previous frame; -1 before
	 * the first call.
	 */
	int lastIndex = -1;
	/**
	 * Set by showFrame to one past the index whose main frame texture was last built.
	 */
	int loadedCount;
	WaitForLoadTask ticker;
	private Timer finishTimer;
	/**
	 * Per-frame textures; showFrame unloads the old atlas in a slot before replacing it.
	 */
	BitmapTextureAtlas[] frameAtlases = null;
	BitmapTextureAtlas[] overlayAtlases = null;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_demo_emoticon;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.demo;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera starts at the 480x800 design size; loadConfig later narrows it to the chosen
		// scene size.
		camera = new Camera(0, 0, 480, 800);
		EngineOptions opts = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						480, 800), camera);
		return opts;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		atlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
		atlas.load();
	}

	@SuppressLint("NewApi")
	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.context = this;
		this.scene = new Scene();
		// Bitmap cache of 20 * 1024 * 1024 bytes, writing PNG at quality 100.
		this.imageWriter = new ImageCache(this, "ITSME",
				20 * 1024 * 1024, Bitmap.CompressFormat.PNG, 100);
		this.cancelImage = this.findViewById(R.id.imgCancel);
		this.cancelImage.setOnClickListener(new FinishActivityClickListener(
				this));
		this.surfaceView = this.findViewById(R.id.demo);

		Display display = getWindowManager().getDefaultDisplay(); // in Activity
		// Display.getSize exists from API 13; older releases fall back to getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth(); // deprecated
			screenHeight = display.getHeight(); // deprecated

		}
		String json = this.getIntent().getStringExtra("emoticon");

		// Without the extra there is nothing to play, so an error toast is posted and the activity
		// finishes. Otherwise FinishTimerTask is scheduled to run once, 5000 ms later, before
		// parsing starts.
		if (json != null) {
			this.finishTimer = new Timer();
			this.finishTimer.schedule(new FinishTimerTask(this), 5000);
			this.loadConfig(json);
		} else {
			runOnUiThread(new ErrorToastRunnable(this));

			finish();
		}

		return this.scene;
	}

	final void nextFrame() {

		// The index wraps, so with three frames index 2 becomes 3 and then 0.
		currentIndex++;
		if (currentIndex >= emoticons.size()) {
			currentIndex = 0;
		}
		// Copied to a final local so the runnable keeps this value even if currentIndex moves on.
		final int index = currentIndex;
		runOnUiThread(new PollStartRunnable(this, index));

	}

	// Builds the moving background sprite of a frame; direction 1/2 scrolls
	// vertically, 3/4 horizontally.
	static void attachDynamicBackground(DemoEmoticonActivity activity,
			int direction, int speed, StartPosition position,
			TiledTextureRegion region, int width, int height) {
		// The default case, including 0, leaves both factors 0 and both repeats off, so the sprite
		// stays still. Only the axis of motion repeats, so the image tiles along it.
		boolean repeatY = true;
		float parallaxY;
		float parallaxX;
		boolean repeatX;
		switch (direction) {
		case 1:
			parallaxY = -speed;
			parallaxX = 0.0F;
			repeatX = false;
			break;
		case 2:
			parallaxY = speed;
			parallaxX = 0.0F;
			repeatX = false;
			break;
		case 3:
			parallaxX = speed;
			parallaxY = 0.0F;
			repeatX = true;
			repeatY = false;
			break;
		case 4:
			parallaxX = -speed;
			parallaxY = 0.0F;
			repeatX = true;
			repeatY = false;
			break;
		default:
			parallaxY = 0.0F;
			parallaxX = 0.0F;
			repeatY = false;
			repeatX = false;
			break;
		}
		// The sprite keeps its configured position only if its whole width and height fit in the
		// scene. For example, posX 100 with width 300 gives right 400, past a 350-wide scene, so
		// the sprite goes to the origin.
		int right = position.getPosX() + width;
		int bottom = position.getPosY() + height;
		if (right <= activity.sceneWidth && bottom <= activity.sceneHeight) {
			activity.sprite = new Sprite(position.getPosX(), position.getPosY(),
					region, ((DemoEmoticonActivity) activity.context)
							.getVertexBufferObjectManager());
		} else {
			activity.sprite = new Sprite(0.0F, 0.0F, region,
					((DemoEmoticonActivity) activity.context)
							.getVertexBufferObjectManager());
		}
		// Kept in parallaxEntity so showFrame can retune its speed and
		// removeDynamicBackgroundIfNeeded can detach it.
		activity.parallaxEntity = new FPGParallaxEntity(parallaxX, parallaxY,
				repeatX, repeatY, activity.sprite);
		activity.background.attachParallaxEntity(activity.parallaxEntity);
	}

	private void loadConfig(String json) {
		// Replaced on each call. A JSONException stops parsing, but the frames already added stay,
		// and every per-frame array below is sized to that count.
		emoticons = new ArrayList();
		try {
			JSONObject config = new JSONObject(json);
			if (config.has("max_height")) {
				sceneHeight = config.getInt("max_height");
			} else {
				sceneHeight = 800;
			}

			if (config.has("max_width")) {
				sceneWidth = config.getInt("max_width");
			} else {
				sceneWidth = 480;
			}

			// Only the comparison of max_height with max_width matters. Portrait input, including
			// the 800 by 480 defaults, gets a 350x500 scene 10 units from the top; anything else
			// gets a 400x300 scene 160 units down.
			if (sceneHeight > sceneWidth) {
				sceneWidth = 350;
				sceneHeight = 500;
				this.spacing = 10;
				// Design units on the 480x800 canvas are scaled to screen pixels with integer
				// division. On a 1080x1920 screen the portrait case gives width 350*1080/480 =
				// 787, height 500*1920/800 = 1200 and top 10*1920/800 = 24.
				int frameViewWidth = sceneWidth * this.screenWidth / 480;

				int frameViewHeight = sceneHeight * this.screenHeight / 800;
				final int frameViewTop = this.spacing * this.screenHeight / 800;

				// The camera is narrowed to the scene. The view's layout is changed from the UI
				// thread, hence runOnUiThread.
				camera.set(0, 0, sceneWidth, sceneHeight);
				runOnUiThread(new LayoutParamsUpdateRunnable(this,
						frameViewWidth, frameViewHeight, frameViewTop));
			} else {
				sceneWidth = 400;
				sceneHeight = 800 - 500;
				this.spacing = 160;
				int frameViewWidth = sceneWidth * this.screenWidth / 480;

				int frameViewHeight = sceneHeight * this.screenHeight / 800;
				final int frameViewTop = this.spacing * this.screenHeight / 800;

				camera.set(0, 0, sceneWidth, sceneHeight);
				runOnUiThread(new LayoutParamsRunnable(this, frameViewWidth,
						frameViewHeight, frameViewTop));

			}

			// A missing or null static_background falls back to Gradient's default constructor.
			if (config.has("static_background")
					&& !config.isNull("static_background")) {
				this.staticBackground = new Gradient(new JSONObject(
						config.getString("static_background")));
			} else {
				this.staticBackground = new Gradient();
			}

			if (config.has("objects") && !config.isNull("objects")) {
				JSONArray objectFrames = config.getJSONArray("objects");

				// Each object becomes one frame. A missing or null dynamic_background or
				// main_frame gets a default-constructed part, so every bundle has both.
				for (int i = 0; i < objectFrames.length(); i++) {
					JSONObject frame = objectFrames.getJSONObject(i);

					AvatarMotion motion = null;
					if (frame.has("dynamic_background")
							&& !frame.isNull("dynamic_background")) {
						motion = new AvatarMotion(
								frame.getJSONObject("dynamic_background"));
					} else {
						motion = new AvatarMotion();
					}

					AnimationConfig animation = null;
					if (frame.has("main_frame") && !frame.isNull("main_frame")) {
						animation = new AnimationConfig(
								frame.getJSONObject("main_frame"));
					} else {
						animation = new AnimationConfig();
					}
					AvatarBundle bundle = new AvatarBundle(motion, animation);
					emoticons.add(bundle);
				}

			}
		} catch (JSONException e) {

		}
		// One slot per frame in each array; a frame's index in emoticons is its index in all of
		// them.
		delayModifiers = new DelayModifier[emoticons.size()];
		sprites = new AnimatedSprite[emoticons.size()];
		frameBitmaps = new Bitmap[emoticons.size()];
		overlayBitmaps = new Bitmap[emoticons.size()];
		frameAtlases = new BitmapTextureAtlas[emoticons.size()];
		overlayAtlases = new BitmapTextureAtlas[emoticons.size()];
		try {
			// A 2x512 strip holds the gradient, which the sprite below stretches to the full
			// canvas.
			final BitmapTextureAtlas bgAtlas = new BitmapTextureAtlas(
					((DemoEmoticonActivity) this.context).getTextureManager(),
					2, 512);
			IBitmapTextureAtlasSource source = new EmptyBitmapTextureAtlasSource(
					2, 512);

			// The first three entries of each parsed colour are used as red, green and blue.
			int[] colors = AdLayoutUtils.parseRgb(this.staticBackground
					.getStartColor());
			int[] stops = AdLayoutUtils
					.parseRgb(this.staticBackground.getEndColor());

			IBitmapTextureAtlasSource gradientSource = null;
			// Type "linear" gives a top-to-bottom fill; any other type gets an inside-out radial
			// fill.
			if (this.staticBackground.getType().equals("linear")) {
				gradientSource = new LinearGradientFillBitmapTextureAtlasSourceDecorator(
						source, new RectangleBitmapTextureAtlasSourceDecoratorShape(),
						Color.rgb(colors[0], colors[1], colors[2]),
						Color.rgb(stops[0], stops[1], stops[2]),
						org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection.TOP_TO_BOTTOM);

			} else {
				gradientSource = new RadialGradientFillBitmapTextureAtlasSourceDecorator(
						source,
						new RectangleBitmapTextureAtlasSourceDecoratorShape(),
						Color.rgb(colors[0], colors[1], colors[2]),
						Color.rgb(stops[0], stops[1], stops[2]),
						org.andengine.opengl.texture.atlas.bitmap.source.decorator.RadialGradientFillBitmapTextureAtlasSourceDecorator.RadialGradientDirection.INSIDE_OUT);
			}

			TextureRegion textureRegion = TextureRegionFactory.createFromSource(
					bgAtlas, gradientSource, 0, 0);

			bgAtlas.load();
			// Sized 480x800 to cover the design canvas regardless of the texture's size.
			DitheredBackgroundSprite backgroundSprite = new DitheredBackgroundSprite(
					this, 0f, 0f, 480, 800, textureRegion,
					this.getVertexBufferObjectManager());
			// The arguments are red, green, blue and change per second. The gradient entity has
			// factor 0 so it never scrolls, while parallax entities attached later move by their
			// own factors.
			this.background = new AutoParallaxBackground(0, 0, 0, 1);
			this.scene.setBackground(this.background);
			this.background.attachParallaxEntity(new ParallaxEntity(0.0f,
					backgroundSprite));
		} catch (final Exception e) {
			runOnUiThread(new ResourceErrorToastRunnable(this));
		}
		// Image loading is posted only after every per-frame array has been allocated.
		runOnUiThread(new ImageLoadRunnable(this));

	}

	/**
	 * Depth-first: every descendant is emptied before its parent detaches its own children.
	 */
	private void clearEntity(IEntity entry) {

		for (int i = 0; i < entry.getChildCount(); i++) {

			IEntity child = entry.getChildByIndex(i);
			clearEntity(child);

		}
		entry.detachChildren();
	}

	// A frame is ready when every image it needs has been downloaded.
	static boolean isFrameReady(DemoEmoticonActivity activity, int index) {
		// Null and empty URLs count as needing no image.
		AvatarMotion motion = ((AvatarBundle) activity.emoticons.get(index))
				.getMotion();
		AnimationConfig animation = ((AvatarBundle) activity.emoticons
				.get(index)).getConfig();
		// The ternary binds after the && chain. A main frame URL whose bitmap is missing forces
		// false; otherwise the overlay check decides. For example, a main bitmap present with an
		// overlay URL set but no overlay bitmap gives false.
		boolean ready = motion.getImageUrl() == null
				|| motion.getImageUrl().equals("")
				|| activity.overlayBitmaps[index] != null;
		return animation.getImageUrl() != null
				&& !animation.getImageUrl().equals("")
				&& activity.frameBitmaps[index] == null ? false : ready;
	}

	static void showFrame(DemoEmoticonActivity activity, int index) {
		// The main frame is rebuilt only when AdLayoutUtils reports a change from lastIndex and
		// its bitmap is present; otherwise nothing is rebuilt for it here.
		if (AdLayoutUtils.hasMainFrameChanged(index, activity.lastIndex,
				activity.emoticons) && activity.frameBitmaps[index] != null) {
			Bitmap bitmap = activity.frameBitmaps[index];
			try {
				// Skips the rebuild if the context or its texture manager is gone.
				if (activity.context != null
						&& ((DemoEmoticonActivity) activity.context)
								.getTextureManager() != null) {
					AnimationConfig animation = ((AvatarBundle) activity.emoticons
							.get(index)).getConfig();
					int rows = animation.getNumberRow();
					int columns = animation.getNumberColumn();
					// The AnimationConfig speed value is passed to animateSprite as its mode.
					int animationMode = animation.getSpeed();
					BitmapAtlasSource frameSource = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas frameAtlas = new BitmapTextureAtlas(
							((DemoEmoticonActivity) activity.context)
									.getTextureManager(), bitmap.getWidth(),
							bitmap.getHeight());
					// Unloading the old atlas in this slot first keeps at most one loaded main
					// texture per frame.
					if (activity.frameAtlases[index] != null) {
						activity.frameAtlases[index].unload();
					}
					activity.frameAtlases[index] = frameAtlas;
					frameAtlas.addTextureAtlasSource(frameSource, 0, 0);
					// The bitmap is a sprite sheet split into columns by rows equal cells.
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromSource(frameAtlas, frameSource, 0,
									0, columns, rows);
					frameAtlas.load();
					activity.loadedCount = index + 1;
					// Fit is checked against one cell, not the whole sheet. An 800x400 sheet in 4
					// columns and 2 rows has 200x200 cells, so a start of (100, 100) reaches (300,
					// 300) and fits a 350x500 scene.
					int right = animation.getStartPosition().getPosX()
							+ bitmap.getWidth() / columns;
					int bottom = animation.getStartPosition().getPosY()
							+ bitmap.getHeight() / rows;
					if (right <= activity.sceneWidth
							&& bottom <= activity.sceneHeight) {
						activity.sprites[index] = new PositionedEmoticonSprite(
								activity, animation.getStartPosition().getPosX(),
								animation.getStartPosition().getPosY(), region,
								((DemoEmoticonActivity) activity.context)
										.getVertexBufferObjectManager());
					} else {
						activity.sprites[index] = new EmoticonSprite(
								activity, 0.0F, 0.0F, region,
								((DemoEmoticonActivity) activity.context)
										.getVertexBufferObjectManager());
					}
					AdLayoutUtils.animateSprite(activity.sprites[index],
							animationMode, animation);
					// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
					activity.sprites[index].setBlendFunction(770, 771);
					// delayModifiers[index] is filled by createDelayModifiers, which has to run
					// before this.
					activity.sprites[index]
							.registerEntityModifier(activity.delayModifiers[index]);
					activity.scene.registerTouchArea(activity.sprites[index]);
					// A further 0.05 s delay on the scene runs EmoticonModifierListener after the
					// sprite is set up.
					activity.scene.registerEntityModifier(new DelayModifier(
							0.05F, new EmoticonModifierListener(activity)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The overlay is rebuilt only on a change from lastIndex. Its 1x1 tiling makes the whole
		// bitmap one region, which EmoticonPlacementListener receives after a 0.05 s delay.
		if (AdLayoutUtils.hasBackgroundChanged(index,
				activity.lastIndex, activity.emoticons)) {
			if (activity.overlayBitmaps[index] != null) {
				Bitmap bitmap = activity.overlayBitmaps[index];
				try {
					BitmapAtlasSource overlaySource = new BitmapAtlasSource(
							bitmap);
					BitmapTextureAtlas overlayAtlas = new BitmapTextureAtlas(
							((DemoEmoticonActivity) activity.context)
									.getTextureManager(), bitmap.getWidth(),
							bitmap.getHeight());
					if (activity.overlayAtlases[index] != null) {
						activity.overlayAtlases[index].unload();
					}
					activity.overlayAtlases[index] = overlayAtlas;
					overlayAtlas.addTextureAtlasSource(overlaySource, 0, 0);
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
							.createTiledFromSource(overlayAtlas, overlaySource,
									0, 0, 1, 1);
					overlayAtlas.load();
					activity.scene.registerEntityModifier(new DelayModifier(
							0.05F, new EmoticonPlacementListener(activity,
									index, region, bitmap)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no background change, the existing parallax entity is retuned instead of
			// rebuilt. Speed 0 stops the background; otherwise the sign follows
			// attachDynamicBackground's codes, with 3 positive on x, 2 positive on y and any other
			// code negative.
			AvatarMotion motion = ((AvatarBundle) activity.emoticons.get(index))
					.getMotion();
			if (!motion.getImageUrl().equals("")
					&& activity.parallaxEntity != null) {
				int speed = ((AvatarBundle) activity.emoticons.get(index))
						.getMotion().getSpeed();
				if (speed == 0) {
					activity.background.stop();
				} else {
					if (activity.parallaxEntity.getmParallaxXRepeat()) {
						if (motion.getOrientation() == 3) {
							activity.parallaxEntity.setmParallaxXFactor(speed);
						} else {
							activity.parallaxEntity.setmParallaxXFactor(-speed);
						}
					}
					if (activity.parallaxEntity.getmParallaxYRepeat()) {
						if (motion.getOrientation() == 2) {
							activity.parallaxEntity.setmParallaxYFactor(speed);
						} else {
							activity.parallaxEntity.setmParallaxYFactor(-speed);
						}
					}
					activity.background.start();
				}
			}
		}
		// Recorded last, so the next call compares against this frame.
		activity.lastIndex = index;
	}

	static void clearSceneIfNeeded(DemoEmoticonActivity activity, int index) {
		// Unlike showFrame, this compares with index - 1 in list order, so frame 0 is checked
		// against -1.
		if (AdLayoutUtils.shouldClearScene(index, index - 1,
				activity.emoticons)) {
			try {
				activity.clearEntity(activity.scene);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static void removeDynamicBackgroundIfNeeded(DemoEmoticonActivity activity,
			int index) {
		// Nulling the field makes showFrame skip retuning until a new entity is attached.
		if (activity.parallaxEntity != null
				&& AdLayoutUtils.shouldDetachBackground(index,
						index - 1, activity.emoticons)) {
			activity.background.detachParallaxEntity(activity.parallaxEntity);
			activity.parallaxEntity = null;
		}
	}

	// Each frame's duration is given in milliseconds.
	static void createDelayModifiers(DemoEmoticonActivity activity) {
		int size = activity.emoticons.size();
		for (int i = 0; i < size; i++) {
			// Durations are in milliseconds, so 1500 becomes a 1.5 s delay. Each listener gets i +
			// 1, the position after its frame; for the last frame this equals the frame count.
			float duration = ((AvatarBundle) activity.emoticons.get(i))
					.getConfig().getDuration() / 1000.0F;
			activity.delayModifiers[i] = new DelayModifier(duration,
					new AnimationStopListener(activity, i + 1));
		}
	}

	static void restartFrames(DemoEmoticonActivity activity) {
		// Reset to -1 so nextFrame's increment lands on frame 0.
		activity.currentIndex = -1;
		activity.nextFrame();
	}

	@Override
	public void onDestroyResources() {
		super.onDestroyResources();
		// The timer exists only when the emoticon extra was given. Cancelling it stops
		// FinishTimerTask from running after teardown.
		if (this.finishTimer != null) {
			this.finishTimer.cancel();
		}

		// Detaches the whole entity tree before leaving the scene.
		this.clearEntity(this.scene);
		this.scene.back();

		System.gc();
	}

}
