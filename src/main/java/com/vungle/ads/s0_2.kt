/*
 * Factory that looks up the d_2 service through the ServiceLocator for the given Context.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.d_2

public class s0_2(private val context: Context) : () -> d_2 {
    override fun invoke(): d_2 {
        return ServiceLocator.getInstance(context).getService(d_2::class.java)
    }
}
