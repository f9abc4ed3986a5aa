/*
 * Shows theme icons loaded by Picasso and sizes each image to a quarter of the screen width minus
 * 48dp. Screen width and spacing are measured once in the constructor, and the height is applied
 * only when a row's layout is first inflated. The context must be an Activity, because the
 * constructor casts it to reach the WindowManager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarTheme;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class ThemeAdapter extends BaseAdapter 
{
  private Context               context;
  private ArrayList<AvatarTheme>     themes;
  private LayoutInflater         inflater;
  private int                    screenWidth;
  private int                    spacing;
  
  @SuppressLint("NewApi")
  public ThemeAdapter(Context context, ArrayList<AvatarTheme> themes) 
  {
    this.context = context;
    this.themes = themes;
    this.inflater = LayoutInflater.from(this.context);
    
    WindowManager windowmanager =  ((Activity)context).getWindowManager();
    // Display.getSize exists from API 13; older devices fall back to getWidth.
    if(Build.VERSION.SDK_INT >= 13)
    {
      Point size = new Point();
      windowmanager.getDefaultDisplay().getSize(size);
      
      this.screenWidth = size.x;
    }
    else this.screenWidth = windowmanager.getDefaultDisplay().getWidth();
    
    this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
  }
  
  @Override
  public final int getCount() 
  {
    return this.themes.size();
  }

  @Override
  public final Object getItem(int arg0) 
  {
    return null;
  }

  @Override
  public final long getItemId(int arg0) 
  {
    return arg0;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup arg2) 
  {
    ThemeViewHolder holder;
    if(view == null)
    {
      holder = new ThemeViewHolder();
      view = this.inflater.inflate(R.layout.theme_item, null, false);
      
      holder.image = view.findViewById(R.id.imgTheme);
      // Example: a 1080-pixel-wide screen at density 3 gives a spacing of 144, so each image is
      // (1080 - 144) / 4 = 234 pixels tall.
      holder.image.getLayoutParams().height = (screenWidth - spacing)/4;
      
      view.setTag(holder);
      
    }
    else  holder = (ThemeViewHolder) view.getTag();
     
    String iconPath = ((AvatarTheme) this.themes.get(position)).getIconPath();
    if(iconPath == null || iconPath.equals("") || (!iconPath.contains("http://") && !iconPath.contains("https://"))) 
    {
      iconPath = "http://" + iconPath;
    }
     
    Picasso.with(this.context)
           .load(iconPath)
           .into(holder.image);
    
    return view;
  }
}
