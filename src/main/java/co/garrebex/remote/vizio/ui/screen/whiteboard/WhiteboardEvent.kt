/*
 * Declares a sealed whiteboard event base with no nested subclasses or members.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

sealed class WhiteboardEvent {
}
