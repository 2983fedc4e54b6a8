/* Stand-in for the mobile ads SDK, which no registry here serves. */
package p4;

import f4.m_2;

/** Hears how an interstitial load ended: a failed, b loaded. */
public abstract class b_2 {
    public void a(m_2 loadAdError) {
    }

    public void b(a_2 interstitialAd) {
    }
}
