/*
 * Tests the in-app update flow against UpdateServer, a local feed. The first test goes through the
 * UI: it allows package installs, checks for updates from settings, taps Güncelle and waits for a
 * PackageInstaller session. It then plays the installer's replies by sending that session's
 * PendingIntent with status extras, first a request to confirm and then success. The second test
 * calls UpdateInstaller directly, for the up-to-date answer and for a checksum failure that leaves
 * no file behind. The third maps errors to string resources. check and await poll the installer's
 * state while running the main looper.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.view.View
import android.widget.TextView
import dev.melralix.iptv.IptvApp
import dev.melralix.iptv.MainActivity
import dev.melralix.iptv.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app update from the settings' update row, through MainActivity, the feed stand-in and PackageInstaller. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * Offers version 2, shown as 1.1. Two tests start it, and stop() shuts it down after each
     * test.
     */
    private val feed = UpdateServer(2, "1.1")

    @After
    fun stop() = feed.stop()

    @Test
    fun aNewerReleaseDownloadsVerifiesAndInstalls() {
        val provider = ProviderServer("ayse", "gizli", false)
        // The settings lambda runs before the restart, so the new container already has the feed
        // URL.
        val app = startedWithAccount(provider.start()) { it.setUpdateFeedUrl(feed.start()) }
        // Makes the shadowed package manager report that this app may request package installs.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        settle(screen, "Spor")
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("[icon Ayarlar]") }.performClick()
        settle(screen, "Güncellemeleri denetle")
        views(screen).first { it.hasOnClickListeners() && ScreenPrinter.print(it).contains("Güncellemeleri denetle") }.performClick()
        // The newline after Güncelle keeps the wait from matching longer texts that begin with the
        // same letters, such as "Güncellemeleri denetle" or "Güncelleme mevcut".
        val offer = settle(screen, "Güncelle\n")
        assertTrue(offer, offer.contains("Güncelleme mevcut\nSürüm 1.1 indirilip kurulabilir.\n"))
        // An exact text match picks the button and skips the other texts that start with Güncelle.
        views(screen).first { it is TextView && it.text == "Güncelle" }.performClick()
        // Downloaded and verified, the package goes to a committed session at once (the screen is resumed).
        settle(screen) { app.packageManager.packageInstaller.allSessions.isNotEmpty() }
        val installer = app.container.updateInstaller.value as UpdateInstaller
        // single() fails the test if more than one session was created.
        val session = app.packageManager.packageInstaller.allSessions.single()
        // UpdateInstalling must be the current state while the session waits for the installer's
        // answer.
        assertTrue(installer.state.value is UpdateInstalling)
        // The installer answers through the session's PendingIntent with its extras filled in:
        // first it asks the user to confirm (the prompt is shown), then it reports success.
        val prompt = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // With STATUS_PENDING_USER_ACTION the app is expected to start the intent in EXTRA_INTENT,
        // and the next two lines check for that.
        report(session.sessionId, PackageInstaller.STATUS_PENDING_USER_ACTION, Intent().putExtra(Intent.EXTRA_INTENT, prompt))
        settle(screen) { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity also removes the intent from the shadow's queue, unlike the peek
        // used in the wait above.
        assertEquals(prompt.action, shadowOf(app).nextStartedActivity.action)
        report(session.sessionId, PackageInstaller.STATUS_SUCCESS, Intent())
        // After success the state goes back to UpdateIdle.
        settle(screen) { installer.state.value == UpdateIdle }
        assertEquals(UpdateIdle, installer.state.value)
        // This provider belongs to this test alone, so it is stopped here and not in stop().
        provider.stop()
    }

    @Test
    fun theSameVersionIsUpToDateAndAWrongChecksumIsRefused() {
        // Uses the app as Robolectric started it, with no account and no restart.
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val installer = app.container.updateInstaller.value as UpdateInstaller
        // The installed version (0 under Robolectric) is not older than a release of version 0.
        val same = UpdateServer(0, "1.0")
        // try/finally stops this second server even when the check fails.
        try {
            assertEquals(UpdateUpToDate, check(installer, same.start()))
        } finally {
            same.stop()
        }
        // With this flag set, the offered release's checksum disagrees with its download, which
        // the test expects to end in ChecksumUpdateError.
        feed.wrongChecksum = true
        // The cast fails the test if the check gives anything other than UpdateAvailable.
        val offered = check(installer, feed.start()) as UpdateAvailable
        installer.download(offered.release)
        // await returns the last state even on timeout, so this cast is what fails when no failure
        // arrives within 10 s.
        val failed = await(installer) { it is UpdateFailed } as UpdateFailed
        assertEquals(ChecksumUpdateError, failed.error)
        // listFiles() gives null for a missing folder, which counts as 0, so both a deleted folder
        // and an empty one pass.
        assertEquals(0, installer.dir.listFiles()?.size ?: 0)
    }

    @Test
    fun errorsNameTheirCauseAndTheInstallReason() {
        // The HTTP code travels as the message's single argument, so 503 becomes listOf("503").
        val server = UpdateUiUtils.toUiMessage(ServerUpdateError(503))
        assertEquals(R.string.update_error_server to listOf("503"), server.resId to server.args)
        // Relies on InstallFailure's declaration order: the five resources are compared with
        // values() mapped in that order.
        assertEquals(
            listOf(R.string.update_error_install_conflict, R.string.update_error_install_storage, R.string.update_error_install_invalid,
                R.string.update_error_install_blocked, R.string.update_error_install_other),
            InstallFailure.values().map { UpdateUiUtils.toUiMessage(InstallUpdateError(it)).resId },
        )
    }

    private fun check(installer: UpdateInstaller, feedUrl: String): Any? {
        // The old state is compared by identity, so a new state equal to the old one still ends
        // the wait. UpdateChecking is skipped because it is the in-between state.
        val before = installer.state.value
        installer.check(feedUrl)
        return await(installer) { it !== before && it != UpdateChecking }
    }

    /** Lets the main looper run until the installer's state is [done] (at most 10 s). */
    private fun await(installer: UpdateInstaller, done: (Any?) -> Boolean): Any? {
        val end = System.currentTimeMillis() + 10_000
        // Unlike settle, this checks the condition before running the looper, so a state that is
        // already done returns at once.
        while (!done(installer.state.value) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return installer.state.value
    }

    private fun report(sessionId: Int, status: Int, extras: Intent) {
        val app = RuntimeEnvironment.getApplication()
        // With FLAG_NO_CREATE, getBroadcast returns null unless a matching PendingIntent already
        // exists for this session id as request code, and send on null then fails the test.
        val result = Intent(UpdateInstaller.ACTION_INSTALL_RESULT).setPackage(app.packageName)
        // FLAG_MUTABLE allows send to fill the status and session extras into the stored intent,
        // as the platform installer does.
        PendingIntent.getBroadcast(app, sessionId, result, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
            .send(app, 0, extras.putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId).putExtra(PackageInstaller.EXTRA_STATUS, status))
    }
}
