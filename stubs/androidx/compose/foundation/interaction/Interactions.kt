package androidx.compose.foundation.interaction

// Stand-in for compose foundation's interaction sources (not served): presses and their ends,
// hover and focus as plain values, a source that takes them.

interface Interaction

/**
 * Only emit exists here; Compose's source also offers interactions and tryEmit.
 */
interface MutableInteractionSource {
    suspend fun emit(interaction: Interaction)
}

object PressInteraction {
    class Press(val pressPosition: Long) : Interaction

    class Release(val press: Press) : Interaction

    class Cancel(val press: Press) : Interaction
}

object HoverInteraction {
    class Enter : Interaction
}

object FocusInteraction {
    class Focus : Interaction
}
