/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.engine.options.resolutionpolicy;

/**
 * The width:height ratio asked for the render view. This project's screens size the view
 * themselves (layout params set from the camera size), so the stand-in keeps no policy of its own.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
