/*
 * Runs an emoticon animation demo inside an AndEngine layout activity, driven by a JSON
 * description passed in the "emoticon" intent extra. onCreateScene measures the screen and calls
 * parseEmoticon, which builds the list of bundles, shrinks the camera and surface to a scene box,
 * paints a gradient background and starts image loading. Per-index arrays (sprites, modifiers,
 * frame and overlay bitmaps and atlases) are all sized to the bundle count and share the bundle
 * index. showBundle turns loaded bitmaps into texture atlases and sprites. A POST request fetches
 * a frame position; handleFramePositionResponse then either freezes the sprite on that frame or
 * starts a play task, and always schedules the next step two seconds later.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AnimationConfig;
import com.jalrolix.xcode.model.AvatarBundle;
import com.jalrolix.xcode.model.AvatarMotion;
import com.jalrolix.xcode.model.StartPosition;
import com.jalrolix.xcode.model.Gradient;
import com.jalrolix.xcode.utils.BitmapAtlasSource;
import com.jalrolix.xcode.utils.AdLayoutUtils;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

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
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.LinearGradientFillBitmapTextureAtlasSourceDecorator.LinearGradientDirection;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.RadialGradientFillBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.shape.RectangleBitmapTextureAtlasSourceDecoratorShape;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageCache;
import unnamed.MessageDialog;

/**
 * Static helpers take the activity as a parameter and read and write its package-private fields,
 * so runnables, listeners and tasks share one set of state.
 */
public class DemoGameEmoticonActivity extends org.andengine.ui.activity.SimpleLayoutGameActivity {
	private Camera camera;
	private BitmapTextureAtlas resourceAtlas;	
	Scene scene;
	PlayEmoticonTask playTask;
	WaitForEmoticonTask waitTask;
	ImageCache imageCache;
  	/**
  	 * Each of these four arrays is reallocated in parseEmoticon with one slot per bundle, and slot
  	 * i always belongs to bundles.get(i).
  	 */
  	Bitmap[] frameBitmaps=null;
  	Bitmap[] overlayBitmaps=null;
  	BitmapTextureAtlas[] frameAtlases=null;
  	BitmapTextureAtlas[] overlayAtlases=null;
  	/**
  	 * Set by markRequesting and cleared in the finally block of handleFramePositionResponse.
  	 */
  	boolean requesting;
    RenderSurfaceView surfaceView;
  	AutoParallaxBackground parallaxBackground;
  	ArrayList<AvatarBundle> bundles;
  	AnimatedSprite[] sprites;
  	DelayModifier[] modifiers;
  	/**
  	 * Starts at -1 so the first advanceIndex call lands on bundle 0.
  	 */
  	int currentIndex=-1;
  	/**
  	 * Index last passed to showBundle; it decides whether the main frame or background must be
  	 * rebuilt.
  	 */
  	int previousIndex=-1;
  	private int screenWidth;
  	private int screenHeight;
  	int sceneWidth;
  	int sceneHeight;
  	int avatarId;
  	/**
  	 * One-based: showBundle stores index + 1 here.
  	 */
  	int shownIndex;
  	private Gradient staticBackground;
  	/**
  	 * Once true, restart no longer calls advanceIndex.
  	 */
  	boolean requested=false;
  	FPGParallaxEntity parallaxEntity;
  	public Context cxt;
    private ProgressDialog progressDialog;
    Sprite sprite;
    private ImageView cancelImage;
    int demoMode=1;
    private int topMargin;
    private RequestQueue requestQueue;

    @Override
	protected int getLayoutID() {
    	return R.layout.activity_demo_emoticon;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.demo;
	}

