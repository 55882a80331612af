/*
 * Declares a job contract over BaseJob. Its Key is the kotlinx Job key, so it is looked up in a
 * coroutine context the same way a Job is.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends BaseJob {

    kotlin.coroutines.CoroutineContext.Key<?> Key = kotlinx.coroutines.Job.Key;

    void cancel(CancellationException cancellationException);

    JobIterator iterator();

    ValueClause getValue();

    Object poll();

    Object join(SuspendFrame frame);

    Object await(ResumeFrame frame);
}
