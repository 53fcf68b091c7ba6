/*
 * RemoteWidgetOp5 renders a Glance home-screen widget with one power button. Three remembered
 * flags inside provideContent decide what is shown: the no-device view wins over the premium view,
 * and otherwise the main column renders. An effect calls WidgetStateHelper.init, guarded by
 * isInitialized. Tapping the power image hands isShowPremium and a block to checkOnClick. That
 * block sends RemoteKey.POWER through WidgetStateHelper.handleAction, with a lambda that switches
 * the next render to ConnectView.
 */
package co.garrebex.remote.vizio.remotewidget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorD79

class RemoteWidgetOp5 : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {

            // These flags are remembered so they survive recompositions, and all start false, so
            // the first render is the main column.
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }
            val isInitialized = remember { mutableStateOf(false) }

            // ✅ chỉ init 1 lần
            LaunchedEffect(isInitialized) {
                // The effect is keyed on the state object rather than its value, so flipping the
                // flag does not restart it, and this check keeps init from running a second time.
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // ✅ nếu không có device → show connect view
            if (isShowNoDevice.value) {
                // The click clears the flag before opening the app, so the widget falls back to
                // the main column on its next render.
                ConnectView(
                    clickConnect = {
                        isShowNoDevice.value = false
                        WidgetStateHelper.gotoApp(context)
                    }
                )
                // Returning here skips the premium check and the main layout, giving the no-device
                // view priority.
                return@provideContent
            }

            // ✅ nếu không premium → show premium view
            if (isShowPremium.value) {
                // The click only clears the flag, which brings back the main column.
                PremiumView(
                    onClick = {
                        isShowPremium.value = false
                    }
                )
                return@provideContent
            }

            // ✅ flow chính của widget
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(ColorBlack)
                    .padding(vertical = AppDimens.smallSpacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "[TV] Vizio",
                    style = TextStyle(
                        color = ColorProvider(ColorD79),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                HSpacingWidget(height = 8.dp)
                // The box is 60dp tall and the image is 50dp, so the centred image leaves 5dp
                // above and below.
                Box(
                    modifier = GlanceModifier.width(150.dp).height(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.bg_button_power_big_widget),
                        contentDescription = "power_big",
                        modifier = GlanceModifier
                            .width(150.dp)
                            .height(50.dp)
                            .clickable {
                                // checkOnClick gets the premium flag and the action block, and the
                                // block's trailing lambda sets isShowNoDevice to true.
                                checkOnClick(isShowPremium) {
                                    WidgetStateHelper.handleAction(context, RemoteKey.POWER) {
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
