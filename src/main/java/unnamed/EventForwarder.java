/*
 * Writes the name of a chosen language into an editable preferences object, as a two-argument
 * suspend block. The kind byte selects the target: 0 writes the audio-language key, and any other
 * value writes the subtitle-language key. invoke casts its arguments, gets a fresh copy from
 * create, and runs invokeSuspend on it at once. invokeSuspend then performs the actual write.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventForwarder extends SuspendBlock implements BiInvokable {
    /**
     * Set only by create, and read in invokeSuspend as the MutablePreferences to write into.
     */
    public Object editor;
    public final byte kind;
    public final LanguageOption event;

    public EventForwarder(LanguageOption language, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.event = language;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutablePreferences editor = (MutablePreferences) o;
        Continuation continuation = (Continuation) o1;
        // Both branches do the same thing, because create and invokeSuspend read the kind
        // themselves to pick the key.
        switch(kind) {
            case 0:
                ((EventForwarder)this.create(continuation, editor)).invokeSuspend(unit);
                return unit;
            default:
                ((EventForwarder)this.create(continuation, editor)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object o) {
        switch(this.kind) {
            case 0: {
                EventForwarder forwarder = new EventForwarder(this.event, continuation, (byte)0);
                forwarder.editor = o;
                return forwarder;
            }
            // Any nonzero kind is normalised to 1 in the copy, so kinds 1, 5 and -3 all produce a
            // subtitle writer.
            default: {
                EventForwarder forwarder = new EventForwarder(this.event, continuation, (byte)1);
                forwarder.editor = o;
                return forwarder;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object results) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        LanguageOption language = this.event;
        MutablePreferences editor = (MutablePreferences)this.editor;
        switch(kind) {
            case 0:
                // A failed result passed in is rethrown here before anything is written.
                ResultUtil.throwOnFailure(results);
                editor.set(SettingsRepository.audioLanguageKey,
                        language.name());
                return unit;
            default:
                ResultUtil.throwOnFailure(results);
                editor.set(SettingsRepository.subtitleLanguageKey, language.name());
                return unit;
        }
    }
}
