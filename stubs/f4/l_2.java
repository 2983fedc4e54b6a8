/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** Hears about full-screen content: b dismissed, c failed to show, e shown. */
public abstract class l_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
