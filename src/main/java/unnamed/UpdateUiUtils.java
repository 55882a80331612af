/*
 * Holds static helpers for an app-update flow, plus small text, graphics and array utilities.
 * UpdateDialogHost collects an update view model's state and a dialog-visibility flag. It starts
 * an install effect when a downloaded file is ready and the screen is resumed, then picks one
 * dialog by state type. That dialog is UpdateAvailableDialog, InstallPermissionDialog,
 * DownloadingDialog, or an inline alert for the downloaded and failed states. toUiMessage turns
 * update errors into string-resource messages. The other helpers stand alone: de-duplicating
 * category entries, packing floats into longs with type bits, point hit tests, copying arrays with
 * slots inserted or removed, parsing durations and extensions, and clearing cue font sizes;
 * getVisibilityOffIcon fills the static visibilityOffIcon field lazily.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import dev.melralix.iptv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract and holds only static members, so it is used without creating instances.
 */
public abstract class UpdateUiUtils {
    public static VectorIcon secondaryIcon;
    /**
     * Cache for getVisibilityOffIcon; it stays null until the first call builds the icon, after
     * which the stored instance is returned.
     */
    public static VectorIcon visibilityOffIcon;

    public static final FlowWrapper asFlow(Function0 block) {
        // The block is wrapped with a null second argument, and the wrapper gets the byte tag 5 as
        // given.
        CallbackBlock wrapped = new CallbackBlock(block, null);
        return new FlowWrapper(wrapped, (byte) 5);
    }

