package co.garrebex.remote.vizio.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a context, through its wrappers; throws when there is none.
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("no activity")
}
