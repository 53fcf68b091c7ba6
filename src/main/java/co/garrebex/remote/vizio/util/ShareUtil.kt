package co.garrebex.remote.vizio.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import co.garrebex.remote.vizio.config.AppEnvConfig

/** Offers the app's store page to the apps that share text. */
fun Context.shareApp() {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, AppEnvConfig.appName)
        .putExtra(Intent.EXTRA_TEXT, "${AppEnvConfig.appName}: ${AppEnvConfig.playStoreUrl}")
    startActivity(Intent.createChooser(intent, AppEnvConfig.appName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens an e-mail to the given address with its subject and body. */
fun Context.contactUS(email: String, subject: String, text: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** The body of a support e-mail: the user's message, if any, above the phone and app details. */
fun generateEmailTemplate(message: String?, context: Context): String {
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    return buildString {
        append(message.orEmpty()).append("\n\n\n")
        append("----------\n")
        append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
        append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
        append("App: ").append(AppEnvConfig.appName).append(' ').append(versionName).append('\n')
        append("Language: ").append(AppUtil.getLocale(context)).append('\n')
    }
}
