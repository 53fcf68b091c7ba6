/*
 * Adapts a J1_2 into a no-argument function whose invoke() returns target.f().
 */
package com.inmobi.media

class I1(@JvmField val target: J1_2) : Function0<Any?> {
    override fun invoke(): Any? {
        return target.f()
    }
}
