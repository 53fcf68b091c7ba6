/*
 * Builds the app's Compose navigation graph: a single NavHost that starts at the splash route and
 * registers every destination through setComposable, so all screens share the same slide and fade
 * transitions. Most destinations render nothing once their back-stack entry is DESTROYED, log one
 * analytics screen view when they enter composition, and then pass the shared NavController to
 * their screen. Two routes read a parametersArg string, URI-decode it and parse it with Gson. The
 * whiteboard route rebuilds its undo, redo and drawn-item lists from a SavedModel before opening
 * the editor.
 */
@file:JvmName("NavHostControllerKt")

package co.garrebex.remote.vizio.navigation

import analytics.AnalyticsManager
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.ui.screen.home.HomeScreen
import co.garrebex.remote.vizio.ui.screen.intro.view.IntroScreen
import co.garrebex.remote.vizio.ui.screen.intro_subs.view.IntroSubsScreen
import co.garrebex.remote.vizio.ui.screen.language.view.LanguageScreen
import co.garrebex.remote.vizio.ui.screen.miracast.view.MiraCastView
import co.garrebex.remote.vizio.ui.screen.splash.view.SplashScreen
import co.garrebex.remote.vizio.ui.screen.subscription.view.OldSubscriptionScreen
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionOfferScreen
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreen
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenNew
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardListScreen
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardScreen
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionDeserializer
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItemJson
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.toModel
import co.garrebex.remote.vizio.ui.screen.widget_add.WidgetAddScreen
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken

/**
 * Duration in milliseconds given to tween for all four transitions in setComposable, so changing
 * it retimes every screen change at once.
 */
const val speedAnimation = 500

