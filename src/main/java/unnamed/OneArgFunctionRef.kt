/*
 * Every call asks the receiver, cast to CredentialStore, for its current credentials afresh, and
 * nothing is cached between calls.
 */
package unnamed

/**
 * The bound reference CredentialStore::current: the account store the content repository (kind 1)
 * and the download controller (kind 2, through b) read the current account through.
 */
class OneArgFunctionRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Byte) :
    suspend () -> Credentials? {

    override suspend fun invoke(): Credentials? = (receiver as CredentialStore).current()

    /**
     * b is invoke under a second name, with the same single store read.
     */
    suspend fun b(): Credentials? = invoke()
}
