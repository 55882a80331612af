/*
 * Subclasses UpdateInstaller without adding behavior and passes all six constructor values
 * straight to it.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** The update check and install as the container builds it: the UpdateInstaller the receiver reaches. */
public final class UpdateChecker extends UpdateInstaller {
    public UpdateChecker(NetworkClient client, ContextStorage context, Function0 clock, long versionCode, File dir, CoroutineScope scope) {
        super(client, context, clock, versionCode, dir, scope);
    }
}
