/*
 * Injects MainActivity's dependencies through Hilt and connects Hilt's saved-state support to view
 * model creation. Each constructor registers a listener, so injection runs once a context is
 * available, which ComponentActivity signals at the start of its onCreate. Injection reads the
 * activity component from a component manager that is created lazily under a lock. onCreate then
 * binds the holder and fills its extras, and onDestroy clears it. The view model factory is
 * wrapped so Hilt view models resolve through the same component.
 */
package co.garrebex.remote.vizio.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity : AppCompatActivity, GeneratedComponentManagerHolder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    constructor() : super() {
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        _initHiltInternal()
    }

    /**
     * Injection is put off until a context exists because the activity has no application attached
     * while its constructor runs.
     */
    private fun _initHiltInternal() {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /** Only set up when the application hosts the Hilt component. */
    private fun initSavedStateHandleHolder() {
        if (application is GeneratedComponentManagerHolder) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Filled only while invalid. onDestroy clears it, so a later instance sharing the
            // holder supplies its own extras.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /** Returns the component manager, creating it on first use. */
    final override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    /** Creates the component manager. */
    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    /** Wraps the default factory so that Hilt view models can be created. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private val componentManagerLock = Any()
    private var injected = false
    open fun inject() {
        // The flag turns every call after the first into a no-op, for example a second context
        // event or a call from a subclass override.
        if (!injected) {
            injected = true
            val generatedComponent: Any = generatedComponent()
            // Both casts assume the concrete subclass is MainActivity; any other subclass fails
            // here with ClassCastException.
            val injector = generatedComponent as MainActivity_GeneratedInjector
            injector.injectMainActivity(this as MainActivity)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHandleHolder()
    }

    public override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
}
