/*
 * Rebuilds Avatar objects from a Parcel through Avatar's Parcel constructor and makes typed Avatar
 * arrays of the requested size.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AvatarCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(final Parcel source)
	{
		return new Avatar(source);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new Avatar[size];
	}

}
