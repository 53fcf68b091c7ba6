/*
 * Captures two T0_2 values, an o_2, a LimitUsageViewModel and an IPTVViewModel, and on each invoke
 * passes them, with the argument cast to u_2, to gridContent.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import G.u_2;

import Y.T0_2;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;

import sb.k;

import u2.o_2;

public final class IPTVLimitUsageFunction implements k {
   public final T0_2 addAppUseCase;
   public final T0_2 installedAppDataSource;
   public final o_2 appDataSource;
   public final LimitUsageViewModel installedAppRepo;
   public final IPTVViewModel installedAppUseCase;

   /**
    * The second T0_2 is the last constructor parameter but the second argument to gridContent;
    * both share one type, so swapping them still compiles.
    */
   public IPTVLimitUsageFunction(T0_2 addAppUseCase, o_2 appDataSource, LimitUsageViewModel installedAppRepo, IPTVViewModel installedAppUseCase, T0_2 installedAppDataSource) {
      this.addAppUseCase = addAppUseCase;
      this.installedAppDataSource = installedAppDataSource;
      this.appDataSource = appDataSource;
      this.installedAppRepo = installedAppRepo;
      this.installedAppUseCase = installedAppUseCase;
   }

   @Override
   public final Object invoke(Object scope) {
      return IPTVScreenKt$IPTVScreen$3$2.gridContent(this.addAppUseCase, this.installedAppDataSource, this.appDataSource, this.installedAppRepo, this.installedAppUseCase, (u_2) scope);
   }
}
