/*
 * Pairs an AvatarMotion with an AnimationConfig so both can be passed as one value; it neither
 * copies nor checks them, so either may be null.
 */
package com.jalrolix.xcode.model;

public final class AvatarBundle
{
	private AvatarMotion motion;
	private AnimationConfig config;

	public AvatarBundle(final AvatarMotion motion, final AnimationConfig config)
	{
		super();
		this.motion = motion;
		this.config = config;
	}

	/**
	 * @return the motion
	 */
	public final AvatarMotion getMotion()
	{
		return this.motion;
	}

	/**
	 * @return the config
	 */
	public final AnimationConfig getConfig()
	{
		return this.config;
	}
}
