/*
 * Single-method hook that takes a coroutine scope and a continuation and returns an Object.
 */
package unnamed;

public interface Interceptor {
    Object intercept(CoroutineScope coroutineScope, ContinuationBase continuation);
}
