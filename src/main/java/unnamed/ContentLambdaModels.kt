/*
 * Holds small callback objects for the grid sort menu, typed setter references for the playback
 * settings, and one-call wrappers around Kotlin's standard checks and exceptions. Each menu item
 * holds the MutableStateImpl that says whether the menu is open, and clears it before running its
 * own callback.
 */
package unnamed

/** KCallable's marker, which the remembered setter references are cast through. */
interface CallableMarker

/** The grid sort menu's item: closes the menu, then hands the order on (ComposeContentLambda 2). */
class wn(@JvmField val onSortSelected: Fn1, @JvmField val option: GridSortOrder, @JvmField val menuState: MutableStateImpl, @JvmField val kind: Byte) : Fn0 {
    override fun a(): Any {
        // The state is cleared before the callback runs, so the menu is already closed if the
        // chosen order opens another screen or throws.
        menuState.value = false
        onSortSelected.b(option)
        return Unit
    }
}

/** The grid sort menu's "hidden" item: closes the menu, then opens the hidden lists. */
class cv(@JvmField val onShowHidden: Fn0, @JvmField val menuState: MutableStateImpl, @JvmField val kind: Byte) : Fn0 {
    override fun a(): Any {
        menuState.value = false
        onShowHidden.a()
        return Unit
    }
}

/** The choice rows' labels (16-20). */
class ua0(kind: Byte) : OptionLabel(kind)

/** Bound setter references of the playback settings (kinds 25-29; 0, 1 in g04). */
class j(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    MethodRefBool(arity, receiver, owner, name, signature, flags, kind), CallableMarker

class g04(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    MethodRef1(arity, receiver, owner, name, signature, flags, kind), CallableMarker

// Kotlin's NoWhenBranchMatchedException, isBlank and error().
object hl0 {
    /**
     * The return type is Nothing, so a when over a sealed type can end in this call without giving
     * a value.
     */
    @JvmStatic
    fun a(): Nothing = throw NoWhenBranchMatchedException()
}

object pc4 {
    @JvmStatic
    fun O(text: CharSequence): Boolean = text.isBlank()
}

object ht1 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
