package unnamed;

/** A function of no arguments, invoked through a(). */
public interface cf1 extends of1 {
    Object a();
}
