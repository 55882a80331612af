package unnamed;

/** A function of one argument, invoked through b(). */
public interface ef1 extends of1 {
    Object b(Object argument);
}
