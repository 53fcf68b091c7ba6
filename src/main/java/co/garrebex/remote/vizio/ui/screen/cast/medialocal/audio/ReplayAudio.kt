package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

/**
 * The repeat modes in the order the repeat button steps through them: off, repeat all, repeat one.
 */
enum class ReplayAudio { NONE, ONE_SHOT, TWO_SHOT }
