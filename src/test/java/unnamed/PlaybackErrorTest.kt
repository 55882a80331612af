/*
 * Checks that PlaybackError.Source and PlaybackError.Network are the very SourceError and
 * NetworkError objects, even when SourceError is loaded first.
 */
package unnamed

import org.junit.Assert.assertSame
import org.junit.Test

/** In a JVM of its own, as on a device where the first player error touches SourceError before PlaybackError. */
class PlaybackErrorTest {
    @Test
    fun theErrorValuesAreSetWhenAnErrorObjectIsTouchedFirst() {
        val first = SourceError
        assertSame(first, PlaybackError.Source)
        assertSame(NetworkError, PlaybackError.Network)
    }
}
