/*
 * Exposes showToast to page JavaScript; each call sets the shared infoDialog state to true and
 * shows the text as a short toast.
 */
package co.garrebex.remote.vizio.ui.screen.browser

import androidx.compose.runtime.MutableState
import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

class WebAppInterface(private val mContext: Context, var infoDialog: MutableState<Boolean>) {
    @JavascriptInterface
    fun showToast(toast: String) {
        infoDialog.value = true
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
    }
}
