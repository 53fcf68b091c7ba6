/*
 * Draws three dialog screens and one shared text field: a short rate prompt, a star rating pop-up,
 * and a feedback form. Each dialog appears only while the Boolean state it is given reads true,
 * and it vanishes on the next recomposition after that state turns false. RatingPopUp holds its
 * own feedback flag and passes it to FeedbackView, so the form opens inside the rating dialog's
 * content without closing it. FeedbackView keeps two remembered text states and passes them to
 * TextFieldBase, which writes each edit back into the state it was given. Within these functions,
 * only the skip and cancel buttons in RatingPopUp and FeedbackView set a flag to false.
 */
package co.garrebex.remote.vizio.ui.screen.rating.view

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color338
import co.garrebex.remote.vizio.ui.theme.Color636
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.Color858
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC16
import co.garrebex.remote.vizio.ui.theme.ColorCAC
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.RatingBarView
import co.garrebex.remote.vizio.widget.clickableSingle

/**
 * Shows a text-only rate prompt with a confirm button and a skip button, and hands both taps to
 * the caller. The function never writes false to onShowRating itself, so the caller's tabSure or
 * tabCancel must clear that state if the dialog is to close. The dismiss handler only writes true,
 * so outside taps and back presses leave it open.
 */
@Composable
fun DialogRatingBasic(
    onShowRating: MutableState<Boolean>,
    navController: NavController,
    tabCancel: () -> Unit,
    tabSure: () -> Unit,
) {
    // The prompt is composed only while this flag is true, so a caller that flips it to false
    // removes the whole Dialog on the next recomposition.
    if (onShowRating.value) {
        Dialog(
            onDismissRequest = {
                // the dialog stays open on outside taps and back presses
                onShowRating.value = true
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(Color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.rate_view_description),
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorB9A,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400)
                    )
                )

                //Pick button
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .background(ColorC16, RoundedCornerShape(12.dp))
                        .clickableSingle {
                            // Only the callback runs here, and the prompt stays visible until the
                            // caller changes onShowRating.
                            tabSure()
                        }
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.sure),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                //skip button
                Box(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorTransparent)
                    .clickableSingle {
                        // As with the confirm button, closing is left to the caller's tabCancel.
                        tabCancel()
                    }
                    .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.no_thank),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite.copy(alpha = 0.5f),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }

}

/**
 * Shows a feedback form with a multi-line message field, a single-line email field, a done button
 * and a cancel button. It is opened by RatingPopUp's confirm button and is composed inside that
 * dialog's content, so it appears above the rating dialog while the rating dialog stays shown.
 */
