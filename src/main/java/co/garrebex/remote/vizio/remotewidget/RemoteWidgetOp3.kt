/*
 * Draws a Glance home-screen remote-control widget: a row with power and app buttons, then a row
 * with volume, a direction pad and channel controls. Three remembered flags choose what is shown.
 * The connect prompt shows when isShowNoDevice is set, the premium prompt shows when isShowPremium
 * is set, and the button layout shows otherwise. Each button wraps its action in checkOnClick with
 * isShowPremium, then calls WidgetStateHelper.handleAction with a RemoteKey and a callback that
 * sets isShowNoDevice. WidgetStateHelper.init runs once per composition from a LaunchedEffect.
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

class RemoteWidgetOp3 : GlanceAppWidget() {

    /**
     * Everything is built inside provideContent, so the remembered flags below last only as long
     * as this composition and start out false each time it is created.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // The MutableState objects themselves, not their values, are passed to checkOnClick
            // and written by the click callbacks, so any change recomposes the widget and switches
            // the screen shown.
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }
            val isInitialized = remember { mutableStateOf(false) }

            // Initializes the widget state only once
            LaunchedEffect(isInitialized) {
                // The effect is keyed on the remembered state object, which stays the same across
                // recompositions, so setting its value to true does not relaunch the effect; the
                // check keeps init from running twice if the effect is relaunched anyway.
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // The connect prompt has priority. If both flags are true, the connect prompt shows
            // first, and the premium prompt appears only after it is dismissed.
            if (isShowNoDevice.value) {
                ConnectView {
                    // The flag is cleared before opening the app, so the widget shows the button
                    // layout again instead of staying on the prompt.
                    isShowNoDevice.value = false
                    WidgetStateHelper.gotoApp(context)
                }
            } else {
                if (isShowPremium.value) {
                    // Dismissing only clears the flag, which returns the widget to the button
                    // layout on the next recomposition.
                    PremiumView() {
                        isShowPremium.value = false
                    }
                }else {
                    // The column fills the widget on a black background and centres its two rows
                    // vertically.
                    Column(
                        modifier = GlanceModifier.fillMaxSize()
                            .background(ColorBlack)
                            .padding(vertical = AppDimens.regularSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth().height(40.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The fixed gaps of 83 dp and 43 dp set where the 40 dp power image
                            // and the app button sit in this 40 dp tall row.
                            VSpacingWidget(83.dp)
                            Image(
                                provider = ImageProvider(R.drawable.ic_widget_power_off),
                                contentDescription = "power_widget",
                                modifier = GlanceModifier.size(40.dp).clickable {
                                    // This is the pattern every button follows: checkOnClick
                                    // receives the premium flag and the action, and the action's
                                    // callback switches to the connect prompt by setting
                                    // isShowNoDevice.
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.POWER) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            VSpacingWidget(43.dp)
                            ButtonWidget(RemoteKey.APP, true, 40) {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.APP) {
                                        isShowNoDevice.value = true
                                    }
                                }
                            }
                        }
                        // This spacer sits between the Column's two rows and puts a 10 dp vertical
                        // gap between them.
                        HSpacingWidget(10.dp)
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The two click lambdas are positional and follow the icon order,
                            // volume up first and volume down second; swapping them sends the
                            // opposite key from the one drawn.
                            VolButton(
                                R.drawable.bg_button_vol_widget,
                                R.drawable.ic_vol_up,
                                R.drawable.ic_vol_down,
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                })
                            // The five lambdas are matched to DirectionWidget by position in the
                            // order left, right, up, down, enter. Reordering them sends a
                            // different key than the arrow that was pressed.
                            DirectionWidget(
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.LEFT){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.RIGHT){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.UP){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.DOWN){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.ENTER){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            )
                            // The same VolButton is reused for channels with the channel
                            // background and arrow icons. As with volume, the first lambda sends
                            // channel up and the second sends channel down.
                            VolButton(
                                R.drawable.bg_button_ch_widget,
                                R.drawable.ic_widget_up,
                                R.drawable.ic_widget_down,
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                },
                                {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN){
                                            isShowNoDevice.value = true
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
    }
}
