/* Stand-in for the mobile ads SDK, which no registry here serves. */
package p4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f4.f_2;
import f4.l_2;

/** An interstitial ad. */
public class a_2 {
    private l_2 callback;

    /** Loads one; the callback gets it on the main thread. */
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(l_2 callback) {
        this.callback = callback;
    }

    /** Shows nothing: the callback hears, on the main thread, that it was shown and dismissed. */
    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
