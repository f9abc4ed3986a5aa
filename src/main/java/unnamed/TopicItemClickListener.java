/*
 * Opens DetailAvatarActivity for the tapped item of one topic, passing it as a Parcelable extra
 * and playing the anim_in and anim_out transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailAvatarActivity;
import com.jalrolix.xcode.model.Topic;

final class TopicItemClickListener implements AdapterView.OnItemClickListener
{   
  final        TopicAdapter           adapter;
  private final Topic                   topic;
  
  TopicItemClickListener(TopicAdapter adapter, Topic topic)
  {
    this.adapter = adapter;
    this.topic = topic;
  }
  
  @Override
  public final void onItemClick(AdapterView arg0, View arg1, int position, long arg3) 
  {  
    final Intent intent = new Intent(adapter.context, DetailAvatarActivity.class);
    // The position indexes topic.getItems(), the same list the row's grid adapter was built from;
    // each item must implement Parcelable or the cast throws.
    intent.putExtra("COMPAIGN_OBJECT", (Parcelable) this.topic.getItems().get(position));
    adapter.context.startActivity(intent);
    ((Activity)adapter.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);  
  }
}
