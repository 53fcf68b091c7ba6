/*
 * Pairs an action type with the list of items it affects.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import kotlinx.serialization.Serializable

@Serializable
data class Action<T>(
    val type: ActionType,
    val items: List<T>,
)
