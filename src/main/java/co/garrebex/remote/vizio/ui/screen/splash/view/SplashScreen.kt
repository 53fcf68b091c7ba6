/*
 * Shows the splash screen while SplashViewModel runs its startup work, then leaves for the next
 * screen. On first composition it posts a SplashInit action carrying the current context and the
 * application. It then collects the view model's state, and when isCompleted turns true it waits
 * 300 ms, removes the splash route from the back stack, and opens the intro screen on first open
 * or the home screen otherwise.
 */
package co.garrebex.remote.vizio.ui.screen.splash.view

import co.garrebex.remote.vizio.ui.theme.displayLarge
import android.app.Application
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashAction
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import kotlinx.coroutines.delay

/**
 * Draws an indeterminate thin bar, 100 dp wide, lifted 100 dp above the bottom edge; being a
 * BoxScope extension is what lets it call align, so it can only be used inside a Box.
 */
@Composable
fun BoxScope.CustomLinearProgressBar() {
    LinearProgressIndicator(
        modifier = Modifier
            .padding(bottom = 100.dp)
            .width(100.dp)
            .height(2.dp)
            .align(Alignment.BottomCenter),
        color = Color7FC,
        trackColor = ColorTransparent,
    )
}

@Composable
fun SplashScreen(
    navController: NavController,
    model: SplashViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val application = (context.applicationContext as Application)

    // The constant key makes this run once while the screen stays in composition, so
    // recompositions do not post the init action again.
    LaunchedEffect(key1 = true) { model.postAction(SplashAction.SplashInit(context, application)) }

    val viewState by model.viewState.collectAsState()
    // Read into a local so it can key the effect below, which restarts each time the flag changes;
    // the early return ignores the false case, and popping the splash inclusively before
    // navigating keeps Back on the next screen from returning here.
    val isCompleted = viewState.isCompleted

    // Once initialisation finishes, drop the splash from the back stack and open the next screen
    LaunchedEffect(key1 = isCompleted, block = {
        if (!viewState.isCompleted) return@LaunchedEffect
        delay(300)
        navController.popBackStack(ScreenName.SplashScreen.route, inclusive = true)
        if (viewState.isFirstOpen) navController.navigate(ScreenName.IntroScreen.route, null)
        else navController.navigate(ScreenName.HomeScreen.route, null)
    })

    // TopStart is only the default; the Column and the progress bar both set their own alignment
    // inside this Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorWhite, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_splash_screen), contentDescription = "Background",
                modifier = Modifier.size(100.dp)
            )
            // The app name comes from AppEnvConfig, shown in the display style shrunk to 18 sp.
            Text(
                AppEnvConfig.appName,
                modifier = Modifier.padding(top = AppDimens.smallSpacing),
                style = AppTextStyle.typography.displayLarge.copy(fontSize = 18.sp)
            )
        }

        // Placed after the Column so it is laid out in the same Box, anchored to the bottom center
        // independently of the logo.
        CustomLinearProgressBar()
    }
}
