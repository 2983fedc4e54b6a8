/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** Hears about an ad: S clicked, f closed, g failed to load, h impression, m loaded, p opened. */
public abstract class c_2 {
    public void S() {
    }

    public void f() {
    }

    public void g(m_2 error) {
    }

    public void h() {
    }

    public void m() {
    }

    public void p() {
    }
}
