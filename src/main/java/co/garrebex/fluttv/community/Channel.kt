package co.garrebex.fluttv.community

/**
 * An app installed on the TV, as a repository lists it.
 */
data class Channel(val id: String, val name: String, val iconURL: String) {
    fun toTVApp(): Community.TVApp = Community.TVApp(id, name, iconURL)
}
