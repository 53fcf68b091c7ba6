/*
 * Renders a home-screen TV remote widget with Glance, and every tap goes through the same path:
 * checkOnClick with the premium flag, then WidgetStateHelper.handleAction with one RemoteKey.
 * Three remembered flags decide what is drawn. A LaunchedEffect calls WidgetStateHelper.init, and
 * a when block then chooses ConnectView, PremiumView or the main remote layout. Each handleAction
 * call gets a callback that sets the no-device flag, which swaps the remote for ConnectView on the
 * next recomposition. Each alternate view's callback clears its own flag, which brings the remote
 * back. The main layout has a top row (volume rocker, centre key grid, channel rocker) and a
 * bottom row of streaming shortcuts.
 */
package co.garrebex.remote.vizio.remotewidget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.ColorBlack

/**
 * Remote widget with volume and channel rockers, navigation keys and streaming app shortcuts.
 */
class RemoteWidgetOp4 : GlanceAppWidget() {

    /**
     * Builds the whole widget in a single provideContent block, so the flags below and every click
     * lambda share one composition scope and can read and write the same state objects.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Set to true only through checkOnClick, which receives this state object, and set
            // back to false by PremiumView's callback. While it is true and the no-device flag is
            // false, PremiumView replaces the remote.
            val isShowPremium = remember { mutableStateOf(false) }
            // Set to true by the callback passed to each handleAction call and cleared by
            // ConnectView's callback. It is checked first in the when block, so it takes
            // precedence over the premium flag.
            val isShowNoDevice = remember { mutableStateOf(false) }
            // Kept in remember so the guard survives recompositions of this content, which means
            // init is not repeated each time a flag changes.
            val isInitialized = remember { mutableStateOf(false) }

            // The effect is keyed on the state object rather than on its value, so it does not
            // relaunch when the flag flips. The inner check still guards against a second init
            // call.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    // Marked only after init returns; if init throws, the flag stays false.
                    isInitialized.value = true
                }
            }

            when {
                isShowNoDevice.value -> {
                    ConnectView {
                        // The flag is cleared before gotoApp, so the remote layout is already
                        // chosen for the next composition when the user comes back from the app.
                        isShowNoDevice.value = false
                        WidgetStateHelper.gotoApp(context)
                    }
                }
                isShowPremium.value -> {
                    // Clearing the flag is the only way the shown code leaves the premium view,
                    // and the next recomposition returns to the main layout.
                    PremiumView { isShowPremium.value = false }
                }
                else -> {
                    // Fills the widget with a black background and centres both rows;
                    // regularSpacing adds vertical padding at the top and bottom.
                    Column(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .background(ColorBlack)
                            .padding(vertical = AppDimens.regularSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Volume rocker
                            VolButton(
                                R.drawable.bg_button_vol_opt_widget,
                                R.drawable.ic_vol_up,
                                R.drawable.ic_vol_down,
                                {
                                    // Every button repeats this wrapper, and only the RemoteKey
                                    // changes. The no-device lambda is what lets a failed send
                                    // switch the widget to ConnectView.
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            // Placed between the rocker and the centre column; VSpacingWidget
                            // appears between items in every Row here, while HSpacingWidget
                            // appears between stacked items.
                            VSpacingWidget(10.dp)
                            // Three 35dp rows use 105dp of the fixed 130dp height. If the two 12dp
                            // HSpacingWidget calls are counted as height, the stack totals 129dp
                            // and fits.
                            Column(
                                modifier = GlanceModifier.height(130.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The first key row holds HOME and BACK with an 11dp gap, while
                                // the MUTE and PLAY row uses a 10dp gap.
                                Row(modifier = GlanceModifier.height(35.dp)) {
                                    // HOME button
                                    ButtonWidget(remoteKey = RemoteKey.HOME) {
                                        checkOnClick(isShowPremium) {
                                            WidgetStateHelper.handleAction(context, RemoteKey.HOME) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                    VSpacingWidget(11.dp)
                                    // BACK button
                                    ButtonWidget(remoteKey = RemoteKey.BACK) {
                                        checkOnClick(isShowPremium) {
                                            WidgetStateHelper.handleAction(context, RemoteKey.BACK) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                }
                                HSpacingWidget(12.dp)
                                Row(modifier = GlanceModifier.height(35.dp)) {
                                    // MUTE button
                                    ButtonWidget(remoteKey = RemoteKey.MUTE) {
                                        checkOnClick(isShowPremium) {
                                            WidgetStateHelper.handleAction(context, RemoteKey.MUTE) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                    VSpacingWidget(10.dp)
                                    // PLAY button
                                    ButtonWidget(remoteKey = RemoteKey.PLAY) {
                                        checkOnClick(isShowPremium) {
                                            WidgetStateHelper.handleAction(context, RemoteKey.PLAY) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                }
                                HSpacingWidget(12.dp)
                                // Uses a Box instead of a Row because it holds a single APP key.
                                Box(modifier = GlanceModifier.height(35.dp)) {
                                    // APP button
                                    ButtonWidget(
                                        remoteKey = RemoteKey.APP,
                                        size = 102,
                                        isButtonApp = true
                                    ) {
                                        checkOnClick(isShowPremium) {
                                            WidgetStateHelper.handleAction(context, RemoteKey.APP) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                }
                            }
                            // The 10dp gap matches the one on the volume side, so the centre
                            // column sits symmetrically between the two rockers.
                            VSpacingWidget(10.dp)
                            // Channel rocker
                            VolButton(
                                R.drawable.bg_button_vol_opt_widget,
                                R.drawable.ic_widget_up,
                                R.drawable.ic_widget_down,
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                        }
                        // Separates the control row from the shortcut row below it.
                        HSpacingWidget(10.dp)
                        // Four 46dp images plus three 8dp spacers come to 184dp + 24dp = 208dp of
                        // content, centred across the full width.
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Streaming app shortcuts
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_netflix),
                                contentDescription = "netflix",
                                modifier = GlanceModifier.size(46.dp).clickable {
                                    // The premium check runs before any key is sent, so a blocked
                                    // tap never reaches handleAction.
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.NETFLIX) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            VSpacingWidget(8.dp)
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_disney),
                                contentDescription = "netflix",
                                modifier = GlanceModifier.size(46.dp).clickable {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.DISNEY) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            VSpacingWidget(8.dp)
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_apple),
                                contentDescription = "netflix",
                                modifier = GlanceModifier.size(46.dp).clickable {
                                    // Like the other shortcuts, a send that triggers the callback
                                    // here flips the whole widget to ConnectView, not just this
                                    // icon.
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.APPLE) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            VSpacingWidget(8.dp)
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_prime),
                                contentDescription = "netflix",
                                modifier = GlanceModifier.size(46.dp).clickable {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.NETFLIX) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
