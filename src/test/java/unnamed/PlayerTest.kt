package unnamed

import android.content.Intent
import android.view.View
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.ui.player.PlayerActivity
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player through PlayerActivity, with a live channel of the provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val provider = ProviderServer("ayse", "gizli", false)

    @After
    fun stop() = provider.stop()

    private fun synced(): IptvApp {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        runBlocking {
            (app.container.credentialStore.value as CredentialStore).storeCredentials(Account(provider.start(), "ayse", "gizli"))
            app.container.scope.coroutineContext.job.cancelAndJoin()
        }
        app.onCreate()
        // The startup sync has stored the channel the request names.
        runBlocking { withTimeout(10_000) { while (app.container.contentRepository().deleteCategory(101) == null) delay(50) } }
        return app
    }

    @Test
    fun aLiveChannelPlaysInThePlayer() {
        val app = synced()
        val intent = Intent(app, PlayerActivity::class.java)
            .putExtra(PlaybackRequests.EXTRA, PlaybackRequests.format.encodeToString(PlaybackRequest.serializer(), LiveRequest(101)))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val player = activity.getPlayerViewModel().player
        // The silent stream is short, so the live end may follow at once: the ready state is seen
        // in what it leaves, the channel whose guide is loaded once ready.
        val shown = settle(screen) { player.epgChannelId == 101L }
        assertEquals(101L, player.epgChannelId)
        assertTrue(shown, shown.contains("Haber 1"))
    }
}
