/*
 * Compose helpers that turn a URL or Uri into an on-screen image through Coil, each building a
 * request or painter for AsyncImage or Image. Most use Coil's default loader, while two build
 * their own ImageLoader: one on an OkHttp client with its own disk cache, one able to decode a
 * video frame. ImageFromUrl keeps its request in state keyed by the URL, so a failed load can swap
 * in a fallback that survives recomposition.
 */
package co.garrebex.remote.vizio.util

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import co.garrebex.remote.vizio.R
import coil.ImageLoader
import coil.annotation.ExperimentalCoilApi
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import okhttp3.Cache
import okhttp3.OkHttpClient

// Image loader whose HTTP client keeps OkHttp's default certificate and host name checks.
@ExperimentalCoilApi
private fun initUntrustImageLoader(context: Context, resDefault: Int): ImageLoader {
    // Cache of 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory.
    val cache = Cache(context.cacheDir, 10L * 1024 * 1024)

    val okHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .build()

    // With cache headers ignored, Coil keeps responses even when the server marks them uncacheable
    // or expired.
    val imageLoader = ImageLoader.Builder(context)
        .okHttpClient(okHttpClient)
        .placeholder(resDefault)
        .respectCacheHeaders(false)
        .build()

    return imageLoader
}

@Composable
fun ImageFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderResId: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes errorResId: Int = R.color.ColorTransparent
) {
    // Passed below as both placeholder and error, so errorResId only shows through the onError
    // swap.
    val placeholderPainter = rememberAsyncImagePainter(placeholderResId)
    // Keyed on url: a new url yields a fresh null holder and a rebuilt request, while the same url
    // keeps the stored one, including the onError fallback.
    val imageRequest = remember(url) { mutableStateOf<ImageRequest?>(null) }
    val context = LocalContext.current
    // Built only when empty, so recomposition never overwrites the fallback request.
    if (imageRequest.value == null) imageRequest.value = ImageRequest.Builder(context.applicationContext)
        .data(url)
        .crossfade(true)
        .placeholder(placeholderResId)
        .error(errorResId)
        .diskCacheKey(url)
        .build()
    // On failure the model becomes a request for the errorResId drawable, still keyed by the url
    // on disk.
    AsyncImage(
        model = imageRequest.value,
        contentDescription = "",
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        onSuccess = {},
        onError = {
            imageRequest.value = ImageRequest.Builder(context)
                .data(errorResId)
                .diskCacheKey(url)
                .build()
        },
        contentScale = contentScale
    )
}

@Composable
fun LoadImageFromUrl(url: String?, modifier: Modifier = Modifier) {
    // Default loader, with no placeholder or error drawable set.
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = "An image",
        modifier = modifier
    )
}

@OptIn(ExperimentalCoilApi::class)
@Composable
fun LoadImageFromTrustUrl(url: String?, modifier: Modifier = Modifier, placeholderResId: Int) {
    val context = LocalContext.current

    // Remembered per context and placeholder id, so the loader, client and cache are not recreated
    // on each recomposition.
    val imageLoadUrl = remember(context, placeholderResId) { initUntrustImageLoader(context, placeholderResId) }

    Image(
        painter = rememberAsyncImagePainter(
            model = url,
            imageLoader = imageLoadUrl
        ),
        contentDescription = url,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

@OptIn(ExperimentalCoilApi::class)
@Composable
fun LoadImageFromUri(
    uri: Uri?,
    shape: Shape = RectangleShape,
    @DrawableRes placeholderResId: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier = Modifier
) {
    val placeholderPainter = rememberAsyncImagePainter(placeholderResId)
    val context = LocalContext.current
    val imageRequest = remember { mutableStateOf<ImageRequest?>(null) }
    // Rebuilt on every composition, so the state always holds the current uri; the disk cache key
    // is only the uri path, so uris that differ only in scheme or authority share one entry.
    imageRequest.value = ImageRequest.Builder(context.applicationContext)
        .data(uri)
        .crossfade(true)
        .placeholder(placeholderResId)
        .error(placeholderResId)
        .diskCacheKey(uri?.path)
        .build()
    AsyncImage(
        model = imageRequest.value,
        contentDescription = "",
        modifier = modifier.clip(shape),
        placeholder = placeholderPainter,
        error = placeholderPainter,
        onSuccess = {},
        onError = {},
        contentScale = contentScale,
    )
}

@OptIn(ExperimentalCoilApi::class)
@Composable
fun LoadThumbnailAudioFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    @DrawableRes placeholderResId: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Fit
) {
    val placeholderPainter = rememberAsyncImagePainter(placeholderResId)
    val context = LocalContext.current
    val imageRequest = remember { mutableStateOf<ImageRequest?>(null) }
    // Rebuilt each composition like LoadImageFromUri, with placeholderResId as both placeholder
    // and error drawable.
    imageRequest.value = ImageRequest.Builder(context.applicationContext)
        .data(url)
        .crossfade(true)
        .placeholder(placeholderResId)
        .error(placeholderResId)
        .diskCacheKey(url)
        .build()
    AsyncImage(
        model = imageRequest.value,
        contentDescription = "",
        modifier = modifier.clip(shape),
        placeholder = placeholderPainter,
        error = placeholderPainter,
        onSuccess = {},
        onError = {},
        contentScale = contentScale,
    )
}


@OptIn(ExperimentalCoilApi::class)
@Composable
fun LoadThumbnailVideo(
    uri: Uri,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Not remembered, so a new loader is built on each composition; the VideoFrameDecoder factory
    // lets it decode a still frame from video data, faded in over 100 ms.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(VideoFrameDecoder.Factory())
        }
        .crossfade(100)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .respectCacheHeaders(false)
        .build()
    val painter = rememberAsyncImagePainter(uri, imageLoader)

    // Positional arguments: the uri path is the content description.
    Image(
        painter = painter,
        uri.path,
        modifier
    )

}
