/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	/**
	 * Told when a modifier starts (its first update) and when it finishes. The project's listeners
	 * are written in two shapes: typed (IModifier&lt;IEntity&gt;, IEntity) and raw (IModifier,
	 * Object). Both are offered here; the engine calls the typed one, which by default hands over to
	 * the raw one, so a listener may override either.
	 */
	interface IEntityModifierListener {
		default void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			this.onModifierStarted((IModifier) pModifier, (Object) pItem);
		}

		default void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
			this.onModifierFinished((IModifier) pModifier, (Object) pItem);
		}

		default void onModifierStarted(final IModifier pModifier, final Object pItem) {
		}

		default void onModifierFinished(final IModifier pModifier, final Object pItem) {
		}
	}
}
