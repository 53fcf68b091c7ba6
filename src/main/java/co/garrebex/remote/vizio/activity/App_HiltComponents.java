/*
 * Declares the app's abstract Hilt component tree together with the builder-binding interfaces.
 * Each nested component has a Builder whose setters take the Android object it is scoped to.
 * Parents expose accessors for their children's builders: SingletonC reaches ActivityRetainedC and
 * ServiceC, ActivityRetainedC reaches ActivityC, ActivityC reaches FragmentC, ViewC and
 * ViewModelC, and FragmentC reaches ViewWithFragmentC. Hilt_App builds the root through
 * DaggerApp_HiltComponents_SingletonC. The injector interfaces implemented here tie the tree to
 * App and MainActivity, so injected types must stay in step with these declarations.
 */
package co.garrebex.remote.vizio.activity;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;
import java.util.Set;





public final class App_HiltComponents {
  /**
   * The constructor is private because the class only groups the nested types and is never
   * instantiated.
   */
  private App_HiltComponents() { }

  /**
   * The Builder needs the View set through view(...) before build(), and the component is handed
   * out by FragmentC.viewWithFragmentComponentBuilder().
   */
  public abstract static class ViewWithFragmentC implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
      dagger.hilt.android.components.ViewWithFragmentComponent build();

      dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
    }
  }

  public abstract static class FragmentC implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
    /**
     * Same accessor as on ActivityC, giving Hilt's default ViewModel factory logic its internal
     * factory when the owner is a fragment.
     */
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      dagger.hilt.android.components.FragmentComponent build();

      dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * View component reached through ActivityC.viewComponentBuilder(); set the View on its Builder
   * before calling build().
   */
  public abstract static class ViewC implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
    public interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
      dagger.hilt.android.components.ViewComponent build();

      dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
    }
  }

  /**
   * The ViewModel component's Builder needs both a SavedStateHandle and a ViewModelLifecycle
   * before build(). ActivityC exposes that Builder through getViewModelComponentBuilder().
   */
  public abstract static class ViewModelC implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      @Override
      dagger.hilt.android.components.ViewModelComponent build();

      @Override
      dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

      @Override
      dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Activity component. Implementing MainActivity_GeneratedInjector lets it inject MainActivity,
   * and its accessors hand out the builders for the fragment, view and ViewModel components
   * created under one activity. Its Builder needs the Activity before build().
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

    @Override
    public abstract Map getViewModelKeys();

    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

    public interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      @Override
      dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);

      @Override
      dagger.hilt.android.components.ActivityComponent build();
    }
  }

  /**
   * Parent of ActivityC. Its Builder takes the holder dagger.hilt.android.internal.managers.SavedStateHandleHolder before build.
   */
  public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * ActivityComponentManager uses this entry point to create an ActivityC under this retained
     * component.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
      @Override
      dagger.hilt.android.components.ActivityRetainedComponent build();

      @Override
      dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * Service component reached through SingletonC.serviceComponentBuilder(); its Builder needs the
   * Service before build().
   */
  public abstract static class ServiceC implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    public interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
      dagger.hilt.android.components.ServiceComponent build();

      dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Root component. Implementing App_GeneratedInjector is what makes the cast in
   * Hilt_App.hiltInternalInject valid. retainedComponentBuilder() is the entry point that creates
   * ActivityRetainedC.
   */
  public abstract static class SingletonC implements App_GeneratedInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Each of these interfaces has a single bind method that maps one component's own Builder to the
   * Hilt builder interface it already extends. Requests for the Hilt builder type therefore
   * resolve to that Builder.
   */
  public interface ViewWithFragmentCBuilderModule {
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
