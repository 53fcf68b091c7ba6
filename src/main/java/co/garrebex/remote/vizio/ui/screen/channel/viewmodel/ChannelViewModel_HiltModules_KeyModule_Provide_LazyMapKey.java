/*
 * Stores the fully qualified ChannelViewModel class name as a string key; keepFieldType is not
 * assigned in this class.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel;

public final class ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ChannelViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel";
}
