package co.garrebex.remote.vizio.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Follows the keys of path: an object gives its member, an array its first element that has the
 * key. Null when a key is not found.
 */
fun JsonElement.getSpecificJsonByPath(path: List<String>): JsonElement? =
    path.fold(this as JsonElement?) { current, key ->
        when (current) {
            is JsonObject -> current[key]
            is JsonArray -> current.firstNotNullOfOrNull { (it as? JsonObject)?.get(key) }
            else -> null
        }
    }
