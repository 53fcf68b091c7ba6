package co.garrebex.remote.vizio.ui.screen.setting.viewmodel;

import Wa.a_2;

import co.garrebex.remote.vizio.data.global.StorekitManager;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a new SettingViewModel and asks the provider again each time, since nothing is
 * cached here.
 */
public final class SettingViewModel_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  public SettingViewModel_Factory(c_2 storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public SettingViewModel get() {
    // The provider's result is cast to StorekitManager, so a provider of any other type fails
    // here.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  /**
   * An a_2 provider is wrapped by I_2.j, so both overloads produce a factory that holds a c_2.
   */
  public static SettingViewModel_Factory create(
      a_2 storekitManagerProvider) {
    return new SettingViewModel_Factory(I_2.j(storekitManagerProvider));
  }

  public static SettingViewModel_Factory create(
      c_2 storekitManagerProvider) {
    return new SettingViewModel_Factory(storekitManagerProvider);
  }

  public static SettingViewModel newInstance(StorekitManager storekitManager) {
    return new SettingViewModel(storekitManager);
  }
}
