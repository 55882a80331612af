package unnamed

class CredentialStore(
    val dataStore: PreferenceStore,
    val keyValueStore: KeyValueStore
) {
    val dispatcher: WorkDispatcher = IoDispatcher
    val options: Options = OptionDefaults.DEFAULT
    val tokenFlow: MultiFlow = MultiFlow(
        FlowContext.on(MultiFlow((dataStore.delegate as StoreDelegate).data(), this, 0), dispatcher),
        ErrorRecovery(4, null, 0),
        2
    )

    suspend fun loadCredentials() {
        FlowSupport.edit(dataStore, ClearEdit(2, null, 0))
    }

    suspend fun loadSession(): Any? {
        // Gives null when the first value is not a LoadedValue.
        return (FlowSupport.first(tokenFlow) as? LoadedValue)?.value
    }

    suspend fun getAccountKey(): Any? {
        // Reads the store directly, so the ErrorRecovery on tokenFlow does not apply here.
        val preferences = FlowSupport.first((dataStore.delegate as StoreDelegate).data()) as StoredPreferences
        return preferences.get(accountKey)
    }

    suspend fun getUserKey(): Any? {
        val preferences = FlowSupport.first((dataStore.delegate as StoreDelegate).data()) as StoredPreferences
        return preferences.get(userKey)
    }

    suspend fun storeCredentials(credentials: Credentials) {
        // Encoding runs on the dispatcher before the result is written.
        val encoded = Dispatch.runOn(dispatcher, EncodeTask(this, credentials, null, 0)) as String
        FlowSupport.edit(dataStore, SaveEdit(encoded, credentials, null, 0))
    }

    /**
     * Key names carry a version suffix; renaming one leaves values stored under the old name
     * unread.
     */
    companion object {
        @JvmField
        val credentialsKey = PrefKey("credentials_v1")

        @JvmField
        val accountKey = PrefKey("account_key_v1")

        @JvmField
        val userKey = PrefKey("user_key_v1")
    }
}
