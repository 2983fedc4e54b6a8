/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner: a grey bar of the ad size's height once loaded. */
public class i_2 extends FrameLayout {
    private c_2 adListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public i_2(Context context) {
        super(context);
    }

    /** The stand-in serves every ad unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads; the listener hears of it on the main thread. */
    public void b(f_2 request) {
        main.post(() -> {
            setBackgroundColor(Color.LTGRAY);
            if (adListener != null) {
                adListener.m();
            }
        });
    }

    /** Drops the ad shown and any load still to come. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        setBackground(null);
    }
}
