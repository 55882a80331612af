/*
 * Any Fn0 can stand wherever an Fn is expected.
 */
package unnamed;

/** A function of no arguments, invoked through a(). */
public interface Fn0 extends Fn {
    Object a();
}
