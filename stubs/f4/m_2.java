/* Stand-in for the mobile ads SDK, which no registry here serves. */
package f4;

/** An error loading an ad. */
public class m_2 extends a_2 {
    public m_2(String message) {
        super(message);
    }
}
