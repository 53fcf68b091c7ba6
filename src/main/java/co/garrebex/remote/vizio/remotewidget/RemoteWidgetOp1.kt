/*
 * Draws a home-screen widget laid out as a remote control, whose buttons send RemoteKey presses
 * through WidgetStateHelper. Three remembered flags decide which of three screens the widget
 * shows: a connect prompt, a premium prompt, or the remote layout itself. A launched effect
 * initializes WidgetStateHelper once per composition. Each button hands its handleAction call to
 * checkOnClick together with the premium flag. Its onNoLatestDevice callback raises the no-device
 * flag, so the next recomposition swaps the remote for ConnectView. Tapping a prompt clears its
 * flag and brings the remote back.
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
 * Glance widget whose whole UI and click handling are built inside provideGlance; it keeps no
 * state of its own beyond the remembered values in the content lambda.
 */
class RemoteWidgetOp1 : GlanceAppWidget() {
    private val TAG = "RemoteWidgetOp1"

    /**
     * Hands Glance a composable tree through provideContent; the context and id passed here are
     * captured by every click lambda below.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Premium prompt flag, passed into each checkOnClick call; PremiumView's click sets it
            // back to false.
            val isShowPremium = remember { mutableStateOf(false) }
            // No-device flag, set to true by every onNoLatestDevice callback and cleared when
            // ConnectView is tapped.
            val isShowNoDevice = remember { mutableStateOf(false) }
            // Records whether WidgetStateHelper.init has already run, so it is not called again
            // within this composition.
            val isInitialized = remember { mutableStateOf(false) }

            // Keyed on the state holder, not its value; flipping the value inside does not restart
            // the effect, so the body runs once per composition.
            LaunchedEffect(isInitialized) {
                // Guard against a repeat init if the effect is relaunched while the remembered
                // flag already reads true.
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            when {
                // Order matters: the no-device prompt wins over the premium prompt when both flags
                // are true, and the remote layout shows only when both are false.
                isShowNoDevice.value -> {
                    ConnectView {
                        // The flag is cleared before leaving for the app, so the widget shows the
                        // remote again on its next recomposition.
                        isShowNoDevice.value = false
                        WidgetStateHelper.gotoApp(context)
                    }
                }

                // Reached only when no device is missing; its click just clears the flag, so the
                // remote layout returns without any action being sent.
                isShowPremium.value -> {
                    PremiumView(
                        onClick = {
                            isShowPremium.value = false
                        }
                    )
                }

                else -> {
                    // Remote layout on a black background, stacked top to bottom: power and mute
                    // row, direction pad, then volume, back and play row.
                    Column(
                        modifier = GlanceModifier
                            .padding(horizontal = AppDimens.smallSpacing)
                            .fillMaxSize()
                            .background(ColorBlack),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Top row, 50dp tall, holding the 40dp power icon and the mute button.
                        Row(
                            modifier = GlanceModifier.fillMaxWidth().height(50.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_power_off),
                                contentDescription = "power_widget",
                                modifier = GlanceModifier.size(40.dp).clickable {
                                    // Every button follows this pattern: its handleAction call is
                                    // wrapped in a lambda and given to checkOnClick with the
                                    // premium flag.
                                    checkOnClick(isShowPremium) {
                                        // Sends the key via WidgetStateHelper; when no recent
                                        // device is known, the callback raises the no-device flag
                                        // instead, which switches the screen to ConnectView.
                                        WidgetStateHelper.handleAction(
                                            context,
                                            RemoteKey.POWER,
                                            onNoLatestDevice = { isShowNoDevice.value = true })
                                    }
                                }
                            )
                            VSpacingWidget(10.dp)
                            Column(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                            }
                            VSpacingWidget(10.dp)
                            Box(modifier = GlanceModifier.height(40.dp)) {
                                // Mute is the only ButtonWidget here given the extra true and 40
                                // arguments, inside a 40dp-tall Box.
                                ButtonWidget(RemoteKey.MUTE, true, 40) {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(
                                            context,
                                            RemoteKey.MUTE,
                                            onNoLatestDevice = { isShowNoDevice.value = true })
                                    }
                                }
                            }
                        }

                        // Each of the five pad slots maps to one key: left to LEFT, right to
                        // RIGHT, bottom to DOWN, top to UP and enter to ENTER.
                        DirectionWidget(
                            left = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.LEFT,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            },
                            right = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.RIGHT,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            },
                            bottom = {
                                checkOnClick(isShowPremium) {
                                    // The bottom slot sends DOWN, not a key named BOTTOM.
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.DOWN,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            },
                            top = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.UP,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            },
                            enter = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.ENTER,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            },
                        )
                        HSpacingWidget(15.dp)

                        // Bottom row, 46dp tall: paired volume buttons followed by back and play,
                        // each separated by a 10dp spacer.
                        Row(
                            modifier = GlanceModifier.fillMaxWidth().height(46.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The two volume callbacks send VOL_UP and VOL_DOWN through the same
                            // checkOnClick and handleAction path as the other keys.
                            VolButtonHorizontal(
                                volUpClick = {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(
                                            context,
                                            RemoteKey.VOL_UP,
                                            onNoLatestDevice = { isShowNoDevice.value = true })
                                    }
                                },
                                volDownClick = {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(
                                            context,
                                            RemoteKey.VOL_DOWN,
                                            onNoLatestDevice = { isShowNoDevice.value = true })
                                    }
                                },
                            )
                            VSpacingWidget(10.dp)
                            // Back and play use ButtonWidget with only the key and click lambda,
                            // unlike the mute button above.
                            ButtonWidget(RemoteKey.BACK) {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.BACK,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            }
                            VSpacingWidget(10.dp)
                            ButtonWidget(RemoteKey.PLAY) {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(
                                        context,
                                        RemoteKey.PLAY,
                                        onNoLatestDevice = { isShowNoDevice.value = true })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
