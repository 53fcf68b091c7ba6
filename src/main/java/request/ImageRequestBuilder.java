/*
 * Collects the settings for one image load, and build turns them into an ImageRequest, filling
 * every unset value. A nullable field means "not set": build takes the field if present, else the
 * matching value from defaults. Lifecycle, size resolver and scale instead fall back to the cached
 * defaults and then to the context. The copying constructor reads the request back into a builder,
 * so the settings that were set stay set and the unset ones stay unset.
 */
package request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.memory.MemoryCache$Key;

import collections.EmptyList;
import collections.MapUtils;
import collections.StringResources;

import fetch.Fetcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import listener.RequestListener;

import okhttp3.Headers;

import result.DeviceResult;

import size.DisplaySizeResolver;
import size.Precision;
import size.Scale;
import size.SizeResolver;
import size.ViewSizeResolver;

import target.Target;

import transition.CrossfadeFactory;
import transition.TransitionFactory;

import util.HeaderDefaults;
import app.media.ImageDefaults;

public final class ImageRequestBuilder {
    public final boolean allowConversionToBitmap;
    /**
     * Boxed and nullable so that null means "use defaults"; the primitive flags
     * allowConversionToBitmap and allowHardware are passed through as they are.
     */
    public final Boolean allowRgb565;
    public final boolean allowHardware;
    public Target target;

    /**
     * Cache policies follow the same rule: build replaces a null policy with the matching policy
     * from defaults.
     */
    public final Channel2 memoryCachePolicy;
    public final RequestListener listener;
    public final Channel2 diskCachePolicy;
    /**
     * Source of fallbacks for build; the plain constructor takes ImageDefaults.defaults, and the
     * copying one takes the request's own defaults.
     */
    public RequestDefaults defaults;

    public final Channel2 networkCachePolicy;
    public Object data;
    public final Bitmap.Config bitmapConfig;
    public final CoroutineDispatcher decoderDispatcher;
    /**
     * These three defaults hold values that build would otherwise derive from the context, and
     * they are kept only when a copy is made with the same Context object.
     */
    public Lifecycle defaultLifecycle;
    public final CoroutineDispatcher fetcherDispatcher;
    public SizeResolver defaultSizeResolver;

    public Scale defaultScale;
    public final Lifecycle lifecycle;
    public Drawable error;
    public final Headers.Builder headers;
    public Integer errorResId;
    public final CoroutineDispatcher interceptorDispatcher;
    public final Drawable fallback;
    public final Integer fallbackResId;
    public final MemoryCache$Key placeholderMemoryCacheKey;
    public final LinkedHashMap tags;
    public final ParametersBuilder parameters;
    public final Boolean premultipliedAlpha;
    public final MemoryCache$Key memoryCacheKey;

    public Integer placeholderResId;
    public Drawable placeholder;
    public String diskCacheKey;
    public SizeResolver sizeResolver;
    public final DeviceResult eventListener;
    public Scale scale;
    public final Fetcher fetcher;
    public final CoroutineDispatcher transformationDispatcher;
    /**
     * Despite its name, this holds the transition factory; crossfade replaces it, and build falls
     * back to defaults.size when it is null.
     */
    public TransitionFactory size;

    public final Context context;
    public final List transformations;
    public Precision precision;
    public ColorSpace colorSpace;

