/*
 * Caches the square image view of one recycled SelectImageAdapter item.
 */
package unnamed;

import com.jalrolix.xcode.utils.SquareImageView;

final class ImageViewHolder 
{
  public SquareImageView image;
}
