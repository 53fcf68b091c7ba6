// Stand-in for the maker's analytics kit (see stubs/analytics): a serializable value as event
// params.
package mapping

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

inline fun <reified T> encodeToJson(value: T): String = Json.encodeToString(value)

fun toParamMap(json: String): Map<String, Any> =
    Json.parseToJsonElement(json).jsonObject.mapValues { (_, v) ->
        (v as? JsonPrimitive)?.let { if (it.isString) it.content else it.booleanOrNull ?: it.longOrNull ?: it.doubleOrNull }
            ?: v.toString()
    }
