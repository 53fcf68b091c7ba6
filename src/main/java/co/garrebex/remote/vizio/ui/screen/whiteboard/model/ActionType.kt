/*
 * Lists the three kinds of whiteboard change, each with a fixed unsigned code.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import kotlinx.serialization.Serializable

@Serializable
enum class ActionType(val value: UInt) {
    ADD(0u),
    REMOVE(1u),
    MODIFY(2u),
}
