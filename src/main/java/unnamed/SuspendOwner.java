/*
 * Declares two suspend methods in the form Java sees, each taking its argument and then the
 * Continuation to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The update work's two suspend steps (UpdateInstaller): update checks the feed, await downloads
 * and verifies a release. UpdateContinuation and SuspendRetryContinuation re-enter them.
 */
public interface SuspendOwner {
    Object update(Object feedUrl, Continuation completion);

    Object await(Object release, Continuation completion);
}