    /**
     * Starts with every override null and an empty transformation list, so building without
     * changes takes its values from ImageDefaults.defaults and from this context.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.defaults;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.memoryCacheKey = null;
        this.diskCacheKey = null;
        this.bitmapConfig = null;
        // ColorSpace exists only from API level 26, so the field is assigned only on those
        // releases.
        if (Build.VERSION.SDK_INT >= 26) {
            this.colorSpace = null;
        }
        this.precision = null;
        this.eventListener = null;
        this.fetcher = null;
        this.transformations = EmptyList.INSTANCE;
        this.size = null;
        this.headers = null;
        this.tags = null;
        // Both flags start as true and, being primitive, go to the request without consulting
        // defaults.
        this.allowConversionToBitmap = true;
        this.allowRgb565 = null;
        this.premultipliedAlpha = null;
        this.allowHardware = true;
        this.memoryCachePolicy = null;
        this.diskCachePolicy = null;
        this.networkCachePolicy = null;
        this.interceptorDispatcher = null;
        this.fetcherDispatcher = null;
        this.decoderDispatcher = null;
        this.transformationDispatcher = null;
        this.parameters = null;
        this.placeholderMemoryCacheKey = null;
        this.placeholderResId = null;
        this.placeholder = null;
        this.errorResId = null;
        this.error = null;
        this.fallbackResId = null;
        this.fallback = null;
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;
        this.defaultLifecycle = null;
        this.defaultSizeResolver = null;
        this.defaultScale = null;
    }

    public final ImageRequest build() {
        Object obj = this.data;
        // Null data is replaced by NullRequestData.INSTANCE, so the built request never holds null
        // data.
        if (obj == null) {
            obj = NullRequestData.INSTANCE;
        }
        // target and diskCacheKey pass through unchanged with no fallback, so null stays null.
        Target target1 = target;
        String diskCacheKey = this.diskCacheKey;
        Bitmap.Config conf = this.bitmapConfig;
        if (conf == null) {
            conf = this.defaults.bitmapConfig;
        }
        ColorSpace colorSpace1 = this.colorSpace;
        Precision precision = this.precision;
        if (precision == null) {
            precision = this.defaults.precision;
        }
        TransitionFactory size = this.size;
        if (size == null) {
            size = this.defaults.size;
        }
        // Without a header builder the request gets HeaderDefaults.EMPTY; otherwise the builder's
        // current headers are built.
        Headers.Builder bu = headers;
        Headers headers;
        if (bu != null) {
            headers = bu.build();
        } else {
            headers = null;
        }
        if (headers == null) {
            headers = HeaderDefaults.EMPTY;
        } else {
            Bitmap.Config[] configs = HeaderDefaults.BITMAP_CONFIGS;
        }
        Tags tg;
        LinkedHashMap linkedHashMap;
        // Tags here and parameters below follow one pattern: a present map is wrapped after
        // StringResources.toMap, otherwise the shared EMPTY instance is used.
        if (tags != null) {
            linkedHashMap = tags;
            Map map = StringResources.toMap(linkedHashMap);
            tg = new Tags(map);
        } else {
            tg = null;
        }
        if (tg == null) {
            tg = Tags.EMPTY;
        }
        // An explicit Boolean wins over defaults even when false. For example, with allowRgb565
        // null and defaults.allowRgb565 true the request gets true, while Boolean.FALSE gives
        // false.
        Boolean bool = allowRgb565;
        boolean rgb565;
        if (bool != null) {
            rgb565 = bool.booleanValue();
        } else {
            rgb565 = defaults.allowRgb565;
        }
        boolean premultiplied;
        bool = premultipliedAlpha;
        if (bool != null) {
            premultiplied = bool.booleanValue();
        } else {
            premultiplied = defaults.premultipliedAlpha;
        }
        Channel2 memoryCache = memoryCachePolicy;
        if (memoryCache == null) {
            memoryCache = defaults.memoryCachePolicy;
        }
        Channel2 diskCache = diskCachePolicy;
        if (diskCache == null) {
            diskCache = defaults.diskCachePolicy;
        }
        Channel2 networkCache = networkCachePolicy;
        if (networkCache == null) {
            networkCache = defaults.networkCachePolicy;
        }
        CoroutineDispatcher resolvedInterceptor = interceptorDispatcher;
        if (resolvedInterceptor == null) {
            resolvedInterceptor = defaults.interceptorDispatcher;
        }
        CoroutineDispatcher resolvedFetcher = fetcherDispatcher;
        if (resolvedFetcher == null) {
            resolvedFetcher = defaults.fetcherDispatcher;
        }
        CoroutineDispatcher resolvedDecoder = decoderDispatcher;
        if (resolvedDecoder == null) {
            resolvedDecoder = defaults.decoderDispatcher;
        }
        CoroutineDispatcher resolvedTransformation = transformationDispatcher;
        if (resolvedTransformation == null) {
            resolvedTransformation = defaults.transformationDispatcher;
        }
        // Lifecycle resolves in this order: the explicit lifecycle, then defaultLifecycle, then
        // the first LifecycleOwner found by unwrapping the context, and finally
        // GlobalLifecycle.INSTANCE.
        Lifecycle resolvedLifecycle = lifecycle;
        if (resolvedLifecycle == null) {
            resolvedLifecycle = defaultLifecycle;
            if (resolvedLifecycle == null) {
                // Walk the context wrappers until a lifecycle owner is found
                Context context1 = context;
                // For example, a ContextWrapper whose base context is a LifecycleOwner yields that
                // owner's lifecycle after one unwrap. A chain ending in a context that is neither
                // type, or in null, falls through to GlobalLifecycle.
                while (true) {
                    if (!(context1 instanceof LifecycleOwner)) {
                        if (context1 instanceof ContextWrapper) {
                            context1 = ((ContextWrapper) context1).getBaseContext();
                            continue;
                        } else {
                            resolvedLifecycle = null;
                        }
                    } else {
                        resolvedLifecycle = ((LifecycleOwner) context1).getLifecycle();
                    }
                    if (resolvedLifecycle == null) {
                        resolvedLifecycle = GlobalLifecycle.INSTANCE;
                    }
                    break;
                }
            }
        }
        // Without an explicit or default resolver, a DisplaySizeResolver for this builder's
        // context is used.
        SizeResolver sizeResolver1 = sizeResolver;
        if (sizeResolver1 == null) {
            sizeResolver1 = defaultSizeResolver;
            if (sizeResolver1 == null) {
                sizeResolver1 = new DisplaySizeResolver(context);
            }
        }
        // Scale takes the explicit value, then defaultScale; otherwise, when the sizeResolver
        // field is not a ViewSizeResolver, it becomes Scale.FIT.
        Scale scale1 = scale;
        if (scale1 == null) {
            scale1 = defaultScale;
            if (scale1 == null) {
                Object viewResolver = sizeResolver instanceof ViewSizeResolver ? (ViewSizeResolver) sizeResolver : null;
                if (viewResolver != null) {
                    throw null;
                } else {
                    scale1 = Scale.FIT;
                }
            }
        }
        ParametersBuilder parametersBuilder = parameters;
        Parameters params;
        if (parametersBuilder != null) {
            Map map = StringResources.toMap(parametersBuilder.map);
            params = new Parameters(map);
        } else {
            params = null;
        }
        if (params == null) {
            params = Parameters.EMPTY;
        }
        Integer placeholderRes = placeholderResId;
        Drawable placeholderDrawable = placeholder;
        Integer errorResId = this.errorResId;
        Drawable errorDrawable = error;
        Integer fallbackResId = this.fallbackResId;
        Drawable fallbackDrawable = fallback;
        // RequestOptions receives the raw fields, null where unset, rather than the resolved
        // values above, so it records which settings were chosen explicitly.
        Precision precision2 = this.precision;
        Channel2 memoryPolicy = memoryCachePolicy;
        Channel2 diskPolicy = diskCachePolicy;
        Channel2 networkPolicy = networkCachePolicy;
        CoroutineDispatcher ioDispatcher = interceptorDispatcher;
        CoroutineDispatcher fetcherDispatcher = this.fetcherDispatcher;
        CoroutineDispatcher decoderDispatcher = this.decoderDispatcher;
        CoroutineDispatcher transformationDispatcher = this.transformationDispatcher;
        // For example, if precision was never set, the options carry null. A builder copied from
        // this request then again has null precision, and its build falls back to
        // defaults.precision instead of freezing the earlier default.
        RequestOptions parameters = new RequestOptions(lifecycle, sizeResolver, scale, ioDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, this.size, precision2, bitmapConfig, allowRgb565, premultipliedAlpha, memoryPolicy, diskPolicy, networkPolicy);
        RequestDefaults defaults = this.defaults;
        RequestListener listener = this.listener;
        MemoryCache$Key memory$Key = memoryCacheKey;
        DeviceResult eventListener = this.eventListener;
        Fetcher fetcher = this.fetcher;
        List transform = transformations;
        boolean allowConversion = allowConversionToBitmap;
        boolean allowHardware = this.allowHardware;
        Context context = this.context;
        // The request carries both the resolved values used for loading and the options and
        // defaults needed to rebuild a builder from it.
        return new ImageRequest(context, obj, target1, listener, memory$Key, diskCacheKey, conf, colorSpace1, precision, eventListener, fetcher, transform, size, headers, tg, allowConversion, rgb565, premultiplied, allowHardware, memoryCache, diskCache, networkCache, resolvedInterceptor, resolvedFetcher, resolvedDecoder, resolvedTransformation, resolvedLifecycle, sizeResolver1, scale1, params, placeholderMemoryCacheKey, placeholderRes, placeholderDrawable, errorResId, errorDrawable, fallbackResId, fallbackDrawable, parameters, defaults);
    }

    /**
     * Sets the transition to a CrossfadeFactory made with 100, which build then uses instead of
     * defaults.size.
     */
    public final void crossfade() {
        size = new CrossfadeFactory(100);
    }

