/*
 * Extends Fn, so an Fn-typed value may be tested for and cast to it.
 */
package unnamed;

/** A function of one argument, invoked through b(). */
public interface Fn1 extends Fn {
    Object b(Object argument);
}
