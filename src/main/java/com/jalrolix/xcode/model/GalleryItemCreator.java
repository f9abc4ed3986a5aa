/*
 * Rebuilds GalleryItem objects from a Parcel through its Parcel constructor and makes typed
 * GalleryItem arrays of the requested size.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryItemCreator implements Parcelable.Creator
{

	@Override
	public final Object createFromParcel(final Parcel source)
	{
		return new GalleryItem(source);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new GalleryItem[size];
	}

}
