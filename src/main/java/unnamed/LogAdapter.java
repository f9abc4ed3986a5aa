/*
 * Shows FeedItem descriptions with their listed character ranges colored in the action bar color,
 * plus a relative time, and shades rows that come before a chosen position. setSelectedPosition
 * sets that boundary, and only rows bound afterwards use it. Rows are recycled through a
 * LogViewHolder tag that also caches the root layout used for the background.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.BoldRange;
import com.jalrolix.xcode.model.FeedItem;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

public final class LogAdapter extends BaseAdapter 
{
  private Context                context;
  private ArrayList<FeedItem>    logs;
  private LayoutInflater         inflater;
  /**
   * Rows at or after this position are white and earlier rows are light gray; the default of -1
   * makes every row white.
   */
  private int                    selectedPosition =-1;
  
  public LogAdapter(Context context, ArrayList<FeedItem> logs) 
  {
    this.context = context;
    this.logs = logs;
    this.inflater = LayoutInflater.from(this.context);
  }
  
  /**
   * Takes effect only for rows bound after the call, so visible rows change only once the list
   * redraws them.
   */
  public final void setSelectedPosition(int position) 
  {
	    this.selectedPosition = position;
  }
  
  @Override
  public final int getCount() 
  {
    return this.logs.size();
  }

  @Override
  public final Object getItem(int arg0) 
  {
    return this.logs.get(arg0);
  }

  @Override
  public final long getItemId(int arg0) 
  {
    return arg0;
  }

  @SuppressLint("InflateParams")
  @Override
  public final View getView(final int position, View view, ViewGroup arg2) 
  {
    LogViewHolder holder;
    if(view == null)
    {
      view = this.inflater.inflate(R.layout.logactivity_item, null,false);
      
      holder = new LogViewHolder();
      holder.description = view.findViewById(R.id.txtDescriptions);
      holder.time = view.findViewById(R.id.txtTimeLog);
      holder.root = view.findViewById(R.id.layoutRoot);
      view.setTag(holder);
    }
    else holder = (LogViewHolder) view.getTag();
    
    FeedItem item = this.logs.get(position);
    
    SpannableString sb = new SpannableString(item.getDescription());

    // Highlight each range that fits inside the description
    for(int i=0; i<item.getBoldPositions().size(); i++)
    {
      BoldRange range = (BoldRange) item.getBoldPositions().get(i);
      // Ranges that end past the description are skipped rather than passed to setSpan. With a
      // 5-character description, start 3 and length 3 end at 6 and are dropped, while start 2 and
      // length 3 end at 5 and are kept.
      if((range.getStart()+range.getLength()) > item.getDescription().length()) continue; 
      ForegroundColorSpan myColor = new ForegroundColorSpan(context.getResources().getColor(R.color.actionbar_background));
      sb.setSpan(myColor, range.getStart(), (range.getStart()+range.getLength()), 0);
    }
    
    holder.description.setText(sb);
    String mTime = AppUtils.formatRelativeTime(AppUtils.parseDateTime(item.getTime()), this.context);
    holder.time.setText(mTime);
    
    // Example: with selectedPosition 3, rows 0 to 2 get 0xFFF0F0F0 and rows 3 onward get white;
    // both branches set a color, so a recycled row never keeps the other shade.
    if(position >= selectedPosition){
    	holder.root.setBackgroundColor(Color.WHITE);
    }else{
    	holder.root.setBackgroundColor(0xFFF0F0F0);
    }
    
    return view;
  }
}
