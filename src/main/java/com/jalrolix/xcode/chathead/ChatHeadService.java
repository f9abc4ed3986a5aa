/*
 * Runs as a started service that puts a floating avatar head above other apps through the window
 * manager. onCreate measures the screen and builds the head from the bitmap GetAvatarService
 * holds. It restores the last saved position from shared preferences and adds the head as a
 * window. It then prepares, without adding, a bottom remove area with its icon and bounce
 * animation. ChatHeadTouchListener reads and writes this service's package-visible fields directly
 * and adds or removes the remove area itself. onDestroy takes down the windows that are still
 * attached.
 */
package com.jalrolix.xcode.chathead;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.receiver.GetAvatarService;

@SuppressLint("ClickableViewAccessibility")
public class ChatHeadService extends Service {

	WindowManager windowManager;
	/**
	 * Static so the touch listener and scaleView can reach the head image; each onCreate replaces
	 * it.
	 */
	public static ImageView avatarImage;

	/**
	 * Set by the listener on press and compared on later events to tell a tap from a drag.
	 */
	long touchDownTime;
	FrameLayout headContainer, removeArea;
	ImageView removeIcon;
	Animation removeAnimation;
	int removeAreaHeight, smallSize;
	int screenWidth, screenHeight;
	/**
	 * Tracks whether the remove area window has been added; the listener checks it before adding
	 * or removing that window.
	 */
	boolean removeAreaShown = false;
	/**
	 * True while the finger is over the remove icon; on release it makes the listener reset the
	 * saved position and stop the service.
	 */
	boolean inRemoveArea = false;
	AvatarDrawable avatarDrawable;
	private Bitmap avatarBitmap, defaultBitmap;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();

		try {
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

			Display display = windowManager.getDefaultDisplay();
			Point size = new Point();
			// getSize needs API 13; older versions use the display's own width and height getters.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				display.getSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
			} else {
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			}
			headContainer = new FrameLayout(this);
			avatarImage = new ImageView(this);

			int avatarSize = getResources().getDimensionPixelSize(R.dimen.ads_avatar_size);
			smallSize = getResources().getDimensionPixelSize(R.dimen.small_size);
			// If no bitmap is found, the head gets no drawable but its empty container is still
			// added as a window.
			if (GetAvatarService.avatarBitmap != null) {
				avatarBitmap = GetAvatarService.avatarBitmap;
			} else if (defaultBitmap != null) {
				avatarBitmap = defaultBitmap;
			}
			if (avatarBitmap != null) {
				// Scaled to a square of avatarSize so the oval drawable comes out as a circle;
				// false turns off bilinear filtering for the scale.
				avatarDrawable = new AvatarDrawable(Bitmap.createScaledBitmap(avatarBitmap, avatarSize, avatarSize, false));
				avatarImage.setImageDrawable(avatarDrawable);
			}

			headContainer.addView(avatarImage);


			// TYPE_PHONE places the head above other apps; FLAG_NOT_FOCUSABLE leaves key input
			// with the app underneath.
			final LayoutParams headParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
					LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

			// default gravity, you can change it
			headParams.gravity = Gravity.TOP | Gravity.RIGHT;

			int[] headPos = new int[2];

			// The listener writes these same keys on every release, so the head reopens where it
			// was last dropped.
			SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("my_sign", Context.MODE_PRIVATE);
			headPos[0] = sharedPreferences.getInt("chathead_pos_x", -1);
			headPos[1] = sharedPreferences.getInt("chathead_pos_y", -1);

			// -1 means no saved position, and only x is tested because both keys are always
			// written together. With RIGHT gravity, x counts leftward from the right edge.
			if (headPos[0] != -1) {
				headParams.x = headPos[0];
				headParams.y = headPos[1];
			} else {
				headParams.x = 0;
				headParams.y = 0;
			}

			// add view to screen
			windowManager.addView(headContainer, headParams);

			// define remove area display and behavior
			removeAreaHeight = getResources().getDimensionPixelSize(R.dimen.remove_area_height);
			final LayoutParams removeParams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
					LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			removeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
			removeParams.x = 0;
			removeParams.y = 0;
			// The extra smallSize leaves room for the icon; for example, removeAreaHeight 100 and
			// smallSize 40 give a 140 px tall window.
			removeParams.height = removeAreaHeight + smallSize;
			removeArea = new FrameLayout(this);
			// setBackground only exists from API 16, so older versions use the older setter.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				removeArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_remove_area));
			} else {
				removeArea.setBackground(getResources().getDrawable(R.drawable.gradient_remove_area));
			}

			removeIcon = new ImageView(this);
			removeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_chathead_small));
			FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			removeArea.addView(removeIcon, imageParams);

			// The icon slides up by half the area height, for example 50 px when removeAreaHeight
			// is 100, overshoots and settles; fillAfter keeps it raised.
			removeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
					0, Animation.ABSOLUTE, -removeAreaHeight / 2);
			removeAnimation.setDuration(1000);
			removeAnimation.setFillAfter(true);
			removeAnimation.setFillEnabled(true);
			removeAnimation.setInterpolator(new OvershootInterpolator());

			// set touch listener on the head
			headContainer.setOnTouchListener(new ChatHeadTouchListener(this, headParams, removeParams));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The pivot sits at the view's left edge (0) and bottom (1), so the view shrinks toward its
	 * bottom-left corner rather than its centre.
	 */
	public static void scaleView(View v, float startScale, float endScale) {
		Animation anim = new ScaleAnimation(startScale, endScale, // Start and end values for the
																	// X axis scaling
				startScale, endScale, // Start and end values for the Y axis scaling
				Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
		anim.setFillAfter(true); // Needed to keep the result of the animation
		v.startAnimation(anim);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// A removeView that fails because the view is not attached is swallowed by the catch
			// below.
			if (avatarImage != null) {
				windowManager.removeView(headContainer);
			}
			// The remove area is attached only while removeAreaShown is set.
			if (removeArea != null && removeAreaShown) {
				windowManager.removeView(removeArea);
			}
		} catch (Exception ignored) {
		}
	}
}
