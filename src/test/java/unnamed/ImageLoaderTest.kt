package unnamed

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import dev.melralix.iptv.IptvApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {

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
}
