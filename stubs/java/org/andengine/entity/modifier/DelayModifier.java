/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Waits the given seconds, telling its listener when the wait starts (first update) and ends. Once
 * finished it does nothing more, even when registered again.
 */
public class DelayModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.mListener.onModifierStarted(this, pItem);
		}
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.mListener.onModifierFinished(this, pItem);
		}
	}
}
