/*
 * Marks playback as finished and not playing, then pushes that StateInfo to the Flutter API and
 * the manager listener, whichever of them are set.
 */
package co.garrebex.fluttv.service.samsung

import co.garrebex.fluttv.community.Community

fun finishPlayState(repository: SamsungRepository) {
    val stateInfo = Community.StateInfo()
    stateInfo.finish = true
    stateInfo.playing = false
    repository.flutterApi?.notifyMediaPlayState(stateInfo)
    repository.managerListener?.notifyMediaPlayState(stateInfo)
}
