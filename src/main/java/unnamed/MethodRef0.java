/*
 * Adapts a bound method reference to Callback0. a() looks at kind and, for kind 1, calls
 * loadAccount on the bound receiver cast to AccountViewModel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound no-argument method reference (viewModel::loadAccount): kotlin's FunctionReferenceImpl with a kind byte that selects the method. */
public final class MethodRef0 extends FunctionReferenceImpl implements Callback0, CallableRef {
    public final byte kind;

    public MethodRef0(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 1:
                ((AccountViewModel) getBoundReceiver()).loadAccount();
                break;
        }
        // Any other kind makes no call; Unit is returned either way, as a Kotlin function with no
        // result would return.
        return Unit.INSTANCE;
    }
}
