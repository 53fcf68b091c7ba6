/*
 * Drives the cast-image-online screen: a keyword search fills a list of online images, the user
 * picks one to cast to the TV, and can step forward or back through the results. processAction
 * takes user intents and turns them into events via postEvent and into follow-up actions via
 * postAction. onEventTriggered applies each event to a copy of the current state through setState.
 * Casting and closing are delegated to ConnectSDKUseCase, and searching to MLGoogleSearch. Moving
 * between images goes through ShowCastMediaPosition, which reads the cached imagesResult and
 * recomputes the next and previous flags.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import timber.log.Timber
import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.util.mlsearch.MLGoogleSearch
import co.garrebex.remote.vizio.util.mlsearch.models.MLGoogleSearchType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CastImageOnlineViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<CastImageOnlineState, CastImageOnlineEvent, CastImageOnlineAction>() {
    /**
     * Takes the runtime class's simple name, so a subclass would log under its own name.
     */
    private val TAG: String = this::class.java.simpleName

    init {
        // The premium flag is read once, at construction, and is not refreshed later.
        postEvent(CastImageOnlineEvent.UpdatePremium(sharePreferenceService.isPremium()))
    }

    override fun initState(): CastImageOnlineState {
        return CastImageOnlineState()
    }

    override fun onEventTriggered(event: CastImageOnlineEvent) {
        when (event) {
            is CastImageOnlineEvent.UpdatePremium -> {
                setState(
                    viewState.value.copy(
                        isPremium = event.isPremium,
                    )
                )
            }

            is CastImageOnlineEvent.UpdateShowCastImage -> {
                setState(
                    viewState.value.copy(
                        isCast = event.isCast,
                    )
                )
            }

            is CastImageOnlineEvent.UpdateImagesResult -> {
                setState(
                    viewState.value.copy(
                        imagesResult = event.imagesResult
                    )
                )
            }

            is CastImageOnlineEvent.UpdateLoading -> {
                setState(
                    viewState.value.copy(
                        isLoading = event.isLoading
                    )
                )
            }

            is CastImageOnlineEvent.UpdateMediaCurrent -> {
                // Navigation flags only turn on when both media and index are present. For
                // example, with 5 results and index 4, 4 > 4 is false, so next is off while
                // previous is on; at index 0, previous is off.
                if (event.media != null && event.indexMedia != null) {
                    setState(viewState.value.copy(
                        enableNext = (viewState.value.imagesResult.size - 1) > event.indexMedia.toInt(),
                        enablePrevious = event.indexMedia.toInt() > 0
                    ))
                } else {
                    setState(viewState.value.copy(
                        enableNext = false,
                        enablePrevious = false
                    ))
                }

                // Passing null media and a null index here clears the current image and its
                // position.
                setState(viewState.value.copy(
                    imageCurrent = event.media,
                    indexImage = event.indexMedia,
                ))
            }
        }
    }

    override fun processAction(action: CastImageOnlineAction) {
        when (action) {
            is CastImageOnlineAction.ShowCastMedia -> {
                if (action.isCast) {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
                    postEvent(
                        CastImageOnlineEvent.UpdateMediaCurrent(
                            media = action.localMedia,
                            indexMedia = action.indexMedia,
                        )
                    )
                    // The chosen image is cast right after the state marks it as current.
                    postAction(CastImageOnlineAction.ActionCastImageOnline(action.localMedia))
                } else {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                }
            }

            // CloseMedia and CloseCast behave the same way: they reset the UI through ClearCast
            // and then stop playback on the device.
            CastImageOnlineAction.CloseMedia -> {
                postAction(CastImageOnlineAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            CastImageOnlineAction.CloseCast -> {
                postAction(CastImageOnlineAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is CastImageOnlineAction.ShowCastMediaPosition -> {
                if (action.indexMedia != null) {
                    // The index must lie within imagesResult, because the list is indexed directly
                    // here without a bounds check.
                    val mediaItem = viewState.value.imagesResult[action.indexMedia]
                    postEvent(CastImageOnlineEvent.UpdateMediaCurrent(media = mediaItem, indexMedia = action.indexMedia))
                    postAction(CastImageOnlineAction.ActionCastImageOnline(mediaItem))
                } else {
                    // A null index hides the cast view and clears the current image, which
                    // disables next and previous.
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                    postEvent(CastImageOnlineEvent.UpdateMediaCurrent(null, null))
                }
            }

            is CastImageOnlineAction.SearchImage -> {
                // Loading is turned on before the search starts, and it is only turned off inside
                // the search callback.
                postEvent(CastImageOnlineEvent.UpdateLoading(true))

                // The search runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // The callback's second and third arguments are ignored; only the results
                        // and the success flag are used.
                        MLGoogleSearch.search(
                            key = action.keyword,
                            type = MLGoogleSearchType.IMAGE,
                            completed = { imageSearchResult, _, _, isSuccess ->
                                if (isSuccess
                                    && imageSearchResult.isNotEmpty()
                                ) {
                                    // Each search hit becomes a LocalMedia of type IMAGE_ONLINE,
                                    // and only its url comes from the result. A failed or empty
                                    // search leaves the previous imagesResult unchanged.
                                    imageSearchResult
                                        .map {
                                            LocalMedia(
                                                Uri.EMPTY,
                                                null,
                                                -1L,
                                                null,
                                                0L,
                                                it.url,
                                                null,
                                                mediaType = MediaType.IMAGE_ONLINE,
                                            )
                                        }.toList().also { list ->
                                            Timber.tag(TAG)
                                            list.toString()
                                            Timber.d("")

                                            // The list is published first and loading is then
                                            // turned off, so the UI sees the results before the
                                            // spinner goes away.
                                            postEvent(CastImageOnlineEvent.UpdateImagesResult(list))
                                            postEvent(CastImageOnlineEvent.UpdateLoading(false))
                                        }
                                }

                                hideLoading()
                            }
                        )
                    } catch (e: Exception) {
                        Timber.tag(TAG)
                        Timber.e("")
                    }
                }
            }

            is CastImageOnlineAction.ActionCastImageOnline -> {
                if (action.localMedia != null) {
                    // A null urlImage becomes an empty string, and the same url is passed as both
                    // the first and last argument of castPhoto.
                    val url = action.localMedia.urlImage ?: ""
                    connectSDKUseCase.castPhoto(url, null, null, url)
                }
            }

            CastImageOnlineAction.ClearCast -> {
                // Resetting the position to null hides the cast view. The results are then
                // emptied, so a later navigation action has nothing to move through.
                postAction(CastImageOnlineAction.ShowCastMediaPosition(null))
                postEvent(CastImageOnlineEvent.UpdateImagesResult(emptyList()))
            }

            CastImageOnlineAction.ReOpenCastImageOnline -> {
                // Only makes the cast view visible again; the current image and the results are
                // kept as they were.
                postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
            }

            CastImageOnlineAction.NextMedia -> {
                viewState.value.indexImage?.let {
                    // Moves forward only while there is a next item. For example, index 2 with 3
                    // results gives 3, which is not < 3, so nothing happens.
                    val index = it + 1
                    val size = viewState.value.imagesResult.size
                    if (index < size) {
                        postAction(CastImageOnlineAction.ShowCastMediaPosition(index))
                    }
                }
            }

            CastImageOnlineAction.PreviousMedia -> {
                viewState.value.indexImage?.let {
                    // Stops at the first item. From index 0 the step gives -1 and nothing is
                    // posted, and a null indexImage skips the step entirely.
                    val index = it - 1
                    if (index >= 0) {
                        postAction(CastImageOnlineAction.ShowCastMediaPosition(index))
                    }
                }
            }
        }
    }
}
