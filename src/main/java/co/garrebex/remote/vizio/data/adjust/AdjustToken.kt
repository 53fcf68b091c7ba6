package co.garrebex.remote.vizio.data.adjust

/**
 * The analytics event tokens, by event name.
 */
class AdjustToken : HashMap<String, String>()

fun AdjustToken.asToMap(): Map<String, String> = this
