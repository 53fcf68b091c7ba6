/*
 * Selects which event AnalyticHelper.eventCast sends; ScreenMirroring gets its own event.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

enum class CastEventType {
    //Screen Mirroring
    ScreenMirroring,

    //Casting
    Photo, Video, Music, Browser, OnlineImage, IpTV
}
