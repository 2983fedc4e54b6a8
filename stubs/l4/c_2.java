/* Stand-in for the mobile ads SDK, which no registry here serves. */
package l4;

/** Hears that initialisation is complete. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
