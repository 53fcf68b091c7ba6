/*
 * Builds the channel list shown for the currently connected TV. A flow from the use case reports
 * each newly connected device, and that event resets the Firestore catalog and the list. It then
 * starts the load: Fire TV and Samsung first read an app catalog from Firestore and then fetch
 * channels, while other types fetch channels directly. Fetched channels come back as UpdateChannel
 * events that filter, enrich and deduplicate them into state. Actions go through postAction to
 * processAction, and events go through postEvent to onEventTriggered, which is the only place that
 * writes state.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.ui.screen.discover.checkDeviceType
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ChannelViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<ChannelState, ChannelEvent, ChannelAction>() {

    /**
     * Holds the app catalog read from Firestore. Each device change swaps in a new list object
     * rather than clearing this one, so a Firestore callback still holding the old list can tell
     * it is out of date.
     */
    private var listChanelFirebase: MutableList<Community.TVApp> = mutableListOf()

    init {
        // Device collection starts at construction, so each connected device drives the reset and
        // load steps below.
        getConnectionDevice()
    }

    override fun initState(): ChannelState {
        return ChannelState()
    }

    override fun processAction(action: ChannelAction) {
        when (action) {
            is ChannelAction.GetListChannel -> {
                getListChannel()
            }

            is ChannelAction.OpenChannelAction -> {
                connectSDKUseCase.openApp(action.channel)
            }
        }
    }

    override fun onEventTriggered(event: ChannelEvent) {
        when (event) {
            is ChannelEvent.UpdateDeviceConnected -> {
                setState(viewState.value.copy(deviceConnected = event.device))

                Timber.tag(TAG)
                Timber.d("")
                // The order matters here: the catalog is swapped first, then the list is cleared,
                // and only then is a new load requested. That way no entries from the previous
                // device survive and no earlier catalog result is accepted.
                listChanelFirebase = mutableListOf()
                postEvent(ChannelEvent.ClearChannel)
                postAction(ChannelAction.GetListChannel)
            }

            is ChannelEvent.UpdateChannel -> {
                val oldTypeDevice = viewState.value.deviceConnected?.deviceType
                // A channel whose id is already listed is not added again. This catches duplicates
                // that slip past the check in fetchTVChannel.
                val indexFilter = viewState.value.listChannels.indexOfFirst {
                    it.id == event.channel.id
                }

                when (oldTypeDevice) {
                    DeviceType.FIRETV, DeviceType.SAMSUNG -> {
                        // Fire TV matches by package id, Samsung by app name
                        val indexChannel = listChanelFirebase.indexOfFirst { tvApp ->
                            if (viewState.value.deviceConnected.checkDeviceType(DeviceType.FIRETV)) {
                                tvApp.id == event.channel.id
                            } else {
                                tvApp.name.uppercase().contains(event.channel.name.uppercase())
                            }
                        }
                        // A channel is added only if it is not listed yet and a catalog entry
                        // matched it, so channels missing from the catalog never appear. For
                        // example, a Samsung channel named "Netflix" matches the first catalog
                        // entry whose uppercased name contains "NETFLIX", and that entry supplies
                        // the icon. Samsung keeps its own id because its catalog entries have
                        // empty ids.
                        if (indexFilter < 0 && indexChannel >= 0) {
                            val newList = viewState.value.listChannels.toMutableList()
                            val channel = event.channel.copy(
                                iconURL = listChanelFirebase[indexChannel].iconURL,
                                id = if (viewState.value.deviceConnected.checkDeviceType(DeviceType.FIRETV)) {
                                    listChanelFirebase[indexChannel].id
                                } else event.channel.id
                            )
                            newList.add(channel)
                            setState(viewState.value.copy(listChannels = newList))
                        }
                    }
                    // These device types use no catalog. Each channel is added as received, unless
                    // its id is already in the list.
                    DeviceType.LG, DeviceType.ROKU, DeviceType.VIZIO -> {
                        Timber.tag(TAG)
                        Timber.d("")
                        val indexChannel = viewState.value.listChannels.indexOfFirst {
                            it.id == event.channel.id
                        }
                        if (indexChannel < 0) {
                            val newList = viewState.value.listChannels.toMutableList()
                            newList.add(event.channel)
                            setState(viewState.value.copy(listChannels = newList))
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

            is ChannelEvent.UpdateFavorite -> {
                // Do nothing
            }

            is ChannelEvent.ClearChannel -> {
                Timber.tag(TAG)
                Timber.d("")

                // Called on each device change so that channels from the previous TV are removed
                // before the new ones arrive.
                setState(viewState.value.copy(listChannels = mutableListOf()))
            }
        }
    }

    private fun getConnectionDevice() {
        // Runs on the IO dispatcher. Every device emission posts an UpdateDeviceConnected event.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected()
                .collectLatest { device ->
                    postEvent(ChannelEvent.UpdateDeviceConnected(device))
                }
        }
    }

    private fun getListChannel() {
        Timber.tag(TAG)
        Timber.d("")
        val oldTypeDevice = viewState.value.deviceConnected?.deviceType
        // Fire TV and Samsung channels can only be matched after the catalog has loaded, so the
        // catalog is fetched first.
        if (oldTypeDevice == DeviceType.FIRETV || oldTypeDevice == DeviceType.SAMSUNG) {
            getIconChannels()
        } else {
            fetchTVChannel()
        }
    }

    private fun getIconChannels() {
        // Any device type other than Samsung reads the Fire TV collection, but only Fire TV and
        // Samsung reach this method.
        val typeCollection =
            if (viewState.value.deviceConnected?.deviceType == DeviceType.SAMSUNG) {
                "samsung_tv_apps"
            } else {
                "fire_tv_apps"
            }
        // Keeps the list object as it was at call time. The success callback compares it by
        // identity and returns early if a device change has swapped in a new list.
        val catalog = listChanelFirebase
        viewModelScope.launch(Dispatchers.IO) {
            try {
                FirebaseFirestore.getInstance().collection(
                    typeCollection
                )
                    .get()
                    .addOnSuccessListener { snapshot ->
                        if (catalog !== listChanelFirebase) return@addOnSuccessListener
                        // Fire TV entries take package_name as their id, cast to String. Samsung
                        // entries get an empty id because they are matched by name. Missing fields
                        // end up as the text "null" through the string templates.
                        for (document in snapshot) {
                            if (viewState.value.deviceConnected?.deviceType == DeviceType.FIRETV) {
                                listChanelFirebase.add(
                                    Community.TVApp(
                                        id = document.data["package_name"] as String,
                                        name = "${document.data["name"]}",
                                        iconURL = "${document.data["img_url"]}"
                                    )
                                )
                            } else {
                                listChanelFirebase.add(
                                    Community.TVApp(
                                        id = "",
                                        name = "${document.data["appName"]}",
                                        iconURL = "${document.data["iconURL"]}"
                                    )
                                )
                            }
                        }
                        // Channels are fetched only once the catalog is filled, so every
                        // UpdateChannel can be matched against it.
                        fetchTVChannel()
                    }
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    private fun fetchTVChannel() {
        viewModelScope.launch(Dispatchers.IO) {
            // For each emitted list, null channels and channels whose id is already in state are
            // skipped. The rest are posted as UpdateChannel events, where the per-device filtering
            // happens.
            connectSDKUseCase.getChannel().collectLatest {
                Timber.tag(TAG)
                Timber.d("")
                for (channel in it) {
                    channel ?: continue
                    val indexChannel = viewState.value.listChannels.indexOfFirst {
                        channel.id == it.id
                    }
                    if (indexChannel < 0) {
                        postEvent(ChannelEvent.UpdateChannel(channel))
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ChannelViewModel"
    }
}
