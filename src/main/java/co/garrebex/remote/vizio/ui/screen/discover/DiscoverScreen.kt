/*
 * Draws one row of the device discovery list: a rounded, tappable card with a device icon, the
 * device name and a connection status label. ItemDevice builds the card and passes the tapped
 * Device back through onConnectDevice. InfoDevice fills the text column by comparing the row's
 * device against the connected device that ItemDevice passes down unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Stacks the device name over its connection status label, both styled from the h3 typography with
 * size and color overrides.
 */
@Composable
private fun InfoDevice(device: Device, deviceCurrent: Device?) {
    val textStyle = AppTextStyle.typography
    Column {
        Text(
            text = device.name,
            overflow = TextOverflow.Ellipsis,
            style = textStyle.h3.copy(
                color = ColorWhite,
                fontSize = 16.sp, lineHeight = 19.sp,
            )
        )
        // Connection is decided by address equality, not object identity. With a null current
        // device no row matches, so every row shows the disconnected label in ColorB9A.
        Text(
            text =
            if (deviceCurrent?.address == device.address) stringResource(id = R.string.lb_connected)
            else stringResource(id = R.string.lb_disconnect),
            style = textStyle.h3.copy(
                color = if (deviceCurrent?.address == device.address) Color(0xFFFB8219) else ColorB9A,
                fontSize = 12.sp,
            ),
            modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * The card holds no selection of its own. Whether it reads as connected depends only on the
 * deviceCurrent passed in, and a tap only reports item upward through onConnectDevice.
 */
@Composable
fun ItemDevice(
    item: Device,
    deviceCurrent: Device?,
    onConnectDevice: (Device) -> Unit,
) {
    // Clip and background share the same 12dp shape. The padding is applied after clickableSingle,
    // so the whole card, including its inner padding, responds to taps.
    Box (modifier = Modifier
        .fillMaxWidth(1f)
        .clip(RoundedCornerShape(12.dp))
        .background(Color(0xFF292929), RoundedCornerShape(12.dp))
        .clickableSingle {
            onConnectDevice(item)
        }
        .padding(horizontal = 16.dp, vertical = 14.dp)) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_vizio),
                contentDescription = item.name,
                modifier = Modifier
                    .size(40.dp)
                    .width(40.dp)
            )
            // The same item goes to InfoDevice together with deviceCurrent, which it compares by
            // address to choose the status label.
            InfoDevice(item, deviceCurrent)
        }
    }
}
