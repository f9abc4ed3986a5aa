package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.contactslist.ui.ContactsLoader;
import com.jalrolix.xcode.contactslist.util.ContactObject;

import java.util.List;

/**
 * Loads device contacts off the UI thread, then sends all their numbers to the server to check
 * which exist.
 */
final class InviteAvatarLoadContactsTask extends AsyncTask
{
  @Override
  protected Object doInBackground(Object... params)
  {
    return ContactsLoader.loadContacts(activity.hostActivity);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onPostExecute(Object o)
  {
    List<ContactObject> result = (List<ContactObject>) o;
    super.onPostExecute(result);
    // A null load keeps the previous contacts, and they are still rechecked with the server.
    if (result != null)
    {
      activity.contacts.clear();
      activity.contacts.addAll(result);
    }
    if (activity.contacts.size() > 0)
    {
      // Numbers are joined as stored, with no prefix rewrite, e.g. "0912345678;+84987654321".
      StringBuilder phoneStringBuilder = new StringBuilder();
      for (int i = 0; i < activity.contacts.size(); i++)
      {
        phoneStringBuilder.append(
            activity.contacts.get(i).getSanitizedNumber())
            .append(";");
      }
      // filter phone list using check user exist from server
      if (phoneStringBuilder.length() > 0)
      {
        // Drops the trailing ";" so the check receives "a;b;c".
        phoneStringBuilder.deleteCharAt(
            phoneStringBuilder.length() - 1);
        InviteAvatarActivity.checkInvite(activity, phoneStringBuilder.toString());
      }
    }
    else
    {
      activity.loadingBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onPreExecute()
  {
    activity.loadingBar.setVisibility(View.VISIBLE);
  }

  InviteAvatarLoadContactsTask(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
