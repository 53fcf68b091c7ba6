/*
 * Holds the IPTV screen's state and drives the TV. On creation it publishes the fixed PLAYLISTS
 * and starts copying the TV's play state into the state. Picking a playlist downloads its M3U text
 * and parses it into listIPTV. Next, previous and close all resolve to an index passed to
 * ShowCastIPTVPosition, which hands the item to ShowCastIPTV or clears the cast.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.model.IPChannel
import co.garrebex.remote.vizio.data.model.IPTV
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * IPTV: the playlists to pick from, the channels of the picked M3U playlist, and the channel cast
 * to the TV with next and previous.
 */
class IPTVViewModel(
    private val connectSdkUseCase: ConnectSDKUseCase
) : BaseViewModel<IPTVState, IPTVEvent, IPTVAction>() {

    init {
        postEvent(IPTVEvent.UpdateIPChannel(PLAYLISTS))
        viewModelScope.launch(Dispatchers.IO) {
            // Uses collectLatest on the IO dispatcher: each play-state value from the TV replaces
            // mediaStateInfo for as long as viewModelScope lives.
            connectSdkUseCase.mediaPlayState().collectLatest {
                postEvent(IPTVEvent.UpdateMediaStateInfo(it))
            }
        }
    }

    override fun initState() = IPTVState()

    override fun onEventTriggered(event: IPTVEvent) {
        val state = viewState.value
        // For UpdateIPTVCurrent, the flags come from the new index and the current listIPTV size.
        // With 5 channels, index 4 gives next false and previous true, and index 0 gives next true
        // and previous false; a null index turns both off.
        when (event) {
            is IPTVEvent.UpdateIsCast -> setState(state.copy(isCast = event.isCast))
            is IPTVEvent.UpdateMediaStateInfo -> setState(state.copy(mediaStateInfo = event.mediaStateInfo))
            is IPTVEvent.UpdateIPTVs -> setState(state.copy(listIPTV = event.listIpTV))
            is IPTVEvent.UpdateIPChannel -> setState(state.copy(listIPChannel = event.listIPChannel))
            is IPTVEvent.UpdateISIPTV -> setState(state.copy(isIPTV = event.isIPTV))
            is IPTVEvent.UpdateIPTVCurrent -> setState(
                state.copy(
                    iptvCurrent = event.iptv,
                    indexIPTV = event.indexIPTV,
                    enableNext = event.indexIPTV != null && event.indexIPTV < state.listIPTV.size - 1,
                    enablePrevious = event.indexIPTV != null && event.indexIPTV > 0,
                )
            )
        }
    }

    override fun processAction(action: IPTVAction) {
        when (action) {
            is IPTVAction.ActionBack -> {
                action.isCast?.let { postEvent(IPTVEvent.UpdateIsCast(it)) }
                action.isIPTV?.let { postEvent(IPTVEvent.UpdateISIPTV(it)) }
            }

            // Passes whether the TV reports playing; with no play state yet, this is false.
            IPTVAction.PauseVideo -> connectSdkUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
            // ClearCast becomes ShowCastIPTVPosition(null), which sets isCast to false and clears
            // the current channel and index; after that the TV is told to close.
            IPTVAction.CloseMedia -> {
                postAction(IPTVAction.ClearCast)
                connectSdkUseCase.closeMedia()
            }

            IPTVAction.NextMedia -> viewState.value.indexIPTV?.let {
                // At the last channel nothing happens, because there is no wrap-around; a null
                // index also does nothing. PreviousMedia stops at index 0 in the same way.
                if (it + 1 < viewState.value.listIPTV.size) postAction(IPTVAction.ShowCastIPTVPosition(it + 1))
            }

            IPTVAction.PreviousMedia -> viewState.value.indexIPTV?.let {
                if (it > 0) postAction(IPTVAction.ShowCastIPTVPosition(it - 1))
            }

            // Shows the player again for the channel already stored; nothing is sent to the TV
            // again.
            IPTVAction.ReOpenCastIPTV -> postEvent(IPTVEvent.UpdateIsCast(true))
            IPTVAction.ClearCast -> postAction(IPTVAction.ShowCastIPTVPosition(null))
            is IPTVAction.ShowCastIPTVPosition -> {
                // getOrNull sends an out-of-range index down the same path as null, which clears
                // the cast.
                val media = action.indexIPTV?.let { viewState.value.listIPTV.getOrNull(it) }
                if (media == null) {
                    postEvent(IPTVEvent.UpdateIsCast(false))
                    postEvent(IPTVEvent.UpdateIPTVCurrent(null, null))
                } else {
                    postAction(IPTVAction.ShowCastIPTV(true, media, action.indexIPTV))
                }
            }

            is IPTVAction.ChannelIPTVChannel -> loadPlaylist(action.channel)
            is IPTVAction.IPTVPlay -> action.iptv.ipTV?.let { connectSdkUseCase.castIPTV(it) }
            is IPTVAction.ShowCastIPTV -> {
                // Needs isShow and an item. The state is then marked as casting that item even
                // when its ipTV is null and nothing goes to the TV.
                if (action.isShow && action.iptvCurrent != null) {
                    action.iptvCurrent.ipTV?.let { connectSdkUseCase.castIPTV(it) }
                    postEvent(IPTVEvent.UpdateIsCast(true))
                    postEvent(IPTVEvent.UpdateIPTVCurrent(action.iptvCurrent, action.index))
                } else {
                    // Hiding leaves iptvCurrent and indexIPTV as they were, so ReOpenCastIPTV can
                    // show the same channel again.
                    postEvent(IPTVEvent.UpdateIsCast(false))
                }
            }
        }
    }

    private fun loadPlaylist(channel: IPChannel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A blocking call on the IO dispatcher with a new OkHttpClient, and use closes the
                // response. OkHttp does not throw on an HTTP error status, so an error page is
                // parsed like a playlist, and a missing body becomes empty text.
                val text = OkHttpClient().newCall(Request.Builder().url(channel.url).build()).execute().use {
                    it.body?.string().orEmpty()
                }
                // Text that is empty or not M3U yields an empty channel list, and isIPTV is still
                // set.
                postEvent(IPTVEvent.UpdateIPTVs(parseM3U(text)))
                postEvent(IPTVEvent.UpdateISIPTV(true))
            } catch (e: Exception) {
                // Network failures and a malformed URL end up here, and the state is left
                // unchanged.
                Timber.tag(TAG).e(e)
            }
        }
    }

    companion object {
        private const val TAG = "IPTVViewModel"

        val PLAYLISTS = listOf(
            IPChannel("News", "https://iptv-org.github.io/iptv/categories/news.m3u"),
            IPChannel("Movies", "https://iptv-org.github.io/iptv/categories/movies.m3u"),
            IPChannel("Music", "https://iptv-org.github.io/iptv/categories/music.m3u"),
            IPChannel("Sports", "https://iptv-org.github.io/iptv/categories/sports.m3u"),
        )

        /**
         * Returns the value of the first name="..." pair in the line, or "" when there is none;
         * for tvg-logo="a.png" it returns a.png.
         */
        private fun attribute(line: String, name: String) =
            Regex("$name=\"([^\"]*)\"").find(line)?.groupValues?.get(1).orEmpty()

        /** The channels of an M3U playlist: each #EXTINF line with its attributes and title, then its stream URL. */
        fun parseM3U(text: String): List<LocalMedia> {
            val list = mutableListOf<LocalMedia>()
            var info: String? = null
            for (line in text.lineSequence().map { it.trim() }) {
                when {
                    // Checked before the general # rule, so an #EXTINF line is remembered rather
                    // than skipped; a second #EXTINF before any URL replaces the first.
                    line.startsWith("#EXTINF") -> info = line
                    line.isEmpty() || line.startsWith("#") -> Unit
                    // A URL line counts only after an #EXTINF line; a URL with no pending #EXTINF
                    // is dropped.
                    info != null -> {
                        // The title is the text after the last comma: for #EXTINF:-1
                        // group-title="News",World, Live the title is Live.
                        val iptv = IPTV(
                            title = info.substringAfterLast(',').trim(),
                            url = line,
                            tvgId = attribute(info, "tvg-id"),
                            tvgLogo = attribute(info, "tvg-logo"),
                            groupTitle = attribute(info, "group-title"),
                        )
                        // Wrapped as a LocalMedia of type IPTV with Uri.EMPTY, keeping the IPTV in
                        // ipTV so that IPTVPlay and ShowCastIPTV can cast it.
                        list += LocalMedia(
                            Uri.EMPTY, null, -1L, iptv.groupTitle, urlImage = iptv.tvgLogo, title = iptv.title,
                            mediaType = MediaType.IPTV, ipTV = iptv
                        )
                        // Reset so the next URL is not paired with this #EXTINF.
                        info = null
                    }
                }
            }
            return list
        }
    }
}
