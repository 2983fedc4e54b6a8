/* Stand-in for the mobile ads SDK, which no registry here serves. */
package l4;

/** The initialisation status. */
public class b_2 {
}
