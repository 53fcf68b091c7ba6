/*
 * Shows connection instructions in a modal bottom sheet with a close button, a title, an
 * illustration and two paragraphs, each with one phrase tinted orange. The caller owns the
 * ModalBottomSheetState and decides when the sheet opens or hides; the sheet reports a close tap
 * only through onClose and logs a screen view each time it becomes visible. highlightTextParam
 * builds the tinted paragraphs by finding a phrase inside its sentence and wrapping that phrase in
 * a colored span. Vertical gaps scale with the screen height, so the layout stretches on taller
 * devices.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import analytics.AnalyticsManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.widget.clickableSingle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HowToConnectBottomSheet(sheetState: ModalBottomSheetState, onClose: () -> Unit) {
    // Configuration height in dp as an Int; multiplying it by a Float factor below gives Float dp
    // values.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // If the phrase resource does not occur exactly in the sentence resource, the paragraph shows
    // with no highlight.
    val highlightText1 = highlightTextParam(
        stringResource(id = R.string.how_to_connect_1),
        stringResource(id = R.string.how_to_connect_1_param),
        Color(0xFFFA8C16)
    )
    val highlightText2 = highlightTextParam(
        stringResource(id = R.string.how_to_connect_2),
        stringResource(id = R.string.how_to_connect_2_param),
        Color(0xFFFA8C16)
    )

    // Keying the effect on isVisible restarts it on every visibility flip, including on first
    // composition.
    LaunchedEffect(sheetState.isVisible) {
        // The check skips the restart caused by hiding, so a view is logged only when the sheet
        // becomes shown.
        if (sheetState.isVisible) {
            AnalyticsManager.trackScreen("HOW_TO_CONNECT", "")
        }
    }
    // The background content is empty, so the layout is used only for its sheet.
    ModalBottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetBackgroundColor = Color.DarkGray,
        sheetContent = {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A Box lets the close button sit at its default top-start corner while the title
                // is centered across the full width, independent of the button.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                ) {

                    // Round close button on the left of the title
                    Box(
                        modifier = Modifier
                            .padding(vertical = 6.dp)
                            .padding(start = 22.dp)
                            .size(32.dp)
                            .background(Color(0xFF1B1B1D), CircleShape)
                            .clip(CircleShape)
                            .clickableSingle { onClose() },
                        contentAlignment = Alignment.Center
                    ) {
                        // A null contentDescription leaves the icon undescribed for accessibility
                        // services; the click is handled by the enclosing circle.
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }

                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.how_to_connect),
                        style = AppTextStyle.typography.h6.copy(color = Color.White)
                    )
                }

                // Top gap is 6.4% of screen height, e.g. 800 dp gives 51.2 dp above the
                // illustration.
                Image(
                    painter = painterResource(id = R.drawable.img_how_to_connect),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = (screenHeight * 0.064f).dp)
                        .size(180.dp),
                    contentScale = ContentScale.Fit
                )

                // 5% of screen height, e.g. 800 dp gives 40 dp, used both above the paragraph
                // column and between the two paragraphs.
                val spacing = screenHeight * 0.05f
                Column(
                    modifier = Modifier
                        .padding(top = spacing.dp)
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(spacing.dp)
                ) {
                    // Both paragraphs use identical styles; change them together to keep them
                    // matching.
                    Text(
                        text = highlightText1,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 19.2.sp
                        )
                    )
                    Text(
                        text = highlightText2,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                            lineHeight = 19.2.sp
                        )
                    )
                }
            }
        },
        content = {}
    )
}

/** Builds [text] with the first occurrence of [param] drawn in [highlightColor]. */
fun highlightTextParam(
    text: String,
    param: String,
    highlightColor: Color = Color.Red
): AnnotatedString {
    return buildAnnotatedString {
        // indexOf is case-sensitive and returns the first match only, so later repeats of param
        // stay unstyled; an empty param matches at 0 and highlights nothing.
        val startIndex = text.indexOf(param)
        if (startIndex != -1) {
            // endIndex is exclusive: for text "Open Settings now" and param "Settings", start is 5
            // and end is 13, giving "Open " plain, "Settings" colored and " now" plain.
            val endIndex = startIndex + param.length
            append(text.substring(0, startIndex))
            withStyle(SpanStyle(color = highlightColor)) {
                append(text.substring(startIndex, endIndex))
            }
            append(text.substring(endIndex))
        } else {
            // No match leaves the whole text plain.
            append(text)
        }
    }
}
