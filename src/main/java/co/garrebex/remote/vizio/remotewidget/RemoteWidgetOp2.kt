/*
 * Renders a home-screen app widget laid out as a remote control, and routes each tap to
 * WidgetStateHelper.handleAction with the matching RemoteKey. provideGlance hosts the Content
 * composable, and Content keeps three remembered state flags that decide what is shown. When the
 * no-device flag is set, ConnectView replaces everything. Otherwise, when the premium flag is set,
 * PremiumView replaces the control grid. Each of these flags is cleared by its own view's
 * callback. Every control follows the same path: checkOnClick gets the premium flag, and
 * handleAction gets a callback that raises the no-device flag.
 */
package co.garrebex.remote.vizio.remotewidget

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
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

/**
 * A single widget class: the layout, the state and all the tap handling live inside Content, and
 * provideGlance starts it.
 */
@SuppressLint("RestrictedApi")
class RemoteWidgetOp2 : GlanceAppWidget() {

    /**
     * Builds the whole widget tree on every recomposition, so a change to any of the three flags
     * below swaps the visible view.
     */
    @SuppressLint("ResourceType")
    @Composable
    private fun Content(context: Context) {
        // Raised only by checkOnClick, which receives this state object; while it is true the
        // control grid is replaced by PremiumView.
        val isShowPremium = remember { mutableStateOf(false) }
        // Raised only by the trailing callbacks passed to handleAction; while it is true
        // ConnectView is shown instead of both other views.
        val isShowNoDevice = remember { mutableStateOf(false) }
        // Guards WidgetStateHelper.init so it runs once for this composition, even if the effect
        // body is entered again.
        val isInitialized = remember { mutableStateOf(false) }

        // Initialize WidgetStateHelper only once
        LaunchedEffect(isInitialized) {
            // The effect is keyed on the remembered state object, not its value, so setting the
            // value to true does not restart the effect; the flag check guards against a second
            // init.
            if (!isInitialized.value) {
                WidgetStateHelper.init(context)
                isInitialized.value = true
            }
        }

        // ConnectView takes precedence: a no-device report hides the remote even if the premium
        // flag is also true.
        if (isShowNoDevice.value) {
            ConnectView {
                // The flag is cleared before gotoApp, so the widget shows the remote again on its
                // next recomposition.
                isShowNoDevice.value = false
                WidgetStateHelper.gotoApp(context)
            }
        } else {
            // The control grid is drawn only when neither flag is set; the grid is three rows
            // separated by 10.dp spacers.
            if (!isShowPremium.value) {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(ColorBlack)
                        .padding(
                            horizontal = 0.dp, vertical = AppDimens.regularSpacing
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Top row is a fixed 40.dp high and holds the app button and the power icon.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The click lambda ignores its argument; the tap goes through checkOnClick
                        // first, and handleAction runs inside it.
                        ButtonWidget(RemoteKey.APP, true, 40) { _ ->
                            checkOnClick(isShowPremium) {
                                // Every handleAction call here passes a callback that only raises
                                // isShowNoDevice; no other result of the action is read.
                                WidgetStateHelper.handleAction(context, RemoteKey.APP) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }
                        // Fixed 43.dp gap before the power icon, and an 83.dp gap after it, set
                        // the horizontal spacing of this row.
                        VSpacingWidget(43.dp)
                        // Power is drawn as a plain Image with a clickable modifier, not through
                        // ButtonWidget, but it uses the same checkOnClick and handleAction path as
                        // the other controls.
                        Image(provider = ImageProvider(R.drawable.ic_widget_power_off),
                            contentDescription = "power_widget",
                            modifier = GlanceModifier
                                .size(40.dp)
                                .clickable {
                                    checkOnClick(isShowPremium) {
                                        WidgetStateHelper.handleAction(
                                            context,
                                            RemoteKey.POWER
                                        ) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                })
                        VSpacingWidget(83.dp)
                    }

                    // Separates the top row from the middle row of volume, direction pad and
                    // channel controls.
                    HSpacingWidget(10.dp)

                    // The middle row has no fixed height, so the tallest of its three children
                    // sets its size.
                    Row(
                        modifier = GlanceModifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Volume pair: the up and down callbacks each send their own key through
                        // the shared checkOnClick and handleAction path.
                        VolButton(
                            background = R.drawable.bg_button_vol_widget,
                            upIcon = R.drawable.ic_vol_up,
                            downIcon = R.drawable.ic_vol_down,
                            onClickUp = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP) {
                                        isShowNoDevice.value = true
                                    }
                                }
                            },
                            onClickDown = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN) {
                                        isShowNoDevice.value = true
                                    }
                                }
                            })
                        // Five direction-pad callbacks, one per lambda, map to UP, DOWN, LEFT,
                        // RIGHT and ENTER in that order.
                        DirectionWidget(top = {
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.UP) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }, bottom = {
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.DOWN) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }, left = {
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.LEFT) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }, right = {
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.RIGHT) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }, enter = {
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.ENTER) {
                                    isShowNoDevice.value = true
                                }
                            }
                        })
                        // The channel pair reuses VolButton with channel drawables; named
                        // arguments mean the down-before-up order here has no effect.
                        VolButton(
                            background = R.drawable.bg_button_ch_widget,
                            upIcon = R.drawable.ic_widget_up,
                            downIcon = R.drawable.ic_widget_down,
                            onClickDown = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN) {
                                        isShowNoDevice.value = true
                                    }
                                }
                            },
                            onClickUp = {
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP) {
                                        isShowNoDevice.value = true
                                    }
                                }
                            },
                        )
                    }

                    HSpacingWidget(10.dp)

                    // Bottom row, also 40.dp high, holds mute, back and home with 37.dp spacers
                    // between them.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The last three buttons use the ButtonWidget defaults for the arguments
                        // that the app button sets explicitly.
                        ButtonWidget(RemoteKey.MUTE) { _ ->
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.MUTE) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }
                        VSpacingWidget(37.dp)
                        ButtonWidget(RemoteKey.BACK) { _ ->
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.BACK) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }
                        VSpacingWidget(37.dp)
                        ButtonWidget(RemoteKey.HOME) { _ ->
                            checkOnClick(isShowPremium) {
                                WidgetStateHelper.handleAction(context, RemoteKey.HOME) {
                                    isShowNoDevice.value = true
                                }
                            }
                        }
                    }
                }
            } else {
                // The PremiumView callback only clears the flag, which returns the widget to the
                // control grid.
                PremiumView {
                    isShowPremium.value = false
                }
            }
        }
    }

    /**
     * Called by Glance for each widget instance; provideContent hosts the composition, so the
     * remembered flags persist only as long as that composition.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // The provider's context is passed down and used for init, gotoApp and every
            // handleAction call.
            Content(context = context)
        }
    }

}
