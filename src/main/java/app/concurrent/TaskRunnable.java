/*
 * Packs many unrelated small jobs into one Runnable: the type fixed at construction selects the
 * branch run() takes, and three untyped slots (holder, context and data) carry that branch's
 * inputs. Each branch casts the slots to the types it expects, so the constructor used must put
 * each argument in the slot its branch reads. Several branches return nothing useful and instead
 * post or enqueue a follow-up object to a server, queue or handler found in a slot. Others call
 * back directly or change state on the object in holder.
 */
package app.concurrent;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.datastore.preferences.protobuf.T;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiNative;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import binding.ServiceBinder;
import components.ComponentToggler;
import config.DiscoveryConfig;
import debug.DebugTools;
import devices.DeviceManagerService;
import devices.DeviceRegistry;
import discovery.JmdnsManager;
import discovery.JmdnsServiceListener;
import dispatch.TaskQueue;
import dnssd.ServiceRecord;
import errors.HostLookupException;
import events.ErrorEvent;
import handlers.HandlerTask;
import inmobi.InMobiNativeAdMapper;
import mdns.MdnsClient;
import mediation.AdTaskQueue;
import mediation.InMobiNativeWrapper;
import model.DeviceServices;
import model.DiscoveryCallback;
import net.NetworkUtils;
import platform.PlatformFactory;
import platform.PlatformLogger;
import platform.task.PlatformTaskRunnable;
import reports.ReportEntry;
import resolver.ServiceResolver;
import results.ResultConsumer;
import player.tv.Callback;
import player.tv.ErrorInfo;
import rpc.ResponseParser;
import services.ManagedService;
import tasks.ResultTask;
import transport.TransportException;
import upload.ReportQueue;
import work.WorkLogger;

public final class TaskRunnable implements Runnable {
    // Selects which operation run() performs.
    public final int type;
    /**
     * What each slot holds depends on type; the casts in each case of run() define it.
     */
    public Object holder;
    public Object context;
    public Object data;

    /**
     * Type 13 matches no case, so run() takes the default branch; the public slots start null and
     * must be assigned before running.
     */
    public TaskRunnable() {
        this.type = 13;
    }

    /**
     * Stores the objects in the order holder, data, context.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.holder = obj;
        this.data = obj2;
        this.context = obj3;
    }

    /**
     * Here the serializable goes to context and the string to data, the reverse of the four-object
     * form.
     */
    public TaskRunnable(Object obj, Serializable serializable, String str, int i) {
        this.type = i;
        this.holder = obj;
        this.context = serializable;
        this.data = str;
    }

    /**
     * The three objects go to data, context and holder, in that order.
     */
    public TaskRunnable(Object obj, boolean z, Object obj2, Object obj3, int i) {
        this.type = i;
        this.data = obj;
        this.context = obj2;
        this.holder = obj3;
    }

