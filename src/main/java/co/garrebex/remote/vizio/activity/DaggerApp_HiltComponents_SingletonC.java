/*
 * Wires the app's object graph as a tree of Hilt components. SingletonCImpl holds the app-wide
 * providers. Builders hanging off it create retained, activity, fragment, view, view-model and
 * service components, and each child keeps references to its parents. Objects are made through one
 * SwitchingProvider per component, whose integer id picks a constructor or module factory, and
 * dagger.internal.DoubleCheck caches the singleton and retained results. View models are found by
 * class through two parallel 26-entry maps, one of keys and one of providers. Each builder checks
 * that its inputs are set before build.
 */
package co.garrebex.remote.vizio.activity;



import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi;
import co.garrebex.remote.vizio.data.global.AppInitializer;
import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel_HiltModules;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel_HiltModules;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel_HiltModules;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.data.local_storage.LocalStorage;
import co.garrebex.remote.vizio.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.vizio.di.AppModule_ProvideAppInitializerFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideConnectApiFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideConnectSDKRepositoryFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideLocalStorageFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideStoreKitFactory;
import co.garrebex.remote.vizio.di.AppModule_ProvideStorekitManagerFactory;
import co.garrebex.remote.vizio.di.AppModule_ProviderConnectSDKFactory;
import co.garrebex.remote.vizio.di.DataModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;
import co.garrebex.remote.vizio.ui.screen.browser.viewmodel.WebBrowserViewModel;
import co.garrebex.remote.vizio.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.home.HomeViewModel;
import co.garrebex.remote.vizio.ui.screen.home.HomeViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel;
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel;
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeViewModel;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel_HiltModules;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import java.util.Map;
import java.util.Objects;
import java.util.Set;








