package co.garrebex.remote.vizio.data.model.media

import androidx.annotation.Keep

@Keep
data class IPChannel(val name: String, val url: String)
