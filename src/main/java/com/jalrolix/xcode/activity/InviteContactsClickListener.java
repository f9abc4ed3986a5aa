/*
 * Invite button handler: it invites the starred contacts if any are starred, otherwise the number
 * typed in the search field. Starred contacts' names and numbers are joined with semicolons and
 * passed to InviteAvatarActivity.showInviteConfirmDialog with true. A typed number goes there with
 * an empty name and false. Without a network connection, only a toast is shown.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteContactsClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    if (!AppUtils.isNetworkAvailable(activity.hostActivity))
    {
      AppUtils.showCenteredToast(
          activity.hostActivity,
          activity.getResources().getString(R.string.no_connection));
      return;
    }
    // get selected recipients
    StringBuilder nameStringBuilder = new StringBuilder();
    StringBuilder phoneStringBuilder = new StringBuilder();
    for (int i = 0; i < activity.contacts.size(); i++)
    {
      if (activity.contacts.get(i).getStarred() == true)
      {
        nameStringBuilder.append(
            activity.contacts.get(i).getName())
            .append(";");

        String phone = activity.contacts.get(i).getSanitizedNumber();
        // The country prefix is replaced by a leading zero: "+84912345678" and "84912345678" both
        // become "0912345678". The "+84" check comes first, because "+84" does not start with
        // "84".
        if (phone.startsWith("+84"))
        {
          phone = "0" + phone.substring(3);
        }
        else if (phone.startsWith("84"))
        {
          phone = "0" + phone.substring(2);
        }
        phoneStringBuilder.append(phone).append(";");
      }
    }

    String name = "";
    String phone = "";

    // get recipient name and phone and prepare for send
    if (nameStringBuilder.length() > 0)
    {
      // Drops the trailing semicolon, so "A;B;" becomes "A;B". Each starred contact adds exactly
      // one entry to both builders, so they are non-empty together.
      nameStringBuilder.deleteCharAt(
          nameStringBuilder.length() - 1);
      phoneStringBuilder.deleteCharAt(
          phoneStringBuilder.length() - 1);
      name = nameStringBuilder.toString();
      phone = phoneStringBuilder.toString();
      InviteAvatarActivity.showInviteConfirmDialog(activity, name, phone, true);
    }
    else
    {
      phone = activity.searchInput.getText().toString().trim();
      // The typed text must pass AppUtils.isValidPassword before the dialog opens; otherwise an
      // invalid-number toast is shown.
      if (AppUtils.isValidPassword(phone) == true)
      {
        // send message
        InviteAvatarActivity.showInviteConfirmDialog(activity, name, phone, false);
      }
      else
      {
        AppUtils.showCenteredToast(
            activity.hostActivity,
            activity.hostActivity.
                getResources().getString(R.string.contact_invite_invalid_number));
      }
    }
  }

  InviteContactsClickListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
