package unnamed;

/** A function of one argument (kotlin Function1 as the compiled code names it). */
public interface ef1 extends of1 {
    Object b(Object argument);
}
