/*
 * Factory that fetches the a_2 service from the ServiceLocator for the given Context.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.a_2

public class u0_2(private val context: Context) : () -> a_2 {
    public override fun invoke(): a_2 {
        return ServiceLocator.getInstance(context).getService(a_2::class.java)
    }
}
