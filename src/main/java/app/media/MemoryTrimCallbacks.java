package app.media;

import V2.u_2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/**
 * Forwards system memory trim events to the owner's memory cache and shuts
 * down once the owner has been collected.
 */
public final class MemoryTrimCallbacks implements ComponentCallbacks2 {

    /** Weak reference to the owner. */
    public final WeakReference owner;

    /** Context to unregister from on shutdown. */
    public Context context;

    public MemoryTrimCallbacks(v3.k target) {
        this.owner = new WeakReference(target);
        // This stays true until initialize reads it from the created cache.
        this.memoryCacheEnabled = true;
    }

    /**
     * Creates the observer once while the owner is alive; shuts down once the
     * owner is gone.
     */
    public final synchronized void initialize() {
        v3.k ctx = (v3.k) this.owner.get();
        if (ctx != null) {
            // Only the first call with a live owner creates the cache. Later calls keep the
            // existing one.
            if (this.memoryCache == null) {
                this.memoryCache = ctx.d.b
                        ? u_2.b(ctx.a, this)
                        : new M7.f_2(8);
                this.memoryCacheEnabled = this.memoryCache.p();
            }
        } else {
            shutdown();
        }
    }

    public final synchronized void shutdown() {
        // Shutdown runs at most once, although trims and configuration changes after collection
        // may call it repeatedly.
        if (this.isShutdown) {
            return;
        }
        this.isShutdown = true;
        // Unregistering is skipped when context was never assigned.
        if (this.context != null) {
            this.context.unregisterComponentCallbacks(this);
        }
        if (this.memoryCache != null) {
            this.memoryCache.shutdown();
        }
        // After this, every owner lookup sees null.
        this.owner.clear();    }

    /**
     * Passes the trim level to both parts of the owner's memory cache; shuts
     * down once the owner is gone.
     */
    @Override
    public final synchronized void onTrimMemory(int level) {
        v3.k ctx = (v3.k) this.owner.get();
        if (ctx != null) {
            eb.i_2 lazy = ctx.c;
            if (lazy != null) {
                E3.d_2 cache = (E3.d_2) lazy.getValue();
                if (cache != null) {
                    // Both parts get the same level. Without a cache, nothing happens.
                    cache.a.a(level);
                    cache.b.a(level);
                    return;
                }
            }
        } else {
            shutdown();
        }
    }
    /**
     * The configuration itself is ignored. This callback only checks for a collected owner.
     */
    @Override
    public final synchronized void onConfigurationChanged(Configuration config) {
        v3.k ctx = (v3.k) this.owner.get();
        if (ctx == null) {
            shutdown();
        }
    }
    @Override
    public final synchronized void onLowMemory() {
        // 80 is TRIM_MEMORY_COMPLETE.
        onTrimMemory(80);
    }

    /**
     * All entry points synchronize on this, so shutdown cannot interleave with a trim or with
     * initialize.
     */
    public F3.g_2 memoryCache;
    public boolean memoryCacheEnabled;


    public boolean isShutdown;
}