    @Override
    public final void run() {
        String str;
        // Any type outside 0 to 12 falls through to the default branch.
        switch (this.type) {
            case 0:
                SocketServer server = (SocketServer) this.holder;
                try {
                    // Performs a blocking lookup of the host name in data. The addresses or the
                    // failure are posted back to the SocketServer in holder as a follow-up with
                    // selector 4 or 5, not returned.
                    InetAddress[] inetAddressArr = InetAddress.getAllByName((String) this.data);
                    // Arrays.sort on objects is stable, so addresses the comparator treats as
                    // equal keep the resolver's order.
                    Arrays.sort(inetAddressArr, SocketServer.addressOrder);
                    // An empty result becomes a HostLookupException, so it reaches the same
                    // failure post as a lookup error.
                    if (inetAddressArr == null || inetAddressArr.length == 0) {
                        throw new HostLookupException("no addresses for host");
                    }
                    server.post(new PlatformTaskRunnable(4, this, inetAddressArr));
                    return;
                } catch (Exception e) {
                    server.post(new PlatformTaskRunnable(5, this, e));
                    return;
                }
            // Cases 1, 2, 4 and 5 only hand the queue in data a new object built from this
            // runnable and a selector number.
            case 1:
                ((TaskQueue) this.data).enqueue(new ErrorEvent(this, 0));
                return;
            case 2:
                ((TaskQueue) this.data).enqueue(new HandlerTask(this, 27));
                return;
            case 3:
                // Runs the deferred part of a broadcast. The PendingResult in holder is finished
                // in the finally block, so the broadcast is released even if a toggle throws.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.holder;
                Context context = (Context) this.context;
                Intent intent = (Intent) this.data;
                try {
                    // A missing extra reads as false, so an intent carrying none of these keys
                    // disables all four proxy components.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder sb = new StringBuilder("Updating proxies: (BatteryNotLowProxy (");
                    sb.append(booleanExtra);
                    sb.append("), BatteryChargingProxy (");
                    sb.append(booleanExtra2);
                    sb.append("), StorageNotLowProxy (");
                    sb.append(booleanExtra3);
                    sb.append("), NetworkStateProxy (");
                    sb.append(booleanExtra4);
                    sb.append("), ");
                    WorkLogger.get().debug(ConstraintProxyUpdateReceiver.a, sb.toString());
                    // Enables or disables one receiver component per flag, in the order the log
                    // line reports them.
                    ComponentToggler.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    ComponentToggler.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    ComponentToggler.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    ComponentToggler.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    pendingResult.finish();
                }
            case 4:
                ((AdTaskQueue) this.data).enqueue(new ErrorEvent(this, 5));
                return;
            case 5:
                ((AdTaskQueue) this.data).enqueue(new DebugTools(this, 0));
                return;
            case 6:
                // The service leaves the pending set whether resolution succeeds or not.
                try {
                    // The inner catch logs an ordinary resolution failure and carries on. The
                    // outer catch sees only what escapes the inner block, such as Errors; it
                    // removes the name and then rethrows.
                    try {
                        ((JmdnsServiceListener) this.holder).resolver.resolve((ServiceRecord) this.context);
                    } catch (Exception e2) {
                        PlatformLogger.warn("JmdnsServiceListener", "Failed resolving service", e2);
                    }
                } catch (Throwable th) {
                    // Removal holds the listener's lock, the same object that guards the set in
                    // the normal path below.
                    synchronized (((JmdnsServiceListener) this.holder).lock) {
                        ((JmdnsServiceListener) this.holder).pendingServices.remove((String) this.data);
                    }
                    throw th;
                }
                synchronized (((JmdnsServiceListener) this.holder).lock) {
                    ((JmdnsServiceListener) this.holder).pendingServices.remove((String) this.data);
                }
                return;
            case 7:
                ManagedService service = (ManagedService) this.holder;
                // A start on a service that is already started does nothing, so the config and
                // callback passed with it are not applied.
                if (service.started) {
                    PlatformLogger.info("JmdnsManager", "Ignoring start, already started.", null);
                    return;
                }
                JmdnsManager manager = (JmdnsManager) service.manager;
                DiscoveryConfig config = (DiscoveryConfig) this.data;
                DeviceRegistry registry = (DeviceRegistry) config.registry;
                // Every start that passes the guard replaces the config, its registry and the
                // discovery callback, even when a listener already exists.
                manager.config = config;
                manager.registry = registry;
                manager.discoveryCallback = (DiscoveryCallback) this.context;
                PlatformLogger.info("JmdnsManager", "Starting JMDNS", null);
                // The listener and its resolver are built once and reused across restarts. The
                // resolver gets references to the manager's service and device caches.
                if (manager.serviceListener == null) {
                    PlatformLogger.info("JmdnsManager", "Fresh start, creating JmdnsServiceListener", null);
                    DiscoveryConfig listenerConfig = manager.config;
                    JmdnsServiceListener listener = new JmdnsServiceListener();
                    listener.lock = new Object();
                    listener.pendingServices = T.t();
                    ServiceResolver resolver = new ServiceResolver();
                    resolver.resolvedServices = new HashMap();
                    resolver.serviceCache = manager.serviceCache;
                    resolver.deviceCache = manager.deviceCache;
                    resolver.config = listenerConfig;
                    resolver.registry = (DeviceRegistry) listenerConfig.registry;
                    com.smaato.sdk.core.remoteconfig.global.e_2 settings = new com.smaato.sdk.core.remoteconfig.global.e_2(0);
                    settings.a = new HashMap();
                    resolver.settings = settings;
                    listener.resolver = resolver;
                    manager.serviceListener = listener;
                }
                boolean z;
                WifiManager.MulticastLock multicastLock = manager.multicastLock;
                try {
                    // A new multicast lock is created and acquired only when none exists or the
                    // old one is no longer held.
                    if (multicastLock == null || !multicastLock.isHeld()) {
                        manager.multicastLock = ((WifiManager) manager.context.getSystemService("wifi")).createMulticastLock("WP JMDNS Explorer");
                        manager.multicastLock.acquire();
                        PlatformLogger.debug("JmdnsManager", "Multicast Lock acquired", null);
                    }
                    // The client is bound to the device's local IP. Lookup, construction,
                    // listening and publishing all sit inside the try, so an IOException from any
                    // of them lands in the failure branch.
                    InetAddress byName = InetAddress.getByName(NetworkUtils.getLocalIpAddress());
                    manager.jmdns = new MdnsClient(byName);
                    manager.startListening();
                    manager.publish(PlatformFactory.create());
                    z = true;
                } catch (IOException e3) {
                    PlatformLogger.error("JmdnsManager", "Failed to initialize JMDNS", e3);
                    manager.stop();
                    PlatformLogger.metric("JMDNS_START_FAILURE", 1, 1.0d);
                    z = false;
                }
                service.started = z;
                return;
            case 8:
                // An error map in data takes precedence: when it is non-null it is reported as an
                // error, and the success value in holder is ignored.
                Callback callback = (Callback) this.context;
                Map map = (Map) this.data;
                if (map != null) {
                    // The code stays -1 when it is absent, of another type, or an unparsable
                    // string; for example, "404" gives 404 and "abc" leaves -1.
                    long j = -1;
                    try {
                        Object obj = map.get("code");
                        if (obj instanceof String) {
                            j = Long.parseLong((String) obj);
                        } else if (obj instanceof Integer) {
                            j = (long) ((Integer) obj).intValue();
                        } else if (obj instanceof Long) {
                            j = ((Long) obj).longValue();
                        }
                    } catch (Exception unused) {
                    }
                    // The name falls back to "error"; the message is passed on as is, possibly
                    // null.
                    String str2 = (String) map.get("name");
                    if (str2 != null) {
                        str = str2;
                    } else {
                        str = "error";
                    }
                    String str3 = (String) map.get("message");
                    callback.onError(new ErrorInfo(j, str, str3));
                    return;
                }
                Object obj2 = this.holder;
                // A Map success value is parsed first. A NullPointerException from parsing becomes
                // an error with code -1 that quotes the raw response. Any other value is passed
                // through unchanged.
                if (obj2 instanceof Map) {
                    try {
                        Map map2 = (Map) obj2;
                        callback.onSuccess(ResponseParser.parse(map2));
                        return;
                    } catch (NullPointerException unused2) {
                        callback.onError(ErrorInfo.create(-1L, "error", "Unexpected response: " + obj2.toString()));
                        return;
                    }
                } else {
                    callback.onSuccess(obj2);
                    return;
                }
            case 9:
                InMobiNativeAdMapper adMapper = (InMobiNativeAdMapper) this.holder;
                InMobiNativeWrapper wrapper = adMapper.nativeAdWrapper;
                RelativeLayout relativeLayout = (RelativeLayout) this.context;
                // Asks the native ad for a primary view sized to the container's current width, so
                // the container must already be laid out for that width to mean anything.
                View primaryViewOfWidth = ((InMobiNative) wrapper.nativeAd).getPrimaryViewOfWidth((Context) this.data, null, relativeLayout, relativeLayout.getWidth());
                if (primaryViewOfWidth != null) {
                    relativeLayout.addView(primaryViewOfWidth);
                    // The layout height is positive only for a fixed size; match-parent and
                    // wrap-content are negative, so no ratio is set for them. For example, width
                    // 600 and height 300 give a ratio of 2.0.
                    int i = primaryViewOfWidth.getLayoutParams().height;
                    if (i > 0) {
                        adMapper.setMediaContentAspectRatio(((float) primaryViewOfWidth.getLayoutParams().width) / ((float) i));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                DeviceServices deviceServices = (DeviceServices) this.context;
                // A TransportException while adding the device's services is logged with a
                // description of the device and not rethrown, so the runnable ends normally.
                try {
                    ((DeviceManagerService) this.holder).addServices(deviceServices.device, deviceServices.services, (String) this.data);
                    return;
                } catch (TransportException e4) {
                    PlatformLogger.error("DeviceManagerService", "Exception when adding services from device :" + PlatformFactory.describe(deviceServices.device), e4);
                    return;
                }
            case 11:
                // Forwards the service connection to the binder in holder, on whichever thread
                // runs this task.
                ComponentName componentName = (ComponentName) this.data;
                IBinder iBinder = (IBinder) this.context;
                ((ServiceBinder) this.holder).onServiceConnected(componentName, iBinder);
                return;
            case 12:
                ReportQueue reportQueue = (ReportQueue) this.holder;
                ReportEntry report = (ReportEntry) this.data;
                // Sends the report and resets the retry attempt counter to 0. It then sleeps for a
                // rate-limiting delay, so the next job on this thread has to wait.
                reportQueue.sendReport(report, (TaskCompletionSource) this.context);
                ((AtomicInteger) reportQueue.retryState.attempts).set(0);
                // The interval is in milliseconds per report; for example, a rate of 2 per minute
                // gives 30000 ms. With a base of 2 and an exponent of 3, the delay is 8 × 30000 =
                // 240000 ms, logged as "240.00 s".
                double interval = 60000.0d / reportQueue.ratePerMinute;
                double a = reportQueue.backoffExponent();
                // Exponential backoff, capped at one hour.
                double delay = Math.min(3600000.0d, Math.pow(reportQueue.base, a) * interval);
                String format = String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(delay / 1000.0d)});
                String str4 = "Delay for: " + format + " s for report: " + report.id;
                // The message is built either way, but it is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", str4, null);
                }
                try {
                    // Blocks the running thread for the whole delay; an interrupt simply ends the
                    // wait early.
                    Thread.sleep((long) delay);
                    return;
                } catch (InterruptedException unused3) {
                    return;
                }
            default:
                // A Callable that throws yields a null result rather than an error. The result is
                // posted either way to the Handler in holder, for the consumer in context.
                Object obj3 = null;
                try {
                    obj3 = ((Callable) this.data).call();
                } catch (Exception unused4) {
                }
                ((Handler) this.holder).post(new ResultTask(5, (ResultConsumer) this.context, obj3));
                return;
        }
    }
}
