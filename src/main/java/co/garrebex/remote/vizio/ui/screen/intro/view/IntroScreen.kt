/*
 * Shows a paged introduction, then a rating dialog, then moves on to the home screen. IntroScreen
 * reads the intro pages from IntroViewModel's view state and feeds them to a HorizontalPager that
 * the user cannot swipe. The continue button in the bottom bar moves forward one page at a time.
 * On the last page it sets the shared onShowRating flag, as the Skip label does on any page.
 * DialogRatingBasic shows while that flag is set, and both of its callbacks remove the intro from
 * the back stack before navigating home.
 */
package co.garrebex.remote.vizio.ui.screen.intro.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseView
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.ads.BannerAds
import co.garrebex.remote.vizio.data.utils.LinkUtil
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel
import co.garrebex.remote.vizio.ui.screen.rating.view.DialogRatingBasic
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color2C2
import co.garrebex.remote.vizio.ui.theme.Color4CD
import co.garrebex.remote.vizio.ui.theme.ColorBlack
import co.garrebex.remote.vizio.ui.theme.ColorC67
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.HorizontalPagerIndicator
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.launch

/**
 * Builds one title from two string resource ids: the first in white, then a space, then the second
 * in ColorC67. The result is capped at two lines with an ellipsis. For example, ids resolving to
 * "Control" and "your TV" render as "Control your TV", with only "your TV" accented.
 */
@Composable
fun HighlightText(title: Int, highlight: Int) {
    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(color = ColorWhite)) {
            append(stringResource(id = title))
        }
        // The separator has an empty span style, so it falls back to the Text's base style colour.
        withStyle(style = SpanStyle()) {
            append(" ")
        }
        withStyle(style = SpanStyle(color = ColorC67)) {
            append(stringResource(id = highlight))
        }
    }

    // The base style sets white for the whole text; the colour spans in the annotated string
    // override it only where they apply.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTextStyle.typography.body1.copy(
            color = ColorWhite,
            fontSize = 22.sp,
            lineHeight = 24.sp
        )
    )
}

@Composable
fun IntroScreen(
    navController: NavController,
    model: IntroViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val viewState by model.viewState.collectAsState()
    // rememberUpdatedState lets the pager's page-count lambda and the click handler read the
    // latest list. If the view model emits a new list, the page count follows without recreating
    // the pager state.
    val listIntro by rememberUpdatedState(newValue = viewState.listIntro)
    val scope = rememberCoroutineScope()
    // The page count is read lazily from the list size. With an empty list the pager has zero
    // pages and composes no page content.
    val statePage = rememberPagerState(initialPage = 0) {
        listIntro.size
    }
    // The continue button, the Skip label and the rating dialog share this flag. It survives
    // recomposition but not a configuration change, since it is remembered rather than saved.
    val onShowRating = remember { mutableStateOf(false) }

    BaseView(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = ColorBlack,
        bottomBar = {
            Column {
                Column(
                    modifier = Modifier
                        .padding(bottom = AppDimens.regularSpacing)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.intro_continue),
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp, bottom = 12.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(color = ColorC67)
                            .clickableSingle {
                                // animateScrollToPage suspends, so it runs in the
                                // composition-bound scope; leaving the screen cancels an animation
                                // in progress.
                                scope.launch {
                                    // With three pages, a tap on page 0 scrolls to page 1 and a
                                    // tap on page 1 scrolls to page 2. On page 2 the test 2 < 2
                                    // fails, so the rating flag is set instead. With an empty
                                    // list, 0 < -1 fails at once and the dialog opens on the first
                                    // tap.
                                    if (statePage.currentPage < listIntro.size - 1) {
                                        statePage.animateScrollToPage(statePage.currentPage + 1)
                                    } else {
                                        onShowRating.value = true
                                    }
                                }
                            }
                            .padding(vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontSize = 18.sp
                        )
                    )
                    // The indicator reads the same pager state, so its dots follow the
                    // button-driven scrolls.
                    HorizontalPagerIndicator(
                        pagerState = statePage,
                        activeColor = ColorC67,
                        inactiveColor = Color4CD,
                        modifier = Modifier
                    )
                }

                // The banner sits below the button and indicator in the bottom bar, outside the
                // padded content area.
                BannerAds()
            }
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                // Pages change only through the continue button
                HorizontalPager(
                    state = statePage,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false
                ) { index ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The image is centred and fills the width while the text column overlays
                        // the bottom. Indexing listIntro by the page index depends on the pager
                        // count matching the list size.
                        Image(
                            painter = painterResource(id = listIntro[index].image),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.Center),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.FillWidth
                        )

                        // The bottom padding scales with the screen: on an 800 dp tall screen, 800
                        // * 0.05 gives 40 dp above the bottom edge.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = AppDimens.regularSpacing)
                                .padding(bottom = (screenHeightDp * 0.05).dp)
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The title and highlight ids come from the same intro item, so each
                            // page pairs its own two strings.
                            HighlightText(listIntro[index].title, listIntro[index].title_highlight)
                            Text(
                                text = stringResource(id = listIntro[index].description),
                                style = TextStyle(
                                    color = ColorWhite,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal
                                ),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }

                // This Box is declared after the pager inside the same parent Box, so it draws on
                // top of every page.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimens.regularSpacing)
                ) {
                    Text(
                        text = "Skip",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable(interactionSource = null, indication = null) {
                                onShowRating.value = true
                            },
                        style = AppTextStyle.typography.body2.copy(
                            color = Color2C2,
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        )
                    )
                }
            }
        }
    )

    // The dialog is composed outside BaseView and shows while the flag is set. The cancel callback
    // clears the flag and goes home. The confirm callback first opens the Play Store URL through
    // LinkUtil and then does the same navigation. Both pop IntroScreen inclusively before
    // navigating, so going back from home does not return to the intro.
    DialogRatingBasic(
        onShowRating,
        navController,
        tabCancel = {
            onShowRating.value = false
            navController.popBackStack(ScreenName.IntroScreen.route, inclusive = true)
            navController.navigate(ScreenName.HomeScreen.route)
        },
        tabSure = {
            LinkUtil.launchUrl(context, AppEnvConfig.playStoreUrl)
            navController.popBackStack(ScreenName.IntroScreen.route, inclusive = true)
            navController.navigate(ScreenName.HomeScreen.route)
        }
    )
}
