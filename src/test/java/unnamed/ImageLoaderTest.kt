package unnamed

import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Images through the app's image loader; native graphics decode them (the whole class, so no test shares the JVM with a legacy-graphics sandbox). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    /** Coil's singleton loader outlives the test's application: the next test's application makes its own. */
    @After
    @OptIn(coil3.annotation.DelicateCoilApi::class)
    fun forgetTheLoader() = SingletonImageLoader.reset()

    @Test
    fun postersComeThroughTheAppsHttpClient() {
        val app = RuntimeEnvironment.getApplication() as IptvApp
        val server = ProviderServer("ayse", "gizli", false).start()
        val request = ImageRequest.Builder(app).data("$server/images/201.png").build()
        val result = runBlocking { SingletonImageLoader.get(app).execute(request) }
        assertTrue(result.toString(), result is SuccessResult)
        // The fetcher may hand its connection back to the pool just after the result is returned.
        val pool = (app.getContainer().client.getValue() as NetworkClient).connectionPool
        val deadline = System.currentTimeMillis() + 5000
        while (pool.connectionCount() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(pool.connectionCount() > 0)
    }

    @Test
    fun channelRowsTheMovieGridAndAMoviesDetailsShowTheImagesTheProviderServes() {
        val provider = ProviderServer("ayse", "gizli", false)
        val screen = signedIn(provider)
        // The screen's images (those without a description; icons have one) all hold what the provider served for them.
        fun shown(vararg paths: String) {
            fun images() = views(screen).filterIsInstance<ImageView>().filter { it.contentDescription == null }
            settle(screen) { images().size == paths.size && images().all { it.drawable != null } }
            assertTrue(images().map { it.drawable }.toString(), images().size == paths.size && images().all { it.drawable != null })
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
        shown("/images/201.png", "/images/203.png")
        click(screen, "[button] Uzak Yol\n")
        settle(screen, "Bir kamyon")
        shown("/images/201.png")
    }
}