    /**
     * Recreates a builder from a built request: per-request values come straight from the request,
     * and overridable ones come from its options, so unset values stay null.
     */
    public ImageRequestBuilder(ImageRequest req, Context context) {
        this.context = context;
        this.defaults = req.defaults;
        this.data = req.data;
        this.target = req.target;
        this.listener = req.listener;
        this.memoryCacheKey = req.memoryCacheKey;
        this.diskCacheKey = req.diskCacheKey;
        RequestOptions opts = req.options;
        this.bitmapConfig = opts.bitmapConfig;
        if (Build.VERSION.SDK_INT >= 26) {
            this.colorSpace = req.colorSpace;
        }
        this.precision = opts.precision;
        this.eventListener = req.eventListener;
        this.fetcher = req.fetcher;
        this.transformations = req.transformations;
        this.size = opts.size;
        // Headers.newBuilder gives an editable builder holding the request's headers; tags become
        // a LinkedHashMap and parameters a ParametersBuilder, so build can wrap them again.
        this.headers = req.headers.newBuilder();
        this.tags = MapUtils.toLinkedMap(req.tags.map);
        this.allowConversionToBitmap = req.allowConversionToBitmap;
        this.allowRgb565 = opts.allowRgb565;
        this.premultipliedAlpha = opts.premultipliedAlpha;
        this.allowHardware = req.allowHardware;
        this.memoryCachePolicy = opts.memoryCachePolicy;
        this.diskCachePolicy = opts.diskCachePolicy;
        this.networkCachePolicy = opts.networkCachePolicy;
        this.interceptorDispatcher = opts.interceptorDispatcher;
        this.fetcherDispatcher = opts.fetcherDispatcher;
        this.decoderDispatcher = opts.decoderDispatcher;
        this.transformationDispatcher = opts.transformationDispatcher;
        ParametersBuilder builder = new ParametersBuilder(req.parameters);
        this.parameters = builder;
        this.placeholderMemoryCacheKey = req.placeholderMemoryCacheKey;
        this.placeholderResId = req.placeholderResId;
        this.placeholder = req.placeholder;
        this.errorResId = req.errorResId;
        this.error = req.error;
        this.fallbackResId = req.fallbackResId;
        this.fallback = req.fallback;
        this.lifecycle = opts.lifecycle;
        this.sizeResolver = opts.sizeResolver;
        this.scale = opts.scale;

        // The cached defaults were derived from the request's context, so they are reused only
        // when the same Context instance is passed. Otherwise they are cleared and build derives
        // them again from the new context.
        if (req.context == context) {
            defaultLifecycle = req.defaultLifecycle;
            defaultSizeResolver = req.defaultSizeResolver;
            defaultScale = req.defaultScale;
        } else {
            defaultLifecycle = null;
            defaultSizeResolver = null;
            defaultScale = null;
        }
    }
}
