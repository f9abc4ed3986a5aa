/*
 * Holds an invited contact's name, phone and time, built from JSON or a Parcel and passed between
 * components as a Parcelable. The uri and name are set afterwards through setters; the JSON
 * constructor reads only phone and time.
 */
package com.jalrolix.xcode.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitedUser
    implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new InvitedUserCreator();
	private String name;
	private String phone;
	private String time;
	private Uri uri;

	public InvitedUser()
	{
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them; uri is not parcelled, so it
	 * is null after unparcelling.
	 */
	public InvitedUser(final Parcel source)
	{

		final String[] temp = new String[3];
		source.readStringArray(temp);
		this.name = temp[0];
		this.phone = temp[1];
		this.time = temp[2];
	}

	public InvitedUser(final JSONObject jsonObject)
	{
		try
		{
			if (jsonObject.isNull("phone"))
			{
				this.phone = "";
			}
			else
			{
				this.phone = jsonObject.getString("phone");
			}
		}
		catch (final JSONException e)
		{
			this.phone = "";
		}
		try
		{
			if (jsonObject.isNull("time"))
			{
				this.time = "";
			}
			else
			{
				this.time = jsonObject.getString("time");
			}
		}
		catch (final JSONException e)
		{
			this.time = "";
		}
	}

	/**
	 * @return the uri
	 */
	public final Uri getUri()
	{
		return this.uri;
	}

	/**
	 * @param uri
	 *            the uri to set
	 */
	public final void setUri(final Uri uri)
	{
		this.uri = uri;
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
	 * @return the phone
	 */
	public final String getPhone()
	{
		return this.phone;
	}

	/**
	 * @return the time
	 */
	public final String getTime()
	{
		return this.time;
	}

	/**
	 * @return the name
	 */
	public final String getName()
	{
		return this.name;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel pc, final int flags)
	{
		// Writes name, phone and time in that order; any of them may be null, for example name
		// when setName was never called after JSON parsing.
		pc.writeStringArray(new String[] { this.name, this.phone, this.time });
	}
}
