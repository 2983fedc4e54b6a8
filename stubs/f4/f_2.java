/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** An ad request. */
public class f_2 {
    /** Builds an ad request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
