/*
 * Shows invited users as rows of avatar, name, phone and time, reading each InvitedUser from an
 * untyped list by position. Inflated rows cache their views in a ViewHolder tag, so recycled rows
 * skip the lookups. The context must be an Activity because getView inflates through the
 * Activity's layout inflater.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.InvitedUser;
import com.jalrolix.xcode.utils.CircleImageView;

import java.util.List;

public final class InvitedUserAdapter extends BaseAdapter
{
  private Context context;
  /**
   * May be null, in which case getCount reports zero rows; elements are cast to InvitedUser when
   * read.
   */
  private List    invitedUsers;
  
  public InvitedUserAdapter(FragmentActivity context, List invitedUsers)
  {
    this.context = context;
    this.invitedUsers = invitedUsers;
  }
  
  @Override
  public final int getCount()
  {
    if(this.invitedUsers == null) return 0;
    return this.invitedUsers.size();
  }

  @Override
  public final Object getItem(int index)
  {
    return (InvitedUser) this.invitedUsers.get(index);
  }

  @Override
  public final long getItemId(int arg0)
  {
    return arg0;
  }
  
  @SuppressLint({ "CutPasteId", "InflateParams" })
  @Override
  public final View getView(int position, View view, ViewGroup group) 
  {
    ViewHolder holder = null;
    if(view == null)
    {
      view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.invited_user_item,
                                                                     null);
      
      holder = new ViewHolder();
      holder.avatar = view.findViewById(R.id.contact_list_item_contact_img);
      holder.name = view.findViewById(R.id.contact_list_item_contact_name);
      holder.phone = view.findViewById(R.id.contact_phonenumber);
      holder.time = view.findViewById(R.id.txtTime);

      view.setTag(holder);
    }
    else holder = (ViewHolder) view.getTag();
    
    try 
    {
      // Exceptions from reading or binding the item are caught and ignored below, leaving the
      // row's views as they were.
      InvitedUser user = (InvitedUser) this.invitedUsers.get(position);

      holder.time.setText(user.getTime());
      holder.name.setText(user.getName());
      holder.phone.setText(user.getPhone());
      
      // Without a URI the default avatar drawable is set, which also replaces any image left over
      // from a recycled row.
      if(user.getUri() == null)
      {
        holder.avatar.setImageResource(R.drawable.ico_avatar);       
      }
      else holder.avatar.setImageURI(user.getUri());
    } 
    catch(Exception e) { }
    
    return view;
  }
}
