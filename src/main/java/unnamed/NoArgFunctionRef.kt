/*
 * Casts the receiver to AppLifecycle on every call, so a receiver of another type fails with
 * ClassCastException when invoked, not when built.
 */
package unnamed

/** The bound reference AppLifecycle::appIsVisible the download controller asks before it acts. */
class NoArgFunctionRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Byte) : () -> Boolean {

    override fun invoke(): Boolean = (receiver as AppLifecycle).appIsVisible()
}
