/*
 * Builds the empty-list content as a LazyItemScope lambda: an illustration image and a text from
 * string resources. There is no wrapping layout, so the scope the lambda runs in decides how the
 * two are arranged. The image's top padding scales with screenHeight. The text is inset 56 dp on
 * each side and stops at three lines with an ellipsis.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorB9A

/**
 * screenHeight is treated as a dp count. For example, 800 gives 800 × 0.2118 = 169.44 dp of
 * padding above the fixed 76 by 57 dp image.
 */
internal fun whiteboardPlaceholderItem(
    screenHeight: Int
): @Composable LazyItemScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.whiteboard_placeholder),
        contentDescription = null,
        modifier = Modifier
            .padding(top = (screenHeight * 0.2118f).dp)
            .width(76.dp)
            .height(57.dp)
    )
    Text(
        text = stringResource(
            id = R.string.whiteboard_placeholder
        ),
        modifier = Modifier
            .padding(horizontal = 56.dp)
            .padding(top = 24.dp),
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = 3,
        style = TextStyle(
            color = ColorB9A,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTextStyle.SFCompactRegular
        )
    )
}
