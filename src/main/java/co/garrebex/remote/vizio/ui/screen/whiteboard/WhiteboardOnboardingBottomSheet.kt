/*
 * Shows an onboarding screen for the whiteboard feature inside a Material modal bottom sheet,
 * driven by a ModalBottomSheetState that the caller supplies. WhiteboardOnboardingBottomSheet lays
 * out a banner, a title, a description and a fixed list of three benefit rows. Each row is drawn
 * by WhiteboardBenefit from a drawable and string resource pair. The Get Started button sits in
 * the Scaffold's bottom bar, so it stays visible while the middle content scrolls. Tapping it only
 * calls onClick, so hiding the sheet or moving on is up to the caller. Several gaps and widths
 * scale with the screen size read from LocalConfiguration.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * One benefit row: a 24dp icon beside a label. The icon has a null contentDescription, so
 * accessibility services read only the text.
 */
@Composable
fun WhiteboardBenefit(
    @DrawableRes icon: Int,
    @StringRes text: Int
) {
    // Puts 16dp between the icon and the text, and centers the pair when the row is wider than its
    // content.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = icon),
            contentDescription = null
        )

        // Long labels are cut to two lines and end in an ellipsis, so the row never grows taller
        // than that.
        Text(
            text = stringResource(text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = ColorB9A,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTextStyle.SFCompactRegular,
                lineHeight = 19.09.sp
            )
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WhiteboardOnboardingBottomSheet(
    sheetState: ModalBottomSheetState,
    onClick : () -> Unit
) {
    // Both values are whole dp numbers from the current configuration, so they are read again when
    // the configuration changes, for example on rotation.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Icon and text resource of each benefit
    val listBenefits = remember {
        // remember has no keys, so this list is built once and kept across recompositions. The
        // entries render top to bottom in this order.
        listOf(
            R.drawable.ic_pen_to_square to R.string.whiteboard_benefit_1,
            R.drawable.ic_chalkboard to R.string.whiteboard_benefit_2,
            R.drawable.ic_scribble to R.string.whiteboard_benefit_3
        )
    }

    // content is empty, so nothing is drawn behind the sheet. The sheet shows and hides only
    // through sheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                backgroundColor = Color.Black,
                bottomBar = {
                    Column(
                        modifier = Modifier.padding(
                            bottom = 4.dp
                        )
                    ) {
                        // Padding comes before background in the chain, so the blue rounded fill
                        // is inset 20dp from each side. The whole box, not just the label, is the
                        // tap target.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .background(Color(0xFF3B5EF3), RoundedCornerShape(12.dp))
                                .clickableSingle { onClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            // 13.5dp above and below a 21sp line gives a button about 48dp tall at
                            // the default font scale (13.5 + 21 + 13.5).
                            Text(
                                modifier = Modifier.padding(vertical = 13.5.dp),
                                text = stringResource(id = R.string.get_started),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppTextStyle.SFCompactBold,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 21.sp
                                )
                            )
                        }
                    }
                }
            ) {
                // Applying the Scaffold's inner padding keeps this content from drawing under the
                // bottom-bar button.
                Column(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                     // The banner sits outside the scrolling column, so it stays fixed. Its height
                     // follows the image's aspect ratio at full width minus 20dp on each side.
                     Image(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        painter = painterResource(id = R.drawable.banner_whiteboard),
                        contentDescription = null
                    )

                    // weight(1f) gives this column the height left below the banner.
                    // verticalScroll needs that bounded height so the title, description and
                    // benefits can scroll within it.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Gap used above the title and above the benefit list. It is 5.6% of the
                        // screen height, so an 800dp-tall screen gives 44.8dp.
                        val spacerOBTile = (screenHeight * .056f).dp

                        Text(
                            modifier = Modifier
                                .padding(top = spacerOBTile)
                                .fillMaxWidth(),
                            text = stringResource(id = R.string.whiteboard_ob_title),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppTextStyle.SFCompactBold,
                                lineHeight = 38.19.sp
                            )
                        )

                        Text(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth(),
                            text = stringResource(id = R.string.whiteboard_ob_description),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = AppTextStyle.SFCompactRegular,
                                lineHeight = 19.09.sp
                            )
                        )

                        // Keeps the benefit block between 60% and 70% of the screen width; a
                        // 400dp-wide screen gives 240 to 280dp. The parent centers the block, and
                        // Alignment.Start lines the rows' icons up on its left edge.
                        Column(
                            modifier = Modifier
                                .padding(
                                    top = spacerOBTile,
                                    bottom = 40.dp
                                )
                                .widthIn(
                                    min = (screenWidth * 0.6f).dp,
                                    max = (screenWidth * 0.7f).dp
                                ),
                            verticalArrangement = Arrangement.spacedBy(20.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The index is ignored. In each pair, first is the drawable and second
                            // is the string.
                            listBenefits.forEachIndexed { _, item ->
                                WhiteboardBenefit(item.first, item.second)
                            }
                        }

                        VSpacing(100.dp)
                    }
                }
            }
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Black,
        sheetContentColor = Color.Transparent,
        content = {}
    )
}
