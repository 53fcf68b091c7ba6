/*
 * Plain data class for one TV app entry, which toTVApp turns into a Community.TVApp.
 */
package co.garrebex.fluttv.service.samsung.data

data class TVSamsung(
    val appId: String,
    val appType: Int,
    val icon: String,
    val is_lock: Int,
    val name: String
)
