/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.util.modifier;

/**
 * Something that changes an item over time; the entity it is registered on updates it every tick.
 */
public interface IModifier<T> {
	boolean isFinished();

	void onUpdate(float pSecondsElapsed, T pItem);
}
