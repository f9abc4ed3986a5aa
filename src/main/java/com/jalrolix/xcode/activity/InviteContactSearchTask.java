/*
 * Searches the invite screen's contacts in the background, then shows the matches, a no-contact
 * message, or the full list again. doInBackground builds a fresh list of contacts that match every
 * space-separated token of the query. onPostExecute appends that list to the activity's
 * searchResults and uses the searching flag to pick what to show. Because onPostExecute sets the
 * visibility of the static phoneInviteButton and inviteButton, both must already exist when a
 * search with results finishes.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import java.util.ArrayList;
import java.util.List;

final class InviteContactSearchTask extends AsyncTask<String, Integer, Object>
{
  @Override
  protected void onPreExecute()
  {
    activity.searching = true;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object doInBackground(String... params)
  {
    // A new local list is built on each run, so the background thread writes to no activity state.
    List<ContactObject> listSearched = new ArrayList<ContactObject>();

    // filter contacts list with key
    String filterString = params[0];
    String compareKey =
        StringNormalizer.getInstance()
            .removeAccents(filterString);
    // The query is split into tokens on single spaces. For example, "an 09" gives ["an","09"]; a
    // doubled space yields an empty token, which matches every contact.
    String[] ks = compareKey.split(" ");

    if (activity.contacts != null && activity.contacts.size() > 0)
    {
      for (ContactObject contact : activity.contacts)
      {
        String name = contact.getNormalizedName();
        String phone = contact.getSanitizedNumber();

        int num = 0;
        for (int k = 0; k < ks.length; k++)
        {
          if (name.indexOf(ks[k]) >= 0 || phone.indexOf(ks[k]) >= 0)
            num += 1;
        }

        // Kept only if every token appears in the normalized name or the sanitized number. For
        // ["an","09"], a contact named "an" with a number containing "09" gives num equal to 2.
        if (num == ks.length)
          listSearched.add(contact);
      }
    }
    return listSearched;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onPostExecute(Object o)
  {
    List<ContactObject> result = (List<ContactObject>) o;
    super.onPostExecute(result);
    // Matches are appended to the activity's list rather than replacing it; clearing searchResults
    // between queries is left to the caller.
    activity.searchResults.addAll(result);
    activity.loadingBar.setVisibility(View.GONE);
    // With the flag cleared, the full contact list is shown again, with sections shown and the
    // back icon hidden.
    if (activity.searching == false)
    {
      activity.contactAdapter.setHideSections(false);
      activity.searchBackIcon.setVisibility(View.INVISIBLE);
      activity.contactAdapter.updateData(activity.hostActivity, activity.contacts, "2");
      activity.contactAdapter.notifyDataSetChanged();
    }
    else
    {
      InviteAvatarActivity.refreshPending = true;
      activity.searchBackIcon.setVisibility(View.VISIBLE);
      activity.contactAdapter.setHideSections(true);

      if (activity.searchResults != null
          && activity.searchResults.size() > 0)
      {
        activity.errorText.setVisibility(View.GONE);
        activity.contactListView.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.VISIBLE);

        activity.contactAdapter.updateData(activity.hostActivity, activity.searchResults, "2");
        activity.contactAdapter.notifyDataSetChanged();

        // With results on screen, the phone invite button is shown in place of the plain invite
        // button.
        InviteAvatarActivity.phoneInviteButton.setVisibility(View.VISIBLE);
        InviteAvatarActivity.inviteButton.setVisibility(View.GONE);
      }
      else
      {
        // With no match, the no_contact text is shown and the refresh layout is hidden.
        activity.errorText.setText(activity.hostActivity.getResources().getString(R.string.no_contact));
        activity.errorText.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.GONE);
      }
    }
  }

  InviteContactSearchTask(InviteAvatarActivity a)
  {
    activity = a;
  }

  private final InviteAvatarActivity activity;
}
