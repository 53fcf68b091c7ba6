/*
 * Factory that returns the shared ImageLoader instance after initialising it with the NativeAd's
 * IO executor.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.f_2
import com.vungle.ads.internal.util.ImageLoader

public class q0_2(private val nativeAd: NativeAd) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        val manager = ImageLoader.getInstance()
        // The cast throws ClassCastException if executors is not an f_2.
        val executors = nativeAd.executors as f_2
        manager.init(executors.getIoExecutor())
        return manager
    }
}
