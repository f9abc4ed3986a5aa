/*
 * Filters the activity's contacts against a typed query on a background thread, then shows either
 * the matches or a no-contact message. onPreExecute sets the activity's searching flag.
 * doInBackground fills the activity-owned pendingPhones list in place. onPostExecute reads that
 * same list and the flag to choose which views to show and which list to hand the adapter. Because
 * pendingPhones belongs to the activity and is cleared at the start of each run, overlapping runs
 * would share and clear the same list.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.contactslist.util.StringNormalizer;

import java.util.List;

final class InsertPhoneContactSearchTask extends AsyncTask<String, Integer, Object>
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
    // Cleared first so that matches from an earlier query never carry over into this one.
    activity.pendingPhones.clear();

    // filter contacts list with key
    String filterString = params[0];
    String compareKey = StringNormalizer.getInstance()
        .removeAccents(filterString);
    // Each space-separated token must match on its own. For example, "an 09" becomes ["an","09"].
    // An empty token, as from a doubled space, matches every contact, since indexOf("") returns 0.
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

        // A contact is kept only when every token is found in its normalized name or its sanitized
        // number. A contact named "an" whose number contains "09" passes both tokens, so num is 2,
        // which equals ks.length.
        if (num == ks.length)
          activity.pendingPhones.add(contact);
      }
    }
    return activity.pendingPhones;
  }

  @Override
  protected void onPostExecute(Object result)
  {
    // A cleared flag restores the full contact list with sections disabled and the clear button
    // hidden; otherwise the search results are shown.
    if (activity.searching == false)
    {
      activity.contactAdapter.setSectionsEnabled(false);
      activity.clearButton.setVisibility(View.INVISIBLE);
      activity.contactAdapter.updateContacts(activity.context, activity.contacts, "2");
      activity.contactAdapter.notifyDataSetChanged();
    }
    else
    {
      InsertPhoneContactActivity.loaded = true;
      activity.clearButton.setVisibility(View.VISIBLE);
      activity.contactAdapter.setSectionsEnabled(true);

      if (activity.pendingPhones != null
          && activity.pendingPhones.size() > 0)
      {
        activity.errorText.setVisibility(View.GONE);
        activity.contactListView.setVisibility(View.VISIBLE);

        activity.contactAdapter.updateContacts(activity.context, activity.pendingPhones, "2");
        activity.contactAdapter.notifyDataSetChanged();
      }
      else
      {
        // When nothing matched, the list view is hidden and the no_contact text is shown in its
        // place.
        activity.errorText.setText(activity.context.getResources().getString(R.string.no_contact));
        activity.errorText.setVisibility(View.VISIBLE);
        activity.contactListView.setVisibility(View.GONE);
      }
    }
  }

  InsertPhoneContactSearchTask(InsertPhoneContactActivity a)
  {
    activity = a;
  }

  private final InsertPhoneContactActivity activity;
}
