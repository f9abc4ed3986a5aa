/*
 * Builds one list row per UserAction by turning its numeric target-type and action codes into
 * localized words, then showing the target's name in the action bar color next to a relative
 * timestamp. The log list sets the row count. The avatar, campaign and label lists are read at the
 * same index as the log, so each one needs an entry at every position whose log points to it. Rows
 * are recycled through a LogViewHolder stored as the view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarLabel;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.model.Campaign;
import com.jalrolix.xcode.model.UserAction;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

public final class ActivityLogAdapter extends BaseAdapter 
{
  private Context              context;
  /**
   * Drives getCount and getItem; it must be non-null, because size() is called on it directly.
   */
  private ArrayList<UserAction> logs;
  private ArrayList<Avatar>    avatars;
  private ArrayList<AvatarLabel>    labels;
  private ArrayList<Campaign>    campaigns;
  private LayoutInflater          inflater;
   
  public ActivityLogAdapter(Context context, ArrayList<UserAction> logs, ArrayList<Avatar> avatars,
		  ArrayList<AvatarLabel> labels, ArrayList<Campaign> campaigns) 
  {
    this.context = context;
    this.logs = logs;
    this.avatars = avatars;
    this.labels = labels;
    this.campaigns = campaigns;
    this.inflater = LayoutInflater.from(this.context);
  }
  
  /**
   * Swaps in all four lists at once. The shown row count changes only after the caller also calls
   * notifyDataSetChanged, which this method does not do.
   */
  public final void updateData(ArrayList<UserAction> logs, ArrayList<Avatar> avatars,
		  ArrayList<AvatarLabel> labels, ArrayList<Campaign> campaigns)
  {
	  this.logs = logs;
	    this.avatars = avatars;
	    this.labels = labels;
	    this.campaigns = campaigns;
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
  public final View getView(int position, View view, ViewGroup arg2) 
  {
    LogViewHolder holder;
    // A null view means there is no row to recycle, so the layout is inflated and its two text
    // views are looked up once and cached in the tag; recycled rows reuse that holder.
    if(view == null)
    {
      view = this.inflater.inflate(R.layout.logactivity_item, null,false);
      
      holder = new LogViewHolder();
      holder.description = view.findViewById(R.id.txtDescriptions);
      holder.time = view.findViewById(R.id.txtTimeLog);
      
      view.setTag(holder);
    }
    else holder = (LogViewHolder) view.getTag();
    
    String actionName = "";
    String typeName = "";
    String logItemName = "";
    
    UserAction item = this.logs.get(position);
    
    // Type 3 reads the avatar list, 2 the campaign list and 1 the label list, each at the log's
    // own position; any other code leaves both the type word and the item name empty.
    if(item.getTypeName()==3)
    {
    	Avatar avatar = this.avatars.get(position);
    	typeName = context.getResources().getString(R.string.logactivity_avatar);
    	logItemName = avatar.getName();
    }else if(item.getTypeName()==2)
    {
    	Campaign campaign = this.campaigns.get(position);
    	typeName = context.getResources().getString(R.string.logactivity_campaign);
    	logItemName = campaign.getCampaignName();
    }else if(item.getTypeName()==1)
    {
    	AvatarLabel label = this.labels.get(position);
    	typeName = context.getResources().getString(R.string.logactivity_label);
    	logItemName = label.getLabelName();
    }
    
    // Action codes 0, 1, 2, 3 and 6 map to the install, follow, like, view and uninstall strings;
    // 4, 5 or any other value leaves the action word empty.
    if(item.getTypeAction() == 0)
    {
    	actionName = context.getResources().getString(R.string.logactivity_install);
    }else if(item.getTypeAction() == 1)
    {
    	actionName = context.getResources().getString(R.string.logactivity_follow);
    }else if(item.getTypeAction() == 2)
    {
    	actionName = context.getResources().getString(R.string.logactivity_like);
    }else if(item.getTypeAction() == 3)
    {
    	actionName = context.getResources().getString(R.string.logactivity_view);
    }else if(item.getTypeAction() == 6)
    {
    	actionName = context.getResources().getString(R.string.logactivity_uninstall);
    }
    
    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append(context.getResources().getString(R.string.logactivity_titleone) + " ");
    sb.append(actionName + " " + typeName+" ");
	// Recorded after the title, action and type words so the color span covers only the item name;
	// for example, a 20-character prefix followed by the name "Summer" colors characters 20 to 26.
	int start = sb.length();
	sb.append(logItemName); 
	sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.actionbar_background)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
      
    holder.description.setText(sb);
    
    // The stored time string goes to AppUtils to be parsed and then formatted as relative time
    // text.
    String mTime = AppUtils.formatRelativeTime(AppUtils.parseDateTime(item.getTime()), this.context);
    holder.time.setText(mTime);
    
    return view;
  }
}
