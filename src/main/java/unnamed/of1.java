package unnamed;

/** The common supertype of the function interfaces (kotlin.Function): a field may hold a cf1 or an ef1. */
public interface of1 {
}
