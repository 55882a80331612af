/*
 * Exposes each stored app setting as a flow over one preferences data store, and offers a
 * suspending setter per setting that writes through an edit transaction. Most flows come from
 * createSettingFlow, which maps every preferences snapshot with a reader function and emits the
 * default when reading throws. liveFormat and lastLiveGroup build the same pattern inline. The
 * keys and the shared reader sit in the companion, so readers and writers use the same key names.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SettingsRepository(val dataStore: DataStore<Preferences>) {
    /**
     * A missing key yields the TS default. A stored name that matches no LiveFormat constant makes
     * valueOf throw, and catch then emits TS as well.
     */
    val liveFormat: Flow<LiveFormat> = dataStore.data
        .map { preferences -> preferences[liveFormatKey]?.let { LiveFormat.valueOf(it) } ?: defaultLiveFormat }
        .catch { emit(defaultLiveFormat) }
    /**
     * Null means either that no group has been saved yet or that the read failed.
     */
    val lastLiveGroup: Flow<String?> = dataStore.data
        .map { it[lastLiveGroupKey] }
        .catch { emit(null) }
    val autoNextEpisode: Flow<Boolean> =
        createSettingFlow(true, settingsReader::readAutoNextEpisode)
    val subtitleStyle: Flow<SubtitleStyle> =
        createSettingFlow(SubtitleStyle(), settingsReader::readSubtitleStyle)
    val liveAspectMode: Flow<AspectMode> =
        createSettingFlow(AspectMode.FIT, settingsReader::readLiveAspectMode)
    val vodAspectMode: Flow<AspectMode> =
        createSettingFlow(AspectMode.FIT, settingsReader::readVodAspectMode)
    val channelHaptics: Flow<Boolean> =
        createSettingFlow(true, settingsReader::readChannelHaptics)
    val bufferMode: Flow<BufferMode> =
        createSettingFlow(BufferMode.NORMAL, settingsReader::readBufferMode)
    /**
     * This reads its key inline. An absent value gives true, the same as the fallback.
     */
    val downloadWifiOnly: Flow<Boolean> = createSettingFlow(true) { it[downloadWifiOnlyKey] ?: true }
    val languages: Flow<LanguagePreference> =
        createSettingFlow(LanguagePreference.DEFAULT, settingsReader::readLanguages)
    /**
     * Null until setLastUpdateCheckAt has stored a value.
     */
    val lastUpdateCheckAt: Flow<Long?> = createSettingFlow(null) { it[lastUpdateCheckKey] }
    /** The update feed's manifest address; the update check reads it, nothing is built in. */
    val updateFeedUrl: Flow<String?> = createSettingFlow(null) { it[updateFeedUrlKey] }
    /**
     * Unlike liveFormat, this flow neither parses nor catches. It shows the raw stored string,
     * gives null when unset, and passes read errors downstream.
     */
    val rawLiveFormat: Flow<String?> = dataStore.data.map { it[liveFormatKey] }

    // Maps the stored preferences with the reader and falls back to the default when reading fails.
    fun <T> createSettingFlow(default: T, reader: (Preferences) -> T): Flow<T> =
        dataStore.data
            .map { reader(it) }
            .catch { emit(default) }

    /**
     * The enum is stored by name, which liveFormat parses back with valueOf. Renaming a constant
     * therefore turns old stored values into the default.
     */
    suspend fun setLiveFormat(value: LiveFormat) {
        dataStore.edit { it[liveFormatKey] = value.name }
    }

    suspend fun setLastLiveGroup(value: String) {
        dataStore.edit { it[lastLiveGroupKey] = value }
    }

    suspend fun setAutoNextEpisode(value: Boolean) {
        dataStore.edit { it[autoNextEpisodeKey] = value }
    }

    suspend fun setSubtitleStyle(value: SubtitleStyle) {
        // All four subtitle fields are written in one edit transaction, so a collector never sees
        // a style that is only partly updated.
        dataStore.edit {
            it[subtitleSizeKey] = value.size.name
            it[subtitleColorKey] = value.color.name
            it[subtitleBackgroundKey] = value.background.name
            it[subtitleOutlineKey] = value.outline
        }
    }

    /**
     * Live and VOD aspect modes use separate keys, so changing one leaves the other untouched.
     */
    suspend fun setLiveAspectMode(value: AspectMode) {
        dataStore.edit { it[liveAspectKey] = value.name }
    }

    suspend fun setVodAspectMode(value: AspectMode) {
        dataStore.edit { it[vodAspectKey] = value.name }
    }

    suspend fun setChannelHaptics(value: Boolean) {
        dataStore.edit { it[channelHapticsKey] = value }
    }

    suspend fun setBufferMode(value: BufferMode) {
        dataStore.edit { it[bufferModeKey] = value.name }
    }

    suspend fun setDownloadWifiOnly(value: Boolean) {
        dataStore.edit { it[downloadWifiOnlyKey] = value }
    }

    // EventForwarder is the edit body: kind 0 writes the audio key, 1 the subtitle key.
    suspend fun setAudioLanguage(language: LanguageOption) {
        dataStore.edit(EventForwarder(language, null, 0) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setSubtitleLanguage(language: LanguageOption) {
        dataStore.edit(EventForwarder(language, null, 1) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * This overwrites any earlier value with no check that the new one is larger.
     */
    suspend fun setLastUpdateCheckAt(value: Long) {
        dataStore.edit { it[lastUpdateCheckKey] = value }
    }

    suspend fun setUpdateFeedUrl(value: String) {
        dataStore.edit { it[updateFeedUrlKey] = value }
    }

    companion object {
        /**
         * Supplies the reader functions that createSettingFlow applies for the player and language
         * settings.
         */
        val settingsReader = EnumPreferenceReader()
        val defaultLiveFormat = LiveFormat.TS
        @JvmField
        val defaultTab = TabType.LIVE
        /**
         * These key strings are the identifiers persisted on disk. Changing one strands the value
         * saved under the old name, and the matching flow then falls back to its default.
         */
        val liveFormatKey = stringPreferencesKey("live_format")
        val lastLiveGroupKey = stringPreferencesKey("last_live_group")
        @JvmField
        val autoNextEpisodeKey = booleanPreferencesKey("player_auto_next_episode")
        @JvmField
        val subtitleSizeKey = stringPreferencesKey("player_subtitle_size")
        @JvmField
        val subtitleColorKey = stringPreferencesKey("player_subtitle_color")
        @JvmField
        val subtitleBackgroundKey = stringPreferencesKey("player_subtitle_background")
        @JvmField
        val subtitleOutlineKey = booleanPreferencesKey("player_subtitle_outline")
        @JvmField
        val liveAspectKey = stringPreferencesKey("player_live_aspect")
        @JvmField
        val vodAspectKey = stringPreferencesKey("player_vod_aspect")
        @JvmField
        val channelHapticsKey = booleanPreferencesKey("player_channel_haptics")
        @JvmField
        val bufferModeKey = stringPreferencesKey("player_buffer_mode")
        @JvmField
        val audioLanguageKey = stringPreferencesKey("audio_language")
        @JvmField
        val subtitleLanguageKey = stringPreferencesKey("subtitle_language")
        /**
         * A long key, read back as a nullable Long by lastUpdateCheckAt.
         */
        val lastUpdateCheckKey = longPreferencesKey("last_update_check_at")
        val updateFeedUrlKey = stringPreferencesKey("update_feed_url")
        val downloadWifiOnlyKey = booleanPreferencesKey("download_wifi_only")
    }
}
