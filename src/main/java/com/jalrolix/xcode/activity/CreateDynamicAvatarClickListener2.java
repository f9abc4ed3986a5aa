package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Renders the entered text onto each selected avatar slot, 1 to 4, using the font and size chosen
 * in the spinners.
 */
final class CreateDynamicAvatarClickListener2 implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    // check for text input
    String text = activity.textInput.getText().toString().trim();

    // get font and font size
    if (text.length() > 0)
    {
      // Spinner positions index parallel lists: position 2 picks textSizes.get(2), and fontUrls[2]
      // for the font. These lookups sit outside the try, so a shorter list throws here.
      final int sizePos = activity.textSizeSpinner.getSelectedItemPosition();
      final int textSize = activity.textSizes.get(sizePos);
      final int fontPos = activity.fontSpinner.getSelectedItemPosition();
      final String fontUrl = activity.fontUrls[fontPos];
      // create an avatar thumbnail for each selected position
      try
      {
        // Positions are slot numbers 1 to 4, not list indexes. Any exception below ends the click
        // silently, and slots already rendered keep their result.
        ArrayList<Integer> selectedPositions = activity.getSelectedNumbPos();
        if (selectedPositions.size() > 0)
        {
          // Each slot is checked on its own, so one click can render several slots, always in
          // order 1 to 4.
          if (selectedPositions.contains(1) == true)
          {
            activity.createAvatarThumbnail(
                text,
                textSize,
                activity.textColor,
                activity.strokeColor,
                fontUrl,
                activity.avatarSource1,
                activity.avatarMask1,
                activity.avatarResult1,
                activity.thumbnailView1,
                activity.thumbnailHolder1);
          }

          if (selectedPositions.contains(2) == true)
          {
            activity.createAvatarThumbnail(
                text,
                textSize,
                activity.textColor,
                activity.strokeColor,
                fontUrl,
                activity.avatarSource2,
                activity.avatarMask2,
                activity.avatarResult2,
                activity.thumbnailView2,
                activity.thumbnailHolder2);
          }

          if (selectedPositions.contains(3) == true)
          {
            activity.createAvatarThumbnail(
                text,
                textSize,
                activity.textColor,
                activity.strokeColor,
                fontUrl,
                activity.avatarSource3,
                activity.avatarMask3,
                activity.avatarResult3,
                activity.thumbnailView3,
                activity.thumbnailHolder3);
          }

          if (selectedPositions.contains(4) == true)
          {
            activity.createAvatarThumbnail(
                text,
                textSize,
                activity.textColor,
                activity.strokeColor,
                fontUrl,
                activity.avatarSource4,
                activity.avatarMask4,
                activity.avatarResult4,
                activity.thumbnailView4,
                activity.thumbnailHolder4);
          }
        }
        else
        {
          AppUtils.showToast(
              activity,
              activity.getResources().getString(R.string.no_selected_pos));
        }
      }
      catch (Exception ex)
      {
      }
    }
    else
    {
      // Input of only spaces counts as empty. The field is cleared of the blanks and refocused
      // before the prompt is shown.
      activity.textInput.setText(null);
      activity.textInput.requestFocus();
      AppUtils.showToast(
          activity,
          activity.getResources().getString(R.string.ca_enter_text));
    }
  }

  CreateDynamicAvatarClickListener2(CreateDynamicAvatarActivity a)
  {
    activity = a;
  }

  final CreateDynamicAvatarActivity activity;
}
