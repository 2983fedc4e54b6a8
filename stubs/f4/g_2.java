/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** An ad size in dp; a width of -1 fills the parent. */
public class g_2 {
    final int height;

    public g_2(int width, int height) {
        this.height = height;
    }
}