	/**
	 * Moves to the next bundle, wrapping to 0, and hands that index to a runnable on the UI
	 * thread. With 3 bundles, currentIndex 2 becomes 3, which is not below 3, so it wraps to 0.
	 */
	final void advanceIndex()
  	{
  		currentIndex++;
  		if(currentIndex>=bundles.size())
  		{
  			currentIndex=0;
  		}
  		
  		// Copied into a final local so the value passed to the runnable stays fixed even if
  		// currentIndex changes later.
  		final int idx = currentIndex;
  		runOnUiThread(new StartEmoticonLoaderRunnable(this, idx));
  	}
  	
  	
  	/**
  	 * Must run after onCreateScene has set cxt and scene, because both are dereferenced here.
  	 * Parsing and texture building run in separate try blocks, so a JSON failure still leaves
  	 * correctly sized, possibly empty, arrays.
  	 */
  	private void parseEmoticon(String jsonString)
  	{
  		// Replaced on every call, so bundles from an earlier parse are dropped.
  		bundles = new ArrayList<>();
  		JSONObject mainJson;
  		try {
  			mainJson = new JSONObject(jsonString);
  			// The defaults 800 and 480 only feed the comparison below; both branches then
  			// overwrite sceneWidth and sceneHeight.
  			if(mainJson.has("max_height"))
      		{
      			sceneHeight=mainJson.getInt("max_height");
      		}
      		else
      		{
      			sceneHeight=800;
      		}
      		if(mainJson.has("max_width"))
      		{
      			sceneWidth=mainJson.getInt("max_width");
      		}
      		else
      		{
      			sceneWidth=480;
      		}
      		// Taller than wide selects the 350x500 portrait box; equal or wider selects 400x300.
      		// Sizes are mapped from the 480x800 design space to real pixels by multiplying before
      		// dividing. On a 1080x1920 screen the portrait box becomes 787x1200 with a 24 px top
      		// margin.
      		if(sceneHeight > sceneWidth)
      		{
      			sceneWidth=350;
      			sceneHeight=500;
      			topMargin=10;
      			final int finalWidth = sceneWidth*screenWidth/480;
      			final int finalHeight = sceneHeight*screenHeight/800;
      			final int finalTopMargin = topMargin*screenHeight/800;
      	    	// Narrows the camera from the 480x800 set in onCreateEngineOptions to the scene
      	    	// box, so scene coordinates run from 0 to sceneWidth and sceneHeight.
      	    	camera.set(0, 0, sceneWidth, sceneHeight);
      			runOnUiThread(new GameLayoutParamsUpdateRunnable(this, finalWidth, finalHeight, finalTopMargin));
      		}
      		else
      		{
      			sceneWidth=400;
      			sceneHeight=300;
      			topMargin=160;
      			// For the landscape box on a 1080x1920 screen: 400*1080/480 = 900, 300*1920/800 =
      			// 720, and a top margin of 160*1920/800 = 384.
      			final int finalWidth = sceneWidth*screenWidth/480;
      			final int finalHeight = sceneHeight*screenHeight/800;
      			final int finalTopMargin = topMargin*screenHeight/800;
      	    	camera.set(0, 0, sceneWidth, sceneHeight);
      			runOnUiThread(new GameLayoutParamsRunnable(this, finalWidth, finalHeight, finalTopMargin));
      		}
      		// A missing or JSON-null key falls back to a default Gradient. Otherwise the value is
      		// read as a string and parsed again as an object.
      		if (mainJson.has("static_background") && !mainJson.isNull("static_background"))
      		{
      			staticBackground=new Gradient(new JSONObject(mainJson.getString("static_background")));
      		}
      		else
      		{
      			staticBackground=new Gradient();
      		}
      		if (mainJson.has("objects") && !mainJson.isNull("objects"))
      		{
    	  		JSONArray objects=mainJson.getJSONArray("objects");      		
    	  		// Each array entry yields exactly one bundle. A missing or null
    	  		// "dynamic_background" or "main_frame" becomes a default-constructed object, so
    	  		// the list positions always match the JSON order.
    	  		for(int i=0;i<objects.length();i++)
    	  		{
    	  			JSONObject bundleJson=objects.getJSONObject(i);
    	  			AvatarMotion avatarMotion;
    	  			AnimationConfig mainFrame;
    	  			if (bundleJson.has("dynamic_background") && !bundleJson.isNull("dynamic_background"))
    	  			{
    	  				avatarMotion= new AvatarMotion(bundleJson.getJSONObject("dynamic_background"));
    	  			}
    	  			else
    	  			{
    	  				avatarMotion=new AvatarMotion();
    	  			}
    	  			if (bundleJson.has("main_frame") && !bundleJson.isNull("main_frame"))
    	  			{
    	  				mainFrame= new AnimationConfig(bundleJson.getJSONObject("main_frame"));
    	  			}
    	  			else
    	  			{
    	  				mainFrame= new AnimationConfig();
    	  			}
    	  			AvatarBundle newBundle=new AvatarBundle(avatarMotion,mainFrame);
    	  			bundles.add(newBundle);
    	  		}
      		}
      		if(mainJson.has("avatarId"))
      		{
      			avatarId=mainJson.getInt("avatarId");
      		}
      		else
      		{
      			avatarId=0;
      		}
      		// Defaults to 1 when the "is_demo" extra is absent.
      		demoMode=this.getIntent().getIntExtra("is_demo", 1);
      	} catch (JSONException e2) {
      	}
  		// Sized after the try block, so a JSON error midway leaves arrays matching only the
  		// bundles added before the failure.
  		modifiers = new DelayModifier[bundles.size()];
  		sprites = new AnimatedSprite[bundles.size()];
  		frameBitmaps = new Bitmap[bundles.size()];
		overlayBitmaps = new Bitmap[bundles.size()];
		frameAtlases = new BitmapTextureAtlas[bundles.size()];
		overlayAtlases = new BitmapTextureAtlas[bundles.size()];
  		try
  		{
  		// A 2x512 gradient texture; the background sprite below stretches it to 480x800.
  		BitmapTextureAtlas mColorBackground = new BitmapTextureAtlas(((DemoGameEmoticonActivity)cxt).getTextureManager(), 2, 512);
  	    TextureRegion mColorBackgroundTextureRegion;
  	    EmptyBitmapTextureAtlasSource emptySource = new EmptyBitmapTextureAtlasSource(2,512);
  	    
  	    // Each call returns an RGB triple that is read as elements 0, 1 and 2.
  	    int[] startColorValues=AdLayoutUtils.parseRgb(staticBackground.getStartColor());
  	    int[] endColorValues=AdLayoutUtils.parseRgb(staticBackground.getEndColor());
  	    // Only the exact type "linear" gives a top-to-bottom linear fill; any other value gives an
  	    // inside-out radial fill.
  	    if(staticBackground.getType().equals("linear"))
  	    {
  			 mColorBackgroundTextureRegion = TextureRegionFactory.createFromSource(mColorBackground, new LinearGradientFillBitmapTextureAtlasSourceDecorator(
  	  		emptySource, new RectangleBitmapTextureAtlasSourceDecoratorShape(),
  	  		android.graphics.Color.rgb(startColorValues[0], startColorValues[1],
  					startColorValues[2]), android.graphics.Color.rgb(
  					endColorValues[0], endColorValues[1],
  					endColorValues[2]),
  	  		LinearGradientDirection.TOP_TO_BOTTOM),0,0);	
  	    }
  	    else
  	    {
  			mColorBackgroundTextureRegion = TextureRegionFactory.createFromSource(mColorBackground, new RadialGradientFillBitmapTextureAtlasSourceDecorator(
	  	  		emptySource, new RectangleBitmapTextureAtlasSourceDecoratorShape(),
	  	  		android.graphics.Color.rgb(startColorValues[0], startColorValues[1],
	  					startColorValues[2]), android.graphics.Color.rgb(
	  					endColorValues[0], endColorValues[1],
	  					endColorValues[2]),
	  	  		RadialGradientFillBitmapTextureAtlasSourceDecorator.RadialGradientDirection.INSIDE_OUT),0,0);
  	    }

  	    // Loaded before the sprite that uses its region is attached.
  	    mColorBackground.load();
  	    final GameDitheredBackgroundSprite background = new GameDitheredBackgroundSprite(this, 0.0f, 0.0f, 480f, 800f, mColorBackgroundTextureRegion, this.getVertexBufferObjectManager());
  	    // Black base colour with a parallax change rate of 1 per second; the gradient entity below
  	    // has factor 0, so it does not scroll.
  	    parallaxBackground = new AutoParallaxBackground(0, 0, 0, 1);
  	    scene.setBackground(parallaxBackground);
  	    // Later dynamic backgrounds from addDynamicBackground are attached to this same parallax
  	    // background, above this entity.
  	    parallaxBackground.attachParallaxEntity(new ParallaxEntity(0f, background));
  		}
  	    catch(Exception ex)
  	    {
  	    	// Only reports the problem; image loading below is still queued.
  	    	runOnUiThread(new GameResourceErrorToastRunnable(this));
  	    }
  		runOnUiThread(new GameImageLoadRunnable(this));
  	}
  	
