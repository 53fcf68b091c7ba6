/*
 * Forwards a two-argument invoke to one of twenty static functions across many screens, chosen by
 * $flag. It passes two captured objects, the stored $$changed int and both call arguments. Unlike
 * the three-slot ComposeFunction2, this class holds only $p0 and $p1 and casts the call arguments
 * once, before the switch. Targets differ in whether $p0 or $p1 comes first, so the constructor
 * used must put each value in the slot its case reads.
 */
package co.garrebex.remote.vizio.ui.composables;

import S.c1_2;

import Y.b0_2;
import Y.o_2;

import android.net.Uri;

import co.garrebex.fluttv.community.Community;
import co.garrebex.fluttv.community.Device;
import co.garrebex.remote.vizio.data.model.IPChannel;
import co.garrebex.remote.vizio.data.model.media.Album;
import co.garrebex.remote.vizio.data.remoteConfig.DialogLimit;
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage;
import co.garrebex.remote.vizio.ui.screen.browser.WebBrowserScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.ListAudioBottomKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalState;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;
import co.garrebex.remote.vizio.ui.screen.channel.view.ChannelScreenKt;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.vizio.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.vizio.ui.screen.intro_subs.view.IntroSubsScreenKt;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.vizio.ui.screen.remote.view.InputTextBottomSheetKt;
import co.garrebex.remote.vizio.ui.screen.subscription.view.OldSubscriptionScreenKt;
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionOfferScreenKt;
import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenNewKt;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.vizio.ui.screen.whiteboard.ExportCapturableKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.ToolbarKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardListScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;
import co.garrebex.remote.vizio.ui.screen.widget_add.WidgetAddScreenKt;
import co.garrebex.remote.vizio.util.ImageUtilKt;

import java.util.List;

import sb.k;
import sb.n_2;

/* Shared two-argument composable lambda (composer, changed); $flag selects the target. */
public final class ScreenFunction2 implements n_2 {
    /**
     * Passed to every target right after the two captured objects and ahead of the two call
     * arguments.
     */
    public final int $$changed;
    /**
     * Values 0 to 18 each select a case; 19 and every other value reach the ImageUtilKt branch.
     */
    public final int $flag;
    /**
     * Runtime type depends on $flag, for example an IPChannel for 5, a Device for 7 and a Uri for
     * the default branch; $p1 varies the same way.
     */
    public final Object $p0;
    public final Object $p1;

    /**
     * General constructor: first goes to $p0 and second to $p1, which is the order most cases read
     * them in.
     */
    public ScreenFunction2(int changed, int flag, Object first, Object second) {
        this.$flag = flag;
        this.$p0 = first;
        this.$p1 = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts happen before the switch, so a second argument that is not an Integer throws
        // for every flag, and a null one throws NullPointerException on unboxing.
        int flag = this.$flag;
        o_2 composer = (o_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (flag) {
            case 0:
                return ButtonKt.recomposeButtonContent((sb.a_2) this.$p0, (n_2) this.$p1, this.$$changed, composer, intValue);
            case 1:
                return WebBrowserScreenKt.updateInputBrowser((b0_2) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 2:
                return ListAudioBottomKt.composeItemAlbum((k) this.$p0, (Album) this.$p1, this.$$changed, composer, intValue);
            case 3:
                // Passes $p1 first: the album comes from $p1 and the sb.a_2 from $p0, the reverse
                // of the field order.
                return ImageLocalScreenKt.recomposeNameInfoAlbum((Album) this.$p1, (sb.a_2) this.$p0, this.$$changed, composer, intValue);
            case 4:
                return UIImageLocalKt.albumListContent((ImageLocalState) this.$p0, (ImageLocalViewModel) this.$p1, this.$$changed, composer, intValue);
            case 5:
                return IPTVScreenKt.itemChannelIPTVEntry((IPChannel) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 6:
                return ChannelScreenKt.invokeChannelItemsBase((Community.TVApp) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 7:
                return DiscoverScreenKt.invokeInfoDevice((Device) this.$p0, (Device) this.$p1, this.$$changed, composer, intValue);
            case 8:
                // Same reversed order as case 3. Flag 8 built with the second constructor from
                // (dialogLimit, action) stores the DialogLimit in $p1 and the action in $p0, which
                // this call then reads back in its own parameter order.
                return LimitInterstitialDialogKt.invokeWatchAds((DialogLimit) this.$p1, (sb.a_2) this.$p0, this.$$changed, composer, intValue);
            case 9:
                return LimitInterstitialDialogKt.invokePackageSave((SubscriptionPackage) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 10:
                return IntroSubsScreenKt.invokeListPackage((List) this.$p0, (IntroSubsViewModel) this.$p1, this.$$changed, composer, intValue);
            case 11:
                return InputTextBottomSheetKt.bottomSheetEntry((c1_2) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 12:
                return OldSubscriptionScreenKt.recomposeListPackageItem((List) this.$p0, (SubscriptionViewModel) this.$p1, this.$$changed, composer, intValue);
            case 13:
                return SubscriptionOfferScreenKt.composeItemLifetime((SubscriptionPackage) this.$p0, (SubscriptionViewModel) this.$p1, this.$$changed, composer, intValue);
            case 14:
                return SubscriptionScreenNewKt.invokeFooterItem((String) this.$p0, (String) this.$p1, this.$$changed, composer, intValue);
            case 15:
                return ExportCapturableKt.recomposeCapturable((ya.b_2) this.$p0, (n_2) this.$p1, this.$$changed, composer, intValue);
            case 16:
                return ToolbarKt.recomposeToolbar((DrawInfo) this.$p0, (k) this.$p1, this.$$changed, composer, intValue);
            case 17:
                // Also reversed: the k comes from $p1 and the sb.a_2 from $p0.
                return WhiteboardListScreenKt.renameDialogContent((k) this.$p1, (sb.a_2) this.$p0, this.$$changed, composer, intValue);
            case 18:
                return WidgetAddScreenKt.secondPageContent((List) this.$p0, (b0_2) this.$p1, this.$$changed, composer, intValue);
            default:
                return ImageUtilKt.recomposeLoadThumbnailVideo((Uri) this.$p0, (k0.o_2) this.$p1, this.$$changed, composer, intValue);
        }
    }

    /**
     * Takes the sb.a_2 as its second parameter but stores it in $p0, with the first parameter
     * going to $p1. This fits flags 3, 8 and 17, whose cases read an sb.a_2 from $p0 and pass $p1
     * first.
     */
    public ScreenFunction2(Object second, sb.a_2 first, int changed, int flag) {
        this.$flag = flag;
        this.$p1 = second;
        this.$p0 = first;
        this.$$changed = changed;
    }
}
