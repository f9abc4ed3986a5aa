/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * A drawable with a size, as parallax layers use it.
 */
public interface IAreaShape {
	float getWidthScaled();

	float getHeightScaled();

	void onDraw(GLState pGLState, Camera pCamera);
}
