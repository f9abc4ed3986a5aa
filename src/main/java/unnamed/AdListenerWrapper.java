/*
 * Relays banner ad events from the Google Mobile Ads AdListener callbacks to a
 * MediationBannerListener, passing the stored adapter with each call so the listener knows which
 * adapter raised it. Nothing is kept between calls, and each callback makes one forward.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

final class AdListenerWrapper extends AdListener
  implements zza
{
  /**
   * Passed as the first argument of every forwarded event.
   */
  final AbstractAdViewAdapter adapter;
  final MediationBannerListener listener;

  public AdListenerWrapper(AbstractAdViewAdapter adapter, MediationBannerListener listener)
  {
    this.adapter = adapter;
    this.listener = listener;
  }

  public final void onAdClicked()
  {
    this.listener.onAdClicked(this.adapter);
  }

  public final void onAdClosed()
  {
    this.listener.onAdClosed(this.adapter);
  }

  public final void onAdFailedToLoad(int errorCode)
  {
    // The error code is passed through unchanged.
    this.listener.onAdFailedToLoad(this.adapter, errorCode);
  }

  public final void onAdLeftApplication()
  {
    this.listener.onAdLeftApplication(this.adapter);
  }

  public final void onAdLoaded()
  {
    this.listener.onAdLoaded(this.adapter);
  }

  public final void onAdOpened()
  {
    this.listener.onAdOpened(this.adapter);
  }
}
