/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * The root of the tree: a background drawn first, then the children; touches go to the registered
 * touch areas, the last registered first.
 */
public class Scene extends Entity {
	private ParallaxBackground mBackground;
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final ParallaxBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Leaves a child scene. This stand-in has no child scenes, so there is none to leave.
	 */
	public void back() {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ArrayList<Sprite> areas = new ArrayList<Sprite>(this.mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final Sprite area = areas.get(i);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (this.mBackground != null) {
			this.mBackground.onDraw(pGLState, pCamera);
		}
		super.onDraw(pGLState, pCamera);
	}
}
