package unnamed;

/** A function of three arguments (kotlin Function3); scoped composable bodies take (scope, composer, flags). */
public interface tf1 {
    Object e(Object first, Object second, Object third);
}
