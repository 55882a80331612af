/*
 * Unlike Fn0 and Fn1 it does not extend Fn, so an Fn-typed field cannot hold it.
 */
package unnamed;

/** A function of two arguments, invoked through h(); composable bodies take (composer, flags). */
public interface Fn2 {
    Object h(Object first, Object second);
}
