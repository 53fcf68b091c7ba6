/*
 * Factory that constructs a fresh Y_2 from the captured Context on every call.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.Y_2

public class r0_2(private val context: Context) : () -> Y_2 {
    override fun invoke(): Y_2 {
        return Y_2(context)
    }
}
