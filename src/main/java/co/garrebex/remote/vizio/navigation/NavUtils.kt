/*
 * Adds NavController helpers that navigate by ScreenName route and pass data as Gson JSON strings.
 * popBackStackData writes a result into the previous entry's savedStateHandle and pops; that entry
 * is then current, so getBackStackData reads the result from it. The file-level isPop flag is true
 * only during cusPopStack's pop, and while it is set a single-mode cusNavigate does nothing.
 */
package co.garrebex.remote.vizio.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navArgument
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun NavController.checkListNavExist(target: ScreenName): Boolean{
    val route = target.route
    return findDestination(route) != null
}
fun NavController.checkNavExist(target: ScreenName): Boolean{
    val route = target.route
    val currentTopRoute = currentBackStackEntry?.destination?.route
    // Returns true when the target is not the top entry, so callers treat it as permission to
    // navigate; a null current entry also gives true.
    return currentTopRoute != route
}

fun <T> createArguments(): List<NamedNavArgument> = listOf(
    navArgument(DataPassNavigation.dataArg){
        nullable = true
        type = DataNavType<T>()
    }
)

private var isPop = false
fun NavController.cusNavigate(
    target: ScreenName,
    isSingle: Boolean = false,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Example: with isSingle true and Home already on top, cusNavigate(Home) does nothing; with
    // isSingle false it pushes a second Home.
    if(!isSingle) this.navigate(route = target.route, navOptions = navOptions, navigatorExtras = navigatorExtras)
    else if(checkNavExist(target) && !isPop) this.navigate(route = target.route, navOptions = navOptions, navigatorExtras = navigatorExtras)
}
fun NavController.cusPopStack(routePop: ScreenName) {
    val currentTopRoute = this.currentBackStackEntry?.destination?.route
    // Pops only when routePop is on top and HomeScreen exists in the graph; routePop itself is
    // popped.
    if (currentTopRoute == routePop.route &&
        this.checkListNavExist(ScreenName.HomeScreen) &&
        !isPop
    ) {
        isPop = true
        this.popBackStack(routePop.route, true)
        isPop = false
    }
}
inline fun <reified T> NavController.getBackStackData(key: String = DataPassNavigation.dataPop): T? {
    if(this.currentBackStackEntry?.savedStateHandle?.contains(key) == true){
        // The value stays in the savedStateHandle, so later calls keep returning the same result
        // until it is overwritten.
        val dateString = this.currentBackStackEntry?.savedStateHandle?.get<String>(key)
        if(!dateString.isNullOrBlank()){
            val type = object : TypeToken<T>() {}.type
            val dataData = Gson().fromJson<T>(dateString, type)
            return dataData
        }
    }
    return null
}
fun NavController.navigateWithArg(
    target: ScreenName,
    arg: Any,
    isSingle: Boolean = false,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null) {
    if(!isSingle) navigate(route = target.extensionDataRouter(arg), navOptions = navOptions, navigatorExtras = navigatorExtras)
    else {
        if(checkNavExist(target)) this.navigate(route = target.extensionDataRouter(arg), navOptions = navOptions, navigatorExtras = navigatorExtras)
    }
}
fun NavController.popBackStackData(data: Any, key: String = DataPassNavigation.dataPop) {
    val prevBackStackEntry = this.previousBackStackEntry
    // When there is no previous entry nothing is written, but the pop still runs.
    prevBackStackEntry?.savedStateHandle?.set(key, Gson().toJson(data))
    this.popBackStack()
}
