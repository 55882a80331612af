package unnamed

/**
 * The bound reference CredentialStore::current: the account store the content repository (kind 1)
 * and the download controller (kind 2) read the current account through.
 */
class OneArgFunctionRef(arity: Int, val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Byte) : AccountStore {

    override suspend fun activeAccount(): Account? = (receiver as CredentialStore).current()

    suspend fun b(): Credentials? = (receiver as CredentialStore).current()
}
