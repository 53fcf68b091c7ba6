/*
 * A holder that cannot be instantiated: its nested BindsModule declares an abstract binds from
 * LanguageViewModel to ViewModel, and KeyModule's provide always returns true.
 */
package co.garrebex.remote.vizio.ui.screen.language;

import androidx.lifecycle.ViewModel;

public final class LanguageViewModel_HiltModules {
    private LanguageViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LanguageViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
