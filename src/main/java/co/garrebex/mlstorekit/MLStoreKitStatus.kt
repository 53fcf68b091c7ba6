package co.garrebex.mlstorekit

/**
 * A store response: code 0 is success, as in the store's billing response codes.
 */
data class MLStoreKitStatus(val code: Int, val errMsg: String = "") {
    fun isValid() = code == 0
}
