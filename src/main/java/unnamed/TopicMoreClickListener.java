/*
 * Opens DetailCategoryActivity for one topic, passing its id and name as the "id" and "name"
 * extras, then plays the anim_in and anim_out transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailCategoryActivity;
import com.jalrolix.xcode.model.Topic;

final class TopicMoreClickListener implements View.OnClickListener
{   
  final        TopicAdapter         adapter;
  private final Topic                topic;
  
  TopicMoreClickListener(TopicAdapter adapter, Topic topic)
  {
    this.adapter = adapter;
    this.topic = topic;
  }

  @Override
  public final void onClick(View v) 
  {
    Intent intent = new Intent(adapter.context, DetailCategoryActivity.class);
    intent.putExtra("id", this.topic.getTopicId());
    intent.putExtra("name", this.topic.getTopicName());
    // The transition override that follows casts adapter.context to Activity, so the adapter must
    // have been built with an Activity.
    adapter.context.startActivity(intent);
    ((Activity)adapter.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out); 
  }
}
