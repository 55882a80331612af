package unnamed;

/** A function of no arguments (kotlin Function0 as the compiled code names it). */
public interface cf1 extends of1 {
    Object a();
}
