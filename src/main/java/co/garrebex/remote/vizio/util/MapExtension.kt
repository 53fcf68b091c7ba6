package co.garrebex.remote.vizio.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Lists, arrays and maps are converted recursively. Null, and any type not listed here (such as
 * Char or Set), becomes JsonNull instead of throwing.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    is Number -> JsonPrimitive(this) // Convert number to JsonPrimitive
    is Boolean -> JsonPrimitive(this) // Convert boolean to JsonPrimitive
    is String -> JsonPrimitive(this) // Convert string to JsonPrimitive
    is Array<*> -> toJsonArray()
    is List<*> -> toJsonArray() // Convert list recursively
    is Map<*, *> -> toJsonObject() // Convert map recursively
    is JsonElement -> this
    else -> JsonNull // Default to JsonNull for unknown types
}

// Extension function to convert a map to JsonObject
fun Map<*, *>.toJsonObject(): JsonObject {
    // Entries with non-String keys are dropped, so {1: "a", "b": 2} becomes {"b": 2}.
    return JsonObject(filterKeys { it is String }.mapKeys { it.key as String }.mapValues { it.value.toJsonElement() })
}

// Handle lists
fun List<*>.toJsonArray(): JsonArray {
    return JsonArray(map { it.toJsonElement() })
}

fun Array<*>.toJsonArray(): JsonArray {
    return JsonArray(map { it.toJsonElement() })
}
