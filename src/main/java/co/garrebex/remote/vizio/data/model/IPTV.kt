/*
 * Holds an entry's title, id, logo and group strings; only url is a var, so it can be reassigned
 * after construction.
 */
package co.garrebex.remote.vizio.data.model

import androidx.annotation.Keep

@Keep
data class IPTV(
    val title: String,
    var url: String,
    val tvgId: String,
    val tvgLogo: String,
    val groupTitle: String,
)
