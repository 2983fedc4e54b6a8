/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK's entry point. */
public class o_2 {
    /** Initialises the SDK; the listener hears of it on the main thread. */
    public static void b(Context context, l4.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new l4.b_2()));
    }
}