@Composable
fun FeedbackView(onShowFeedback: MutableState<Boolean>) {
    if (onShowFeedback.value) {
        // These states are remembered inside the if block, so they leave composition when
        // onShowFeedback turns false. Typed text is then dropped, and the form opens empty the
        // next time.
        val textFieldFeedback = remember {
            mutableStateOf(TextFieldValue(""))
        }
        val textFieldEmail = remember {
            mutableStateOf(TextFieldValue(""))
        }
        Dialog(
            onDismissRequest = {
                // the dialog stays open on outside taps and back presses
                onShowFeedback.value = true
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(Color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 25.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_feedback),
                    contentDescription = "",
                )
                Text(
                    text = stringResource(R.string.feedback_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 4.dp),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.h3.copy(
                        color = ColorWhite,
                        fontSize = 16.sp
                    )
                )
                //input
                TextFieldBase(
                    valueText = textFieldFeedback,
                    text = stringResource(R.string.feedback_placeholder),
                    index = 7,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .height(100.dp)
                        .background(ColorCAC.copy(alpha = 0.25f), RoundedCornerShape(8.dp))
                )
                // With index 1, maxLines is 1, so the email field shows a single line.
                TextFieldBase(
                    valueText = textFieldEmail,
                    text = stringResource(R.string.your_email),
                    index = 1,
                    modifier = Modifier.background(ColorCAC.copy(alpha = 0.25f), RoundedCornerShape(8.dp))
                )
                //Pick button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)

                        .background(Color7FC, RoundedCornerShape(12.dp))
                        .clickableSingle {
                            Log.d("Feedback", "click sure")
                        }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.done),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                //skip button
                Box(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorTransparent)
                    .clickableSingle {
                        // Closes only the feedback form and discards its remembered text; the
                        // rating dialog behind it keeps showing because onShowRating is not
                        // touched here.
                        onShowFeedback.value = false
                    }
                    .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.cancel),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite.copy(alpha = 0.5f),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows a rating dialog built from two overlaid five-star bars, with a confirm button that opens
 * the feedback form and a skip button that closes everything. The caller owns onShowRating; the
 * feedback flag and the chosen star count live only as long as this dialog is composed.
 */
@Composable
fun RatingPopUp(onShowRating: MutableState<Boolean>) {
    if (onShowRating.value) {
        // Remembered inside the if block, so both this flag and ratingService reset when
        // onShowRating goes false. A reopened pop-up starts with the form hidden and the rating
        // back at 4.
        val onShowFeedback = remember { mutableStateOf(false) }
        // This is the star count the user can change. It starts at 4, so the dialog first shows
        // four highlighted stars out of five.
        val ratingService = remember { mutableIntStateOf(4) }
        Dialog(
            onDismissRequest = {
                // the dialog stays open on outside taps and back presses
                onShowRating.value = true
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(Color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 25.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_rating),
                    contentDescription = ""
                )
                Text(text = stringResource(R.string.you_are_amazing),
                    modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                    style = AppTextStyle.typography.h3.copy(color = ColorWhite, fontSize = 19.sp)
                )
                Text(
                    text = stringResource(R.string.rate_view_description),
                    style = AppTextStyle.typography.caption.copy(
                        color = ColorB9A,
                        fontWeight = FontWeight(400)
                    )
                )
                //rating bar view
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // the yellow stars are drawn over the black ones
                    Box {
                        // This bar is fixed at 5 and built with enabled = false, so it always
                        // shows the full row of black stars that forms the base layer.
                        val rating = remember {
                            mutableIntStateOf(5)
                        }
                        RatingBarView(rating = rating,
                            enabled = false,
                            starSize = 40.dp,
                            spacing = 8.dp,
                            activeColor = Color858,
                            inactiveColor = ColorWhite,
                            painter = painterResource(id = R.drawable.ic_rating_blackstar)
                        )
                        // This is the only enabled bar, so taps change ratingService alone. Its
                        // inactive color is transparent, which lets the black row beneath show
                        // through above the current count. For example, a rating of 4 shows four
                        // yellow stars and a black fifth.
                        RatingBarView(rating = ratingService,
                            enabled = true,
                            starSize = 40.dp,
                            spacing = 8.dp,
                            activeColor = Color338,
                            inactiveColor = ColorTransparent,
                            painter = painterResource(id = R.drawable.ic_rating_yellowstar)
                        )
                    }
                }
                //Pick button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorC16, RoundedCornerShape(12.dp))
                        .clickableSingle {
                            // Only raises the feedback flag. FeedbackView is called at the end of
                            // this Dialog's content, so the form appears on top and the chosen
                            // rating is neither read nor cleared here.
                            onShowFeedback.value = true
                        }
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.sure),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                //skip button
                Box(modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(ColorTransparent)
                    .clickableSingle {
                        // Clears the caller's flag, which removes this Dialog together with any
                        // open feedback form, since that form is composed inside it.
                        onShowRating.value = false
                    }
                    .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.no_thank),
                        style = AppTextStyle.typography.body1.copy(
                            color = ColorWhite.copy(alpha = 0.5f),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            //feedback view
            FeedbackView(onShowFeedback)
        }
    }
}

/**
 * Wraps a Material TextField that reads from and writes to the given state, so the caller keeps
 * the text and can hand the same state to other code. The parameter index is used only as
 * maxLines. The indicator and background colors are transparent, so the rounded background
 * supplied in the caller's modifier is the only visible box.
 */
@Composable
fun TextFieldBase(
    valueText: MutableState<TextFieldValue>,
    text: String,
    index: Int,
    modifier: Modifier,
) {
    // Each edit replaces the whole TextFieldValue, which carries the cursor and selection along
    // with the text, so the caret position survives recomposition.
    TextField(
        value = valueText.value,
        onValueChange = { newText ->
            valueText.value = newText
        },
        modifier = modifier,
        placeholder = {
            Text(
                text = text,
                style = AppTextStyle.typography.body1.copy(
                    color = ColorWhite.copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            )
        },
        maxLines = index,
        colors = TextFieldDefaults.textFieldColors(
            disabledIndicatorColor = ColorTransparent,
            unfocusedIndicatorColor = ColorTransparent,
            focusedIndicatorColor = ColorTransparent,
            backgroundColor = ColorTransparent,
            cursorColor = ColorCAC.copy(alpha = 0.25f),
            textColor = ColorWhite.copy(alpha = 0.5f),
        )
    )

}
