package unnamed;

/**
 * kotlin.Unit under its readable name; {@link vu4} is it, so INSTANCE is vu4.a. An interface, so
 * vu4's initialisation does not run this one's before vu4.a is set.
 */
public interface UnitResult {
    UnitResult INSTANCE = vu4.a;
}
