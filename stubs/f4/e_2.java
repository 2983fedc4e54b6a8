/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads. */
public class e_2 {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private int pending;

    private e_2(NativeAd.OnNativeAdLoadedListener onLoaded) {
        this.onLoaded = onLoaded;
    }

    /** Whether ads asked for are still to come. */
    public boolean a() {
        return pending > 0;
    }

    /** Loads count ads, delivered one call each on the main thread. */
    public void c(f_2 request, int count) {
        pending += count;
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= count; i++) {
            NativeAd ad = new NativeAd("Ad " + i, "An ad of the stand-in ads SDK", "Open");
            main.post(() -> {
                pending--;
                onLoaded.onNativeAdLoaded(ad);
            });
        }
    }

    public static class a_2 {
        private NativeAd.OnNativeAdLoadedListener onLoaded;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** The stand-in's loads never fail, so the listener is never called. */
        public a_2 e(c_2 adListener) {
            return this;
        }

        public e_2 a() {
            return new e_2(onLoaded);
        }
    }
}
