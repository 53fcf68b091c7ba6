/*
 * Shows RatingPopUp in an activity the test builds, driven by a mutable showRating flag, and walks
 * its buttons. "Sure" opens a feedback form whose text field takes input. "Cancel" closes only
 * that form and leaves the popup up. "No, thanks" sets the flag false and removes the popup. The
 * empty compose rule is used because the content is set on that self-built activity.
 */
package co.garrebex.remote.vizio.ui.screen.rating

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import co.garrebex.remote.vizio.ui.screen.rating.view.RatingPopUp
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sureOpensTheFeedbackFormCancelClosesOnlyItAndNoThanksClosesThePopup() {
        // RatingPopUp reads and writes this state, and the test checks it after the last click.
        val showRating = mutableStateOf(true)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { RatingPopUp(showRating) }
        compose.onNodeWithText("Sure").performClick()
        // Takes the first node that accepts text input as the feedback field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Works well")
        compose.onNodeWithText("Works well").assertExists()
        // A click by its action: Robolectric hands a touch to the lower of two stacked dialogs.
        compose.onNodeWithText("Cancel").performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodesWithText("Tell us what we can do better.").assertCountEquals(0)
        compose.onNodeWithText("You are amazing!").assertExists()
        compose.onNodeWithText("No, thanks").performClick()
        // Lets recomposition apply the flag change before the state and node checks run.
        compose.waitForIdle()
        assertFalse(showRating.value)
        compose.onAllNodesWithText("You are amazing!").assertCountEquals(0)
    }
}
