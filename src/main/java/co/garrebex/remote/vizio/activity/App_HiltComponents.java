package co.garrebex.remote.vizio.activity;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;
import java.util.Set;

import pa.c_2;
import pa.d_2;
import pa.e_2;
import pa.f_2;
import pa.g_2;

import sa.b_2;
import sa.h_2;

import ta.i_2;

import va.a_2;

/**
 * Namespace for the abstract component types. Each scope pairs a component with a Builder, and the
 * concrete classes extend these.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps this class from being instantiated; only its nested types are
   * used.
   */
  private App_HiltComponents() { }

  /**
   * Built from a View through FragmentC.viewWithFragmentComponentBuilder, so it exists only below
   * a fragment component.
   */
  public abstract static class ViewWithFragmentC implements g_2, a_2 {
    public interface Builder extends ra.g_2 {
      g_2 build();

      ra.g_2 view(View view);
    }
  }

  /**
   * Handed out by ActivityC.fragmentComponentBuilder. It is the parent of the view-with-fragment
   * component.
   */
  public abstract static class FragmentC implements c_2, a_2 {
    public abstract b_2 getHiltInternalFactoryFactory();

    public abstract ra.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends ra.c_2 {
      c_2 build();

      ra.c_2 fragment(Fragment fragment);
    }
  }

  public abstract static class ViewC implements e_2, a_2 {
    public interface Builder extends ra.e_2 {
      e_2 build();

      ra.e_2 view(View view);
    }
  }

  /**
   * Both maps are raw types, so entries are unchecked when read.
   */
  public abstract static class ViewModelC implements f_2, sa.f_2, a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * The Builder takes a SavedStateHandle and a lifecycle before build, and ActivityC exposes it
     * through getViewModelComponentBuilder.
     */
    public interface Builder extends ra.f_2 {
      @Override
      f_2 build();

      @Override
      ra.f_2 savedStateHandle(SavedStateHandle savedStateHandle);

      @Override
      ra.f_2 viewModelLifecycle(oa.b_2 viewModelLifecycle);
    }
  }

  /**
   * Implements MainActivity_GeneratedInjector, so MainActivity is injected here. It hands out the
   * fragment, view and view-model builders.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, pa.a_2, sa.a_2, h_2, a_2 {
    public abstract ra.c_2 fragmentComponentBuilder();

    @Override
    public abstract b_2 getHiltInternalFactoryFactory();

    @Override
    public abstract ra.f_2 getViewModelComponentBuilder();

    @Override
    public abstract Map getViewModelKeys();

    public abstract ra.e_2 viewComponentBuilder();

    public interface Builder extends ra.a_2 {
      @Override
      ra.a_2 activity(Activity activity);

      @Override
      pa.a_2 build();
    }
  }

  /**
   * Parent of ActivityC. Its Builder takes the holder i_2 before build.
   */
  public abstract static class ActivityRetainedC implements pa.b_2, ta.a_2, ta.e_2, a_2 {
    @Override
    public abstract ra.a_2 activityComponentBuilder();

    @Override
    public abstract oa.a_2 getActivityRetainedLifecycle();

    public interface Builder extends ra.b_2 {
      @Override
      pa.b_2 build();

      @Override
      ra.b_2 savedStateHandleHolder(i_2 savedStateHandleHolder);
    }
  }

  public abstract static class ServiceC implements d_2, a_2 {
    public interface Builder extends ra.d_2 {
      d_2 build();

      ra.d_2 service(Service service);
    }
  }

  /**
   * Root of the tree. App is injected here, and retained and service components are built from it.
   */
  public abstract static class SingletonC implements App_GeneratedInjector, ta.c_2, a_2 {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ra.b_2 retainedComponentBuilder();

    public abstract ra.d_2 serviceComponentBuilder();
  }

  /**
   * Each BuilderModule binds a nested Builder to the builder type its parent exposes.
   */
  public interface ViewWithFragmentCBuilderModule {
    ra.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    ra.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ra.e_2 bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ra.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ra.a_2 bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ra.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ra.d_2 bind(ServiceC.Builder builder);
  }
}
