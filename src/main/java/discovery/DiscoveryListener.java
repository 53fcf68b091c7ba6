/*
 * Turns registrar service events into player reports on PlatformRegistry.callback. Both handlers
 * skip devices that PlatformFactory.shouldIgnore rejects and those whose serviceId differs from
 * the static serviceType, and additions on the tcomm interface are skipped too. A removal takes
 * the player out of PlatformRegistry.players before reporting playerLost, while an addition only
 * looks it up before reporting playerDiscovered. Exceptions thrown by the callback are logged and
 * swallowed, so they never reach the registrar.
 */
package discovery;

import android.util.Log;

import base.CallbackBase;

import platform.PlatformFactory;

import registry.Description;
import registry.Device;
import registry.RegistrarCallback;
import registry.RegistrarProcessor;

import rpc.Processor;

public final class DiscoveryListener extends CallbackBase implements RegistrarCallback {
    /**
     * Must be set before events arrive; while it is null, every event fails the serviceId check
     * and is ignored.
     */
    public static String serviceType;

    @Override
    public final void discoveryComplete(String str) {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    @Override
    public final Processor createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new RegistrarProcessor(this);
    }

    @Override
    public final Object getImplementation() {
        return this;
    }

    @Override
    public final void searchComplete(String str) {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");
    }

    @Override // RegistrarCallback
    public final void serviceRemoved(Device service, Description txtRecord, String ifaceName) {
        if (PlatformFactory.shouldIgnore(service)) {
            return;
        }
        if (!txtRecord.serviceId.equals(serviceType)) {
        } else {
            Log.d("RegistrarListener", "RegistrarCb: route removed - " + service.uuid + " [" + ifaceName + "] remain routes" + service.routes.toString());
            
            if (PlatformRegistry.callback != null) {
                try {
                	// For an unregistered uuid a new wrapper is reported; because DiscoveredPlayer
                	// equality uses the uuid, it still equals any earlier wrapper of that device.
                	DiscoveredPlayer cp = (DiscoveredPlayer) PlatformRegistry.players.remove(service.uuid);
                	if (cp == null) {
                		cp = new DiscoveredPlayer(service);
                	}
                	PlatformRegistry.callback.playerLost(cp);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override // RegistrarCallback
    public final void serviceAdded(Device service, Description txtRecord, String ifaceName) {
        if (PlatformFactory.shouldIgnore(service)) {
            return;
        }
        if (!txtRecord.serviceId.equals(serviceType)) {
        } else if (ifaceName.equals("tcomm")) {
        } else {
            Log.d("RegistrarListener", "RegistrarCb: service added - " + service.uuid + " [" + ifaceName + "]");
            
        	if (PlatformRegistry.callback != null) {
                try {
                	// Unlike removal, this leaves the registry unchanged; an unknown uuid gets a
                	// fresh wrapper that is not stored.
                	DiscoveredPlayer cp = (DiscoveredPlayer) PlatformRegistry.players.get(service.uuid);
                	if (cp == null) {
                		cp = new DiscoveredPlayer(service);
                	}
                	PlatformRegistry.callback.playerDiscovered(cp);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                }
            }
        }
    }
    
}
