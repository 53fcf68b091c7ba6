/*
 * Converts a Shape to a bare string holding its name and back by looking that name up, so stored
 * data carries only the name.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShapeSerializer : KSerializer<Shape> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("co.garrebex.remote.vizio.ui.screen.whiteboard.model.Shape") {
            element<String>("value")
        }

    override fun deserialize(decoder: Decoder): Shape {
        // Renaming a Shape constant breaks decoding of data saved under the old name.
        return Shape.valueOf(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Shape) {
        encoder.encodeString(value.name)
    }
}
