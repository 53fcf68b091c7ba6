/*
 * Factory that fetches the ga f_2 service from the Context's ServiceLocator on each call.
 */
package com.vungle.ads

import android.content.Context
import ga.f_2

public class r1_2(private val context: Context) : () -> f_2 {
    override fun invoke(): f_2 {
        return ServiceLocator.getInstance(context).getService(f_2::class.java)
    }
}
