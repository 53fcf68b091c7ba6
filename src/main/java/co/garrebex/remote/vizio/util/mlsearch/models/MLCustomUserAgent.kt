package co.garrebex.remote.vizio.util.mlsearch.models

/** The browser a search request says it comes from. */
enum class MLCustomUserAgent(val userAgent: String) {
    NORMAL("Mozilla/5.0 (Linux; Android 14; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0 Mobile Safari/537.36"),
}
