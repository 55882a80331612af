/*
 * Static helpers that the view models and their factories call: metadata key strings, reading a
 * CategoryFilter's flag, creating a SavedStateHandle from a factory's CreationExtras, rounding,
 * and launching a coroutine with launch's defaults.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object Utils {
    // The metadata keys ObjectMapper kind 1 writes.
    @JvmField val DURATION = "duration"
    @JvmField val RATING = "rating"

    /** The SavedStateHandle of the view model a factory is creating, as the view models hold it. */
    @JvmStatic
    fun getSelected(filter: CategoryFilter): Boolean = filter.selected

    @JvmStatic
    fun savedStateOf(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    /**
     * round sends halves to the even integer, so 2.5f gives 2 and 3.5f gives 4, and NaN becomes 0
     * after toInt.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = kotlin.math.round(value).toInt()

    // launch with its defaults: mask bit 1 leaves the context out, bit 2 the start mode.
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, block = block)
}
