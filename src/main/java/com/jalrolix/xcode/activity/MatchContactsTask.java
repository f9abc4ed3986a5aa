/*
 * Removes from the invite screen's contact list every contact whose number matches a user in the
 * server's list, then shows what remains. doInBackground takes that list of ContactStatus as its
 * first argument and works on a copy of activity.contacts. onPostExecute clears activity.contacts
 * and refills it on the UI thread. A null result, from an empty contact list or any exception,
 * leaves the contacts empty.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

final class MatchContactsTask extends AsyncTask
{

  @SuppressWarnings("unchecked")
  private ArrayList matchContacts(ArrayList... values)
  {
    ArrayList<ContactObject> filtered = null;
    try
    {
      // filter contacts
      filtered = new ArrayList<ContactObject>();
      // Only the list is copied; the ContactObjects are shared, so setSelected, setPosition and
      // setStarred below change the objects the activity still holds.
      filtered.addAll(activity.contacts);
      if (filtered.size() > 0)
      {
        ArrayList<ContactStatus> users = (ArrayList<ContactStatus>) values[0];
        int filteredSize = filtered.size();
        for (int i = 0; i < filteredSize; i++)
        {
          // Contact numbers go through normalizePhoneNumber before comparing, but server phones are
          // compared as returned. The first equal user wins.
          String phone = AppUtils.normalizePhoneNumber(filtered.get(i).getSanitizedNumber());
          for (int j = 0; j < users.size(); j++)
          {
            if (phone.equals(users.get(j).getPhone()))
            {
              // A matched contact is flagged and its position is set to that user's installed
              // status.
              filtered.get(i).setSelected(true);
              // set status
              int status = users.get(j).getInstalled();
              filtered.get(i).setPosition(status);
              break;
            }
          }
        }
        // keep only contacts not found on the server
        ArrayList<ContactObject> finalList = new ArrayList<ContactObject>();
        for (int i = 0; i < filteredSize; i++)
        {
          // Unflagged contacts are kept with starred cleared, so none of the remaining contacts
          // stays selected for inviting.
          if (!filtered.get(i).isSelected())
          {
            filtered.get(i).setStarred(false);
            finalList.add(filtered.get(i));
          }
        }
        filtered.clear();
        filtered.addAll(finalList);

        return filtered;
      }
    }
    catch (Exception ex)
    {
    }
    // Reached when the contact list is empty or an exception was thrown; onPostExecute then leaves
    // activity.contacts empty.
    return null;
  }

  @Override
  protected Object doInBackground(Object... params)
  {
    return matchContacts((ArrayList[]) params);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onPostExecute(Object o)
  {
    ArrayList<ContactObject> finalList = (ArrayList<ContactObject>) o;
    super.onPostExecute(finalList);
    // update contact filtered
    activity.loadingBar.setVisibility(View.GONE);
    activity.contacts.clear();
    if (finalList != null)
    {
      activity.contacts.addAll(finalList);
    }
    activity.contactAdapter.updateData(activity.hostActivity, activity.contacts, "2");
    activity.contactAdapter.notifyDataSetChanged();

    // Once the list is rebuilt, both invite buttons are hidden and the refresh spinner is stopped.
    InviteAvatarActivity.inviteButton.setVisibility(View.GONE);
    InviteAvatarActivity.phoneInviteButton.setVisibility(View.GONE);

    activity.refreshLayout.setRefreshing(false);
    activity.refreshLayout.setVisibility(View.VISIBLE);
  }

  MatchContactsTask(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
