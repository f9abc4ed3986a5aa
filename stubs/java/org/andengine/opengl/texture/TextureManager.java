/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Keeps the loaded textures of one activity, so they can be let go together.
 */
public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public synchronized void loadTexture(final BitmapTextureAtlas pTexture) {
		if (!this.mTexturesLoaded.contains(pTexture)) {
			this.mTexturesLoaded.add(pTexture);
		}
	}

	public synchronized void unloadTextures() {
		for (final BitmapTextureAtlas texture : this.mTexturesLoaded) {
			texture.unload();
		}
		this.mTexturesLoaded.clear();
	}
}
