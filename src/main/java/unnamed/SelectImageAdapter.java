/*
 * Shows local image files, one per Label, treating each Label's text as a file path that Picasso
 * loads, fits and center-crops into a square image view. Rows are recycled through an
 * ImageViewHolder tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Label;
import com.jalrolix.xcode.utils.SquareImageView;

import java.io.File;
import java.util.ArrayList;

public final class SelectImageAdapter extends BaseAdapter 
{
  /**
   * Static, so it is shared by every instance, and each constructor replaces it with the inflater
   * from its own activity.
   */
  private static LayoutInflater inflater = null;
  
  private Activity               activity;
  private ArrayList<Label>      images;
  
  @SuppressLint("NewApi")
  public SelectImageAdapter(Activity activity, ArrayList<Label> images)
  {
    this.activity = activity;
    this.images = images;
    
    inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.images.size();
  }

  /**
   * Returns the position itself, boxed as an Integer, not the Label at that position.
   */
  @Override
  public final Object getItem(int arg0) 
  {
    return arg0;
  }
  
  @Override
  public final long getItemId(int arg0) 
  {
    return arg0;
  }
  
  @SuppressLint("InflateParams")
  @Override
  public final View getView(int position, View view, ViewGroup arg2)
  {
    ImageViewHolder holder;

    if(view == null)
    {
      holder =  new ImageViewHolder();
      view  = inflater.inflate(R.layout.select_image_item, null);
      
      holder.image = view.findViewById(R.id.image);

      view.setTag(holder);
        
    } 
    else holder = (ImageViewHolder) view.getTag();
    
    Label image = this.images.get(position);
    // Loading into a recycled view replaces any earlier Picasso request for that view; fit() waits
    // until the view is measured so the image is decoded at the view's size.
    Picasso.with(activity)
           .load(new File(image.getText()))
           .noFade()
           .fit()
           .centerCrop()
           .into(holder.image);
    
    return view;
  }
}