	// Recursively detaches every child of the entity tree.
	private void detachAll(IEntity e)
  	{
  		// Children are handled before their parent's detachChildren call, so the deepest levels
  		// are cleared first.
  		for(int i=0;i<e.getChildCount();i++)
  		{
  			detachAll(e.getChildByIndex(i));
  		}
  		e.detachChildren();
  	}

	/**
	 * Builds the scrolling background sprite for a bundle and stores both the sprite and its
	 * FPGParallaxEntity on the activity, where showBundle and detachParallaxIfNeeded later adjust
	 * or remove it. The width and height parameters are only used for the fit check. For example,
	 * direction 1 with speed 5 gives yFactor -5 and repeats along Y only. Any other direction
	 * gives a still, non-repeating sprite.
	 */
	static void addDynamicBackground(DemoGameEmoticonActivity activity, int direction, int speed, StartPosition position,
			TiledTextureRegion region, int width, int height)
	{
		// Directions 1 and 2 set the Y factor, 3 and 4 the X factor.
		boolean repeatY = true;
		float yFactor;
		float xFactor;
		boolean repeatX;
		switch (direction)
		{
			case 1:
				yFactor = -speed;
				xFactor = 0.0f;
				repeatX = false;
				break;
			case 2:
				yFactor = speed;
				xFactor = 0.0f;
				repeatX = false;
				break;
			case 3:
				xFactor = speed;
				yFactor = 0.0f;
				repeatX = true;
				repeatY = false;
				break;
			case 4:
				xFactor = -speed;
				yFactor = 0.0f;
				repeatX = true;
				repeatY = false;
				break;
			default:
				yFactor = 0.0f;
				xFactor = 0.0f;
				repeatY = false;
				repeatX = false;
				break;
		}
		// Falls back to the origin unless the sprite fits inside the scene box. With posX 100 and
		// width 300 in a 400-wide scene, right is exactly 400 and fits; width 301 does not.
		int right = position.getPosX() + width;
		int bottom = position.getPosY() + height;
		if (right <= activity.sceneWidth && bottom <= activity.sceneHeight)
		{
			activity.sprite = new Sprite(position.getPosX(), position.getPosY(), region,
					((DemoGameEmoticonActivity) activity.cxt).getVertexBufferObjectManager());
		}
		else
		{
			activity.sprite = new Sprite(0.0f, 0.0f, region,
					((DemoGameEmoticonActivity) activity.cxt).getVertexBufferObjectManager());
		}
		activity.parallaxEntity = new FPGParallaxEntity(xFactor, yFactor, repeatX, repeatY, activity.sprite);
		activity.parallaxBackground.attachParallaxEntity(activity.parallaxEntity);
	}

