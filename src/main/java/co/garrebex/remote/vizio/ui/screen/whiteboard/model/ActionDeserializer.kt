/*
 * Converts a Gson JSON object into an Action of DrawnItem values. It reads the type name, then
 * converts each items element to DrawnItemJson and then to its model.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItemJson
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.toModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ActionDeserializer : JsonDeserializer<Action<DrawnItem>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Action<DrawnItem> {
        // Any non-object input, including JSON null or an array, fails here with
        // IllegalStateException.
        if (json !is JsonObject) {
            error("Not a JSON Object: $json")
        }


        // The type string must match an enum constant name exactly, such as "ADD". If it does not,
        // or if the type or items key is missing, an exception is thrown.
        val action = Action(
            type = ActionType.valueOf(json["type"].asString),
            items = json["items"].asJsonArray.map {
                // Deserializing through the context means any adapter registered for DrawnItemJson
                // is used.
                val item = context.deserialize<DrawnItemJson>(
                    it,
                    DrawnItemJson::class.java,
                )
                item.toModel()
            },
        )

        return action
    }
}
