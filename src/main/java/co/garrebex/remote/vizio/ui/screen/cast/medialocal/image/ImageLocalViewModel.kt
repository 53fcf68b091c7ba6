/*
 * Loads the device's local images and albums, tracks which album and image are selected, and casts
 * the chosen image through ConnectSDKUseCase. Actions come in through processAction, which posts
 * events or further actions, and onEventTriggered turns each event into a copied ImageLocalState.
 * Loading zips the album and image flows on the IO dispatcher and groups images by album id. It
 * then puts an all-photos album first and selects it. Casting turns an image's content URI into a
 * local server URL, and next/previous move indexImage and cast again through
 * ShowCastImagePosition.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import timber.log.Timber
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.createAlbumAllPhoto
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.util.MediaLocal
import co.garrebex.remote.vizio.util.file.FileUtil
import co.garrebex.remote.vizio.util.server.KtorSever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class ImageLocalViewModel(
    val connectSDKUseCase: ConnectSDKUseCase,
) : BaseViewModel<ImageLocalState, ImageLocalEvent, ImageLocalAction>() {

    override fun initState(): ImageLocalState {
        return ImageLocalState()
    }

    override fun onEventTriggered(event: ImageLocalEvent) {
        when (event) {
            is ImageLocalEvent.UpdateAlbumsImage -> {
                // The albums go into a new ArrayList, so the state holds its own list rather than
                // the event's list object.
                setState(viewState.value.copy(
                    albums = ArrayList<Album>().apply {
                        addAll(event.albums)
                    }
                ))
            }

            is ImageLocalEvent.UpdateImages -> {
                setState(viewState.value.copy(
                    images = event.images
                ))
            }

            is ImageLocalEvent.UpdateShowAlbum -> {
                setState(viewState.value.copy(
                    isShowAlbum = event.isShowAlbum
                ))
            }

            is ImageLocalEvent.UpdateMapAlbumImages -> {
                setState(viewState.value.copy(
                    mapAlbums = event.mapAlbums
                ))
            }

            is ImageLocalEvent.UpdateAlbumCurrent -> {
                setState(viewState.value.copy(
                    albumCurrent = event.albumCurrent
                ))
            }

            is ImageLocalEvent.UpdateShowCastImage -> {
                setState(viewState.value.copy(
                    isCast = event.isCast
                ))
            }

            is ImageLocalEvent.UpdateImageCurrent -> {
                // enableNext is true only while the index is below the last position: with 5
                // images, index 3 gives 4 > 3 (true) and index 4 gives false. A null image, a null
                // index or a null images list clears both flags.
                event.image?.let { image ->
                    event.indexImage?.let { indexImage ->
                        setState(viewState.value.copy(
                            enableNext = viewState.value.images?.let {
                                (it.size - 1) > indexImage
                            } ?: false,
                            enablePrevious = indexImage > 0,
                        ))
                    } ?: kotlin.run {
                        setState(viewState.value.copy(
                            enableNext = false,
                            enablePrevious = false,
                        ))
                    }
                } ?: kotlin.run {
                    setState(viewState.value.copy(
                        enableNext = false,
                        enablePrevious = false,
                    ))
                }

                // Reads viewState.value again, so the flags set above survive only if setState has
                // already applied that copy.
                setState(viewState.value.copy(
                    imageCurrent = event.image,
                    indexImage = event.indexImage
                ))
            }

            is ImageLocalEvent.UpdateLoading -> {}
        }
    }

    override fun processAction(action: ImageLocalAction) {
        Timber.tag("")
        action.toString()
        Timber.v("")
        when (action) {
            is ImageLocalAction.FetchGetImages -> {
                getAlbum(action.context)
            }

            is ImageLocalAction.ShowListAlbum -> {
                postEvent(ImageLocalEvent.UpdateShowAlbum(action.isShow))
            }

            is ImageLocalAction.SelectAlbum -> {
                // If the album id has no entry in mapAlbums, the shown images stay as they were,
                // but the album list is still hidden and the album still becomes current.
                viewState.value.mapAlbums[action.album.id]?.let {
                    postEvent(ImageLocalEvent.UpdateImages(it))
                }

                postEvent(ImageLocalEvent.UpdateShowAlbum(false))

                postEvent(ImageLocalEvent.UpdateAlbumCurrent(action.album))
            }

            is ImageLocalAction.ShowCastImage -> {
                // The image is sent to the device only when both the image and the context are
                // present. The cast view is shown and the current image updated either way, and a
                // null image turns off navigation.
                if (action.isCast) {
                    if (action.image != null && action.context != null) {
                        createServerPathImage(action.image, action.context)
                    }

                    postEvent(ImageLocalEvent.UpdateShowCastImage(true))

                    postEvent(ImageLocalEvent.UpdateImageCurrent(action.image, action.imageIndex))
                } else {
                    postEvent(ImageLocalEvent.UpdateShowCastImage(false))
                }
            }

            is ImageLocalAction.ShowCastImagePosition -> {
                // A null index or context closes the cast view and clears the current image.
                // Otherwise getOrNull returns null for an index out of range and nothing happens,
                // which is how a step past the last image is ignored.
                if (action.indexImage == null || action.context == null) {
                    postEvent(ImageLocalEvent.UpdateShowCastImage(false))
                    postEvent(ImageLocalEvent.UpdateImageCurrent(null, null))
                } else {
                    val image = viewState.value.images?.getOrNull(action.indexImage)
                    image?.let {
                        createServerPathImage(it, action.context)

                        postEvent(ImageLocalEvent.UpdateImageCurrent(it, action.indexImage))
                    }
                }
            }

            // ClearCast reuses the null branch of ShowCastImagePosition instead of posting events
            // of its own.
            ImageLocalAction.ClearCast -> {
                postAction(ImageLocalAction.ShowCastImagePosition(null, null))
            }

            is ImageLocalAction.ReOpenCastImage -> {
                postEvent(ImageLocalEvent.UpdateShowCastImage(true))
            }

            is ImageLocalAction.CloseMedia -> {
                // Local cast state is cleared first, and then the media on the device is closed.
                postAction(ImageLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is ImageLocalAction.NextMedia -> {
                // No upper bound check here: with 3 images at index 2, the request for index 3
                // gets null from getOrNull and is dropped.
                viewState.value.indexImage?.let { index ->
                    postAction(ImageLocalAction.ShowCastImagePosition(action.context, index + 1))
                }
            }

            is ImageLocalAction.PreviousMedia -> {
                // At index 0, index - 1 is -1, so no action is posted.
                viewState.value.indexImage?.let { index ->
                    if (index - 1 >= 0) {
                        postAction(
                            ImageLocalAction.ShowCastImagePosition(action.context, viewState.value.indexImage!! - 1)
                        )
                    }
                }
            }
        }
    }

    private fun getAlbum(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // zip pairs the albums and images emitted by the two flows. If the image list is
            // empty, no event is posted and the state keeps its previous albums and images.
            MediaLocal.getImageAlbums(context).zip(MediaLocal.getAllImages(context)) { albums, images ->
                if (images.isNotEmpty()) {
                    postEvent(ImageLocalEvent.UpdateImages(images))
                    // Groups images by idOfAlbum. Each album then takes its count and its cover
                    // from the first image in its group. An album with no group gets a null count
                    // and keeps its existing cover.
                    val mapAlbums = images.groupBy {
                        it.idOfAlbum
                    }.mapValues {
                        it.value.toList()
                    }.toMutableMap()

                    albums.forEach { album ->
                        val listImageInAlbum = mapAlbums[album.id]
                        album.countMedia = listImageInAlbum?.size
                        listImageInAlbum?.let {
                            if (it.isNotEmpty()) {
                                album.uriCover = it[0].contentUri
                            }
                        }
                    }

                    // The all-photos album uses the first image as its cover and the total image
                    // count, and it is inserted at position 0 of albums.
                    val albumAllPhoto: Album = createAlbumAllPhoto(context, images[0].contentUri, images.size)
                    albums.add(0, albumAllPhoto)

                    // Key 0 holds every image, used by the "all photos" album
                    if (!mapAlbums.containsKey(0)) {
                        // If an album's images were already grouped under key 0, that group is
                        // kept rather than replaced.
                        mapAlbums[0] = images.toList()
                    }

                    postEvent(ImageLocalEvent.UpdateAlbumsImage(albums))
                    postEvent(ImageLocalEvent.UpdateMapAlbumImages(mapAlbums))

                    // Selecting the all-photos album fills images from mapAlbums, hides the album
                    // list and sets it as the current album.
                    postAction(ImageLocalAction.SelectAlbum(albumAllPhoto))
                }
            }.collect()
        }
    }

    private fun createServerPathImage(image: LocalMedia, context: Context) {
        // The URL comes from the local Ktor server for this content URI. The display name and
        // extension are taken from the same URI and passed with it to castPhoto.
        val url = KtorSever.getUrlImageFromUri(context, image.contentUri)
        connectSDKUseCase.castPhoto(
            FileUtil.nameFromUri(context, image.contentUri),
            FileUtil.getExt(image.contentUri, context),
            image.contentUri, url)
        Timber.tag(TAG)
        Timber.v("")
    }

    companion object {
        /**
         * Tag applied to Timber output in createServerPathImage.
         */
        private const val TAG = "MediaLocalViewModel"
    }
}
