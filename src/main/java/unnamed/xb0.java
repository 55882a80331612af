package unnamed;

/**
 * Composer.Companion as the bodies name it. {@code a} is Composer.Empty: mg1.M() returns it where
 * the real runtime returns its own Empty, so bodies can compare against it.
 */
public final class xb0 {
    public static final cx4 a = new cx4();

    private xb0() {
    }
}
