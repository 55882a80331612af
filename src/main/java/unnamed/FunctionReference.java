/*
 * Describes a callable reference by its receiver, owner class, name, signature, arity and flags.
 * equals and hashCode cover every one of these, and toString hands rendering to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public class FunctionReference implements ArityFunction, Serializable {
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    /**
     * Both constructors leave this false, because the second one delegates to the first.
     */
    public final boolean isTopLevel;
    public final byte arity;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = false;
        this.arity = (byte) arity;
        // The stored flags are the argument shifted right by one, so 4 becomes 2 and 1 becomes 0.
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FunctionReference) {
                FunctionReference reference = (FunctionReference) other;
                // name and signature are compared with equals, so a null name or signature on this
                // side throws. receiver and ownerClass go through Equality.areEqual instead.
                if (isTopLevel == reference.isTopLevel && arity == reference.arity && flags == reference.flags
                        && Equality.areEqual(receiver, reference.receiver)
                        && Equality.areEqual(ownerClass, reference.ownerClass) && name.equals(reference.name)
                        && signature.equals(reference.signature)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        Class ownerClass = this.ownerClass;
        // Folds each field in with factor 31, using 0 for a null receiver or owner class, and 1231
        // or 1237 for the boolean as Boolean.hashCode does.
        return ((HashUtils.mix(HashUtils.mix((result + (ownerClass != null ? ownerClass.hashCode() : 0)) * 31, 31, name),
                31, signature) + (isTopLevel ? 1231 : 1237)) * 31 + arity) * 31 + flags;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.render(this);
    }

    /**
     * Builds a constructor reference named <init>, with CallableReceivers.NO_RECEIVER as receiver
     * and flags 4, which is stored as 2.
     */
    public FunctionReference(int arity, Class ownerClass, String signature) {
        this(arity, CallableReceivers.NO_RECEIVER, ownerClass, "<init>", signature, 4);
    }
}
