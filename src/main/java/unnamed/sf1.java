package unnamed;

/** A function of two arguments (kotlin Function2); composable bodies take (composer, flags). */
public interface sf1 {
    Object h(Object first, Object second);
}