    /** Maps entries with an id to categories, keeping the first category for each key. */
    public static final ArrayList toCategories(List entries, ContentType source) {
        // First pass: an entry becomes a category only when its id is non-null, and the position
        // given to it is the entry's index in the input list. Skipped entries therefore leave
        // gaps: entries with ids a, null and c get positions 0 and 2.
        ArrayList categories = new ArrayList<>();
        Iterator iterator = entries.iterator();
        int position = 0;
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            Category category = null;
            // The running index only turns negative after Integer.MAX_VALUE elements. That case
            // goes to throwIndexOverflow, and the throw null ends the branch should that call
            // return.
            if (index < 0) {
                CollectionBuilders.throwIndexOverflow();
                throw null;
            }
            // Every element is cast to CategoryDto, so a list holding any other type fails here
            // with ClassCastException.
            CategoryDto entry = (CategoryDto) item;
            String id = entry.id;
            if (id != null) {
                String title = entry.title;
                // A missing title falls back to the id, so an entry with id "news" and no title is
                // shown as "news".
                category = new Category(source, id, title == null ? id : title, index);
            }
            if (category != null) {
                categories.add(category);
            }
            index = nextIndex;
        }
        // Second pass: HashSet.add returns false for a key already seen, so later categories with
        // a repeated key are dropped even when their titles differ, and input order is preserved.
        HashSet seenKeys = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        int size = categories.size();
        while (position < size) {
            Object item = categories.get(position);
            position++;
            if (seenKeys.add(((Category) item).key)) {
                unique.add(item);
            }
        }
        return unique;
    }

    /**
     * Tests the error types in a fixed order and returns the first match. Network, server,
     * storage, install and unexpected errors are matched by instanceof; manifest and checksum
     * errors are compared by equals with their singletons.
     */
    public static final UiMessage toUiMessage(UpdateError error) {
        if (error instanceof NetworkUpdateError) {
            return new UiMessage(R.string.update_error_network);
        }
        if (error instanceof ServerUpdateError) {
            // The status code is the message's single format argument, as text: a status of 503 is
            // passed as "503".
            return new UiMessage(R.string.update_error_server,
                    CollectionBuilders.listOf(String.valueOf(((ServerUpdateError) error).statusCode)));
        }
        // A null error passes the two instanceof checks above and then throws NullPointerException
        // on this equals call.
        if (error.equals(ManifestUpdateError.INSTANCE)) {
            return new UiMessage(R.string.update_error_manifest);
        }
        if (error.equals(ChecksumUpdateError.INSTANCE)) {
            return new UiMessage(R.string.update_error_checksum);
        }
        if (error instanceof StorageUpdateError) {
            return new UiMessage(R.string.update_error_storage);
        }
        if (error instanceof InstallUpdateError) {
            // Install failures are mapped by the reason's enum ordinal: 0 conflict, 1 storage, 2
            // invalid, 3 blocked, 4 other. Reordering that enum's constants changes which message
            // a reason shows.
            int ordinal = ((InstallUpdateError) error).reason.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal == 4) {
                                return new UiMessage(R.string.update_error_install_other);
                            }
                            // Any other ordinal goes to noMatch; the null return is reached only
                            // if that call returns.
                            WhenBranches.noMatch();
                            return null;
                        }
                        return new UiMessage(R.string.update_error_install_blocked);
                    }
                    return new UiMessage(R.string.update_error_install_invalid);
                }
                return new UiMessage(R.string.update_error_install_storage);
            }
            return new UiMessage(R.string.update_error_install_conflict);
        }
        if (error instanceof UnexpectedUpdateError) {
            return new UiMessage(R.string.update_error_unexpected);
        }
        // Error types not handled above go to noMatch, with the same null fallback.
        WhenBranches.noMatch();
        return null;
    }

    public static final void UpdateAvailableDialog(UpdateInfo info, Function0 onConfirm, Function0 onDismiss,
            ComposerScope composer, int changed) {
        // Compose restartable pattern: every startRestartGroup must be paired with the
        // endRestartGroup below, whether the body runs or is skipped.
        composer.startRestartGroup(-449184888);
        // Each parameter gets two change bits, OR-ed with the bits the caller passed in changed.
        // info uses 4 for changed and 2 for unchanged, onConfirm uses 32 and 16, and onDismiss
        // uses 256 and 128.
        int dirty = changed | (composer.changed(info) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128);
        // 0x93 keeps bit 0 and the three "unchanged" bits. The second argument is false only when
        // the masked value equals 146 (2 + 16 + 128), meaning all three parameters reported
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // dirty >> 6 & 0xe moves onDismiss's bits down to the first argument's position; for
            // example, 256 >> 6 is 4. The remembered lambdas use fixed keys, so the same content
            // objects are reused across recompositions.
            DialogComponents.alertDialog(onDismiss,
                    ComposableLambdas.rememberLambda(831735872, new CallbackContent(onConfirm, (byte) 8), composer),
                    null,
                    ComposableLambdas.rememberLambda(1120555262, new CallbackContent(onDismiss, (byte) 9), composer),
                    ComposableLambdas.rememberLambda(1409374652, new UpdateInfoContent(info, (byte) 0), composer),
                    ComposableLambdas.rememberLambda(1553784347, new UpdateInfoContent(info, (byte) 1), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, dirty >> 6 & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, the restarter captures the arguments and the caller's changed
        // bits, so this call can be re-run on its own with the same inputs.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UpdateDialogRestarter(info, onConfirm, onDismiss, changed, (byte) 0);
        }
    }

    public static final void DownloadingDialog(DownloadingState state, Function0 onCancel, ComposerScope composer,
            int changed) {
        composer.startRestartGroup(915256042);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(onCancel) ? 32 : 16);
        // Two parameters here, so the mask is 0x13, and the body is skipped only when it equals 18
        // (2 + 16).
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The dismiss callback is a DismissAction created only while the slot is empty, so one
            // instance is reused on every pass. onCancel is wired to a button lambda instead.
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == RememberSlots.EMPTY) {
                onDismiss = new DismissAction((byte) 20);
                composer.updateRememberedValue(onDismiss);
            }
            DialogComponents.alertDialog((Function0) onDismiss, UpdateDialogParts.downloadingConfirmButton, null,
                    ComposableLambdas.rememberLambda(993195572, new CallbackContent(onCancel, (byte) 7), composer),
                    ComposableLambdas.rememberLambda(286598966, new DownloadingContent(state, (byte) 1), composer),
                    ComposableLambdas.rememberLambda(2080784311, new DownloadingContent(state, (byte) 0), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new BoundContent(state, onCancel, changed, (byte) 23);
        }
    }

    public static final void InstallPermissionDialog(UpdateInfo info, Function0 onConfirm, Function0 onDismiss,
            ComposerScope composer, int changed) {
        composer.startRestartGroup(-72981078);
        int dirty = changed | (composer.changed(info) ? 4 : 2) | (composer.changedInstance(onConfirm) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The Android Context is read from the composition locals and captured, together with
            // onConfirm, by the confirm lambda.
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            DialogComponents.alertDialog(onDismiss,
                    ComposableLambdas.rememberLambda(980856818, new BoundContent(onConfirm, context, (byte) 24),
                            composer),
                    null,
                    ComposableLambdas.rememberLambda(1344323316, new CallbackContent(onDismiss, (byte) 10), composer),
                    ComposableLambdas.rememberLambda(1707789814, new UpdateInfoContent(info, (byte) 2), composer),
                    UpdateDialogParts.permissionText, null, 0L, 0L, 0L, 0L, null, composer,
                    dirty >> 6 & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new UpdateDialogRestarter(info, onConfirm, onDismiss, changed, (byte) 1);
        }
    }

    public static final void UpdateDialogHost(UpdateViewModel viewModel, ComposerScope composer, int changed) {
        composer.startRestartGroup(-145690578);
        int dirty;
        // Bits 1 to 2 of changed describe viewModel. When the caller left them zero, the check
        // happens here, using changedInstance if bit 3 is set and changed otherwise, and yields 4
        // for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        RestartScope scope;
        UpdateHostRestarter restarter;
        // (dirty & 3) != 2 is false only when viewModel is known to be unchanged and bit 0 is
        // clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Both streams are read as state, so this function recomposes when either the update
            // state or the visibility flag changes.
            ObservedState uiState = FlowStates.collectAsState(viewModel.state, composer);
            ObservedState dialogVisible = FlowStates.collectAsState(viewModel.dialogVisible, composer);
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            LifecycleEvent event = LifecycleEvent.ON_RESUME;
            int viewModelBits = dirty & 0xe;
            // Callbacks that capture viewModel are rebuilt only when its bits equal 4, or when bit
            // 3 is set and its instance differs. The same expression guards every remembered
            // callback below.
            int resumeInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onResume = composer.rememberedValue();
            EmptySlot empty = RememberSlots.EMPTY;
            if (resumeInvalid != 0 || onResume == empty) {
                onResume = new ViewModelAction(viewModel, (byte) 13);
                composer.updateRememberedValue(onResume);
            }
            Function0 resumeAction = (Function0) onResume;
            DownloadedState downloaded = null;
            // On each ON_RESUME event, the remembered ViewModelAction is run.
            LifecycleEffects.onLifecycleEvent(event, null, resumeAction, composer, 6);
            boolean resumed;
            // resumed is true when the lifecycle owner's current state is RESUMED or higher.
            // Reading it as collected state makes this recompose when the lifecycle moves.
            if (((LifecycleState) FlowStates.collectAsState(
                    (StateStream) ((LifecycleOwnerRef) composer.consume(LifecycleLocals.LOCAL_LIFECYCLE_OWNER))
                            .getLifecycle().currentStateFlow.getValue(),
                    composer).getValue()).compareTo(LifecycleState.RESUMED) >= 0) {
                resumed = true;
            } else {
                resumed = false;
            }
            UpdateUiState current = (UpdateUiState) uiState.getValue();
            if (current instanceof DownloadedState) {
                downloaded = (DownloadedState) current;
            }
            boolean readyToInstall;
            // Installing is ready only for a downloaded state that has a file and has not started
            // installing yet; every other state gives false.
            if (downloaded != null && downloaded.file != null && !downloaded.installStarted) {
                readyToInstall = true;
            } else {
                readyToInstall = false;
            }
            Boolean readyKey = readyToInstall;
            Boolean resumedKey = resumed;
            // The effect block is rebuilt if either flag, the viewModel or the context changed.
            // Using | rather than || makes every change check run on each pass.
            boolean installInvalid = composer.changedBoolean(readyToInstall) | composer.changedBoolean(resumed)
                    | (viewModelBits == 4 || (dirty & 8) != 0 && composer.changedInstance(viewModel))
                    | composer.changedInstance(context);
            Object installEffect = composer.rememberedValue();
            if (installInvalid || installEffect == empty) {
                installEffect = new InstallLaunchEffect(readyToInstall, resumed, viewModel, context, null);
                composer.updateRememberedValue(installEffect);
            }
            // Keyed on readyKey and resumedKey, so the launched effect restarts whenever either
            // flag changes value.
            Effects.launchedEffect(readyKey, resumedKey, (SuspendBlock) installEffect, composer);
            // A hidden dialog ends the restart group early and returns without emitting any dialog
            // group. The lifecycle and install effects above have already been registered.
            if (!(Boolean) dialogVisible.getValue()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restarter = new UpdateHostRestarter(viewModel, changed, (byte) 0);
                    scope.updateBlock = restarter;
                    return;
                }
                return;
            }
            // Each state type below opens its own replace group with a distinct key, so switching
            // states swaps the composed dialog instead of updating the old one.
            UpdateUiState shown = (UpdateUiState) uiState.getValue();
            if (shown instanceof AvailableState) {
                composer.startReplaceGroup(1725311632);
                UpdateInfo info = ((AvailableState) shown).info;
                int confirmInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onConfirm = composer.rememberedValue();
                if (confirmInvalid != 0 || onConfirm == empty) {
                    // A method reference to startUpdate is the confirm callback. It is stored in
                    // the slot so later passes reuse the same object.
                    MethodReference reference = new MethodReference(0, viewModel, UpdateViewModel.class, "startUpdate",
                            "startUpdate()V", 0, (byte) 21);
                    composer.updateRememberedValue(reference);
                    onConfirm = reference;
                }
                Function0 confirmAction = (Function0) onConfirm;
                int dismissInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onDismiss = composer.rememberedValue();
                if (dismissInvalid != 0 || onDismiss == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, UpdateViewModel.class, "closeDialog",
                            "closeDialog()V", 0, (byte) 22);
                    composer.updateRememberedValue(reference);
                    onDismiss = reference;
                }
                // changed is passed as 0, so the child dialog checks its own parameters.
                UpdateAvailableDialog(info, confirmAction, (Function0) onDismiss, composer, 0);
                composer.endGroup(false);
            } else if (shown instanceof PermissionState) {
                composer.startReplaceGroup(1725316307);
                UpdateInfo info = ((PermissionState) shown).info;
                int confirmInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onConfirm = composer.rememberedValue();
                if (confirmInvalid != 0 || onConfirm == empty) {
                    // In the permission state, confirming calls onPermissionScreenOpened and
                    // dismissing calls closeDialog.
                    MethodReference reference = new MethodReference(0, viewModel, UpdateViewModel.class,
                            "onPermissionScreenOpened", "onPermissionScreenOpened()V", 0, (byte) 23);
                    composer.updateRememberedValue(reference);
                    onConfirm = reference;
                }
                Function0 confirmAction = (Function0) onConfirm;
                int dismissInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onDismiss = composer.rememberedValue();
                if (dismissInvalid != 0 || onDismiss == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, UpdateViewModel.class, "closeDialog",
                            "closeDialog()V", 0, (byte) 24);
                    composer.updateRememberedValue(reference);
                    onDismiss = reference;
                }
                InstallPermissionDialog(info, confirmAction, (Function0) onDismiss, composer, 0);
                composer.endGroup(false);
            } else if (shown instanceof DownloadingState) {
                composer.startReplaceGroup(1725322734);
                DownloadingState downloading = (DownloadingState) shown;
                int cancelInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onCancel = composer.rememberedValue();
                // In the downloading state, the cancel button is bound to cancelDownload.
                if (cancelInvalid != 0 || onCancel == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, UpdateViewModel.class,
                            "cancelDownload", "cancelDownload()V", 0, (byte) 25);
                    composer.updateRememberedValue(reference);
                    onCancel = reference;
                }
                DownloadingDialog(downloading, (Function0) onCancel, composer, 0);
                composer.endGroup(false);
            } else if (shown instanceof DownloadedState) {
                // The downloaded state builds its alert inline: the button lambdas are bound to
                // the view model, a lambda is bound to the state, and dismissing calls
                // closeDialog.
                composer.startReplaceGroup(1945513919);
                int dismissInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onDismiss = composer.rememberedValue();
                if (dismissInvalid != 0 || onDismiss == empty) {
                    onDismiss = new MethodReference(0, viewModel, UpdateViewModel.class, "closeDialog",
                            "closeDialog()V", 0, (byte) 26);
                    composer.updateRememberedValue(onDismiss);
                }
                DialogComponents.alertDialog((Function0) onDismiss,
                        ComposableLambdas.rememberLambda(1303614277, new ViewModelContent(viewModel, (byte) 0), composer),
                        null,
                        ComposableLambdas.rememberLambda(718842627, new ViewModelContent(viewModel, (byte) 1), composer),
                        ComposableLambdas.rememberLambda(134070977, new StateContent((DownloadedState) shown, (byte) 11),
                                composer),
                        UpdateDialogParts.downloadedText, null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                composer.endGroup(false);
            } else if (shown instanceof FailedState) {
                composer.startReplaceGroup(1725345657);
                FailedState failed = (FailedState) shown;
                // A failed state with a null error shows nothing. It still opens and closes an
                // empty group with its own key, so each outcome has a consistent group shape.
                if (failed.error != null) {
                    composer.startReplaceGroup(1946145947);
                    int dismissInvalid = viewModelBits != 4 && ((dirty & 8) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                    Object onDismiss = composer.rememberedValue();
                    if (dismissInvalid != 0 || onDismiss == empty) {
                        onDismiss = new MethodReference(0, viewModel, UpdateViewModel.class, "closeDialog",
                                "closeDialog()V", 0, (byte) 18);
                        composer.updateRememberedValue(onDismiss);
                    }
                    DialogComponents.alertDialog((Function0) onDismiss,
                            ComposableLambdas.rememberLambda(1209294143, new ViewModelContent(viewModel, (byte) 2),
                                    composer),
                            null,
                            ComposableLambdas.rememberLambda(-926589059, new ViewModelContent(viewModel, (byte) 3),
                                    composer),
                            UpdateDialogParts.failedTitle,
                            ComposableLambdas.rememberLambda(-1982930214, new StateContent(failed, (byte) 12), composer),
                            null, 0L, 0L, 0L, 0L, null, composer, 1772592, 16276);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(1946641172);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                // Idle, checking and up-to-date states show no dialog. Any other state type throws
                // through unexpectedGroup, so a new UpdateUiState subtype needs a branch here.
                if (!Equality.areEqual(shown, IdleState.INSTANCE) && !Equality.areEqual(shown, CheckingState.INSTANCE)
                        && !Equality.areEqual(shown, UpToDateState.INSTANCE)) {
                    throw ComposeFailures.unexpectedGroup(composer, 1725311294, false);
                }
                composer.startReplaceGroup(1725368018);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Reached after a visible dialog was handled or after skipping; the restarter tag differs
        // from the early-return path above.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restarter = new UpdateHostRestarter(viewModel, changed, (byte) 1);
        scope.updateBlock = restarter;
    }

    public static final long packFloats(float first, float second) {
        // Puts first's raw bits in the high 32 bits and second's in the low 32 bits. The &
        // 0xffffffffL stops a negative second value's sign extension from overwriting the high
        // half; (1.0f, 2.0f) gives 0x3F800000_40000000.
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    public static final int ceilToInt(float value) {
        // Rounds up, then converts: 2.1 becomes 3 and -2.1 becomes -2. NaN gives 0 through
        // Math.round, and values beyond int range clamp to the int limits.
        return Math.round((float) Math.ceil(value));
    }

    public static final void checkSpecified(long packed) {
        // Fails when bits 32 to 39 are all zero, the bits packWithType fills from its type
        // argument. Values from spFromInt carry 1 << 32 there and pass.
        if ((packed & 0xff00000000L) == 0L) {
            Failures.fail("Cannot perform operation for Unspecified type.");
        }
    }

    public static final MutableValue collectAsMutableValue(ValueFlow flow, ComposerScope composer) {
        EqualityPolicies policy = EqualityPolicies.DEFAULT;
        // The snapshot value is created once from the flow's current value and kept in the slot.
        // Later passes reuse it, and collectInto keeps it updated.
        Object remembered = composer.rememberedValue();
        if (remembered == RememberSlots.EMPTY) {
            Object initial = flow.currentValue.getValue();
            SnapshotValue value = new SnapshotValue(initial, policy);
            composer.updateRememberedValue(value);
            remembered = value;
        }
        MutableValue target = (MutableValue) remembered;
        collectInto(flow, target, composer);
        return target;
    }

    public static final void collectInto(DataFlow flow, MutableValue target, ComposerScope composer) {
        EmptyContext context = EmptyContext.INSTANCE;
        // The collecting job is rebuilt when the flow instance changes. The effect is keyed on the
        // flow, so switching flows restarts collection into the same target.
        boolean invalid = composer.changedInstance(context) | composer.changedInstance(flow);
        Object effect = composer.rememberedValue();
        if (invalid || effect == RememberSlots.EMPTY) {
            effect = new CollectJob(flow, target, null, (byte) 10);
            composer.updateRememberedValue(effect);
        }
        Effects.launchedEffect(flow, context, (SuspendBlock) effect, composer);
    }

    /** Trims, drops leading dots and lowercases; falls back to "mp4" unless the result is alphanumeric. */
    public static final String normalizeExtension(String extension) {
        if (extension != null) {
            String trimmed = StringTools.trim(extension).toString();
            if (trimmed != null) {
                // Scans from the start for the first character outside the one-element set {'.'},
                // so input made only of dots leaves an empty sequence. For example, "  ..MKV "
                // trims to "..MKV" and becomes "MKV".
                char[] stripped = new char[1];
                int position = 0;
                stripped[0] = '.';
                int length = trimmed.length();
                int start = 0;
                CharSequence sequence;
                while (true) {
                    if (start >= length) {
                        sequence = "";
                        break;
                    }
                    char current = trimmed.charAt(start);
                    int match = 0;
                    while (true) {
                        if (match >= 1) {
                            match = -1;
                            break;
                        }
                        if (current == stripped[match]) {
                            break;
                        }
                        match++;
                    }
                    if (match < 0) {
                        sequence = trimmed.subSequence(start, trimmed.length());
                        break;
                    }
                    start++;
                }
                String withoutDots = sequence.toString();
                if (withoutDots != null) {
                    String lower = withoutDots.toLowerCase(Locale.ROOT);
                    valid: {
                        invalid: {
                            // An empty result, or any character that is not a letter or digit
                            // (such as "tar.gz"), sets lower to null and falls through to the
                            // default. isLetterOrDigit is Unicode-aware, so letters from any
                            // script pass.
                            if (lower.length() > 0) {
                                for (; position < lower.length(); position++) {
                                    if (!Character.isLetterOrDigit(lower.charAt(position))) {
                                        break invalid;
                                    }
                                }
                                break valid;
                            }
                        }
                        lower = null;
                    }
                    if (lower != null) {
                        return lower;
                    }
                }
                return "mp4";
            }
        }
        // A null argument also gets the default.
        return "mp4";
    }

    public static final List compositionUnderline(TextRangeValue composition, PendingComposition pending) {
        // A pending composition with nonzero length takes priority and supplies its own spans.
        // Otherwise, a non-collapsed range yields one underline spanning it, and anything else
        // gives the empty list.
        if (pending != null && pending.length != 0) {
            return Iterables.toList(pending.toSpans());
        }
        if (composition != null) {
            long packed = composition.packed;
            if (!TextRangeValue.isCollapsed(packed)) {
                SpanStyleSpec style = new SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        Decorations.UNDERLINE, null, 61439);
                // The start and end of the range are unpacked from the single long it holds.
                int start = TextRangeValue.startOf(packed);
                int end = TextRangeValue.endOf(packed);
                return CollectionBuilders.listOf(new StyleRange(start, end, style));
            }
        }
        return EmptyList.INSTANCE;
    }

    public static final long spFromDouble(double value) {
        // The value is narrowed to float before packing, so precision beyond float is lost; the
        // type bits are 1 << 32.
        return packWithType((float) value, 4294967296L);
    }

    public static final long spFromInt(int value) {
        return packWithType(value, 4294967296L);
    }

    public static final CompositionSnapshot snapshotComposition(EditingBuffer buffer) {
        CompositionSpan composition = buffer.composition;
        // Returns null when no composition is active. Otherwise it pairs a new span built from the
        // composition with the buffer's current text length.
        if (composition != null) {
            CompositionSpan copy = new CompositionSpan(composition, false);
            return new CompositionSnapshot(copy, buffer.text.length());
        }
        return null;
    }

    public static final VectorIcon getVisibilityOffIcon() {
        VectorIcon cached = UpdateUiUtils.visibilityOffIcon;
        // After the first call, the cached icon is returned without rebuilding the path.
        if (cached != null) {
            return cached;
        }
        // The path is drawn on a 24 by 24 viewport as four closed subpaths, all filled with one
        // color brush.
        VectorIconBuilder builder = new VectorIconBuilder("Filled.VisibilityOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                false, 96);
        ColorBrush fill = new ColorBrush(-72057594037927936L);
        PathNodes path = new PathNodes((byte) 1);
        path.moveTo(12.0F, 7.0F);
        path.relativeCurveTo(2.76F, 0.0F, 5.0F, 2.24F, 5.0F, 5.0F);
        path.relativeCurveTo(0.0F, 0.65F, -0.13F, 1.26F, -0.36F, 1.83F);
        path.relativeLineTo(2.92F, 2.92F);
        path.relativeCurveTo(1.51F, -1.26F, 2.7F, -2.89F, 3.43F, -4.75F);
        path.relativeCurveTo(-1.73F, -4.39F, -6.0F, -7.5F, -11.0F, -7.5F);
        path.relativeCurveTo(-1.4F, 0.0F, -2.74F, 0.25F, -3.98F, 0.7F);
        path.relativeLineTo(2.16F, 2.16F);
        path.curveTo(10.74F, 7.13F, 11.35F, 7.0F, 12.0F, 7.0F);
        path.close();
        path.moveTo(2.0F, 4.27F);
        path.relativeLineTo(2.28F, 2.28F);
        path.relativeLineTo(0.46F, 0.46F);
        path.curveTo(3.08F, 8.3F, 1.78F, 10.02F, 1.0F, 12.0F);
        path.relativeCurveTo(1.73F, 4.39F, 6.0F, 7.5F, 11.0F, 7.5F);
        path.relativeCurveTo(1.55F, 0.0F, 3.03F, -0.3F, 4.38F, -0.84F);
        path.relativeLineTo(0.42F, 0.42F);
        path.lineTo(19.73F, 22.0F);
        path.lineTo(21.0F, 20.73F);
        path.lineTo(3.27F, 3.0F);
        path.lineTo(2.0F, 4.27F);
        path.close();
        path.moveTo(7.53F, 9.8F);
        path.relativeLineTo(1.55F, 1.55F);
        path.relativeCurveTo(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
        path.relativeCurveTo(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
        path.relativeCurveTo(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
        path.relativeLineTo(1.55F, 1.55F);
        path.relativeCurveTo(-0.67F, 0.33F, -1.41F, 0.53F, -2.2F, 0.53F);
        path.relativeCurveTo(-2.76F, 0.0F, -5.0F, -2.24F, -5.0F, -5.0F);
        path.relativeCurveTo(0.0F, -0.79F, 0.2F, -1.53F, 0.53F, -2.2F);
        path.close();
        path.moveTo(11.84F, 9.02F);
        path.relativeLineTo(3.15F, 3.15F);
        path.relativeLineTo(0.02F, -0.16F);
        path.relativeCurveTo(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
        path.relativeLineTo(-0.17F, 0.01F);
        path.close();
        VectorIconBuilder.addPathDefault(builder, path.nodes, 0, fill);
        // Stores and returns in one step, so later calls take the cached branch above.
        return UpdateUiUtils.visibilityOffIcon = builder.build();
    }

    public static final int indexSegment(int hash, int shift) {
        // Takes five bits of the hash starting at shift, always in 0 to 31. For example, hash
        // 0x1234 with shift 5 gives 145 & 31 = 17.
        return hash >> shift & 0x1f;
    }

    public static final Object[] insertEntry(Object[] entries, int index, Object key, Object value) {
        // Writing the key at index and the value at index + 1 treats the array as flat key/value
        // pairs. The result is two slots longer, with later slots moved up by two: [k0,v0,k1,v1]
        // at index 2 becomes [k0,v0,key,value,k1,v1].
        Object[] result = new Object[entries.length + 2];
        ArrayCopy.copyIntoDefault(0, index, 6, entries, result);
        ArrayCopy.copyInto(index + 2, index, entries.length, entries, result);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /** Tests whether a tiny square around the point intersects the path. */
    public static final boolean containsPoint(float x, float y, AndroidPathWrapper path) {
        // A half-width of 0.005 gives a probe square 0.01 on a side, centered on the point.
        float left = x - 0.005F;
        float top = y - 0.005F;
        float right = x + 0.005F;
        float bottom = y + 0.005F;
        AndroidPathWrapper probe = PathFactory.obtain();
        // NaN coordinates are passed to invalidRect before the rectangle is set.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            PathFactory.invalidRect("Invalid rectangle, make sure no value is NaN");
        }
        RectF rect = probe.rect;
        // The probe's RectF is allocated lazily and kept on the wrapper for later reuse.
        if (rect == null) {
            rect = new RectF();
            probe.rect = rect;
        }
        rect.set(left, top, right, bottom);
        Path probePath = probe.path;
        RectF bounds = probe.rect;
        probePath.addRect(bounds, Path.Direction.CCW);
        AndroidPathWrapper intersection = PathFactory.obtain();
        // The result path combines the given path with the probe square; a non-empty result means
        // the square overlaps the path.
        intersection.op(path, probe, 1);
        boolean empty = intersection.path.isEmpty();
        // Both temporary wrappers are reset before returning, so they hold no geometry afterwards.
        intersection.reset();
        probe.reset();
        return !empty;
    }

    public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radii) {
        float dx = x - centerX;
        float dy = y - centerY;
        // radii holds radiusX in the high 32 bits and radiusY in the low 32 bits, the layout
        // packFloats produces.
        float radiusX = Float.intBitsToFloat((int) (radii >> 32));
        float radiusY = Float.intBitsToFloat((int) (radii & 0xffffffffL));
        // The boundary counts as inside. Radii (2, 1) with offset (1, 0.5) gives 0.25 + 0.25 =
        // 0.5, which is inside. A zero radius produces infinity or NaN, so the result is false.
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
    }

    public static final ListPair groupUniqueIds(List items, ContentType source, Mapper idOf, Mapper namesOf,
            TriMapper create) {
        // One pass does both jobs: the first item for each id becomes a result via create(item,
        // id, index), while the names of every item with an id, duplicates included, become links.
        // The LinkedHashSet drops repeated links but keeps first-seen order.
        HashSet seenIds = new HashSet<>();
        ArrayList mapped = new ArrayList<>(items.size());
        Collection links = new LinkedHashSet<>(items.size());
        Iterator iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionBuilders.throwIndexOverflow();
                throw null;
            }
            // idOf must return a Long or null; any other type fails the cast. Items with a null id
            // are skipped but still advance index, so indices match input positions.
            Long id = (Long) idOf.apply(item);
            if (id != null) {
                long idValue = id;
                if (seenIds.add(id)) {
                    mapped.add(create.apply(item, id, Integer.valueOf(index)));
                }
                for (String name : (Iterable<String>) namesOf.apply(item)) {
                    links.add(new CategoryLink(source, name, idValue));
                }
            }
            index = nextIndex;
        }
        return new ListPair(mapped, Iterables.toList(links));
    }

    public static final long packWithType(float value, long type) {
        // The float's raw bits fill the low 32 bits, and type is OR-ed over them, so type should
        // only occupy high bits. spFromInt(16) gives 0x1_41800000.
        return type | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    /** Parses "m:s" or "h:m:s" into seconds; returns null unless the total is positive. */
    public static final Integer parseDuration(String text) {
        if (text != null) {
            String trimmed = StringTools.trim(text).toString();
            if (trimmed != null) {
                char[] separators = new char[1];
                int total = 0;
                separators[0] = ':';
                List parts = StringTools.split(trimmed, separators);
                int size = parts.size();
                // Only two or three parts are accepted: "90" and "1:2:3:4" both return null.
                if (2 > size || size >= 4) {
                    parts = null;
                }
                if (parts != null) {
                    ArrayList numbers = new ArrayList<>(CollectionSizes.sizeOrDefault(parts, 10));
                    Iterator iterator = parts.iterator();
                    while (iterator.hasNext()) {
                        // Each part is trimmed separately, so "1 : 05" parses. Any part that is
                        // not an integer returns null at once.
                        Integer number = IntParsing.toIntOrNull(StringTools.trim((String) iterator.next()).toString());
                        if (number == null) {
                            return null;
                        }
                        numbers.add(number);
                    }
                    int count = numbers.size();
                    int position = 0;
                    while (position < count) {
                        Object number = numbers.get(position);
                        position++;
                        // Each step multiplies the running total by 60: "1:02:03" gives
                        // (1*60+2)*60+3 = 3723, and "2:30" gives 150. Parts are not range-checked,
                        // so "1:75" gives 135.
                        total = total * 60 + ((Number) number).intValue();
                    }
                    Integer result = total;
                    // Zero or negative totals, such as "0:00" or "-1:30" (which gives -30), fall
                    // through to null.
                    if (total > 0) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /** Resets the text size and strips size spans from the cue text. */
    public static void clearFontSize(CueBuilder cue) {
        // -3.4028235E38F (negative Float.MAX_VALUE) is the same value resolveSize passes back
        // unchanged, and Integer.MIN_VALUE matches no size type there.
        cue.textSize = -3.4028235E38F;
        cue.textSizeType = Integer.MIN_VALUE;
        CharSequence text = cue.text;
        if (text instanceof Spanned) {
            // Spanned text that is not mutable is first copied into a SpannableString, and
            // textCache is cleared because text changed. Text with no spans at all is left
            // untouched.
            if (!(text instanceof Spannable)) {
                cue.text = SpannableString.valueOf(text);
                cue.textCache = null;
            }
            CharSequence current = cue.text;
            Spannable spannable = (Spannable) current;
            int length = spannable.length();
            // Only absolute and relative size spans are removed; all other styling stays.
            for (Object span : spannable.getSpans(0, length, Object.class)) {
                if (span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    public static final Object[] removeEntry(int index, Object[] entries) {
        // Drops the slots at index and index + 1: [k0,v0,k1,v1] at index 0 becomes [k1,v1]. An
        // array shorter than two gives a negative size and throws NegativeArraySizeException.
        Object[] result = new Object[entries.length - 2];
        ArrayCopy.copyIntoDefault(0, index, 6, entries, result);
        ArrayCopy.copyInto(index, index + 2, entries.length, entries, result);
        return result;
    }

    public static final Object[] removeItem(int index, Object[] items) {
        // Drops the single slot at index and shifts later items down by one; an empty array throws
        // NegativeArraySizeException.
        Object[] result = new Object[items.length - 1];
        ArrayCopy.copyIntoDefault(0, index, 6, items, result);
        ArrayCopy.copyInto(index, index + 1, items.length, items, result);
        return result;
    }

    public static float resolveSize(int sizeType, float size, int heightIgnoringPadding, int heightWithPadding) {
        // The marker size comes back unchanged whatever the size type is.
        if (size == -3.4028235E38F) {
            return -3.4028235E38F;
        }
        float scale;
        // Type 0 scales by heightWithPadding, type 1 by heightIgnoringPadding, type 2 returns size
        // as given, and any other type returns the marker. Type 0 with size 0.05 and height 400
        // gives 20.
        if (sizeType != 0) {
            if (sizeType != 1) {
                if (sizeType != 2) {
                    return -3.4028235E38F;
                }
                return size;
            }
            scale = heightIgnoringPadding;
        } else {
            scale = heightWithPadding;
        }
        return size * scale;
    }
}
