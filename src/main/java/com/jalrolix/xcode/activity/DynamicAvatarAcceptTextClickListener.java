package com.jalrolix.xcode.activity;

import android.util.Log;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Renders the entered text onto each selected avatar slot, 1 to 4, using the font and size chosen
 * in the spinners.
 */
final class DynamicAvatarAcceptTextClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View view)
  {
    // check for text input
    String text = activity.editText.getText().toString().trim();

    // get font and font size
    if (text.length() > 0)
    {
      // Spinner positions index parallel lists: position 2 picks textSizes.get(2), and fontFiles[2]
      // for the font. These lookups sit outside the try, so a shorter list throws here.
      final int sizePos = activity.spinSize.getSelectedItemPosition();
      final int textSize = (Integer) activity.textSizes.get(sizePos);
      final int fontPos = activity.spinFont.getSelectedItemPosition();
      final String fontUrl = activity.fontFiles[fontPos];
      // show the text on each selected position
      try
      {
        // Positions are slot numbers 1 to 4, not list indexes. Any exception below ends the click
        // and is logged, and slots already rendered keep their result.
        ArrayList<Integer> selectedPositions = CreateDynamicAvatarActivity.getTextSlots(activity);
        if (selectedPositions.size() > 0)
        {
          // Each slot is checked on its own, so one click can render several slots, always in
          // order 1 to 4.
          if (selectedPositions.contains(1) == true)
          {
            CreateDynamicAvatarActivity.showDynamicText(
                activity,
                text,
                textSize,
                activity.textColor,
                activity.bgColor,
                fontUrl,
                activity.dynamicText1,
                activity.txtContent1,
                activity.imgDelete1,
                activity.imgAvatar1,
                activity.layoutRoot1);
          }

          if (selectedPositions.contains(2) == true)
          {
            CreateDynamicAvatarActivity.showDynamicText(
                activity,
                text,
                textSize,
                activity.textColor,
                activity.bgColor,
                fontUrl,
                activity.dynamicText2,
                activity.txtContent2,
                activity.imgDelete2,
                activity.imgAvatar2,
                activity.layoutRoot2);
          }

          if (selectedPositions.contains(3) == true)
          {
            CreateDynamicAvatarActivity.showDynamicText(
                activity,
                text,
                textSize,
                activity.textColor,
                activity.bgColor,
                fontUrl,
                activity.dynamicText3,
                activity.txtContent3,
                activity.imgDelete3,
                activity.imgAvatar3,
                activity.layoutRoot3);
          }

          if (selectedPositions.contains(4) == true)
          {
            CreateDynamicAvatarActivity.showDynamicText(
                activity,
                text,
                textSize,
                activity.textColor,
                activity.bgColor,
                fontUrl,
                activity.dynamicText4,
                activity.txtContent4,
                activity.imgDelete4,
                activity.imgAvatar4,
                activity.layoutRoot4);
          }
        }
        else
        {
          AppUtils.showCenteredToast(
              activity,
              activity.getResources().getString(R.string.no_selected_pos));
        }
      }
      catch (Exception ex)
      {
        Log.e("CreateDynamicAvatar", "Failed to render text on selected avatar slots", ex);
      }
    }
    else
    {
      // Input of only spaces counts as empty. The field is cleared of the blanks and refocused
      // before the prompt is shown.
      activity.editText.setText(null);
      activity.editText.requestFocus();
      AppUtils.showCenteredToast(
          activity,
          activity.getResources().getString(R.string.ca_enter_text));
    }
  }

  DynamicAvatarAcceptTextClickListener(CreateDynamicAvatarActivity a)
  {
    activity = a;
  }

  final CreateDynamicAvatarActivity activity;
}
