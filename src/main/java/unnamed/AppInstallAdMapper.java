/*
 * Adapts a NativeAppInstallAd to the NativeAppInstallAdMapper form that mediation expects. The
 * constructor copies the ad's headline, images, body, icon, call to action, star rating, store and
 * price into the mapper. It also sets both override flags to true. trackView then binds the same
 * ad object to any NativeAdView it receives.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.mediation.NativeAppInstallAdMapper;

final class AppInstallAdMapper extends NativeAppInstallAdMapper {
    private final NativeAppInstallAd ad;

    public AppInstallAdMapper(NativeAppInstallAd ad) {
        this.ad = ad;
        // Headline, body, call to action, store and price must be non-null here, because each one
        // is converted with toString() before it is stored.
        this.setHeadline(ad.getHeadline().toString());
        this.setImages(ad.getImages());
        this.setBody(ad.getBody().toString());
        this.setIcon(ad.getIcon());
        this.setCallToAction(ad.getCallToAction().toString());
        this.setStarRating(ad.getStarRating());
        this.setStore(ad.getStore().toString());
        this.setPrice(ad.getPrice().toString());

        // Both flags are true, so impression recording and click handling are overridden rather
        // than left to the default mapper behaviour.
        this.setOverrideImpressionRecording(true);
        this.setOverrideClickHandling(true);
    }

    @Override
    public final void trackView(View view) {
        // Views of any other type are ignored, so the ad is bound only when the view is a
        // NativeAdView.
        if (view instanceof NativeAdView) {
            ((NativeAdView) view).setNativeAd(this.ad);
        }
    }
}
