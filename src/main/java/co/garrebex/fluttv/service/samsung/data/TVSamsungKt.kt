/*
 * Maps a TVSamsung to a Community.TVApp; JvmName sets the class name that Java callers see.
 */
@file:JvmName("TVSamsungKt")

package co.garrebex.fluttv.service.samsung.data

import co.garrebex.fluttv.community.Community

fun TVSamsung.toTVApp() = Community.TVApp(this.appId, this.name, this.icon, this.appType)
