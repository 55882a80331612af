/*
 * Turns string and boolean entries of a DataStore Preferences object into typed settings. Each
 * enum setting is read by scanning the enum's constants in declaration order for the first one
 * whose name() TraceMap.areEqual reports equal to the stored string. A fixed default takes its
 * place when nothing matches. Boolean switches fall back to true when their key is unset. The
 * static read...Of methods hold the logic, and the instance methods only forward to them.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;

public final class EnumPreferenceReader {

    /**
     * Scans TabType.entries for a constant whose name matches the argument; an unknown name falls
     * back to SettingsRepository.defaultTab rather than failing.
     */
    public static TabType findByName(String name) {
        EnumEntriesList entries = TabType.entries;
        // getClass throws NullPointerException if entries is null, before the iterator is built.
        entries.getClass();
        EntriesIterator iterator = new EntriesIterator(entries, (byte) 0);
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!TraceMap.areEqual(((TabType) candidate).name(), name));
        TabType tab = (TabType) candidate;
        if (tab == null) {
            return SettingsRepository.defaultTab;
        }
        return tab;
    }

    public static BufferMode readBufferModeOf(Preferences preferences) {
        // An unset key passes a null string into the scan; when no constant matches, the result is
        // BufferMode.NORMAL.
        String str = (String) preferences.get(SettingsRepository.bufferModeKey);
        BufferMode[] modes = BufferMode.values();
        int length = modes.length;
        int i = 0;
        BufferMode mode;
        while (true) {
            if (i >= length) {
                mode = null;
                break;
            }
            mode = modes[i];
            if (TraceMap.areEqual(mode.name(), str)) {
                break;
            }
            i++;
        }
        if (mode == null) {
            return BufferMode.NORMAL;
        }
        return mode;
    }

    public static LanguagePreference readLanguagesOf(Preferences preferences) {
        // Audio and subtitle are looked up independently. Each starts from
        // LanguagePreference.DEFAULT and is replaced only when its stored name matches, so an
        // unmatched audio value leaves a matching subtitle value intact.
        String value = (String) preferences.get(SettingsRepository.audioLanguageKey);
        LanguageOption audio = LanguagePreference.DEFAULT.audio;
        LanguageOption[] knownLanguages = LanguageOption.values();
        int length = knownLanguages.length;
        int i = 0;
        LanguageOption match;
        while (true) {
            if (i >= length) {
                match = null;
                break;
            }
            match = knownLanguages[i];
            if (TraceMap.areEqual(match.name(), value)) {
                break;
            }
            i++;
        }
        if (match != null) {
            audio = match;
        }
        String value2 = (String) preferences.get(SettingsRepository.subtitleLanguageKey);
        LanguageOption subtitle = LanguagePreference.DEFAULT.subtitle;
        LanguageOption[] knownLanguages2 = LanguageOption.values();
        int length2 = knownLanguages2.length;
        int i2 = 0;
        LanguageOption match2;
        while (true) {
            if (i2 >= length2) {
                match2 = null;
                break;
            }
            match2 = knownLanguages2[i2];
            if (TraceMap.areEqual(match2.name(), value2)) {
                break;
            }
            i2++;
        }
        if (match2 != null) {
            subtitle = match2;
        }
        return new LanguagePreference(audio, subtitle);
    }

    public static SubtitleStyle readSubtitleStyleOf(Preferences preferences) {
        // Four settings are read independently, each with its own fallback: size NORMAL, color
        // WHITE, background NONE and outline true. For example, a matching stored color with an
        // unset size yields NORMAL size together with that color.
        String str = (String) preferences.get(SettingsRepository.subtitleSizeKey);
        SubtitleSize[] sizes = SubtitleSize.values();
        int length = sizes.length;
        int i = 0;
        SubtitleSize subtitleSize;
        while (true) {
            if (i >= length) {
                subtitleSize = null;
                break;
            }
            subtitleSize = sizes[i];
            if (TraceMap.areEqual(subtitleSize.name(), str)) {
                break;
            }
            i++;
        }
        if (subtitleSize == null) {
            subtitleSize = SubtitleSize.NORMAL;
        }
        String str2 = (String) preferences.get(SettingsRepository.subtitleColorKey);
        SubtitleColor[] colors = SubtitleColor.values();
        int length2 = colors.length;
        int i2 = 0;
        SubtitleColor subtitleColor;
        while (true) {
            if (i2 >= length2) {
                subtitleColor = null;
                break;
            }
            subtitleColor = colors[i2];
            if (TraceMap.areEqual(subtitleColor.name(), str2)) {
                break;
            }
            i2++;
        }
        if (subtitleColor == null) {
            subtitleColor = SubtitleColor.WHITE;
        }
        String str3 = (String) preferences.get(SettingsRepository.subtitleBackgroundKey);
        SubtitleBackground[] backgrounds = SubtitleBackground.values();
        SubtitleBackground subtitleBackground = null;
        // The for-each loop applies the same first-match rule as the while loops above.
        for (SubtitleBackground background : backgrounds) {
            if (TraceMap.areEqual(background.name(), str3)) {
                subtitleBackground = background;
                break;
            }
        }
        if (subtitleBackground == null) {
            subtitleBackground = SubtitleBackground.NONE;
        }
        Boolean bool = (Boolean) preferences.get(SettingsRepository.subtitleOutlineKey);
        // A missing outline flag counts as true; only a stored false turns the outline off.
        return new SubtitleStyle(subtitleSize, subtitleColor, subtitleBackground, bool != null ? bool.booleanValue() : true);
    }

    public static AspectMode readLiveAspectOf(Preferences preferences) {
        // Falls back to FIT when no AspectMode name matches the value under the live aspect key.
        String str = (String) preferences.get(SettingsRepository.liveAspectKey);
        AspectMode[] modes = AspectMode.values();
        int length = modes.length;
        int i = 0;
        AspectMode mode;
        while (true) {
            if (i >= length) {
                mode = null;
                break;
            }
            mode = modes[i];
            if (TraceMap.areEqual(mode.name(), str)) {
                break;
            }
            i++;
        }
        if (mode == null) {
            return AspectMode.FIT;
        }
        return mode;
    }

    /**
     * Same lookup as readLiveAspectOf but on the VOD aspect key.
     */
    public static AspectMode readVodAspectOf(Preferences preferences) {
        // Reads its own key, so the live and VOD aspects can differ while sharing FIT as the
        // fallback.
        String str = (String) preferences.get(SettingsRepository.vodAspectKey);
        AspectMode[] modes = AspectMode.values();
        int length = modes.length;
        int i = 0;
        AspectMode mode;
        while (true) {
            if (i >= length) {
                mode = null;
                break;
            }
            mode = modes[i];
            if (TraceMap.areEqual(mode.name(), str)) {
                break;
            }
            i++;
        }
        if (mode == null) {
            return AspectMode.FIT;
        }
        return mode;
    }
    // SettingsRepository reads each setting through a bound reference to one of these.
    public AspectMode readLiveAspectMode(Preferences preferences) {
        return readLiveAspectOf(preferences);
    }

    public AspectMode readVodAspectMode(Preferences preferences) {
        return readVodAspectOf(preferences);
    }

    public BufferMode readBufferMode(Preferences preferences) {
        return readBufferModeOf(preferences);
    }

    public SubtitleStyle readSubtitleStyle(Preferences preferences) {
        return readSubtitleStyleOf(preferences);
    }

    public LanguagePreference readLanguages(Preferences preferences) {
        return readLanguagesOf(preferences);
    }

    // Both switches are on until the user turns them off.
    public boolean readAutoNextEpisode(Preferences preferences) {
        Boolean value = preferences.get(SettingsRepository.autoNextEpisodeKey);
        return value == null || value;
    }

    public boolean readChannelHaptics(Preferences preferences) {
        // Returns false only when false is stored under the haptics key.
        Boolean value = preferences.get(SettingsRepository.channelHapticsKey);
        return value == null || value;
    }
}
