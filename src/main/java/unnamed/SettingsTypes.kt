/*
 * Defines the value types that the settings store and screens share. Enums cover stream format,
 * aspect, buffer size, subtitle look and track language, and most of them carry the label the
 * choice rows display. Data classes bundle these values with defaults, and those defaults are what
 * callers see before the store has anything to report.
 */
package unnamed

/** Stream format of live channels: MPEG-TS or HLS (the live-format setting's help names both). */
enum class LiveFormat {
    TS, HLS;
}

/** A choice's Turkish label, as the settings rows show it (OptionLabel). */
interface Labeled {
    /**
     * OptionLabel shows this instead of the enum name when a value implements it.
     */
    val label: String
}

/** Picture fit of the player, as media3's resize modes; FIT is the default of both the live and the VOD setting. */
enum class AspectMode(override val label: String) : Labeled {
    FIT("Sığdır"), FILL("Uzat"), ZOOM("Yakınlaştır");
}

/**
 * Player buffer size: how many ms the engine buffers ahead, and how many it wants before it starts
 * (twice that after a stall); NORMAL is the default, with media3's own sizes.
 */
enum class BufferMode(override val label: String, @JvmField val bufferMs: Int, @JvmField val startMs: Int) : Labeled {
    /**
     * Values are milliseconds: SMALL buffers 15 000 ahead and wants 1 000 before starting; LARGE
     * buffers 120 000 and wants 5 000.
     */
    SMALL("Küçük", 15_000, 1_000), NORMAL("Normal", 50_000, 2_500), LARGE("Büyük", 120_000, 5_000);
}

enum class SubtitleSize(override val label: String) : Labeled {
    SMALL("Küçük"), NORMAL("Normal"), LARGE("Büyük");

    companion object {
        /** The constants in order, for the choice rows. */
        @JvmField
        val ENTRIES = entries
    }
}

enum class SubtitleColor(override val label: String) : Labeled {
    WHITE("Beyaz"), YELLOW("Sarı"), GREEN("Yeşil"), CYAN("Camgöbeği");

    companion object {
        /** The constants in order, for the choice rows. */
        @JvmField
        val ENTRIES = entries
    }
}

enum class SubtitleBackground(override val label: String) : Labeled {
    NONE("Yok"), TRANSLUCENT("Yarı saydam"), BLACK("Siyah");

    companion object {
        /** The constants in order, for the choice rows. */
        @JvmField
        val ENTRIES = entries
    }
}

/** A preferred track language by its ISO 639-1 code; a null code leaves the choice to the stream. */
enum class LanguageOption(val code: String?, override val label: String) : Labeled {
    /**
     * AUTO is the only option without a code, and it is the default for both audio and subtitles.
     */
    AUTO(null, "Otomatik"), TURKISH("tr", "Türkçe"), ENGLISH("en", "İngilizce"), GERMAN("de", "Almanca"),
    FRENCH("fr", "Fransızca"), SPANISH("es", "İspanyolca"), ITALIAN("it", "İtalyanca"), ARABIC("ar", "Arapça"),
    RUSSIAN("ru", "Rusça");

    companion object {
        /** The constants in order, for the choice rows. */
        @JvmField
        val ENTRIES = entries
    }
}

/** The playback settings ComposeContentLambda 8 shows. */
data class PlaybackSettings(
    @JvmField val bufferMode: BufferMode = BufferMode.NORMAL,
    @JvmField val liveAspectMode: AspectMode = AspectMode.FIT,
    @JvmField val vodAspectMode: AspectMode = AspectMode.FIT,
    @JvmField val autoNextEpisode: Boolean = true,
    @JvmField val channelHaptics: Boolean = true,
)

/**
 * SubtitleSetter changes these values through copy, one field at a time.
 */
data class SubtitleStyle(
    @JvmField val size: SubtitleSize = SubtitleSize.NORMAL,
    @JvmField val color: SubtitleColor = SubtitleColor.WHITE,
    @JvmField val background: SubtitleBackground = SubtitleBackground.NONE,
    @JvmField val outline: Boolean = true,
)

/** The preferred audio and subtitle languages. */
data class LanguagePreference(@JvmField val audio: LanguageOption, @JvmField val subtitle: LanguageOption) {
    companion object {
        @JvmField
        val DEFAULT = LanguagePreference(LanguageOption.AUTO, LanguageOption.AUTO)
    }
}
