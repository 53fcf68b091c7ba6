// Stand-in for the Capturable library (not served): the members the whiteboard calls, handing on
// to Compose's own graphics-layer capture.
package dev.shreyaspatil.capturable.controller

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Captures what the capturable composable last drew, as a bitmap of the given config. */
class CaptureController(internal val layer: GraphicsLayer) {
    fun captureAsync(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Deferred<ImageBitmap> =
        CoroutineScope(Dispatchers.Main).async {
            val bitmap = layer.toImageBitmap().asAndroidBitmap()
            (if (bitmap.config == config) bitmap else bitmap.copy(config, false)).asImageBitmap()
        }
}

@Composable
fun rememberCaptureController(): CaptureController {
    val layer = rememberGraphicsLayer()
    return remember(layer) { CaptureController(layer) }
}
