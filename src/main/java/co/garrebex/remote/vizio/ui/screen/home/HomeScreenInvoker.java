package co.garrebex.remote.vizio.ui.screen.home;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioScreenKt;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel;

import sb.a_2;
import sb.n_2;

import u2.o_2;

/**
 * Fields are typed as Object or BaseViewModel so one class can hold either constructor's
 * arguments; invoke casts them back per kind.
 */
public final class HomeScreenInvoker implements n_2 {
    // Selects which screen body invoke() runs
    public final int kind;
    public final o_2 scope;
    public final Object homeModel;
    public final LimitTabViewModel limitTabModel;
    public final Object channelModel;
    public final BaseViewModel discoverModel;
    public final int topValue;
    public final int totalHeight;

    public HomeScreenInvoker(o_2 scope, HomeViewModel homeModel, LimitTabViewModel limitTabModel, ChannelViewModel channelModel, DiscoverViewModel discoverModel, int topValue, int totalHeight) {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // These casts fit only the kind-0 constructor; kind is final and set only there, so
            // the stored types always match this branch.
            case 0:
                {
                    Y.o_2 composer = (Y.o_2) obj;
                    int intValue = (Integer) obj2;
                    return HomeScreenKt.recomposeHomeScreen(this.scope, (HomeViewModel) this.homeModel, this.limitTabModel, (ChannelViewModel) this.channelModel, (DiscoverViewModel) this.discoverModel, this.topValue, this.totalHeight, composer, intValue);
                }
            default:
                {
                    Y.o_2 composer = (Y.o_2) obj;
                    int intValue = (Integer) obj2;
                    return VizioScreenKt.invokeVizioScreen(this.scope, (a_2) this.homeModel, (a_2) this.channelModel, (VizioViewModel) this.discoverModel, this.limitTabModel, this.topValue, this.totalHeight, composer, intValue);
                }
        }
    }

    /**
     * Kind 1 reuses the fields with other types: homeModel and channelModel hold a_2 values and
     * discoverModel a VizioViewModel, so kind-0 casts would fail here.
     */
    public HomeScreenInvoker(o_2 scope, a_2 homeModel, a_2 channelModel, VizioViewModel discoverModel, LimitTabViewModel limitTabModel, int topValue, int totalHeight) {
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
