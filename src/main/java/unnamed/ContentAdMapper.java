/*
 * Adapts a NativeContentAd for mediation: the constructor copies the ad's text, images and logo
 * into the mapper, and trackView later attaches the kept ad to the displayed view.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.mediation.NativeContentAdMapper;

final class ContentAdMapper extends NativeContentAdMapper {
    private final NativeContentAd contentAd;

    public ContentAdMapper(NativeContentAd contentAd) {
        this.contentAd = contentAd;
        // Each text getter must return non-null, since toString is called directly.
        setHeadline(contentAd.getHeadline().toString());
        setImages(contentAd.getImages());
        setBody(contentAd.getBody().toString());
        setLogo(contentAd.getLogo());
        setCallToAction(contentAd.getCallToAction().toString());
        setAdvertiser(contentAd.getAdvertiser().toString());

        // With both overrides on, the bound ad records impressions and clicks instead of the
        // mapper.
        setOverrideImpressionRecording(true);
        setOverrideClickHandling(true);
    }

    @Override
    public final void trackView(View view) {

        if (view instanceof NativeAdView) {
            ((NativeAdView) view).setNativeAd(contentAd);
        }

    }
}
