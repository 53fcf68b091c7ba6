package co.garrebex.remote.vizio.remotewidget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The five widgets as the launcher shows them: Glance's views of the widget that each receiver gives. */
@RunWith(RobolectricTestRunner::class)
class RemoteWidgetViewsTest {
    private fun clickable(view: View): Int =
        (if (view.hasOnClickListeners()) 1 else 0) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { clickable(g.getChildAt(it)) } } ?: 0)

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun eachWidgetShowsItsKeys() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val receivers = listOf(RemoteWidgetOp1Receiver(), RemoteWidgetOp2Receiver(), RemoteWidgetOp3Receiver(), RemoteWidgetOp4Receiver(), RemoteWidgetOp5Receiver())
        val keys = receivers.map { clickable(it.glanceAppWidget.compose(app, size = DpSize(300.dp, 300.dp)).apply(app, FrameLayout(app))) }
        // Op1: power, volume up and down, mute, the pad's five keys, back, play; Op5: one power key.
        assertEquals(listOf(11, 14, 11, 13, 1), keys)
    }
}
