/*
 * Relays interstitial ad events from the ads SDK listener to a mediation interstitial listener,
 * tagging each call with the adapter that owns the ad. Every callback forwards straight through
 * and keeps no state of its own, so the order of calls is whatever the SDK delivers.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

final class InterstitialAdForwarder
  extends AdListener
  implements zza
{
  /**
   * Passed as the first argument of every forwarded callback so the listener knows which adapter
   * fired.
   */
  final AbstractAdViewAdapter mediationAdapter;
  final MediationInterstitialListener listener;
  
  public InterstitialAdForwarder(AbstractAdViewAdapter mediationAdapter, MediationInterstitialListener listener)
  {
    this.mediationAdapter = mediationAdapter;
    this.listener = listener;
  }
  
  public final void onAdClicked()
  {
    this.listener.onAdClicked(this.mediationAdapter);
  }
  
  public final void onAdClosed()
  {
    this.listener.onAdClosed(this.mediationAdapter);
  }
  
  public final void onAdFailedToLoad(int errorCode)
  {
    // The error code is passed through unchanged.
    this.listener.onAdFailedToLoad(this.mediationAdapter, errorCode);
  }
  
  public final void onAdLeftApplication()
  {
    this.listener.onAdLeftApplication(this.mediationAdapter);
  }
  
  public final void onAdLoaded()
  {
    this.listener.onAdLoaded(this.mediationAdapter);
  }
  
  public final void onAdOpened()
  {
    this.listener.onAdOpened(this.mediationAdapter);
  }
}
