package unnamed;

/** The common supertype of the function interfaces (kotlin.Function): a field may hold an Fn0 or an Fn1. */
public interface Fn {
}
