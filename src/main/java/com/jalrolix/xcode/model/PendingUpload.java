package com.jalrolix.xcode.model;

/**
 * A queued upload with a path, name, status and time. status starts at 1 until setStatus changes
 * it.
 */
public final class PendingUpload
{
	private int status = 1;
	private String path;
	private String name;
	private long time;

	/**
	 * @return the status
	 */
	public final int getStatus()
	{
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public final void setStatus(final int status)
	{
		this.status = status;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public final void setTime(final long time)
	{
		this.time = time;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public final void setPath(final String path)
	{
		this.path = path;
	}

	/**
	 * @return the path
	 */
	public final String getPath()
	{
		return this.path;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(final String name)
	{
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public final String getName()
	{
		return this.name;
	}

	@Override
	public final String toString()
	{
		// Fields are joined with spaces. A null path or name prints as "null".
		return this.path + " " + this.name + " " + this.status + " " + this.time;
	}
}