/**
 * Entry point of the graph: builder() returns a Builder whose build() yields the root
 * SingletonCImpl. The private constructor keeps the outer class from being instantiated, so it
 * serves only as a namespace for the nested component and builder types.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder. Two builds therefore make two independent root components,
   * each with its own provider caches and so its own copy of every singleton.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component needs. Calling applicationContextModule more than
   * once keeps only the last value.
   */
  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with NullPointerException, so a bad argument fails at the
     * call site rather than later when a Context is first needed.
     */
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if the module was never set. Otherwise
     * a new SingletonCImpl is made, whose constructor only wires providers; no app object is built
     * until some provider's get is called.
     */
    public App_HiltComponents.SingletonC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the component of a view that lives inside a fragment. It carries all four ancestor
   * components, so the child can reach singleton, retained, activity and fragment level bindings.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected at once with NullPointerException. A second call replaces the earlier
      // view.
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view was never called. Every build creates a new
      // component, so repeated builds from one builder give separate instances that share the same
      // ancestors.
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same pattern as the fragment-view builder, but for views attached directly to an activity. It
   * therefore holds three ancestors and no fragment component.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one ViewModelCImpl per view model component request. The SavedStateHandle and the
   * ViewModelLifecycle may be set in either order, but both must be set before build.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      Objects.requireNonNull(handle);
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      Objects.requireNonNull(viewModelLifecycle);
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The handle is checked first, so when both inputs are absent the IllegalStateException
      // names SavedStateHandle. Each successful build creates a fresh ViewModelCImpl together with
      // its 26 providers.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a fragment component under one activity. It is created by
   * ActivityCImpl.fragmentComponentBuilder with that activity's component and its retained parent.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment was never called. The resulting FragmentCImpl
      // stores its ancestors but not the fragment itself.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for a view inside a fragment. It holds its four ancestors and a self reference,
   * which lets it be passed around the same way as the ancestor fields.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for one fragment. The view model factory and the view-with-fragment builders it
   * hands out rely on the parent activity component's graph.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component. A fragment's view models are therefore decided by the
     * same 26-entry key map, and made through a new ViewModelCBuilder that the activity component
     * creates.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this component as fragmentCImpl, so views built from the returned builder are tied to
     * this fragment. Each call returns a new builder.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view attached directly to an activity. It keeps its three ancestors and a self
   * reference, and has no fragment parent.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component for one activity. It injects MainActivity, creates fragment, view and view-model
   * builders, and supplies the view model key map. It stores its singleton and retained parents
   * but not the activity passed in.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // This is the public entry point for field injection. The work happens in
      // injectMainActivity2, whose returned instance is discarded here.
      injectMainActivity2(mainActivity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder that shares this activity component and its parents, so
      // every fragment component of one activity sees the same activity-level graph.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Gives Hilt's view model factory two things: the key map, which tells it which classes are
      // Hilt view models, and a fresh ViewModelCBuilder for making their components. Because the
      // factory is rebuilt on every call, no factory state carries over between calls.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call. It is not the builder given to the factory in
      // getHiltInternalFactoryFactory, though both point at the same parents.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Sets the three fields through MainActivity_MembersInjector, each from a cached singleton
     * provider. The first injection may build a whole chain. For example,
     * connectSDKUseCaseProvider.get() makes ConnectSDK, then ConnectSDKApi,
     * ConnectSDKRepositoryImp, ConnectSDKRepository and finally ConnectSDKUseCase. Later
     * injections reuse those same instances.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectSharePreferenceService(instance, singletonCImpl.provideSharePreferenceProvider.get());
      MainActivity_MembersInjector.injectConnectSDKUseCase(instance, singletonCImpl.connectSDKUseCaseProvider.get());
      MainActivity_MembersInjector.injectStorekitManager(instance, singletonCImpl.provideStorekitManagerProvider.get());
      return instance;
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys of the 26 Hilt view models, wrapped so they can be looked up by class.
      // The 26 here and the expectedSize above must match the number of y calls below. Adding a
      // view model means one more entry here, one in getHiltViewModelMap, a provider field, an id
      // in initialize and a case in the switch.
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(26);
      mapBuilder.put(ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionMediaViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastImageOnlineViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastVideoViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IPTVViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImageLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroSubsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitAdViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitTabViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitUsageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemoteViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyCodeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VizioViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VizioViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VolumeControlViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(WebBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WebBrowserViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(WhiteboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WhiteboardViewModel_HiltModules.KeyModule.provide());
      // MapBuilder.build returns the entries keyed by class-name strings. LazyClassKeyMap.of then
      // lets callers look entries up with a Class, matched by its name, so the view model classes
      // need not be loaded just to build the map.
      java.util.Map map = mapBuilder.build();
      return dagger.internal.LazyClassKeyMap.of(map);
    }
  }

  /**
   * Component for one view model, created by ViewModelCBuilder. It holds 26 provider fields, each
   * tied to one view model class by an id. None is wrapped in DoubleCheck, and all are exposed by
   * class through getHiltViewModelMap.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of the 26 provider fields below is assigned exactly once, by initialize or initialize2.
     * They are null until the constructor runs those methods.
     */
    private dagger.internal.Provider<ActionMediaViewModel> actionMediaViewModelProvider;

    private dagger.internal.Provider<AudioLocalViewModel> audioLocalViewModelProvider;

    private dagger.internal.Provider<CastImageOnlineViewModel> castImageOnlineViewModelProvider;

    private dagger.internal.Provider<CastVideoViewModel> castVideoViewModelProvider;

    private dagger.internal.Provider<CastViewModel> castViewModelProvider;

    private dagger.internal.Provider<ChannelViewModel> channelViewModelProvider;

    private dagger.internal.Provider<DiscoverViewModel> discoverViewModelProvider;

    private dagger.internal.Provider<HomeViewModel> homeViewModelProvider;

    private dagger.internal.Provider<IPTVViewModel> iPTVViewModelProvider;

    private dagger.internal.Provider<ImageLocalViewModel> imageLocalViewModelProvider;

    private dagger.internal.Provider<IntroSubsViewModel> introSubsViewModelProvider;

    private dagger.internal.Provider<IntroViewModel> introViewModelProvider;

    private dagger.internal.Provider<LanguageViewModel> languageViewModelProvider;

    private dagger.internal.Provider<LimitAdViewModel> limitAdViewModelProvider;

    private dagger.internal.Provider<LimitTabViewModel> limitTabViewModelProvider;

    private dagger.internal.Provider<LimitUsageViewModel> limitUsageViewModelProvider;

    private dagger.internal.Provider<RemoteViewModel> remoteViewModelProvider;

    private dagger.internal.Provider<SettingViewModel> settingViewModelProvider;

    private dagger.internal.Provider<SplashViewModel> splashViewModelProvider;

    private dagger.internal.Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private dagger.internal.Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

    private dagger.internal.Provider<VideoLocalViewModel> videoLocalViewModelProvider;

    private dagger.internal.Provider<VizioViewModel> vizioViewModelProvider;

    private dagger.internal.Provider<VolumeControlViewModel> volumeControlViewModelProvider;

    private dagger.internal.Provider<WebBrowserViewModel> webBrowserViewModelProvider;

    private dagger.internal.Provider<WhiteboardViewModel> whiteboardViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      // The parent references are stored before the initialize steps, because every
      // SwitchingProvider made there captures singletonCImpl and activityRetainedCImpl from these
      // fields. Setting them afterwards would leave every provider holding null parents.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Both steps must run here, before any map is requested. initialize sets ids 0 to 24 and
      // initialize2 sets id 25, so skipping initialize2 would leave the WhiteboardViewModel
      // provider null in the map.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Providers of the 26 Hilt view models, wrapped so they can be looked up by class.
      // The entries must match getViewModelKeys one for one, but they use the BindsModule key
      // names. A provider field still null at this point would go into the map as null.
      dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(26);
      mapBuilder.put(ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, actionMediaViewModelProvider);
      mapBuilder.put(AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioLocalViewModelProvider);
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castImageOnlineViewModelProvider);
      mapBuilder.put(CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castVideoViewModelProvider);
      mapBuilder.put(CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castViewModelProvider);
      mapBuilder.put(ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, channelViewModelProvider);
      mapBuilder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider);
      mapBuilder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      mapBuilder.put(IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, iPTVViewModelProvider);
      mapBuilder.put(ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, imageLocalViewModelProvider);
      mapBuilder.put(IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introSubsViewModelProvider);
      mapBuilder.put(IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introViewModelProvider);
      mapBuilder.put(LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, languageViewModelProvider);
      mapBuilder.put(LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitAdViewModelProvider);
      mapBuilder.put(LimitTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitTabViewModelProvider);
      mapBuilder.put(LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitUsageViewModelProvider);
      mapBuilder.put(RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remoteViewModelProvider);
      mapBuilder.put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingViewModelProvider);
      mapBuilder.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      mapBuilder.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, subscriptionViewModelProvider);
      mapBuilder.put(VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, verifyCodeViewModelProvider);
      mapBuilder.put(VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoLocalViewModelProvider);
      mapBuilder.put(VizioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, vizioViewModelProvider);
      mapBuilder.put(VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, volumeControlViewModelProvider);
      mapBuilder.put(WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, webBrowserViewModelProvider);
      mapBuilder.put(WhiteboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, whiteboardViewModelProvider);
      // The built map holds 26 entries, each pairing a BindsModule key name with its provider.
      // LazyClassKeyMap.of makes them findable by the view model's Class, just as the keys are in
      // getViewModelKeys.
      java.util.Map map = mapBuilder.build();
      return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an immutable empty map on every call, so no class gets an assisted factory from
      // this component.
      return java.util.Collections.emptyMap();
    }

    /**
     * Gives each provider field its id, and the id decides which case of SwitchingProvider.get
     * runs. Ids follow the same class-name order as both maps; for example, HomeViewModel is the
     * eighth entry and gets id 7. Because the (T) cast in get is unchecked, a mismatched id would
     * not fail here but later, as a ClassCastException where the view model is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.actionMediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.audioLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.castImageOnlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.castVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.castViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.iPTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.imageLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.introSubsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.introViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.limitAdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.limitTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.limitUsageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.videoLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.vizioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.volumeControlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.webBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      // Holds only the last assignment. Together with initialize it covers ids 0 through 25, one
      // per field, with none repeated.
      this.whiteboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
    }

    /**
     * A single class serves all 26 view model providers. The id fixed at construction picks a case
     * in get, and the stored component references let each case reach singleton bindings.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for the provider's lifetime. Valid values are 0 to 25; any other value makes get
       * throw.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // These cases are not wrapped in dagger.internal.DoubleCheck, so every get() constructs a new view model;
        // only the constructor arguments are shared singletons. Each id must equal the one given
        // in initialize for the field holding this provider.
        switch (id) {
          case 0: // ActionMediaViewModel
          return (T) new ActionMediaViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 1: // AudioLocalViewModel
          return (T) new AudioLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 2: // CastImageOnlineViewModel
          // The online image and video cast view models also take the SharePreferenceService
          // singleton from provideSharePreferenceProvider, alongside the shared ConnectSDKUseCase.
          return (T) new CastImageOnlineViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 3: // CastVideoViewModel
          return (T) new CastVideoViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 4: // CastViewModel
          return (T) new CastViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 5: // ChannelViewModel
          return (T) new ChannelViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 6: // DiscoverViewModel
          // DiscoverViewModel takes the SharePreferenceInterface from
          // provideSharePreferenceProvider2. That is a separate singleton, with its own cache,
          // from the SharePreferenceService the other view models receive.
          return (T) new DiscoverViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider2.get());

          case 7: // HomeViewModel
          return (T) new HomeViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 8: // IPTVViewModel
          return (T) new IPTVViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 9: // ImageLocalViewModel
          return (T) new ImageLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 10: // IntroSubsViewModel
          // IntroSubsViewModel, SettingViewModel and SubscriptionViewModel all get the same
          // StorekitManager instance. Whichever is created first also triggers creation of
          // SharePreferenceService and MLStoreKit, if those are not cached yet.
          return (T) new IntroSubsViewModel(singletonCImpl.provideStorekitManagerProvider.get());

          case 11: // IntroViewModel
          // IntroViewModel, VerifyCodeViewModel and WebBrowserViewModel take no arguments, so
          // creating them touches no singleton provider.
          return (T) new IntroViewModel();

          case 12: // LanguageViewModel
          return (T) new LanguageViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 13: // LimitAdViewModel
          return (T) new LimitAdViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 14: // LimitTabViewModel
          return (T) new LimitTabViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 15: // LimitUsageViewModel
          return (T) new LimitUsageViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 16: // RemoteViewModel
          return (T) new RemoteViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 17: // SettingViewModel
          return (T) new SettingViewModel(singletonCImpl.provideStorekitManagerProvider.get());

          case 18: // SplashViewModel
          // The first SplashViewModel can start the longest chain in this component.
          // SharePreferenceInterface is made first. Then AppInitializer needs StorekitManager,
          // which in turn needs SharePreferenceService and MLStoreKit; each is built once and
          // cached.
          return (T) new SplashViewModel(singletonCImpl.provideSharePreferenceProvider2.get(), singletonCImpl.provideAppInitializerProvider.get());

          case 19: // SubscriptionViewModel
          return (T) new SubscriptionViewModel(singletonCImpl.provideStorekitManagerProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 20: // VerifyCodeViewModel
          return (T) new VerifyCodeViewModel();

          case 21: // VideoLocalViewModel
          return (T) new VideoLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 22: // VizioViewModel
          return (T) new VizioViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 23: // VolumeControlViewModel
          return (T) new VolumeControlViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 24: // WebBrowserViewModel
          return (T) new WebBrowserViewModel();

          case 25: // WhiteboardViewModel
          // WhiteboardViewModel is the only view model here that takes LocalStorage. Its provider
          // is therefore the only path to provideLocalStorageProvider in this component.
          return (T) new WhiteboardViewModel(singletonCImpl.provideLocalStorageProvider.get());

          // Reached only when a provider was given an id outside 0 to 25. The AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the retained component that sits between the singleton and activity components. The
   * SavedStateHandleHolder must be supplied before build.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      Objects.requireNonNull(savedStateHandleHolder);
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set. Each build creates a new
      // ActivityRetainedCImpl, with its own cached lifecycle object.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one activity component. It carries the singleton and retained parents, so every
   * activity component built from it shares that retained component.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity was never called. Otherwise it returns a new
      // ActivityCImpl, which does not keep the activity reference.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a service component. Services hang directly off the singleton component, with no
   * retained or activity parent.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for one service. It keeps only the singleton parent and a self reference, and
   * declares no injection methods.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Retained component. It owns one cached ActivityRetainedLifecycle and creates activity
   * component builders that share it.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize must run before getActivityRetainedLifecycle; otherwise that call would
      // dereference a null provider.
      initialize(savedStateHandleHolderParam);

    }

    /**
     * Wraps provider id 0 in DoubleCheck, so the lifecycle object is made on the first get and
     * reused afterwards.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      // dagger.internal.DoubleCheck makes getActivityRetainedLifecycle return one dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl for the
      // life of this retained component. Each new retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, but all of them pass this same retained component, so the
      // activity components they make share one retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same RetainedLifecycleImpl on every call for this component; it is built on
      // the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * The only valid id for this provider is 0, which creates a new RetainedLifecycleImpl. Any
     * other id throws AssertionError; the DoubleCheck wrapper stops case 0 from running more than
     * once.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
          return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component for the whole app. It keeps the ApplicationContextModule for Context lookups
   * and eleven cached providers. Every other component reaches shared objects through these fields
   * via its singletonCImpl reference.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * This provider yields the SharePreferenceService built by AppModule. The separate
     * provideSharePreferenceProvider2 further down yields a SharePreferenceInterface built by
     * DataModule, and each keeps its own cached instance.
     */
    private dagger.internal.Provider<SharePreferenceService> provideSharePreferenceProvider;

    private dagger.internal.Provider<ConnectSDK> providerConnectSDKProvider;

    private dagger.internal.Provider<ConnectSDKApi> provideConnectApiProvider;

    private dagger.internal.Provider<ConnectSDKRepositoryImp> connectSDKRepositoryImpProvider;

    private dagger.internal.Provider<ConnectSDKRepository> provideConnectSDKRepositoryProvider;

    /**
     * Shared by MainActivity and most view models. Its first get builds the full ConnectSDK chain
     * through ids 5, 4, 3, 2 and 1.
     */
    private dagger.internal.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

    private dagger.internal.Provider<MLStoreKit> provideStoreKitProvider;

    private dagger.internal.Provider<StorekitManager> provideStorekitManagerProvider;

    private dagger.internal.Provider<SharePreferenceInterface> provideSharePreferenceProvider2;

    private dagger.internal.Provider<AppInitializer> provideAppInitializerProvider;

    private dagger.internal.Provider<LocalStorage> provideLocalStorageProvider;

    private SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Providers are wired before any object exists, so constructing the root component never
      // calls a module factory.
      initialize(applicationContextModuleParam);

    }

    /**
     * Assignment order does not match the ids, and it need not. Each SwitchingProvider reads the
     * other fields only when get runs, so all eleven only have to be set before the first get.
     * DoubleCheck keeps each result after its first successful get and uses synchronized
     * double-checked locking, so concurrent first calls still get one instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.provideSharePreferenceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SharePreferenceService>(singletonCImpl, 0));
      this.providerConnectSDKProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConnectSDK>(singletonCImpl, 5));
      this.provideConnectApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConnectSDKApi>(singletonCImpl, 4));
      this.connectSDKRepositoryImpProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepositoryImp>(singletonCImpl, 3));
      this.provideConnectSDKRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepository>(singletonCImpl, 2));
      this.connectSDKUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ConnectSDKUseCase>(singletonCImpl, 1));
      this.provideStoreKitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<MLStoreKit>(singletonCImpl, 7));
      this.provideStorekitManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<StorekitManager>(singletonCImpl, 6));
      this.provideSharePreferenceProvider2 = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SharePreferenceInterface>(singletonCImpl, 8));
      this.provideAppInitializerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AppInitializer>(singletonCImpl, 9));
      this.provideLocalStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<LocalStorage>(singletonCImpl, 10));
    }

    /**
     * This component sets no members on App, so calling the method has no effect.
     */
    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an immutable empty set on every call.
      return java.util.Collections.emptySet();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder. Every retained component made from it shares this root's
      // singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder, and services built through it share this root's
      // singletons.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * A single class covers the eleven singleton bindings, ids 0 to 10. Each case builds one
     * object from a module factory or a constructor, pulling its dependencies through the other
     * cached providers rather than calling their cases directly.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: { // SharePreferenceService
          // Each case that needs a Context fetches the application context from the module.
          // checkNotNullFromProvides throws NullPointerException if that context is null, before
          // the module factory ever receives it.
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          return (T) AppModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          case 1: // ConnectSDKUseCase
          // The start of the connect chain. Asking for the use case pulls ConnectSDKRepository (id
          // 2), then ConnectSDKRepositoryImp (3), ConnectSDKApi (4) and ConnectSDK (5). Each is
          // cached, so later use-case or repository requests build nothing new.
          return (T) new ConnectSDKUseCase(singletonCImpl.provideConnectSDKRepositoryProvider.get());

          case 2: // ConnectSDKRepository
          // The binding that view models ask for is produced by passing the cached
          // ConnectSDKRepositoryImp to the AppModule factory. It therefore wraps the same
          // implementation instance each time it is built.
          return (T) AppModule_ProvideConnectSDKRepositoryFactory.provideConnectSDKRepository(singletonCImpl.connectSDKRepositoryImpProvider.get());

          case 3: // ConnectSDKRepositoryImp
          return (T) new ConnectSDKRepositoryImp(singletonCImpl.provideConnectApiProvider.get());

          case 4: { // ConnectSDKApi
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          // Combines a fresh application Context with the single cached ConnectSDK, so every
          // ConnectSDKApi path leads back to one ConnectSDK instance.
          return (T) AppModule_ProvideConnectApiFactory.provideConnectApi(context, singletonCImpl.providerConnectSDKProvider.get());
          }

          case 5: { // ConnectSDK
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          return (T) AppModule_ProviderConnectSDKFactory.providerConnectSDK(context);
          }

          case 6: // StorekitManager
          // StorekitManager takes both the SharePreferenceService (id 0) and MLStoreKit (id 7).
          // Its first creation can therefore build both of those, if no earlier request has.
          return (T) AppModule_ProvideStorekitManagerFactory.provideStorekitManager(singletonCImpl.provideSharePreferenceProvider.get(), singletonCImpl.provideStoreKitProvider.get());

          case 7: { // MLStoreKit
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          return (T) AppModule_ProvideStoreKitFactory.provideStoreKit(context);
          }

          case 8: { // SharePreferenceInterface
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          // Uses DataModule rather than AppModule. This object has a different type and a
          // different cache from the SharePreferenceService in case 0.
          return (T) DataModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          case 9: // AppInitializer
          // AppInitializer depends on StorekitManager, so requesting it first builds
          // StorekitManager along with its two dependencies.
          return (T) AppModule_ProvideAppInitializerFactory.provideAppInitializer(singletonCImpl.provideStorekitManagerProvider.get());

          case 10: { // LocalStorage
          Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
          dagger.internal.Preconditions.checkNotNullFromProvides(context);
          return (T) AppModule_ProvideLocalStorageFactory.provideLocalStorage(context);
          }

          // Reached only if a provider was created with an id outside 0 to 10. The AssertionError
          // reports that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
