package co.garrebex.remote.vizio.ui.screen.intro.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseViewModel

/** One intro page: its picture, its title with the highlighted words, and its description. */
data class IntroModel(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val title_highlight: Int,
    @StringRes val description: Int,
)

data class IntroState(val listIntro: List<IntroModel> = emptyList())

/**
 * The intro pages, in the order they are shown; the screen pages through them itself.
 */
class IntroViewModel : BaseViewModel<IntroState, Unit, Unit>() {
    override fun initState() = IntroState(
        listOf(
            IntroModel(R.drawable.img_intro1, R.string.intro1_title, R.string.intro1_title_highlight, R.string.intro1_description),
            IntroModel(R.drawable.img_intro2, R.string.intro2_title, R.string.intro2_title_highlight, R.string.intro2_description),
            IntroModel(R.drawable.img_intro3, R.string.intro3_title, R.string.intro3_title_highlight, R.string.intro3_description),
            IntroModel(R.drawable.img_intro4, R.string.intro4_title, R.string.intro4_title_highlight, R.string.intro4_description),
            IntroModel(R.drawable.img_intro5, R.string.intro5_title, R.string.intro5_title_highlight, R.string.intro5_description),
        )
    )

    override fun processAction(action: Unit) {}

    override fun onEventTriggered(event: Unit) {}
}
