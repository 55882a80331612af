/*
 * Writes four settings through a SettingsRepository backed by a DataStore file in a JUnit
 * temporary folder. It reads each one back through the repository's flows and then checks the raw
 * stored preferences. It runs as plain JUnit, so it covers only the repository and DataStore, with
 * no activity or container.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SettingsRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun savedSettingsAreReadBack() = runBlocking {
        // The rule gives each test a fresh folder, so the store starts empty.
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { folder.root.resolve("settings.preferences_pb") })
        // The outline is stored as a boolean, which the reader expects.
        settings.setSubtitleStyle(SubtitleStyle(outline = false))
        settings.setLiveFormat(LiveFormat.HLS)
        settings.setDownloadWifiOnly(false)
        settings.setSubtitleLanguage(LanguageOption.AUTO)
        assertEquals(SubtitleStyle(outline = false), settings.subtitleStyle.first())
        assertEquals(LiveFormat.HLS, settings.liveFormat.first())
        assertFalse(settings.downloadWifiOnly.first())
        // The language edit (EventForwarder 1) writes the subtitle key only.
        val stored = settings.dataStore.data.first()
        // Pairing the two raw values lets one assertion check both keys: the subtitle key holds
        // the enum's name and the audio key stays absent (null).
        assertEquals("AUTO" to null, stored[SettingsRepository.subtitleLanguageKey] to stored[SettingsRepository.audioLanguageKey])
    }
}
