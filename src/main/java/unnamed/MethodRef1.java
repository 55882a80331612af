/*
 * Adapts a bound SettingsViewModel method reference to Callback1. b(argument) picks the setter by
 * kind, casts both the bound receiver and the argument to the types that setter takes, makes the
 * call and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound one-argument method reference (2 viewModel::setSubtitleLanguage; 0, 1 the buffer and live aspect setters): kotlin's FunctionReferenceImpl with a kind byte. */
public class MethodRef1 extends FunctionReferenceImpl implements Callback1, CallableRef {
    public final byte kind;

    public MethodRef1(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object b(Object argument) {
        // Kind 0 goes to setBufferMode, 1 to setLiveAspectMode and 2 to setSubtitleLanguage. An
        // argument of the wrong type throws ClassCastException, and an unmatched kind skips every
        // case and returns Unit without calling anything.
        switch (kind) {
            case 2:
                ((SettingsViewModel) getBoundReceiver()).setSubtitleLanguage((LanguageOption) argument);
                break;
            case 0:
                ((SettingsViewModel) getBoundReceiver()).setBufferMode((BufferMode) argument);
                break;
            case 1:
                ((SettingsViewModel) getBoundReceiver()).setLiveAspectMode((AspectMode) argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
