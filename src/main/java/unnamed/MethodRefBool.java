/*
 * Adapts a bound SettingsViewModel setter reference to Callback1 for kinds 24 to 29. b(argument)
 * chooses the setter by kind, casts the receiver and the argument, calls the setter and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound setter reference (24 viewModel::setDownloadWifiOnly; 25-29 the playback section's setters): kotlin's FunctionReferenceImpl with a kind byte that selects the setter. */
public class MethodRefBool extends FunctionReferenceImpl implements Callback1, CallableRef {
    public final byte kind;

    public MethodRefBool(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object b(Object argument) {
        // Each case casts the argument to its own setter's parameter type. Kinds 24, 26 and 27
        // expect a Boolean, 25 an AspectMode, 28 a LiveFormat and 29 a LanguageOption, so a
        // Boolean passed with kind 28 throws ClassCastException.
        switch (kind) {
            case 24:
                ((SettingsViewModel) getBoundReceiver()).setDownloadWifiOnly((Boolean) argument);
                break;
            case 25:
                ((SettingsViewModel) getBoundReceiver()).setVodAspectMode((AspectMode) argument);
                break;
            case 26:
                ((SettingsViewModel) getBoundReceiver()).setAutoNextEpisode((Boolean) argument);
                break;
            case 27:
                ((SettingsViewModel) getBoundReceiver()).setChannelHaptics((Boolean) argument);
                break;
            case 28:
                ((SettingsViewModel) getBoundReceiver()).setLiveFormat((LiveFormat) argument);
                break;
            case 29:
                ((SettingsViewModel) getBoundReceiver()).setAudioLanguage((LanguageOption) argument);
                break;
        }
        // A kind outside 24 to 29 matches no case and still returns Unit, so the caller gets no
        // sign that nothing was called.
        return Unit.INSTANCE;
    }
}
