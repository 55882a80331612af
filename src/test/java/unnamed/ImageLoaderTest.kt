/*
 * Loads posters through Coil's singleton image loader against ProviderServer, with Robolectric's
 * native graphics so the images really decode. A direct request comes first and must succeed. The
 * test then waits until the connection pool of the container's NetworkClient holds a connection,
 * which shows that the loader used the app's HTTP client. After that, MainActivity's channel
 * group, movie grid and movie details must each show the expected number of images with no
 * description, all with drawables. The server's request log must also contain each expected path.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import dev.melralix.iptv.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Images through the app's image loader, decoded by Robolectric's native graphics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {

    @Test
    fun postersComeThroughTheAppsHttpClientIntoTheChannelRowsTheGridAndTheDetails() {
        val provider = ProviderServer("ayse", "gizli", false)
        val app = startedWithAccount(provider.start())
        // A poster straight through the loader first: the first native decode done alone (when the
        // screens' decodes were the first, running together on Coil's threads, the JVM sometimes
        // aborted in Robolectric's native graphics: JniConstants: Class not found).
        val request = ImageRequest.Builder(app).data("${provider.url()}/images/201.png").build()
        val result = runBlocking { SingletonImageLoader.get(app).execute(request) }
        assertTrue(result.toString(), result is SuccessResult)
        // The fetcher may hand its connection back to the pool just after the result is returned.
        val pool = (app.getContainer().client.getValue() as NetworkClient).connectionPool
        val deadline = System.currentTimeMillis() + 5000
        // Checks every 20 ms for at most five seconds; if the deadline passes with no connection,
        // the next assertion fails.
        while (pool.connectionCount() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(pool.connectionCount() > 0)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        // The screen's images (those without a description; icons have one) all hold what the provider served for them.
        fun shown(vararg paths: String) {
            // The images are looked up again on every call, because the screen's views change
            // between waits.
            fun images() = views(screen).filterIsInstance<ImageView>().filter { it.contentDescription == null }
            // The count must equal the number of paths exactly, and every image must have a
            // drawable before the checks run.
            settle(screen) { images().size == paths.size && images().all { it.drawable != null } }
            assertTrue(images().map { it.drawable }.toString(), images().size == paths.size && images().all { it.drawable != null })
            // requested gathers paths over the whole test, so a path fetched for an earlier screen
            // also counts here.
            assertTrue(provider.requested.toString(), provider.requested.containsAll(paths.toList()))
        }
        settle(screen, "[button] Haber (2)\n")
        click(screen, "[button] Haber (2)\n")
        settle(screen, "[button] Haber 1\n")
        shown("/images/101.png", "/images/103.png")
        click(screen, "[button]\n  [icon Geri]\n")
        click(screen, "[button]\n  Filmler\n")
        settle(screen, "[button] Aksiyon\n")
        click(screen, "[button] Aksiyon\n")
        settle(screen, "Uzak Yol")
        // The Aksiyon grid shows the posters of its two movies, 201 and 203.
        shown("/images/201.png", "/images/203.png")
        click(screen, "[button] Uzak Yol\n")
        settle(screen, "Bir kamyon")
        // The details screen shows only the opened movie's poster.
        shown("/images/201.png")
    }
}
