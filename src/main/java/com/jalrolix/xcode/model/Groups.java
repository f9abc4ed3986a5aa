/*
 * Represents a group entry built from a Parcel, from explicit values or from JSON, and passed
 * between components as a Parcelable. The JSON path also lowercases the name with the default
 * locale and passes it through StringNormalizer's accent removal to fill normalizedName. Only id,
 * name, phone number and type travel through the parcel; normalizedName does not.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import org.json.JSONException;
import org.json.JSONObject;

public class Groups
    implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new GroupsCreator();
	private String groupId;
	private String name;
	private String normalizedName;
	private String phoneNumber;
	private int type;

	public Groups()
	{
	}

	public Groups(final Parcel source)
	{

		final String[] temp = new String[4];
		source.readStringArray(temp);
		this.groupId = temp[0];
		this.name = temp[1];
		this.phoneNumber = temp[2];
		this.type = Integer.valueOf((temp[3]));
	}

	/**
	 * Builds an entry with type 1 from id, name and phone; normalizedName stays null.
	 */
	public Groups(final String groupId, final String name, final String phoneNumber, final int paramInt)
	{
		this.groupId = groupId;
		this.name = name;
		this.phoneNumber = phoneNumber;
		this.type = 1;
	}

	/**
	 * Builds a name-only entry with type 2; id, phone and normalizedName stay null.
	 */
	public Groups(final String groupName, final int paramInt)
	{
		this.name = groupName;
		this.type = 2;
	}

	public Groups(final JSONObject jsonObject)
	{
		try
		{
			if (jsonObject.isNull("id"))
			{
				this.groupId = "0";
			}
			else
			{
				this.groupId = jsonObject.getString("id");
			}
		}
		catch (final JSONException e)
		{
			this.groupId = "0";
		}
		try
		{
			if (jsonObject.isNull("name"))
			{
				this.name = "";
			}
			else
			{
				this.name = jsonObject.getString("name");
				this.normalizedName = "";
				// normalizedName is set only on this path, so an absent or null name leaves it
				// null while name becomes an empty string.
				this.normalizedName =
				    StringNormalizer.getInstance().removeAccents(this.name.toLowerCase(Locale.getDefault()));
			}
		}
		catch (final JSONException e)
		{
			this.name = "";
		}
		try
		{
			if (jsonObject.isNull("phone_number"))
			{
				this.phoneNumber = "";
			}
			else
			{
				this.phoneNumber = jsonObject.getString("phone_number");
			}
		}
		catch (final JSONException e)
		{
			this.phoneNumber = "";
		}
		// A missing or null type gives 1, while a present but non-int type reaches the catch and
		// gives 2.
		try
		{
			if (jsonObject.isNull("type"))
			{
				this.type = 1;
			}
			else
			{
				this.type = jsonObject.getInt("type");
			}
		}
		catch (final JSONException e)
		{
			this.type = 2;
		}
	}

	/**
	 * @return the normalizedName
	 */
	public final String getNormalizedName()
	{
		return this.normalizedName;
	}

	/**
	 * @return the phoneNumber
	 */
	public final String getPhoneNumber()
	{
		return this.phoneNumber;
	}

	/**
	 * @return the groupId
	 */
	public final String getGroupId()
	{
		return this.groupId;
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

	/**
	 * @return the type
	 */
	public final int getType()
	{
		return this.type;
	}

	@Override
	public void writeToParcel(final Parcel pc, final int flags)
	{
		pc.writeStringArray(new String[] { this.groupId, this.name, this.phoneNumber, String.valueOf(this.type) });
	}
}
