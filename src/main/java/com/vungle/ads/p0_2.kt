/*
 * Image-load callback that puts a Bitmap into an optional ImageView. With a null view the bitmap
 * is dropped; otherwise setImageBitmap is handed to ThreadUtil.runOnUiThread.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.ThreadUtil

public class p0_2(private val imageView: ImageView?) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        imageView?.let {
            ThreadUtil.runOnUiThread { applyBitmap(it, bitmap) }
        }
    }

    public companion object {
        private fun applyBitmap(imageView: ImageView, bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
