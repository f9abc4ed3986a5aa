/*
 * Parses the server's contact-status list into the activity's contactItems and then reloads the
 * contacts. Only a non-empty response whose errorCode is "0" replaces contactItems, with one
 * ContactStatus per entry in data.items. Any exception during parsing also triggers a reload,
 * possibly with contactItems only partly filled.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.jalrolix.xcode.model.ContactStatus;

import org.json.JSONArray;
import org.json.JSONObject;

final class InviteAvatarListListener implements Response.Listener
{
  @Override
  public void onResponse(Object o)
  {
    String response = (String) o;

    String errorCode;
    try
    {
      // An empty response, or an errorCode other than "0", does nothing at all, not even a reload.
      if (response.compareTo("") != 0)
      {
        JSONObject jsonObj = new JSONObject(response);
        errorCode = jsonObj.getString("errorCode");

        if (errorCode.equals("0") == true)
        {
          // get items
          JSONObject data =
              jsonObj.getJSONObject("data");
          JSONArray items =
              data.getJSONArray("items");

          // Cleared before filling so that entries from earlier responses are not duplicated.
          activity.contactItems.clear();

          // create contact items
          for (int i = 0; i < items.length(); i++)
          {
            JSONObject item = items.getJSONObject(i);
            activity.contactItems.add(
                new ContactStatus(item));
          }
          activity.reloadContacts();
        }
      }
    }
    catch (Exception ex)
    {
      activity.reloadContacts();
    }
  }

  InviteAvatarListListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
