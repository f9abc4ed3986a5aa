/*
 * Rebuilds InvitedUser objects from a Parcel through its Parcel constructor and makes typed
 * InvitedUser arrays of the requested size.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InvitedUserCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(final Parcel source)
	{
		return new InvitedUser(source);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new InvitedUser[size];
	}

}