	/**
	 * Flags the activity as requested before the network check, so restart stops advancing even
	 * when no request is sent.
	 */
	static void requestFramePosition(DemoGameEmoticonActivity activity, int index, boolean showDialog)
	{
		activity.requested = true;
		// With no connection, showMessage shows the dialog and schedules the next step itself.
		if (!AppUtils.isNetworkAvailable(activity.cxt))
		{
			activity.showMessage(activity.cxt.getResources().getString(R.string.no_connection));
		}
		else
		{
			if (showDialog)
			{
				activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
			}
			// Created lazily and reused by later calls; onDestroyResources stops it and sets it
			// back to null.
			if (activity.requestQueue == null)
			{
				activity.requestQueue = Volley.newRequestQueue(activity);
			}
			RequestQueue queue = activity.requestQueue;
			// Method 1 is Volley's POST. One RequestQueue is shared by all calls.
			StringRequest request = new GameParamsRequest(activity, Request.Method.POST, ApiEndpoints.luckyFrameUrl,
					new GameResponseListener(activity, index), new GameErrorListener(activity));
			// A 5000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry also
			// waits 5000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
			queue.add(request);
		}
	}

	/**
	 * Each outcome here ends in the finally block, which clears requesting, dismisses the progress
	 * dialog and schedules the next step. These steps run even when parsing throws.
	 */
	static void handleFramePositionResponse(DemoGameEmoticonActivity activity, String response, int index)
	{
		try
		{
			// An empty body is reported as a failure without being parsed.
			if (response.compareTo("") != 0)
			{
				JSONObject result = new JSONObject(response);
				// errorCode is compared as a string, so a numeric 0 in the JSON also matches once
				// getString converts it.
				if (result.getString("errorCode").equals("0"))
				{
					JSONObject data = result.getJSONObject("data");
					if (activity.sprites[index] != null)
					{
						int framePos = data.getInt("frame_pos");
						// Only tiles that exist are accepted. With 12 tiles, frame_pos 11 freezes
						// on the last tile and 12 shows the error message.
						if (framePos < activity.sprites[index].getTileCount())
						{
							activity.sprites[index].stopAnimation(framePos);
						}
						else
						{
							activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
						}
					}
					else
					{
						// The sprite does not exist yet, so any running play task is cancelled and
						// a new one receives the index and frame position.
						if (activity.playTask != null)
						{
							activity.playTask.cancel(true);
						}
						activity.playTask = new PlayEmoticonTask(activity, index, data.getInt("frame_pos"));
						// From API 11 the task runs on the thread pool executor, so it does not
						// wait behind other tasks on the default serial executor.
						if (Build.VERSION.SDK_INT >= 11)
						{
							activity.playTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						}
						else
						{
							activity.playTask.execute(new Void[0]);
						}
					}
				}
				else
				{
					activity.showMessage(result.getString("message"));
				}
			}
			else
			{
				activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
			}
		}
		catch (Exception e)
		{
			activity.showMessage(activity.cxt.getResources().getString(R.string.game_not_ok));
		}
		finally
		{
			activity.requesting = false;
			activity.showProgress(false, "");
			activity.scheduleNext();
		}
	}

