/*
 * Stand-in for AndEngine (org.andengine.*), which cannot be had for this build. Written from this
 * project's callers only: a small canvas engine (no GL, no physics, no sound) ticking on the main looper.
 */
package org.andengine.opengl.vbo;

/**
 * Handed to sprites by the activity. The canvas stand-in keeps no vertex buffers, so there is
 * nothing in it.
 */
public class VertexBufferObjectManager {
}
