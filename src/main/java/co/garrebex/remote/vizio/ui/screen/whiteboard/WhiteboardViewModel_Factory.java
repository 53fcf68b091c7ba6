package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Wa.a_2;

import co.garrebex.remote.vizio.data.local_storage.LocalStorage;

import wa.c_2;

import zb.I_2;

/**
 * get() builds a new WhiteboardViewModel from the provider's current value on each call.
 */
public final class WhiteboardViewModel_Factory implements c_2 {
  private final c_2 localStorageProvider;

  public WhiteboardViewModel_Factory(c_2 localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public WhiteboardViewModel get() {
    // Throws ClassCastException if the provider yields anything other than LocalStorage.
    return newInstance((LocalStorage) localStorageProvider.get());
  }

  /**
   * Wraps the argument with I_2.j; the c_2 overload passes it through unchanged.
   */
  public static WhiteboardViewModel_Factory create(a_2 localStorageProvider) {
    return new WhiteboardViewModel_Factory(I_2.j(localStorageProvider));
  }

  public static WhiteboardViewModel_Factory create(c_2 localStorageProvider) {
    return new WhiteboardViewModel_Factory(localStorageProvider);
  }

  public static WhiteboardViewModel newInstance(LocalStorage localStorage) {
    return new WhiteboardViewModel(localStorage);
  }
}
