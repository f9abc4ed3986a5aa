/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity;

/**
 * A node of the scene tree.
 */
public interface IEntity {
	boolean hasParent();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void detachChildren();
}
