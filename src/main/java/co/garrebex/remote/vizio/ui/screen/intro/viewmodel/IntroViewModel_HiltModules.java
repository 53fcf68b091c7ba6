/*
 * A holder that cannot be instantiated: its nested BindsModule declares an abstract binds from
 * IntroViewModel to ViewModel, and KeyModule's provide always returns true.
 */
package co.garrebex.remote.vizio.ui.screen.intro.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroViewModel_HiltModules {
    private IntroViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(IntroViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
