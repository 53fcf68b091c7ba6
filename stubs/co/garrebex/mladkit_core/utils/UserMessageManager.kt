// Stand-in for the maker's ad kit core (see stubs/co/garrebex/mladkit_core/model): the consent
// form of Google's User Messaging Platform, a sign-in-like service not rebuilt here. No form is
// required, so it goes on as if the form had been handled.
package co.garrebex.mladkit_core.utils

import android.app.Activity

class ConsentError(val code: Int, val message: String) {
    fun toMap(): Map<String, Any> = mapOf("code" to code, "message" to message)
}

object UserMessageManager {
    fun requestConsentForm(
        activity: Activity?,
        testDeviceIds: List<String>,
        onFormShown: () -> Unit,
        onFormError: (ConsentError) -> Unit,
    ) = onFormShown()
}
