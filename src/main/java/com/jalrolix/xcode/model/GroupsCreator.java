/*
 * Rebuilds Groups objects from a Parcel through its Parcel constructor and makes typed Groups
 * arrays of the requested size.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupsCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(final Parcel source)
	{
		return new Groups(source);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new Groups[size];
	}

}
