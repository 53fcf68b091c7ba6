/*
 * Opens a URL in whatever app can handle it and shows a short toast when none exists or the launch
 * fails. The companion object implements the interface, so callers can invoke LinkUtil.launchUrl
 * directly.
 */
package co.garrebex.remote.vizio.data.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat

interface LinkUtil {
    fun launchUrl(context: Context, url: String)

    companion object: LinkUtil {
        override fun launchUrl(context: Context, url: String) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // Needed when context is not an Activity, such as the application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.takeIf { it.resolveActivity(context.packageManager) != null }?.let {
                runCatching {
                    ContextCompat.startActivity(context, it, null)
                }.onFailure {
                    Toast.makeText(context, "Unable to open URL: ${it.message}", Toast.LENGTH_SHORT).show()
                }
            } ?: run {
                Toast.makeText(context, "No app available to open this URL", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
