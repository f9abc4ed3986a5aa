/*
 * Shows each Topic as a titled row with a More button and an embedded GridView of the topic's
 * items, choosing a short or tall grid height by item count. Each bind creates a new
 * HorizontalAvatarAdapter for the grid and new click listeners tied to that row's topic, so a
 * recycled row acts on the topic it currently shows. Both listeners read the context, and it must
 * be an Activity for their transition calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Topic;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class TopicAdapter extends BaseAdapter 
{
  /**
   * Package-private so the click listeners can start activities from it.
   */
  Context              context;
  private ArrayList<Topic>  topics;
  private LayoutInflater     inflater;
  private int                shortHeight;
  private int                tallHeight;
  
  public TopicAdapter(Context context, ArrayList<Topic> topics) 
  {
    this.context = context;
    this.topics = topics;
    this.inflater = LayoutInflater.from(this.context);
    // Both heights are converted from dp once; at density 2, for example, they become 440 and 880
    // pixels.
    this.shortHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
    this.tallHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 440, context.getResources().getDisplayMetrics());
  }
  
  @Override
  public final int getCount() 
  {
    return this.topics.size();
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
  public final View getView(final int position, View view, ViewGroup arg2) 
  {
    TopicViewHolder holder;
    if(view == null)
    {
      view = this.inflater.inflate(R.layout.topic_item, null, false);
      
      holder = new TopicViewHolder();
      holder.title = view.findViewById(R.id.txtCategoryName);
      holder.more = view.findViewById(R.id.btnMore);
      holder.grid = view.findViewById(R.id.mHorizontalView); 

      view.setTag(holder);
    }
    else holder = (TopicViewHolder) view.getTag();
    
    Topic topic = this.topics.get(position);
    
    int size = topic.getItems().size();
    
    // Topics with 0 to 2 items get the 220dp height, and topics with three or more get 440dp.
    if(size <= 2)
    {
      holder.grid.getLayoutParams().height = shortHeight;
    }else
    {
      holder.grid.getLayoutParams().height = tallHeight;
    }
    
    // An empty topic only hides the grid; the grid's previous adapter stays attached but is not
    // visible.
    if(size > 0) 
    {
      HorizontalAvatarAdapter adapter = new HorizontalAvatarAdapter(this.context, topic.getItems());
      holder.grid.setAdapter(adapter);
      holder.grid.setVisibility(View.VISIBLE);
      holder.grid.setOnItemClickListener(new TopicItemClickListener(this, topic));
    }
    else holder.grid.setVisibility(View.GONE);
    
    holder.title.setText(topic.getTopicName());
    holder.more.setOnClickListener(new TopicMoreClickListener(this, topic));
     
    return view;
  }
}
