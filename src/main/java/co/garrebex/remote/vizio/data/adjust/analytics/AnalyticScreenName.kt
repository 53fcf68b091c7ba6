/*
 * Holds screen name constants for screen tracking. Only intro carries a placeholder, #STEP, which
 * AnalyticHelper.trackScreenIntro replaces with the step number before tracking.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

object AnalyticScreenName {
    // Screen
    const val home = "HOME"
    const val premium_banner = "PREMIUM_BANNER"
    const val cast_home = "CAST_HOME"
    const val video_casting = "VIDEO_CASTING"
    const val iptv_casting = "IPTV_CASTING"
    const val music_casting = "MUSIC_CASTING"
    const val onlineImage_casting = "ONLINEIMAGE_CASTING"
    const val onlineImage_search = "ONLINEIMAGE_SEARCH"
    const val image_casting = "IMAGE_CASTING"
    const val browser_casting = "BROWSER_CASTING"
    const val channel = "CHANNEL"
    const val video_library = "VIDEO_LIBRARY"
    const val image_library = "IMAGE_LIBRARY"
    const val iptv_library = "IPTV_LIBRARY"
    const val music_library = "MUSIC_LIBRARY"
    const val remote = "REMOTE"
    const val settings = "SETTING"
    const val connect_tv = "CONNECT_TV"
    /**
     * The #STEP token must stay in this value, since trackScreenIntro replaces it; without it
     * every intro step would be tracked under one name.
     */
    const val intro = "INTRO_#STEP"
    const val intro_subscription = "INTRO_SUBSCRIPTION"
    const val subscription_page = "SUBSCRIPTION_PAGE"

    const val WHITEBOARD_HOME = "WHITEBOARD_HOME"
    const val WHITEBOARD_DRAWING = "WHITEBOARD_DRAWING"
    const val HOW_TO_CONNECT = "HOW_TO_CONNECT"

    const val widget_guide = "WIDGET_GUIDELINE"
    const val mirroring = "MIRRORING"
}