	static void markRequesting(DemoGameEmoticonActivity activity, boolean value)
	{
		activity.requesting = true;
	}

	static void hideProgress(DemoGameEmoticonActivity activity, boolean show, String message)
	{
		activity.showProgress(false, message);
	}

	/**
	 * Reuses a single dialog instance. A null message keeps the previous text. Any exception while
	 * creating, showing or dismissing is swallowed, so callers carry on.
	 */
	final void showProgress(boolean show, String message)
	{
		try
		{
			if (show)
			{
				if (progressDialog == null)
				{
					progressDialog = new ProgressDialog(this);
				}
				if (message != null)
				{
					progressDialog.setMessage(message);
				}
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			else if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
		catch (Exception e)
		{
		}
	}

	// A bundle is ready once every image it refers to has been loaded.
	static boolean isBundleReady(DemoGameEmoticonActivity activity, int index)
	{
		AvatarMotion avatarMotion = ((AvatarBundle) activity.bundles.get(index)).getMotion();
		AnimationConfig mainFrame = ((AvatarBundle) activity.bundles.get(index)).getConfig();
		// The background half is ready when it has no image URL or its overlay bitmap is loaded.
		boolean ready = avatarMotion.getImageUrl() == null || avatarMotion.getImageUrl().equals("") || activity.overlayBitmaps[index] != null;
		// The whole condition before "?" is the test. A non-empty frame URL with no frame bitmap
		// yet returns false; otherwise the background result decides. A loaded frame plus an empty
		// background URL returns true.
		return mainFrame.getImageUrl() != null && !mainFrame.getImageUrl().equals("") && activity.frameBitmaps[index] == null ? false : ready;
	}

	final void scheduleNext()
	{
		// Each call creates its own Timer and thread and fires GameFinishTimerTask once after 2
		// seconds.
		new Timer().schedule(new GameFinishTimerTask(this), 2000L);
	}

	/**
	 * Rebuilds only what differs from the bundle at previousIndex. If the main frame changed and
	 * its bitmap is loaded, it gets a new animated sprite. If the background changed, a new
	 * overlay is placed; if not, the existing parallax entity is re-tuned.
	 */
	static void showBundle(DemoGameEmoticonActivity activity, int index)
	{
		if (AdLayoutUtils.hasMainFrameChanged(index, activity.previousIndex, activity.bundles) && activity.frameBitmaps[index] != null)
		{
			Bitmap bitmap = activity.frameBitmaps[index];
			try
			{
				// Without a texture manager, the main-frame step is skipped entirely.
				if (activity.cxt != null && ((DemoGameEmoticonActivity) activity.cxt).getTextureManager() != null)
				{
					AnimationConfig mainFrame = ((AvatarBundle) activity.bundles.get(index)).getConfig();
					int rows = mainFrame.getNumberRow();
					int columns = mainFrame.getNumberColumn();
					int frameDuration = mainFrame.getSpeed();
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					// The atlas is exactly the bitmap's size, so one atlas holds one sheet at
					// offset 0,0.
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(((DemoGameEmoticonActivity) activity.cxt)
							.getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					// The previous atlas for this slot is unloaded before being replaced, so
					// repeated showings do not keep old textures loaded.
					if (activity.frameAtlases[index] != null)
					{
						activity.frameAtlases[index].unload();
					}
					activity.frameAtlases[index] = atlas;
					atlas.addTextureAtlasSource(source, 0, 0);
					// Splits the sheet into columns x rows equal tiles; a 1200x400 sheet with 4
					// columns and 2 rows gives 300x200 tiles.
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(atlas, source,
							0, 0, columns, rows);
					atlas.load();
					activity.shownIndex = index + 1;
					// Uses one tile's size for the fit check. A 300x200 tile at (50, 100) gives
					// right 350 and bottom 300, which fits a 350x500 scene; at x 60, right is 360,
					// so the sprite goes to the origin.
					int right = mainFrame.getStartPosition().getPosX() + bitmap.getWidth() / columns;
					int bottom = mainFrame.getStartPosition().getPosY() + bitmap.getHeight() / rows;
					if (right <= activity.sceneWidth && bottom <= activity.sceneHeight)
					{
						activity.sprites[index] = new GameTouchSpritePositioned(activity, mainFrame.getStartPosition().getPosX(),
								mainFrame.getStartPosition().getPosY(), region,
								((DemoGameEmoticonActivity) activity.cxt).getVertexBufferObjectManager());
					}
					else
					{
						activity.sprites[index] = new GameTouchSpriteAtOrigin(activity, 0.0f, 0.0f, region,
								((DemoGameEmoticonActivity) activity.cxt).getVertexBufferObjectManager());
					}
					AdLayoutUtils.animateSprite(activity.sprites[index], frameDuration, mainFrame);
					// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving ordinary
					// alpha blending.
					activity.sprites[index].setBlendFunction(770, 771);
					// modifiers[index] is the delay built by createModifiers from this bundle's
					// duration.
					activity.sprites[index].registerEntityModifier(activity.modifiers[index]);
					activity.scene.registerTouchArea(activity.sprites[index]);
					// The sprite is attached only after a 0.05 second delay, through
					// AttachFrameListener.
					activity.scene.registerEntityModifier(new DelayModifier(0.05f, new AttachFrameListener(activity)));
				}
			}
			catch (Exception e)
			{
				// The failure is only printed, and the background step below still runs.
				e.printStackTrace();
			}
		}
		if (AdLayoutUtils.hasBackgroundChanged(index, activity.previousIndex, activity.bundles))
		{
			if (activity.overlayBitmaps[index] != null)
			{
				Bitmap bitmap = activity.overlayBitmaps[index];
				try
				{
					BitmapAtlasSource source = new BitmapAtlasSource(bitmap);
					BitmapTextureAtlas atlas = new BitmapTextureAtlas(((DemoGameEmoticonActivity) activity.cxt)
							.getTextureManager(), bitmap.getWidth(), bitmap.getHeight());
					if (activity.overlayAtlases[index] != null)
					{
						activity.overlayAtlases[index].unload();
					}
					activity.overlayAtlases[index] = atlas;
					atlas.addTextureAtlasSource(source, 0, 0);
					// The overlay is a single 1x1 tiled region covering the whole bitmap;
					// placement happens 0.05 seconds later in the listener.
					TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(atlas, source,
							0, 0, 1, 1);
					atlas.load();
					activity.scene.registerEntityModifier(new DelayModifier(0.05f,
							new GameEmoticonPlacementListener(activity, index, region, bitmap)));
				}
				catch (Exception e)
				{
				}
			}
		}
		else
		{
			AvatarMotion avatarMotion = ((AvatarBundle) activity.bundles.get(index)).getMotion();
			// Re-tunes the existing entity instead of rebuilding it. Speed 0 stops the whole
			// parallax background. Otherwise the signs follow addDynamicBackground: orientation 3
			// gives +speed on X and 2 gives +speed on Y, while other orientations give negative
			// factors. Speed 4 with orientation 4 sets the X factor to -4.
			if (!avatarMotion.getImageUrl().equals("") && activity.parallaxEntity != null)
			{
				int speed = ((AvatarBundle) activity.bundles.get(index)).getMotion().getSpeed();
				if (speed == 0)
				{
					activity.parallaxBackground.stop();
				}
				else
				{
					if (activity.parallaxEntity.getmParallaxXRepeat())
					{
						if (avatarMotion.getOrientation() == 3)
						{
							activity.parallaxEntity.setmParallaxXFactor(speed);
						}
						else
						{
							activity.parallaxEntity.setmParallaxXFactor(-speed);
						}
					}
					if (activity.parallaxEntity.getmParallaxYRepeat())
					{
						if (avatarMotion.getOrientation() == 2)
						{
							activity.parallaxEntity.setmParallaxYFactor(speed);
						}
						else
						{
							activity.parallaxEntity.setmParallaxYFactor(-speed);
						}
					}
					activity.parallaxBackground.start();
				}
			}
		}
		// Updated after both steps, so the next call compares against this bundle.
		activity.previousIndex = index;
	}

	/**
	 * Uses cxt as the dialog context, and confirming runs DismissAndFinishListener. scheduleNext
	 * runs even if the dialog could not be shown.
	 */
	@SuppressLint("NewApi")
	final void showMessage(String message)
	{
		Context context = this.cxt;
		try
		{
			MessageDialog dialog = new MessageDialog(context, message);
			dialog.setConfirmListener(new DismissAndFinishListener(this, dialog));
			dialog.show();
		}
		catch (Exception e)
		{
		}
		scheduleNext();
	}

	static void clearSceneIfNeeded(DemoGameEmoticonActivity activity, int index)
	{
		// Compares with index - 1, the preceding list position, not with previousIndex.
		if (AdLayoutUtils.shouldClearScene(index, index - 1, activity.bundles))
		{
			try
			{
				activity.detachAll(activity.scene);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clearing the field lets showBundle skip re-tuning and lets a later addDynamicBackground
	 * store a fresh entity.
	 */
	static void detachParallaxIfNeeded(DemoGameEmoticonActivity activity, int index)
	{
		if (activity.parallaxEntity != null && AdLayoutUtils.shouldDetachBackground(index, index - 1, activity.bundles))
		{
			activity.parallaxBackground.detachParallaxEntity(activity.parallaxEntity);
			activity.parallaxEntity = null;
		}
	}

	/**
	 * Must run after parseEmoticon has sized modifiers. Durations are in milliseconds, so 2500
	 * becomes a 2.5 second delay; each listener gets the one-based position i + 1.
	 */
	static void createModifiers(DemoGameEmoticonActivity activity)
	{
		int size = activity.bundles.size();
		for (int i = 0; i < size; i++)
		{
			float duration = ((AvatarBundle) activity.bundles.get(i)).getConfig().getDuration() / 1000.0f;
			DelayModifier[] modifiers = activity.modifiers;
			GameEmoticonModifierListener listener = new GameEmoticonModifierListener(activity, i + 1);
			modifiers[i] = new DelayModifier(duration, listener);
		}
	}

	/**
	 * Resets to -1 so advanceIndex starts again at 0, unless a frame request has already been
	 * made.
	 */
	static void restart(DemoGameEmoticonActivity activity)
	{
		activity.currentIndex = -1;
		if (!activity.requested)
		{
			activity.advanceIndex();
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// A 480x800 design space in fixed portrait; parseEmoticon later narrows the camera to the
		// scene box.
		camera = new Camera(0, 0, 480, 800);
		EngineOptions engineOptions = new EngineOptions(true, 
				ScreenOrientation.PORTRAIT_FIXED, 
				new RatioResolutionPolicy( 480, 800), 
				camera);
		
		return engineOptions;

	}

	@Override
	protected void onCreateResources() 
	{	
		// Region loads resolve asset paths under "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		resourceAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024);
    	resourceAtlas.load();
	}

	@SuppressLint("NewApi") 
	@Override
	protected Scene onCreateScene() 
	{
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Set before parseEmoticon, which casts cxt back to this activity for the texture and
		// vertex buffer managers.
		cxt = this;
		scene = new Scene();
		
	    // 20971520 bytes is a 20 MiB cache, storing PNG at quality 100.
	    imageCache = new ImageCache(this, "ITSME", 20971520, Bitmap.CompressFormat.PNG, 100);
		cancelImage = findViewById(R.id.imgCancel);
		cancelImage.setOnClickListener(new FinishOnClickListener(this)); 
		surfaceView = findViewById(R.id.demo);
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getSize exists from API 13; older devices use the older width and height
		// getters.
		if (Build.VERSION.SDK_INT >= 13)
		{
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		else
		{
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		
		String emoticon=this.getIntent().getStringExtra("emoticon");
		// Without the extra, an error toast runs on the UI thread and the activity finishes; the
		// empty scene is still returned to the engine.
		if(emoticon != null)
		{
			parseEmoticon(emoticon);
		}
		else
		{
			runOnUiThread(new GameErrorToastRunnable(this));
			finish();
		}
		return scene;
	}
	
	@Override
	public void onDestroyResources() {
		super.onDestroyResources();
		// Stopping and clearing the queue means a later requestFramePosition would build a new
		// one.
		if (requestQueue != null)
		{
			requestQueue.stop();
			requestQueue = null;
		}
		// Detaches the whole entity tree before the scene itself is told to go back.
		detachAll(scene);
		
		scene.back();
		System.gc();
	}
}
