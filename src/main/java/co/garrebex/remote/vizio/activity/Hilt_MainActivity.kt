package co.garrebex.remote.vizio.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import d.l_2
import j.j_2
import j.k
import sa.a_2
import sa.d_2
import sa.g_2
import ta.f_2
import ta.i_2
import va.b_2

abstract class Hilt_MainActivity : k, b_2 {
    private var savedStateHandleHolder: i_2? = null

    constructor() : super() {
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        savedStateRegistry.c("androidx:appcompat", H2.a_2(this))
        addOnContextAvailableListener(j_2(this))
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        addOnContextAvailableListener(object : f.b_2 {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /** Only set up when the application hosts the Hilt component. */
    private fun initSavedStateHandleHolder() {
        if (application is b_2) {
            val componentManager: f_2 = componentManager().d
            val owner: l_2 = componentManager.a
            val factory: ViewModelProvider.Factory = d_2(componentManager.b, 1)
            val holder = ViewModelProvider(
                owner.viewModelStore, factory, owner.defaultViewModelCreationExtras
            )[ta.d_2::class.java].b
            savedStateHandleHolder = holder
            // Filled only while null. onDestroy nulls it, so a later instance sharing the holder
            // supplies its own extras.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    @Volatile
    private var componentManager: ta.b_2? = null

    /** Returns the component manager, creating it on first use. */
    final override fun componentManager(): ta.b_2 {
        // The volatile read skips the lock once a manager exists. The second check inside the lock
        // stops two threads from each creating one.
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
    open fun createComponentManager(): ta.b_2 {
        return ta.b_2(this)
    }

    /** Wraps the default factory so that Hilt view models can be created. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val delegateFactory = super.getDefaultViewModelProviderFactory()
        val factoryFactory = (T5.a_2.w(a_2::class.java, this) as a_2).hiltInternalFactoryFactory
        return g_2(factoryFactory.a, delegateFactory, factoryFactory.b)
    }

    private val componentManagerLock = Any()
    private var injected = false
    open fun inject() {
        // The flag limits injection to one run per instance, even if the context listener fires
        // more than once.
        if (!injected) {
            injected = true
            val generatedComponent: Any = generatedComponent()
            // Both casts throw ClassCastException unless the component is a
            // MainActivity_GeneratedInjector and this is a MainActivity.
            val injector = generatedComponent as MainActivity_GeneratedInjector
            injector.injectMainActivity(this as MainActivity)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Drops this instance's extras from the holder, which can outlive the activity.
        savedStateHandleHolder?.a = null
    }
}
