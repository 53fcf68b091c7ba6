/*
 * Passes the PixelCopy result code, with resultHolder and target, to C9_2.a when the copy
 * finishes.
 */
package callbacks

import android.view.PixelCopy

import com.inmobi.media.C9_2

import kotlin.jvm.internal.A_2

/**
 * Forwards the PixelCopy result to [target].
 */
class PixelCopyListener(
    val resultHolder: A_2,
    val target: C9_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        C9_2.a(resultHolder, target, copyResult)
    }
}
