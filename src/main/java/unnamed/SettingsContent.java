/*
 * Supplies the body of one settings section as a three-argument composable lambda. The kind byte
 * picks the account, subtitle, downloads or update-and-version section, and the three captured
 * objects supply that section's view models and observable states. Each call receives a column
 * scope, the composer and the change flags. A section either renders its rows or, when the
 * composer allows skipping, jumps to the end of its group. Callbacks handed to rows are cached in
 * composer slots and rebuilt only when their source instance changes, so rows see the same
 * callback object between recompositions.
 */
package unnamed;

import kotlin.Unit;
import dev.melralix.iptv.R;

public final class SettingsContent implements TriFunction {
    /**
     * Selects the section: 0 is account, 1 is subtitles, 2 is downloads, and any other value is
     * the update and version section.
     */
    public final byte kind;
    /**
     * The runtime types of first, second and third depend on kind. invoke casts them separately in
     * each branch, so objects that do not match the kind fail with ClassCastException on the first
     * render.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Copies the fields into locals once and then runs the branch for kind. Every branch casts its
     * arguments to a column scope, a composer and Integer flags, and returns Unit.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerCompanion.EMPTY;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                // Account section
                AccountViewModel viewModel = (AccountViewModel) first;
                ObservableState accountState = (MutableObservableState) second;
                MutableObservableState formatState = (MutableObservableState) third;
                ColumnContentScope columnScope = (ColumnContentScope) firstArg;
                UiComposer composer = (UiComposer) secondArg;
                int changed = (Integer) thirdArg;
                // getClass rejects a null column scope with NullPointerException before anything
                // is emitted.
                columnScope.getClass();
                // shouldExecute receives bit 0 of changed and whether bits 0 and 4 together differ
                // from bit 4 alone. For changed = 16, 16 & 0x11 is 16, so both values are false. A
                // false answer sends the branch to skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    BaseModifier modifier = Modifiers.EMPTY;
                    // The plain modifier is padded twice: first through paddingSymmetric with 24
                    // and 0, then through paddingSides with 24 as its last value.
                    UiModifier paddedModifier = PaddingModifiers.paddingSides(
                            PaddingModifiers.paddingSymmetric(modifier, 24.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
                    // The column policy is built from a SpacedArrangement of 16.0F and the START
                    // alignment key.
                    ColumnPolicy policy = ColumnLayouts.measurePolicy(
                            new SpacedArrangement(16.0F, true, new AlignmentLambda((byte) 5)), LayoutKeys.START, composer, 6);
                    // The compound key hash and the current locals are captured before the node
                    // starts, because both are written into that node below.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap locals = composer.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
                    // Emit the column layout node
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(UiNode.LAYOUT);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(LayoutKeys.SET_MEASURE_POLICY, composer, policy);
                    NodeUpdater.set(LayoutKeys.SET_LOCALS, composer, locals);
                    Integer keyHashValue = keyHash;
                    NodeUpdater.set(LayoutKeys.SET_KEY_HASH, composer, keyHashValue);
                    NodeUpdater.flush(composer);
                    NodeUpdater.set(LayoutKeys.SET_MODIFIER, composer, materialized);
                    String title = StringResources.getString(R.string.account_title, composer);
                    CompositionLocalKey themeKey = ThemeLocals.LOCAL_THEME;
                    TextViews.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            ((ThemeData) composer.consume(themeKey)).typography.headline, composer, 0, 0, 131070);
                    // The current AccountState is read on every execution and passed to
                    // accountInfo together with the cached load action.
                    AccountState account = (AccountState) accountState.getValue();
                    // The loadAccount reference is kept in a slot and rebuilt only when viewModel
                    // is a different instance or the slot still holds EMPTY. Without this cache,
                    // every recomposition would hand accountInfo a new callback object.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object loadAction = composer.rememberedValue();
                    if (viewModelChanged || loadAction == empty) {
                        MethodRef0 reference = new MethodRef0(0, viewModel, AccountViewModel.class, "loadAccount",
                                "loadAccount()V", 0, (byte) 1);
                        composer.updateRememberedValue(reference);
                        loadAction = reference;
                    }
                    AccountSections.accountInfo(account, (Callback0) (CallableRef) loadAction, composer, 0);
                    Dividers.divider(null, 0.0F, 0L, composer, 0, 7);
                    TextViews.text(StringResources.getString(R.string.account_live_format, composer), null, 0L, 0L, null,
                            0L, null, 0L, 0, false, 0, 0,
                            ((ThemeData) composer.consume(themeKey)).typography.sectionTitle, composer, 0, 0, 131070);
                    // The live-format chooser is a remembered composable lambda under a fixed key,
                    // wrapping an AccountFormatContent of kind 0 over viewModel and formatState.
                    Containers.box(modifier, 0.0F,
                            ComposableLambdas.remember(-768934797,
                                    new AccountFormatContent(viewModel, formatState, (byte) 0), composer),
                            composer, 390);
                    String formatHelp = StringResources.getString(R.string.account_live_format_help, composer);
                    TypeStyle captionStyle = ((ThemeData) composer.consume(themeKey)).typography.caption;
                    // Unlike the other text calls here, the help caption takes the theme's
                    // mutedText color.
                    TextViews.text(formatHelp, null, ((ThemeData) composer.consume(themeKey)).colors.mutedText, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
                    Dividers.divider(null, 0.0F, 0L, composer, 0, 7);
                    AccountDefaults defaults = AccountViewModel.DEFAULTS;
                    AccountSections.accountActions(viewModel, composer, 8);
                    // Closes the layout node opened by startReusableNode above.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Subtitle settings
                SettingsState state = (SettingsState) first;
                SettingsViewModel viewModel = (SettingsViewModel) second;
                SubtitleStyle style = (SubtitleStyle) third;
                ColumnContentScope columnScope = (ColumnContentScope) firstArg;
                UiComposer composer = (UiComposer) secondArg;
                int changed = (Integer) thirdArg;
                columnScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String languageTitle = StringResources.getString(R.string.settings_subtitle_language, composer);
                    LanguageOption language = state.preferences.subtitle;
                    OptionLabel languageLabel = new OptionLabel((byte) 21);
                    // Every setter in this section follows the same pattern, keyed on the view
                    // model instance. The composer returns remembered values by position, so
                    // adding or reordering rows changes which cached setter each rememberedValue
                    // call returns.
                    boolean languageChanged = composer.changedInstance(viewModel);
                    Object languageSetter = composer.rememberedValue();
                    if (languageChanged || languageSetter == empty) {
                        // Only the language row uses a method reference, to setSubtitleLanguage.
                        // Size, color, background and outline use SubtitleSetter with kinds 0, 1,
                        // 2 and 3.
                        MethodRef1 reference = new MethodRef1(1, viewModel, SettingsViewModel.class,
                                "setSubtitleLanguage",
                                "setSubtitleLanguage(Ldev/example/iptv/data/settings/TrackLanguage;)V", 0,
                                (byte) 2);
                        composer.updateRememberedValue(reference);
                        languageSetter = reference;
                    }
                    Callback1 onLanguage = (Callback1) (CallableRef) languageSetter;
                    String languageHelp = StringResources.getString(R.string.settings_subtitle_language_help, composer);
                    // Options come from LanguageOption.ENTRIES, and this is the only row in the
                    // section with help text. The size, color and background rows pass null help
                    // and 32 as the last flag.
                    UiBuilders.choiceRow(languageTitle, LanguageOption.ENTRIES, language, languageLabel, onLanguage,
                            languageHelp, composer, 0, 0);
                    String sizeTitle = StringResources.getString(R.string.player_subtitle_size, composer);
                    SubtitleSize size = style.size;
                    OptionLabel sizeLabel = new OptionLabel((byte) 22);
                    boolean sizeChanged = composer.changedInstance(viewModel);
                    Object sizeSetter = composer.rememberedValue();
                    if (sizeChanged || sizeSetter == empty) {
                        sizeSetter = new SubtitleSetter(viewModel, (byte) 0);
                        composer.updateRememberedValue(sizeSetter);
                    }
                    Callback1 onSize = (Callback1) sizeSetter;
                    UiBuilders.choiceRow(sizeTitle, SubtitleSize.ENTRIES, size, sizeLabel, onSize, null, composer, 0, 32);
                    String colorTitle = StringResources.getString(R.string.player_subtitle_color, composer);
                    SubtitleColor color = style.color;
                    OptionLabel colorLabel = new OptionLabel((byte) 23);
                    boolean colorChanged = composer.changedInstance(viewModel);
                    Object colorSetter = composer.rememberedValue();
                    if (colorChanged || colorSetter == empty) {
                        colorSetter = new SubtitleSetter(viewModel, (byte) 1);
                        composer.updateRememberedValue(colorSetter);
                    }
                    Callback1 onColor = (Callback1) colorSetter;
                    UiBuilders.choiceRow(colorTitle, SubtitleColor.ENTRIES, color, colorLabel, onColor, null, composer, 0,
                            32);
                    String backgroundTitle = StringResources.getString(R.string.player_subtitle_background, composer);
                    SubtitleBackground background = style.background;
                    OptionLabel backgroundLabel = new OptionLabel((byte) 24);
                    boolean backgroundChanged = composer.changedInstance(viewModel);
                    Object backgroundSetter = composer.rememberedValue();
                    if (backgroundChanged || backgroundSetter == empty) {
                        backgroundSetter = new SubtitleSetter(viewModel, (byte) 2);
                        composer.updateRememberedValue(backgroundSetter);
                    }
                    Callback1 onBackground = (Callback1) backgroundSetter;
                    UiBuilders.choiceRow(backgroundTitle, SubtitleBackground.ENTRIES, background, backgroundLabel,
                            onBackground, null, composer, 0, 32);
                    String outlineTitle = StringResources.getString(R.string.player_subtitle_outline, composer);
                    boolean outline = style.outline;
                    boolean outlineChanged = composer.changedInstance(viewModel);
                    Object outlineSetter = composer.rememberedValue();
                    if (outlineChanged || outlineSetter == empty) {
                        outlineSetter = new SubtitleSetter(viewModel, (byte) 3);
                        composer.updateRememberedValue(outlineSetter);
                    }
                    // The outline row is a switch over the style's boolean rather than a choice
                    // row.
                    UiBuilders.switchRow(outlineTitle, outline, (Callback1) outlineSetter, null, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Downloads section
                Callback0 onOpenDownloads = (Callback0) first;
                ObservableState wifiOnlyState = (MutableObservableState) second;
                SettingsViewModel viewModel = (SettingsViewModel) third;
                ColumnContentScope columnScope = (ColumnContentScope) firstArg;
                UiComposer composer = (UiComposer) secondArg;
                int changed = (Integer) thirdArg;
                columnScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String downloadsTitle = StringResources.getString(R.string.downloads_title, composer);
                    String downloadsHelp = StringResources.getString(R.string.settings_downloads_open_help, composer);
                    // The downloads action wraps onOpenDownloads with Callbacks.rememberCallback
                    // instead of the slot pattern used by the other rows.
                    UiBuilders.actionRow(downloadsTitle, Callbacks.rememberCallback(onOpenDownloads, composer, 0),
                            downloadsHelp, false, false, null, composer, 0, 56);
                    Boolean wifiOnly = (Boolean) wifiOnlyState.getValue();
                    // A null value still opens and closes a replace group, with its own key, so
                    // the slot layout differs only by key between the two outcomes. A non-null
                    // value unboxes the flag and shows the switch row under key 1481931531.
                    if (wifiOnly == null) {
                        composer.startReplaceGroup(1481931530);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1481931531);
                        boolean wifiOnlyValue = wifiOnly;
                        String wifiTitle = StringResources.getString(R.string.settings_download_wifi_only, composer);
                        String wifiHelp = StringResources.getString(R.string.settings_download_wifi_only_help, composer);
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object wifiSetter = composer.rememberedValue();
                        // The setDownloadWifiOnly reference is cached against the view model
                        // instance in the same way as the account load action.
                        if (viewModelChanged || wifiSetter == empty) {
                            MethodRefBool reference = new MethodRefBool(1, viewModel, SettingsViewModel.class,
                                    "setDownloadWifiOnly", "setDownloadWifiOnly(Z)V", 0, (byte) 24);
                            composer.updateRememberedValue(reference);
                            wifiSetter = reference;
                        }
                        UiBuilders.switchRow(wifiTitle, wifiOnlyValue, (Callback1) (CallableRef) wifiSetter, wifiHelp,
                                composer, 0, 0);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Update check and version section
                UpdateActions updateActions = (UpdateActions) first;
                AppInfo appInfo = (AppInfo) third;
                ObservableState updateState = (MutableObservableState) second;
                ColumnContentScope columnScope = (ColumnContentScope) firstArg;
                UiComposer composer = (UiComposer) secondArg;
                int changed = (Integer) thirdArg;
                columnScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    UpdateState value = (UpdateState) updateState.getValue();
                    String title = StringResources.getString(R.string.settings_check_updates, composer);
                    UpdateChecking checking = UpdateChecking.INSTANCE;
                    // notChecking is passed to actionRow, and idle decides whether any summary is
                    // built at all.
                    boolean notChecking = !Equality.areEqual(value, checking);
                    boolean idle = Equality.areEqual(value, UpdateIdle.INSTANCE);
                    TrailingContent noTrailing = null;
                    String summary;
                    // In the idle state there is no summary, but an empty replace group is still
                    // opened and closed.
                    if (idle) {
                        composer.startReplaceGroup(1629874941);
                        composer.end(false);
                        summary = null;
                    } else {
                        // Each remaining state gets its own group key. States with a plain string
                        // use groupString with that key and the resource id. For example, an
                        // UpdateDownloading value yields update_downloading_summary under key
                        // 1160968147.
                        int groupKey;
                        int resId;
                        if (Equality.areEqual(value, checking)) {
                            groupKey = 1160956744;
                            resId = R.string.update_checking;
                            summary = ComposerGroups.groupString(composer, groupKey, resId, composer, false);
                        } else if (Equality.areEqual(value, UpdateUpToDate.INSTANCE)) {
                            groupKey = 1160959338;
                            resId = R.string.update_up_to_date;
                            summary = ComposerGroups.groupString(composer, groupKey, resId, composer, false);
                        } else if (value instanceof UpdateAvailable || value instanceof UpdateDownloaded) {
                            composer.startReplaceGroup(1160963926);
                            UpdateRelease release = UpdateStates.releaseOf(value);
                            String versionName;
                            if (release != null) {
                                versionName = release.versionName;
                            } else {
                                versionName = null;
                            }
                            summary = StringResources.getFormattedString(R.string.update_available_summary,
                                    new Object[]{versionName == null ? "" : versionName}, composer);
                            composer.end(false);
                        } else if (value instanceof UpdateDownloading) {
                            groupKey = 1160968147;
                            resId = R.string.update_downloading_summary;
                            summary = ComposerGroups.groupString(composer, groupKey, resId, composer, false);
                        } else if (!(value instanceof UpdateInstalling)) {
                            if (!(value instanceof UpdateFailed)) {
                                throw ComposerGroups.invalidBranch(composer, 1160954263, false);
                            }
                            composer.startReplaceGroup(1160975050);
                            summary = ErrorTexts.describe(Errors.toMessage(((UpdateFailed) value).error), composer);
                            composer.end(false);
                        } else {
                            groupKey = 1160971250;
                            resId = R.string.update_installing_summary;
                            summary = ComposerGroups.groupString(composer, groupKey, resId, composer, false);
                        }
                    }
                    // failed and trailing depend only on the state. trailing is PROGRESS while
                    // checking and null otherwise.
                    boolean failed = value instanceof UpdateFailed;
                    TrailingContent trailing = Equality.areEqual(value, checking) ? TrailingContents.PROGRESS : noTrailing;
                    // The non-short-circuit | makes both changedInstance calls run on every
                    // execution, even when the first already reports a change. The UpdateClick is
                    // rebuilt when either the state or updateActions is a different instance.
                    boolean inputsChanged = composer.changedInstance(value) | composer.changedInstance(updateActions);
                    Object onClick = composer.rememberedValue();
                    if (inputsChanged || onClick == empty) {
                        onClick = new UpdateClick(value, updateActions, (byte) 26);
                        composer.updateRememberedValue(onClick);
                    }
                    UiBuilders.actionRow(title, (Callback0) onClick, summary, failed, notChecking, trailing, composer, 0, 0);
                    // The version row formats versionName together with versionCode, which is
                    // converted with String.valueOf first.
                    UiBuilders.infoRow(StringResources.getString(R.string.settings_version, composer),
                            StringResources.getFormattedString(R.string.settings_version_value,
                                    new Object[]{appInfo.versionName, String.valueOf(appInfo.versionCode)}, composer),
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Fixes kind 3 for the update section, storing updateActions in first, state in second and
     * appInfo in third, which matches how the default branch reads them.
     */
    public SettingsContent(UpdateActions updateActions, AppInfo appInfo, MutableObservableState state) {
        this.kind = (byte) 3;
        this.first = updateActions;
        this.third = appInfo;
        this.second = state;
    }

    /**
     * General form: b picks the branch in invoke, and the three objects must match that branch's
     * casts in order.
     */
    public SettingsContent(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
