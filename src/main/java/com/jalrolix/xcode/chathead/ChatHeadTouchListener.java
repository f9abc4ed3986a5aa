/*
 * Turns touches on the floating head into drag, tap and dismiss actions, working directly on the
 * owning ChatHeadService's fields. A press records the head's layout position, the raw touch point
 * and the time. Moves shift the head window by the finger's offset, show the remove area after 200
 * ms and swap the remove icon while the finger is over it. A release saves the position. It then
 * opens an ad activity for a tap of at most 100 ms, or stops the service if the head was dropped
 * on the remove icon.
 */
package com.jalrolix.xcode.chathead;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.ShowingAdsActivity;
import com.jalrolix.xcode.activity.ShowingAdsGameActivity;
import com.jalrolix.xcode.receiver.GetAvatarService;

import org.json.JSONObject;

final class ChatHeadTouchListener implements View.OnTouchListener {
	final ChatHeadService service;
	private final WindowManager.LayoutParams headParams;
	private final WindowManager.LayoutParams removeParams;

	ChatHeadTouchListener(final ChatHeadService service, final WindowManager.LayoutParams headParams,
			final WindowManager.LayoutParams removeParams) {
		this.service = service;
		this.headParams = headParams;
		this.removeParams = removeParams;
	}

	/**
	 * Captured on press and used as the fixed base for every move and release offset.
	 */
	private int startX;
	private int startY;
	private float touchRawX;
	private float touchRawY;

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {

		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// remember the head's start position
			startX = headParams.x;
			startY = headParams.y;

			// remember where the touch started
			touchRawX = event.getRawX();
			touchRawY = event.getRawY();

			// prevent showing previous remove area when clicking on
			// chat-head
			service.removeAreaShown = false;

			// register down time - will be used later to measure whether
			// head is clicked on or moved
			service.touchDownTime = System.currentTimeMillis();

			// shrink the head while it is pressed
			ChatHeadService.scaleView(ChatHeadService.avatarImage, 1f, 0.9f);
			break;

		case MotionEvent.ACTION_UP:

			try {

				result = true;

				// x subtracts the offset because RIGHT gravity makes x grow leftward: with startX
				// 50 and the finger moved 30 px right, posX is 20, so the head sits 20 px from the
				// right edge; y adds because TOP gravity makes y grow downward.
				int posX = startX - (int) (event.getRawX() - touchRawX);
				int posY = startY + (int) (event.getRawY() - touchRawY);

				// store chat head position
				SharedPreferences.Editor editor = service.getApplicationContext()
						.getSharedPreferences("my_sign", Context.MODE_PRIVATE).edit();
				editor.putInt("chathead_pos_x", posX);
				editor.putInt("chathead_pos_y", posY);
				// commit writes synchronously on the UI thread.
				editor.commit();

				// restore the head's size after the tap
				ChatHeadService.scaleView(ChatHeadService.avatarImage, 0.9f, 1f);

				// a short tap opens the ad screen
				if (System.currentTimeMillis() - service.touchDownTime <= 100L) {

					// A tap means a release within 100 ms of the press; only then, and only with
					// non-empty avatar data, is the ad screen opened.
					String avatarData = GetAvatarService.avatarData;
					if (avatarData != null && !avatarData.equals("")) {
						// Stop service
						service.stopSelf();

						// award stays 0 when the JSON is unparsable or has no award, which picks
						// ShowingAdsActivity; any nonzero award, such as {"award":5}, picks the
						// game screen.
						int award = 0;
						try {
							JSONObject object = new JSONObject(avatarData);
							award = object.getInt("award");
						} catch (Exception ignored) {
						}

						Intent openIntent = null;

						if (award == 0) {
							openIntent = new Intent(service, ShowingAdsActivity.class);
						} else
							openIntent = new Intent(service, ShowingAdsGameActivity.class);

						openIntent.putExtra("emoticon", avatarData);
						// NEW_TASK is needed because the activity is started from a service
						// context rather than an activity.
						openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						service.startActivity(openIntent);
					}

				}

				// The area is removed on release, but removeAreaShown stays true until the next
				// press clears it.
				if (service.removeArea != null && service.removeAreaShown) {
					service.windowManager.removeView(service.removeArea);
				}

				// Dropping on the icon overwrites the position just saved with 0,0, so the next
				// head appears at the top-right corner.
				if (service.inRemoveArea && ChatHeadService.avatarImage != null) {
					// reset stored chat head position
					SharedPreferences.Editor editor1 = service.getApplicationContext()
							.getSharedPreferences("my_sign", Context.MODE_PRIVATE).edit();
					editor1.putInt("chathead_pos_x", 0);
					editor1.putInt("chathead_pos_y", 0);
					editor1.commit();

					// Stop service
					service.stopSelf();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			result = true;
			try {
				long moveTime = System.currentTimeMillis();
				// show remove area only after a certain move time
				if (!service.removeAreaShown && moveTime - service.touchDownTime > 200L) {
					service.removeAreaShown = true;
					service.removeIcon.startAnimation(service.removeAnimation);
					service.windowManager.addView(service.removeArea, removeParams);
				}

				// move the head with the finger
				headParams.x = startX - (int) (event.getRawX() - touchRawX);
				headParams.y = startY + (int) (event.getRawY() - touchRawY);

				// Refresh the layout
				service.windowManager.updateViewLayout(service.headContainer, headParams);

				// hovering to remove area
				if (event.getRawX() > (service.screenWidth / 2 - service.smallSize / 2)
						&& event.getRawX() < (service.screenWidth / 2 + service.smallSize / 2)
						&& event.getRawY() > (service.screenHeight - service.removeAreaHeight / 2 - service.smallSize)
						&& event.getRawY() < (service.screenHeight - service.removeAreaHeight / 2)) {
					// The hit box is smallSize wide and centred on the screen, for example x 520
					// to 560 for a 1080 px width and smallSize 40. Vertically it spans smallSize,
					// ending removeAreaHeight/2 above the bottom. The icon drawable is swapped
					// only on entry and exit, not on every move.
					if (!service.inRemoveArea) {
						service.removeIcon.setImageDrawable(service.getResources()
								.getDrawable(R.drawable.ic_chathead_big));
						service.removeArea.invalidate();
					}
					service.inRemoveArea = true;
				} else {
					if (service.inRemoveArea) {
						service.removeIcon.setImageDrawable(service.getResources().getDrawable(
								R.drawable.ic_chathead_small));
						service.removeArea.invalidate();
					}
					service.inRemoveArea = false;
				}
				// If an exception is caught, this break is skipped and control falls through to
				// default, which also just breaks.
				break;
			} catch (Exception ignored) {
			}

		default:
			break;
		}
		return result;
	}
}
