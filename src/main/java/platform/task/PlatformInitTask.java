/*
 * Runs one of several unrelated jobs, chosen by an integer kind fixed at construction, so one
 * Runnable type can be queued for each. Kind 0 stops the PlatformManager, and PlatformPaint.unbind
 * queues it. Kinds 2 and 3 create, start and register a platform connection. Kind 5 runs O1.k work
 * inside a trace section, and kind 6 tidies the executor map in Ra.p_2.d. Kinds 1 and 4 do
 * nothing, and toString names kind 4 EmptyRunnable.
 */
package platform.task;

import util.PlatformFactory;

import controller.CallbackModule;
import controller.ControllerModule;
import discovery.PlatformRegistry;

import install.InstallDiscovery;
import install.InstallModule;

import android.os.Trace;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import core.PlatformManager;

import service.PlatformModule;

/**
 * Runnable that performs one of several tasks, selected by its kind.
 */
public final class PlatformInitTask implements Runnable {
   public final int kind;

   public PlatformInitTask(final int kind) {
      this.kind = kind;
   }

   @Override
   public void run() {
      switch (this.kind) {
         case 0:
            PlatformManager.getInstance().stop();
            break;
         case 1:
            break;
         case 2:
            // Order matters here. The connection is created, started and given its registrar
            // listener before connected is set. A thread waiting on PlatformRegistry.lock
            // therefore wakes only after all three steps are done. Any exception is logged and
            // leaves connected unset.
            try {
               Log.i("WPControllerAdapter", "WhisperLinkPlatform connected");
               String serviceId = PlatformRegistry.serviceId;
               ControllerModule controllerModule = new ControllerModule();
               ControllerModule.serviceId = serviceId;
               PlatformRegistry.connection = PlatformFactory.create(new PlatformModule[]{controllerModule, new CallbackModule()}, 12);
               Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - start callback handler");
               PlatformRegistry.connection.start();
               Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - init registrarListener");
               PlatformRegistry.initRegistrarListener();
               Object lock = PlatformRegistry.lock;
               synchronized(lock) {
                  Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized enter");
                  PlatformRegistry.connected = true;
                  // Wakes every thread blocked in wait() on this same lock object.
                  lock.notifyAll();
                  Log.i("WPControllerAdapter", "WhisperLinkPlatform connected - synchronized exit");
               }
            } catch (Exception e) {
               Log.e("WPControllerAdapter", "Exception: ", e);
            }
            break;
         case 3:
            // Follows the same steps as kind 2, for the install service. There is no connected
            // flag and no notify.
            try {
               Log.i("K4.f", "WhisperLinkPlatform connected");
               InstallModule installModule = new InstallModule();
               InstallModule.serviceId = "amzn.wp.install";
               InstallDiscovery.connection = PlatformFactory.create(new PlatformModule[]{installModule}, 10);
               Log.i("K4.f", "WhisperLinkPlatform connected - start callback handler");
               InstallDiscovery.connection.start();
               Log.i("K4.f", "WhisperLinkPlatform connected - init registrarListener");
               InstallDiscovery.initRegistrarListener();
            } catch (Exception e) {
               Log.e("K4.f", "Exception: ", e);
            }
            break;
         case 4:
            break;
         case 5:
            try {
               int traceState = y1.h_2.a;
               Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
               if (O1.k.c()) {
                  O1.k.a().d();
               }
               break;
            } finally {
               Trace.endSection();
            }
         case 6:
            // Loops over a copy of the key set, so shut-down executors can be removed from the map
            // during the loop. Executors still running have their cancelled tasks purged from
            // their queues.
            for(ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(Ra.p_2.d.keySet())) {
               if (executor.isShutdown()) {
                  Ra.p_2.d.remove(executor);
               } else {
                  executor.purge();
               }
            }
            return;
         case 7:
            throw null;
         case 8:
            throw null;
         case 9:
            throw null;
         case 10:
            throw null;
         default:
            throw null;
      }

   }

   public String toString() {
      switch (this.kind) {
         case 4:
            return "EmptyRunnable";
         default:
            return super.toString();
      }
   }
}
