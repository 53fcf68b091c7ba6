package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction

/**
 * The mini-player's actions go to the view model of the media shown; this one only reports state.
 */
sealed class ActionMediaAction
