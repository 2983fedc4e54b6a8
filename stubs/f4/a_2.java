/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** An ad error. */
public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
