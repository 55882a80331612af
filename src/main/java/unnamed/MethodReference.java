/*
 * Implements Function0 for bound view-model method references and adds a one-argument invoke for
 * unhide actions. The no-argument invoke treats the receiver as an UpdateViewModel, and the
 * one-argument invoke treats it as a HiddenContentViewModel. Both branch on kind and return Unit.
 * The one-argument overload is not part of Function0, so only code that holds a MethodReference
 * can call it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound method reference (viewModel::unhide, viewModel::startUpdate...): kotlin's
 * FunctionReferenceImpl with a kind byte that selects the method.
 */
public final class MethodReference extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /** The update dialogs' callbacks: the bound view model's method of this kind. */
    @Override
    public Object invoke() {
        UpdateViewModel viewModel = (UpdateViewModel) getBoundReceiver();
        // Kinds 21, 23 and 25 each have their own method. Every other kind, including any kind not
        // listed in the comment below, falls to closeDialog, so an unlisted kind closes the dialog
        // rather than doing nothing.
        switch (kind) {
            case 21:
                viewModel.startUpdate();
                break;
            case 23:
                viewModel.onPermissionScreenOpened();
                break;
            case 25:
                viewModel.cancelDownload();
                break;
            default:
                // 18, 22, 24, 26
                viewModel.closeDialog();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Kinds 5-8: HiddenContentViewModel::unhide of a hidden category (5, 6, 8) or channel (7). */
    public Object invoke(Object row) {
        HiddenContentViewModel viewModel = (HiddenContentViewModel) getBoundReceiver();
        // Only kind 7 casts the row to HiddenChannel, and every other kind treats it as a
        // HiddenCategory. A channel row passed with kind 5 therefore throws ClassCastException.
        switch (kind) {
            case 7:
                viewModel.unhide((HiddenChannel) row);
                break;
            default:
                viewModel.unhide((HiddenCategory) row);
        }
        return kotlin.Unit.INSTANCE;
    }
}
