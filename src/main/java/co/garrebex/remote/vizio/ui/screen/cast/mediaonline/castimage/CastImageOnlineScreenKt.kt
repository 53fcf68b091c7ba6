/*
 * Shows a modal bottom sheet for searching online images and casting them to the TV. It reads
 * state from CastImageOnlineViewModel and LimitUsageViewModel and sends user input back as
 * CastImageOnlineAction and LimitUsageAction.CastPress posts. The next state the view model emits
 * decides which body is drawn: the cast view with a preview and grid, a loading spinner, a grid of
 * results, or an empty search prompt. The search text lives in one MutableState that the screen
 * remembers and passes to InputImageSearch. Both the top-bar field and the empty-state field
 * therefore edit the same text. Side effects report cast status and the current image to the host,
 * and backImageOnline decides whether back leaves cast mode or closes the sheet.
 */
@file:JvmName("CastImageOnlineScreenKt")

package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseView
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageAction
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusNavigate
import co.garrebex.remote.vizio.ui.composables.HSpacing
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color505
import co.garrebex.remote.vizio.ui.theme.Color5FF
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorDF1
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.ImageFromUrl
import co.garrebex.remote.vizio.widget.clickableSingle
import co.garrebex.remote.vizio.widget.gridItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the whole UI inside the sheet content of ModalBottomSheetLayout, and the layout's own
 * screen content is empty. The caller owns modalBottomSheetState and is told about cast status and
 * next/previous availability through onScreenCast and onEnableNextPrevious.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastImageOnlineScreen(
    viewModel: CastImageOnlineViewModel,
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    onCloseDialog: () -> Unit,
    onScreenCast: (isCast: Boolean) -> Unit,
    onEnableNextPrevious: (image: LocalMedia?, next: Boolean, pre: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // collectAsState recomposes this function on every emission, so every branch below reads the
    // latest view-model state.
    val imageOnlineState by viewModel.viewState.collectAsState()
    val limitState by limitUsageViewModel.viewState.collectAsState()
    // Read through a State, so click lambdas built in an earlier composition still see the current
    // isLimitCast value when they run.
    val limitCast by rememberUpdatedState(limitState.isLimitCast)
    // Shared search text for both InputImageSearch instances. Plain remember keeps it across
    // recompositions but not once the screen leaves composition.
    val onTextField = remember { mutableStateOf("") }
    val imagesResult = imageOnlineState.imagesResult

    val scope = rememberCoroutineScope()

    // Restarts whenever the result list changes. When the list becomes empty, the query is wiped
    // so the empty-state prompt shows a blank field instead of the old search.
    LaunchedEffect(imagesResult) {
        if (imageOnlineState.imagesResult.isEmpty()) {
            onTextField.value = ""
        }
    }

    // Runs on first composition and on each change of isCast, so the host always knows whether the
    // sheet is in cast mode.
    LaunchedEffect(imageOnlineState.isCast) {
        onScreenCast.invoke(imageOnlineState.isCast)
    }

    val imageCurrent = imageOnlineState.imageCurrent

    val stateGrid = rememberLazyGridState()
    // Keyed on the current image, so each move (tap, next, previous, or leaving cast) reports the
    // image and both navigation flags to the host. If the image changes again during the delay,
    // this run is cancelled and only the newest index is scrolled to.
    LaunchedEffect(imageCurrent) {
        onEnableNextPrevious.invoke(
            imageOnlineState.imageCurrent,
            imageOnlineState.enableNext,
            imageOnlineState.enablePrevious
        )
        if (imageOnlineState.indexImage != null) {
            // The grid attached to stateGrid exists only in cast mode, which can begin in the same
            // state change as imageCurrent. The 300 ms wait comes before the scroll is attempted.
            delay(300)
            // indexImage was null-checked just above in the same captured state, so the non-null
            // assertion holds here.
            stateGrid.animateScrollToItem(imageOnlineState.indexImage!!)
        }
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // Composes the sheet body only while the sheet is visible, so a hidden sheet
                // builds no images or text fields.
                BaseView(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = Color505,
                    topBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = AppDimens.regularSpacing,
                                    vertical = AppDimens.regularSpacing
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = "ic_close",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickableSingle {
                                        // Back is handled in one place so the icon behaves the
                                        // same as other back paths that use backImageOnline.
                                        backImageOnline(
                                            imageOnlineState.isCast,
                                            viewModel,
                                            modalBottomSheetState,
                                            scope,
                                            onCloseDialog
                                        )
                                    },
                                tint = ColorWhite,
                            )
                            HSpacing()
                            // The empty state has its own search field in the body, so the bar shows a title then
                            if ((imageOnlineState.imagesResult.isEmpty() && !imageOnlineState.isLoading) || imageOnlineState.isCast) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "Online Image",
                                        style = AppTextStyle.typography.h1.copy(
                                            color = ColorWhite, fontSize = 20.sp
                                        )
                                    )
                                }
                            } else {
                                // The top-bar field is used once results exist. Clearing it resets
                                // the shared text first and then posts ClearCast.
                                InputImageSearch(onTextField, {
                                    viewModel.postAction(CastImageOnlineAction.SearchImage(it))
                                }, {
                                    viewModel.postAction(CastImageOnlineAction.ClearCast)
                                }
                                )
                            }
                        }
                    }
                ) {
                    // Cast mode wins over every other state, so loading or empty results never
                    // replace the preview while casting.
                    if (imageOnlineState.isCast) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 12.dp)
                        ) {
                            // The 210 dp preview strip appears only when a current image exists.
                            // The image fills the height and is pinned to the top center, so wide
                            // images may be cropped at the sides.
                            if (imageOnlineState.imageCurrent != null) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(210.dp)
                                        .background(ColorC1D)
                                ) {
                                    ImageFromUrl(
                                        imageOnlineState.imageCurrent?.urlImage,
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .fillMaxHeight(),
                                        contentScale = ContentScale.FillHeight
                                    )
                                }
                            }
                            // Of the four callbacks passed here, the second posts PreviousMedia
                            // and the fourth handles next. The other two are empty, and the two
                            // flags passed after them come straight from the state.
                            UIActionImageCast({}, {
                                viewModel.postAction(CastImageOnlineAction.PreviousMedia)
                            }, {}, {
                                // Advancing counts as a cast, so it is gated by the usage limit.
                                // When the limit is reached, the user goes to the subscription
                                // screen; the remote-config flag picks the new or the old one,
                                // with true passed as the extra navigation argument.
                                if (limitCast) {
                                    navController.cusNavigate(
                                        if (RemoteConfigService.enableNewSubs()) {
                                            ScreenName.SubscriptionScreenNew
                                        } else {
                                            ScreenName.SubscriptionScreen
                                        },
                                        true
                                    )
                                } else {
                                    // CastPress is posted before NextMedia, so the usage counter
                                    // records this cast before the view model advances.
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    viewModel.postAction(CastImageOnlineAction.NextMedia)
                                }
                            }, imageOnlineState.enablePrevious, imageOnlineState.enableNext, false, null)

                            Row(
                                modifier = Modifier
                                    .background(ColorC1D, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                                    .fillMaxSize()
                                    .padding(16.dp)
                            ) {
                                if (imageOnlineState.imagesResult.isNotEmpty()) {
                                    // Two fixed columns, tied to stateGrid so the effect above can
                                    // scroll to the image being cast.
                                    LazyVerticalGrid(columns = GridCells.Fixed(2), state = stateGrid) {

                                        // Keys are the index as a string, so item identity follows
                                        // position in the list, not the image itself.
                                        items(imageOnlineState.imagesResult.size, key = { it.toString() }) { index ->
                                            ItemImageOnline(
                                                imageOnlineState.imagesResult[index],
                                                imageOnlineState.imageCurrent,
                                                onImage = {
                                                    if (limitCast) {
                                                        // Opens the subscription route directly by its route
                                                        // string, choosing the screen with the same
                                                        // remote-config flag as the next button.
                                                        navController.navigate(
                                                            (if (RemoteConfigService.enableNewSubs()) {
                                                                ScreenName.SubscriptionScreenNew
                                                            } else {
                                                                ScreenName.SubscriptionScreen
                                                            }).route
                                                        )
                                                    } else {
                                                        // Records the cast press first, then asks the view
                                                        // model to cast the tapped image. The index is
                                                        // included so the view model can track position for
                                                        // next and previous.
                                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                                        viewModel.postAction(
                                                            CastImageOnlineAction.ShowCastMedia(
                                                                true,
                                                                it,
                                                                index
                                                            )
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                        // A trailing spacer item after the images leaves space at
                                        // the end of the grid.
                                        item {
                                            VSpacing()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The spinner takes priority over any existing results while a search is
                        // running.
                        if (imageOnlineState.isLoading) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(color = ColorWhite)
                            }
                        } else if (imageOnlineState.imagesResult.isNotEmpty()) {
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = AppDimens.regularSpacing)
                            ) {
                                if (imageOnlineState.imagesResult.isNotEmpty()) {
                                    // gridItems lays the results out two per row inside a
                                    // LazyColumn. A tap records a cast press and enters cast mode
                                    // at that index.
                                    gridItems(imageOnlineState.imagesResult.size, 2) { index ->
                                        ItemImageOnline(
                                            imageOnlineState.imagesResult[index],
                                            onImage = {
                                                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                                viewModel.postAction(
                                                    CastImageOnlineAction.ShowCastMedia(
                                                        true,
                                                        it,
                                                        index
                                                    )
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        } else {
                            // Empty state: an illustration, a title and a search field, offset 80
                            // dp from the top.
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column(
                                    modifier = Modifier.padding(start = 24.dp, top = 80.dp, end = 24.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_image_search),
                                        contentDescription = "ic_image_search",
                                        modifier = Modifier.size(width = 120.dp, height = 108.dp)
                                    )
                                    VSpacing()
                                    Text(
                                        text = stringResource(R.string.search_image), style = AppTextStyle.typography.h1.copy(
                                            color = ColorWhite, fontSize = 20.sp, lineHeight = 21.sp
                                        )
                                    )
                                    VSpacing()
                                    // The clear callback is empty here because there are no
                                    // results to reset, and the field still empties its own text.
                                    InputImageSearch(onTextField, {
                                        viewModel.postAction(CastImageOnlineAction.SearchImage(it))
                                    }, {})
                                }
                            }
                        }
                    }
                }
            }
        },
    ) {

    }
}

/**
 * A single-line search field bound directly to the caller's MutableState, so typing updates shared
 * state. The keyboard's search action fires only for non-blank text. For example, "  " does
 * nothing, while "cats" calls onSearch, hides the keyboard and clears focus. The close icon shows
 * only when the text is non-blank.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InputImageSearch(onTextField: MutableState<String>, onSearch: (String) -> Unit, onClear: () -> Unit) {
    val value = onTextField.value
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    OutlinedTextField(value = value,
        onValueChange = { onTextField.value = it },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = ColorWhite,
            backgroundColor = ColorDF1.copy(alpha = 0.16f),
            focusedBorderColor = ColorTransparent,
            placeholderColor = ColorWhite
        ), modifier = Modifier
            .fillMaxWidth()
            .background(ColorTransparent),
        textStyle = AppTextStyle.typography.caption.copy(fontSize = 14.sp),
        placeholder = {
            Text(text = stringResource(R.string.search_image))
        },
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = ColorWhite)
        },
        shape = RoundedCornerShape(24),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            if (onTextField.value.isNotBlank()) {
                // The text is passed exactly as typed, without trimming. For example, " cats " is
                // sent with its spaces.
                onSearch.invoke(onTextField.value)
                // The keyboard controller can be null, so hiding is skipped when none is
                // available. Clearing focus still runs.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }),
        trailingIcon = {
            if (onTextField.value.isNotBlank()) {
                Icon(painter = painterResource(R.drawable.ic_close),
                    contentDescription = "ic_close",
                    modifier = Modifier.clickableSingle {
                        // The text is emptied before onClear runs, so the caller sees an empty
                        // field when it reacts.
                        onTextField.value = ""
                        onClear()
                    },
                    tint = ColorWhite
                )
            }
        })
}

/**
 * Draws one square, clickable image tile that passes its own item back through onImage. When
 * imageCurrent is supplied, as in the cast grid, the tile matching it is outlined.
 */
@Composable
fun ItemImageOnline(item: LocalMedia, imageCurrent: LocalMedia? = null, onImage: (image: LocalMedia) -> Unit) {
    // The modifier is held in a var so the highlight border can be appended conditionally.
    // Padding, a 1:1 ratio, clipping and click handling are applied in that order.
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle {
            onImage.invoke(item)
        }
    // Outline the image that is currently being cast
    if (item.urlImage == imageCurrent?.urlImage) {
        // Appended last, after clip and clickable, so the border is drawn over the rounded image
        // tile.
        modifier = modifier.border(2.dp, Color5FF, RoundedCornerShape(2.dp))
    }
    // The outer Box adds no spacing itself. All spacing comes from the image modifier.
    Box(
        modifier = Modifier.padding(vertical = 0.dp)
    ) {
        // Both the plain and the highlighted modifier go to the image, so the border and the click
        // target match the picture bounds.
        ImageFromUrl(
            item.urlImage, modifier = modifier,
        )
    }
}

/**
 * Handles back for the sheet in two steps. In cast mode it only leaves cast mode, and the sheet
 * stays open on the search view. Otherwise it closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
fun backImageOnline(
    isCast: Boolean,
    imageOnlineViewModel: CastImageOnlineViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onCloseDialog: () -> Unit
) {
    if (isCast) {
        // ShowCastMedia with false and null media and index ends casting, which changes isCast and
        // imageCurrent and so restarts the effects in the screen.
        imageOnlineViewModel.postAction(CastImageOnlineAction.ShowCastMedia(false, null, null))
    } else {
        // hide suspends while the sheet animates, so it is launched in the screen's coroutine
        // scope rather than called directly.
        scope.launch {
            modalBottomSheetState.hide()
        }
        // Called right after launch returns, so the host is notified without waiting for the hide
        // animation to finish.
        onCloseDialog.invoke()
    }
}
