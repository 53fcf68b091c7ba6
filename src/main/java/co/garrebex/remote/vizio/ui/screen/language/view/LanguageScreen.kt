/*
 * Shows a screen that lists the available languages, marks the current one with a check icon and
 * lets the user switch by tapping a row. Language state comes from LanguageViewModel's viewState,
 * and every user intent goes back to it through postAction, so the screen itself never changes the
 * selection. The first composition posts an Init action with the current context. Each tap posts a
 * ChangeLanguage action, and the check mark moves once the model publishes a new languageCurrent.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseView
import co.garrebex.remote.vizio.ui.composables.AppBar
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel
import co.garrebex.remote.vizio.ui.screen.language.listCountry as allCountries
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun LanguageScreen(navController: NavHostController, model: LanguageViewModel = hiltViewModel()) {
    // The Android context is captured here and passed inside both Init and ChangeLanguage actions,
    // so the model receives it together with the request.
    val context = LocalContext.current
    // Collecting the flow as state makes the whole screen recompose whenever the model emits a new
    // view state, which is how the check mark follows a selection.
    val state by model.viewState.collectAsState()
    // The list is held in composition state and starts as the full country list. Nothing on this
    // screen reassigns it, so every entry of allCountries is shown, in that order.
    var listCountry by remember { mutableStateOf(allCountries) }
    // Wrapping languageCurrent this way means the check mark comparison below always reads the
    // latest selection from the current state.
    val selectedLanguage by rememberUpdatedState(state.languageCurrent)
    // The block is recomputed whenever languageCurrent changes but always yields
    // R.string.language. Because stringResource resolves the id during composition, the title text
    // is looked up again on each recomposition.
    val stringId: Int = remember(state.languageCurrent) {
        R.string.language
    }
    // This flag lives only in remember, so it resets whenever this composable leaves and re-enters
    // composition, and Init is posted again in that case.
    var isInitialized by remember { mutableStateOf(false) }
    // The effect is keyed on the flag. On first run it posts Init and sets the flag to true, which
    // relaunches the effect, but the guard then skips the body, so Init is posted once per entry
    // into composition.
    LaunchedEffect(key1 = isInitialized, block = {
        if (!isInitialized) {
            model.postAction(LanguageAction.Init(context))
            isInitialized = true
        }
    })
    BaseView(topBar = {
        AppBar(navController,
            modeTheme = true,
            fullScreen = true,
            leftContent = {
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(CircleShape)
                        .clickableSingle {
                        // The back arrow pops this destination off the navigation stack;
                        // clickableSingle wraps the handler.
                        navController.navigateUp()
                    }
                ) {
                    // The arrow has an empty contentDescription, so it carries no spoken label.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "",
                        modifier = Modifier.size(30.dp),
                        tint = Color.White
                    )
                }
            },
            centerContent = {
                Box(modifier = Modifier.size(30.dp, 45.dp)) {
                    // The centred title uses a caption style overridden to white, 16 sp, semibold
                    // text.
                    Text(
                        text = stringResource(stringId),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.caption.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        )
    }, bottomBar = {}, backgroundColor = Color.DarkGray, content = {
        LazyColumn(
            modifier = Modifier
                .padding(it)
                .padding(top = 16.dp)
                .background(Color.DarkGray), content = {
                itemsIndexed(items = listCountry, key = { index, item -> item.code }) { index, item ->
                    key(item.code) {
                        // Rows are keyed by item.code both for the lazy list and for the inner key
                        // block. Codes must be unique, since LazyColumn rejects duplicate keys.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .background(Color(0xFF292929))
                                .pointerInput(Unit) {
                                    // A tap anywhere on the 60 dp row posts ChangeLanguage with
                                    // this row's item. The row does not mark itself selected; it
                                    // waits for the model's next state.
                                    detectTapGestures(onTap = {
                                        model.postAction(LanguageAction.ChangeLanguage(item, context))
                                    })
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier.wrapContentSize(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The flag image is fixed at 40 dp inside 16 dp horizontal and 12
                                // dp vertical padding.
                                Box(modifier = Modifier.padding(16.dp, 12.dp)) {
                                    Image(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(40.dp))
                                }

                                // displayName is a string resource id, so the label is shown in
                                // whatever locale the resources currently resolve to.
                                Text(
                                    text = stringResource(item.displayName),
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .wrapContentSize(),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 28.sp,
                                    style = AppTextStyle.typography.body1.copy(color = Color.White)
                                )
                            }
                            // Only the row whose code equals the current language's code shows the
                            // check. For example, if the current code matches the second item's
                            // code, only that row gets the icon.
                            if (selectedLanguage.code == item.code) {
                                Box(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 16.dp)
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_check),
                                        contentDescription = "ic_check",
                                        modifier = Modifier.size(30.dp),
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                }
                            }
                        }
                        // This uses an identity comparison with the list's last element, so a
                        // divider follows every row except the final one. With three items,
                        // dividers appear after the first and second.
                        if (listCountry.lastOrNull() !== item) {
                            Divider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = Color.DarkGray
                            )
                        }
                    }
                }
            })
    })
}
