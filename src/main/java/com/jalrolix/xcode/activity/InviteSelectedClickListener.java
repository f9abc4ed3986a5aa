/*
 * Invites every starred contact. After checking the network, it joins their names and numbers with
 * semicolons and opens the invite confirmation dialog with true. If no contact is starred, it
 * shows the no_contact_select toast instead.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class InviteSelectedClickListener implements View.OnClickListener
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
        // Rewrites the country prefix to a leading zero, so "+84912345678" and "84912345678" both
        // become "0912345678". "+84" is tested first, since that string does not start with "84".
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

    if (nameStringBuilder.length() > 0)
    {
      // Removes the trailing separator from both strings, so two contacts give "0912;0987" rather
      // than "0912;0987;". Both builders gain one entry per starred contact, so neither is empty
      // here.
      nameStringBuilder.deleteCharAt(nameStringBuilder.length() - 1);
      phoneStringBuilder.deleteCharAt(phoneStringBuilder.length() - 1);
      name = nameStringBuilder.toString();
      phone = phoneStringBuilder.toString();
      // send invite message
      InviteAvatarActivity.showInviteConfirmDialog(activity, name, phone, true);
    }
    else
    {
      AppUtils.showCenteredToast(
          activity.hostActivity,
          activity.getResources().getString(R.string.no_contact_select));
    }
  }

  InviteSelectedClickListener(InviteAvatarActivity a)
  {
    activity = a;
  }

  final InviteAvatarActivity activity;
}
