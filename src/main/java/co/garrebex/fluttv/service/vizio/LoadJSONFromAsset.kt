package co.garrebex.fluttv.service.vizio

import android.content.Context

/**
 * The asset's whole text, or null when it cannot be read.
 */
fun loadJSONFromAsset(fileName: String, context: Context): String? =
    runCatching { context.assets.open(fileName).bufferedReader().use { it.readText() } }.getOrNull()
