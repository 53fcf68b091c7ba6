/*
 * Holds one optional on/off flag per screen or feature, decoded by kotlinx.serialization from an
 * object whose snake_case keys map onto these properties, where null means the key was absent
 * rather than false.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes, and readers must
 * pick their own fallback for null. The SerialName strings are the wire keys, so renaming a Kotlin
 * property leaves decoding unchanged, but editing a string stops it matching existing payloads.
 */
@Serializable
data class BannerSettings(
    @SerialName("intro_screen") val introScreen: Boolean? = null,

    @SerialName("home_screen") val homeScreen: Boolean? = null,

    @SerialName("cast_screen") val castScreen: Boolean? = null,

    @SerialName("channel_screen") val channelScreen: Boolean? = null,

    @SerialName("setting_screen") val settingScreen: Boolean? = null,

    @SerialName("discover_screen") val discoverScreen: Boolean? = null,

    @SerialName("cast_image_screen") val castImageScreen: Boolean? = null,

    @SerialName("cast_video_screen") val castVideoScreen: Boolean? = null,

    @SerialName("cast_music_screen") val castMusicScreen: Boolean? = null,

    @SerialName("cast_browser_screen") val castBrowserScreen: Boolean? = null,

    @SerialName("cast_online_image") val castOnlineImage: Boolean? = null,

    @SerialName("cast_iptv") val castIptv: Boolean? = null,

    @SerialName("cast_google_drive") val castGoogleDrive: Boolean? = null,

    @SerialName("cast_google_photo") val castGooglePhoto: Boolean? = null,

    @SerialName("whiteboard_onboarding") val whiteBoardOnboarding: Boolean? = null,

    @SerialName("whiteboard_browser") val whiteboardBrowser: Boolean? = null,

    @SerialName("whiteboard_drawing") val whiteboardDrawing: Boolean? = null,

    @SerialName("miracast") val miracast: Boolean? = null,

    @SerialName("language_screen") val languageScreen: Boolean? = null,

    @SerialName("brand_picker") val brandPicker: Boolean? = null,
)
