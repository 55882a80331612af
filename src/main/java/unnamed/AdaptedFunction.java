/*
 * Gives bound function references value equality. Two instances match only when they share a
 * runtime class, hold the very same receiver object, and name the same owner, member name and
 * signature.
 */
package unnamed;

import java.util.Objects;

/**
 * A bound function reference (viewModel::onServerChanged, repository::movies...) with its bound
 * receiver in boundReceiver. Like kotlin's FunctionReferenceImpl,
 * two references to one member of one receiver are equal; that class itself cannot be the base,
 * as it implements kotlin.Function raw, which javac refuses beside Invokable's Function1.
 */
public class AdaptedFunction {
    public final Object boundReceiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public AdaptedFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.boundReceiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        // The receiver is compared by identity, not by equals, so references bound to two equal
        // but distinct objects are not equal.
        return other instanceof AdaptedFunction && other.getClass() == getClass()
                && ((AdaptedFunction) other).boundReceiver == boundReceiver && ((AdaptedFunction) other).owner == owner
                && ((AdaptedFunction) other).name.equals(name) && ((AdaptedFunction) other).signature.equals(signature);
    }

    @Override
    public int hashCode() {
        // identityHashCode agrees with the identity comparison in equals, so equal references
        // always hash alike.
        return Objects.hash(System.identityHashCode(boundReceiver), owner, name, signature);
    }
}
