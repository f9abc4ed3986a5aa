/*
 * Parses a server reply into up to three optional demo parts: a text, an rbt name and url, and an
 * emoticon object. It records which parts are present. flags marks each part with 1 or 0 (slot 0
 * emoticon, slot 1 text, slot 2 rbt), and availableCount holds how many are set, so callers can
 * ask for the n-th present part through findFlagIndex. The object is parceled field by field in a
 * fixed order.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoAvatarInfo implements Parcelable{
	private String text;
	private String rbtName;
	private String rbtUrl;
	private String emoticon;
	private int availableCount = 3;
	/**
	 * Starts with every part marked present; parsing only ever clears slots.
	 */
	private int flags[] = {1, 1, 1};
	
	/**
	 * Reads in exactly the order writeToParcel writes. flags is reallocated with 3 slots because
	 * readIntArray needs an array of matching length.
	 */
	public DemoAvatarInfo(Parcel parcel){
		this.text = parcel.readString();
		this.rbtName = parcel.readString();
		this.rbtUrl = parcel.readString();
		this.emoticon = parcel.readString();
		this.availableCount = parcel.readInt();
		this.flags = new int[3];
		parcel.readIntArray(flags);
	}
	
	public DemoAvatarInfo(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject dataObject = jsonObject.getJSONObject("data");
			this.text = dataObject.getString("text");
			text = text.trim();

			// A blank text or the literal "null" counts as missing, yet the text itself is still
			// stored.
			if(text.equals("null")|| text.equals("")) {
				flags[1] = 0;
				availableCount--;
			}

			JSONObject rbtObject = dataObject.getJSONObject("rbt");
			this.rbtName = rbtObject.getString("name");
			rbtName = rbtName.trim();
			
			// Unlike text, only the literal "null" clears the rbt slot, so an empty rbt name still
			// counts as present.
			if(rbtName.equals("null")) {
				flags[2] = 0;
				availableCount--;
			}
			
			this.rbtUrl = rbtObject.getString("rbt_url");
			
			// A missing or null emoticon clears slot 0. Otherwise the whole object is kept as its
			// JSON text.
			if(!dataObject.isNull("emoticon")){
				JSONObject emoticonObject = dataObject.getJSONObject("emoticon");
				this.emoticon = emoticonObject.toString();
			}else{
				flags[0] = 0;
				availableCount--;
			}
			
		} catch (JSONException e) {
			// After a JSON error the later checks are skipped, so every part left unread is marked
			// missing here and the count is rebuilt from the flags.
			e.printStackTrace();
			if(text == null) flags[1] = 0;
			if(rbtName == null || rbtUrl == null) flags[2] = 0;
			if(emoticon == null) flags[0] = 0;
			availableCount = flags[0] + flags[1] + flags[2];
		}
		
	}



	public final int getAvailableCount() {
		return availableCount;
	}

	/**
	 * Maps the index-th present part to its slot. With flags {0,1,1}, index 0 gives 1, index 1
	 * gives 2 and index 2 gives -1.
	 */
	public final int findFlagIndex(int index){
		int count = 0;
		for(int i = 0; i < flags.length; i++){
			if(flags[i] == 1)
				if (count == index)
					return i;
				else
					count++;
		}
		return -1;
	}
	
	public final int[] getFlags(){return flags;}
	public final String getText(){return text;}
	public final String getRbtName(){return rbtName;}
	public final String getRbtUrl(){return rbtUrl;}
	public final String getEmoticon(){return emoticon;}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.text);
		parcel.writeString(this.rbtName);
		parcel.writeString(this.rbtUrl);
		parcel.writeString(this.emoticon);
		parcel.writeInt(this.availableCount);
		parcel.writeIntArray(this.flags);
	}

	public static final Creator CREATOR = new DemoAvatarInfoCreator();
}