@Composable
fun NavHostController() {
    // The controller is remembered across recompositions and handed to every screen, so all of
    // them push and pop on this one back stack.
    val navController = rememberNavController()
    // The start route must be one of the routes registered below; SplashScreen is registered
    // further down in this builder.
    val startDestination = ScreenName.SplashScreen.route
    // The inset padding sits on the host itself, so every destination is laid out inside the
    // status and navigation bars and no screen adds these insets again.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        setComposable(
            route = ScreenName.HomeScreen.route,
        ) { navBackStackEntry ->
            if (navBackStackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            // LaunchedEffect keyed on Unit runs once when this content enters composition and not
            // on later recompositions, so one visit logs one screen view.
            LaunchedEffect(Unit) {
                AnalyticsManager.trackScreen("REMOTE", "REMOTE")
            }
            HomeScreen(navController)
        }
        setComposable(route = ScreenName.VerifyCodeScreen.route) {
        }
        setComposable(
            route = ScreenName.MiraCastScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            MiraCastView(navController)
        }
        setComposable(
            route = ScreenName.IntroScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            IntroScreen(navController)
        }
        setComposable(
            route = ScreenName.SubscriptionScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            LaunchedEffect(Unit) {
                AnalyticsManager.trackScreen("SUBSCRIPTION_PAGE", "SUBSCRIPTION_PAGE")
            }
            // The remote-config flag is read each time this content composes: true shows the newer
            // SubscriptionScreen, false shows OldSubscriptionScreen, and both log the same
            // analytics name above.
            if (RemoteConfigService.enableNewSubscription()) SubscriptionScreen(navController)
            else OldSubscriptionScreen(navController)
        }
        // This route is built with extensionRouter and declares String arguments, but its screen
        // receives only the NavController.
        setComposable(
            route = ScreenName.SubscriptionOfferScreen.extensionRouter(),
            arguments = createArguments<String>(),
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            SubscriptionOfferScreen(navController)
        }
        setComposable(
            route = ScreenName.SubscriptionScreenNew.route,
            arguments = createArguments<String>(),
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            LaunchedEffect(Unit) {
                AnalyticsManager.trackScreen("SUBSCRIPTION_PAGE", "SUBSCRIPTION_PAGE")
            }
            // The navigation argument is URI-encoded JSON
            val parameters = Gson().fromJson<String>(
                Uri.decode(it.arguments?.getString("parametersArg")),
                object : TypeToken<String>() {}.type
            )
            // parameters is the decoded argument parsed as a JSON string. For example, an argument
            // of %22abc%22 decodes to "abc" with its quotes, and Gson turns that into abc.
            SubscriptionScreenNew(
                navController,
                parameters
            )
        }
        setComposable(
            route = ScreenName.SplashScreen.route,
        ) {
            // As the start destination, the splash screen has neither the lifecycle guard nor a
            // screen-view log.
            SplashScreen(navController)
        }
        setComposable(
            route = ScreenName.IntroSubscription.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            LaunchedEffect(Unit) {
                AnalyticsManager.trackScreen("INTRO_SUBSCRIPTION", "INTRO_SUBSCRIPTION")
            }
            IntroSubsScreen(navController = navController)
        }
        setComposable(
            route = ScreenName.LanguageScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            LanguageScreen(navController)
        }
        setComposable(
            route = ScreenName.WidgetAddScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            WidgetAddScreen(navController)
        }
        setComposable(
            route = ScreenName.WhiteboardScreen.extensionRouter(),
            arguments = createArguments<String>()
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            // DisposableEffect keyed on Unit runs its body once on entering composition, and its
            // onDispose does nothing, so it only logs the view once per visit.
            DisposableEffect(Unit) {
                AnalyticsManager.trackScreen("WHITEBOARD_DRAWING", "WHITEBOARD_DRAWING")
                onDispose {

                }
            }
            // The type is nullable because Gson returns null when its input is null, which happens
            // when parametersArg is absent. In that case a new, empty whiteboard is opened.
            val model: SavedModel? = Gson().fromJson<SavedModel>(
                Uri.decode(it.arguments?.getString("parametersArg")),
                object : TypeToken<SavedModel>() {}.type
            )
            if (model == null) {
                WhiteboardScreen(navController)
            } else {
                // These lists are created fresh on every composition of this destination, filled
                // from the saved model's JSON strings, and then passed to the editor as its
                // starting state.
                val undoList = mutableListOf<Action<DrawnItem>>()
                val redoList = mutableListOf<Action<DrawnItem>>()
                val itemsList = mutableListOf<DrawnItem>()
                model.let {
                    // The list adapter sends each array element through context.deserialize as
                    // Action, which reaches ActionDeserializer, the adapter registered for
                    // Action::class.java. remember keeps that list deserializer across
                    // recompositions, while the Gson instance itself is rebuilt each time.
                    val gson = GsonBuilder()
                        .registerTypeAdapter(
                            object : TypeToken<List<Action<DrawnItem>>>() {}.type,
                            remember {
                                // Deserializes each array element as a single Action
                                JsonDeserializer<List<Action<DrawnItem>>> { json, _, context ->
                                    json.asJsonArray.map { element ->
                                        context.deserialize<Action<DrawnItem>>(element, Action::class.java)
                                    }
                                }
                            }).registerTypeAdapter(
                            Action::class.java,
                            ActionDeserializer()
                        ).create()
                    val actionType = object : TypeToken<List<Action<DrawnItem>>>() {}.type
                    // The undo field is a JSON array string; each parsed action is copied into a
                    // new Action made from its type and items. For example, a two-element array
                    // adds two actions.
                    undoList.addAll(
                        gson.fromJson<List<Action<DrawnItem>>>(
                            it.undo,
                            actionType
                        ).map { item -> Action(item.type, item.items) })
                    // The redo stack is rebuilt the same way from the redo field, with the same
                    // element order as the JSON.
                    redoList.addAll(
                        gson.fromJson<List<Action<DrawnItem>>>(
                            it.redo,
                            actionType
                        ).map { item -> Action(item.type, item.items) })
                    // The item field holds an array of DrawnItemJson, and toModel converts each
                    // one into the DrawnItem the editor draws.
                    val items = gson.fromJson<List<DrawnItemJson>>(
                        it.item,
                        object : TypeToken<List<DrawnItemJson>>() {}.type
                    )
                    itemsList.addAll(items.map { item -> item.toModel() })
                }
                // The saved model's id is passed with the restored stacks so the editor works on
                // that saved drawing.
                WhiteboardScreen(
                    navController,
                    model.id,
                    undoStack = undoList,
                    redoStack = redoList,
                    drawnItems = itemsList
                )
            }
        }

        setComposable(
            route = ScreenName.WhiteboardListScreen.route,
        ) {
            if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) return@setComposable
            // This logs a view once per entry into composition, in the same way as the whiteboard
            // editor above.
            DisposableEffect(Unit) {
                AnalyticsManager.trackScreen("WHITEBOARD_HOME", "WHITEBOARD_HOME")
                onDispose {

                }
            }
            WhiteboardListScreen(navController)
        }
    }
}

// Registers a destination that slides in vertically and fades the screen it covers.
fun NavGraphBuilder.setComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // On a push, the new screen slides up and the covered one fades out. On a pop, the revealed
    // screen fades back in while the popped one slides down. All four transitions last
    // speedAnimation milliseconds.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                animationSpec = tween(speedAnimation)
            )
        },
        exitTransition = { fadeOut(animationSpec = tween(speedAnimation)) },
        popEnterTransition = { fadeIn(animationSpec = tween(speedAnimation)) },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                animationSpec = tween(speedAnimation)
            )
        },
        content = content
    )
}
