package unnamed

import java.util.concurrent.locks.ReentrantLock

/*
 * Stand-in for Room's InvalidationTracker observer map as BoundMemberRef kind 9 reads it
 * (notifyInvalidatedObservers): the lock and the registered observer wrappers. The wrapper has no
 * notify call, so kind 9 delivers to none.
 */

class Registry {
    @JvmField val lock = ReentrantLock()
    @JvmField val entries: MutableMap<Any, WatchEntry> = LinkedHashMap()
}

class WatchEntry
