/*
 * Two dismissal outcomes, Dismissed then ActionPerformed, carrying no data.
 */
package unnamed;

public enum DismissReason {
    Dismissed,
    ActionPerformed;

    DismissReason() {
    }
}
