/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.engine.handler;

/**
 * Something the engine calls on every tick with the seconds elapsed since the previous tick.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
