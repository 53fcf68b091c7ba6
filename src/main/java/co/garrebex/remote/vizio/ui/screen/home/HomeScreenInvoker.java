/*
 * Holds the arguments of either the home screen or the Vizio remote screen, so the call can be
 * rerun as a Function2 taking a Composer and an Integer. Each constructor fixes kind and fills the
 * shared fields with its own screen's values, so one field can hold differently typed values per
 * kind, and invoke() casts them back. Both branches ignore the Integer argument, OR 1 into
 * topValue before updateChangedFlags, and pass totalHeight unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioScreenKt;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel;

public final class HomeScreenInvoker implements Function2<Composer, Integer, Unit> {
    // Selects which screen body invoke() runs
    public final int kind;
    /**
     * Both screens take the NavHostController first, so this field keeps one type in both kinds.
     */
    public final NavHostController scope;
    public final Object homeModel;
    /**
     * This is the only view model field typed the same in both kinds; it moves from third to fifth
     * argument for the Vizio screen.
     */
    public final LimitTabViewModel limitTabModel;
    public final Object channelModel;
    public final BaseViewModel discoverModel;
    // topValue and totalHeight carry the restarted call's changed and default flags.
    public final int topValue;
    public final int totalHeight;

    /**
     * Kind 0 stores the Channel and Discover models in fields typed Object and BaseViewModel, and
     * invoke() casts them back.
     */
    public HomeScreenInvoker(NavHostController scope, HomeViewModel homeModel, LimitTabViewModel limitTabModel, ChannelViewModel channelModel, DiscoverViewModel discoverModel, int topValue, int totalHeight) {
        this.kind = 0;
        this.scope = scope;
        this.homeModel = homeModel;
        this.limitTabModel = limitTabModel;
        this.channelModel = channelModel;
        this.discoverModel = discoverModel;
        this.topValue = topValue;
        this.totalHeight = totalHeight;
    }

    @Override
    public final Unit invoke(Composer composer, Integer force) {
        switch (this.kind) {
            case 0:
                {
                    // ORing 1 sets the lowest bit whatever topValue holds, so 4 becomes 5 and 5
                    // stays 5, before updateChangedFlags adjusts the value for the restarted call.
                    HomeScreenKt.HomeScreen(this.scope, (HomeViewModel) this.homeModel, this.limitTabModel, (ChannelViewModel) this.channelModel, (DiscoverViewModel) this.discoverModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.topValue | 1), this.totalHeight);
                    return Unit.INSTANCE;
                }
            default:
                {
                    VizioScreenKt.VizioScreen(this.scope, (Function0) this.homeModel, (Function0) this.channelModel, (VizioViewModel) this.discoverModel, this.limitTabModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.topValue | 1), this.totalHeight);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Kind 1 reuses the fields with other types: homeModel and channelModel hold Function0 values and
     * discoverModel a VizioViewModel, so kind-0 casts would fail here.
     */
    public HomeScreenInvoker(NavHostController scope, Function0 homeModel, Function0 channelModel, VizioViewModel discoverModel, LimitTabViewModel limitTabModel, int topValue, int totalHeight) {
        this.kind = 1;
        this.scope = scope;
        this.homeModel = homeModel;
        this.channelModel = channelModel;
        this.discoverModel = discoverModel;
        this.limitTabModel = limitTabModel;
        this.topValue = topValue;
        this.totalHeight = totalHeight;
    }
}
