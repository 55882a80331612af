package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** The update check and install: feed and package over engine, packages kept in dir, work on scope. */
public final class UpdateChecker {
    public final ClientEngine engine;
    public final ContextStorage context;
    public final Function0 clock;
    public final long versionCode;
    public final File dir;
    public final CoroutineScope scope;

    public UpdateChecker(ClientEngine engine, ContextStorage context, Function0 clock, long versionCode, File dir, CoroutineScope scope) {
        this.engine = engine;
        this.context = context;
        this.clock = clock;
        this.versionCode = versionCode;
        this.dir = dir;
        this.scope = scope;
    }
}
