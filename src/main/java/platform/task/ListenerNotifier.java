/*
 * Packages one of three notifications as a Runnable: a start or stop event for each listener of a
 * PlatformPaint, a pass over a copied list of i_2 callbacks, or a state change for a
 * CallbackHolder's listener. The constructor used fixes kind, and run() switches on kind and then
 * on mode to choose the call.
 */
package platform.task;

import util.PlatformLogger;

import discovery.WhisperLinkPlatformListener;

import O1.i_2;

import V2.u_2;

import callback.CallbackHolder;

import listener.StateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that notifies platform listeners, init callbacks or a state listener, selected by its kind.
 */
public final class ListenerNotifier implements Runnable {
   /**
    * Set only by the constructors: 0 for a PlatformPaint, 1 for a callback list, 2 for a
    * CallbackHolder. run() treats any kind other than 0 or 1 as 2.
    */
   public final int kind;
   public final Object payload;
   public final int mode;

   public ListenerNotifier(final CallbackHolder callbackHolder, final int mode) {
      this.kind = 2;
      this.payload = callbackHolder;
      this.mode = mode;
   }

   public ListenerNotifier(final PlatformPaint statusCallback, final int mode, final int ignored) {
      this.kind = 0;
      this.payload = statusCallback;
      this.mode = mode;
   }

   /**
    * The list is copied, so later changes to the caller's list do not change which callbacks run.
    * The final parameter, like the third one of the PlatformPaint constructor, is unused and only
    * keeps the signatures distinct.
    */
   public ListenerNotifier(final List initCallbacks, final int mode, final Throwable ignored) {
      this.kind = 1;
      u_2.h(initCallbacks, "initCallbacks cannot be null");
      this.payload = new ArrayList(initCallbacks);
      this.mode = mode;
   }

   @Override
   public void run() {
      switch (this.kind) {
         case 0:
            for(WhisperLinkPlatformListener platformListener : (CopyOnWriteArraySet<WhisperLinkPlatformListener>) ((PlatformPaint) this.payload).listeners) {
               // Each listener gets its own try block, so an exception from one is logged and the
               // others still get the event. Mode 1 maps to onPlatformStarted and mode 3 to
               // onPlatformStopped.
               try {
                  switch (mode) {
                     case 1:
                        platformListener.onPlatformStarted();
                        break;
                     case 2:
                        platformListener.getClass();
                        break;
                     case 3:
                        platformListener.onPlatformStopped();
                        break;
                     case 4:
                        platformListener.getClass();
                  }
               } catch (Exception e) {
                  PlatformLogger.error("WhisperLinkPlatform", "WhisperLinkPlatformListener error", e);
               }
            }
            break;
         case 1:
            ArrayList initCallbacks = (ArrayList) this.payload;
            int size = initCallbacks.size();
            // Mode 1 calls b() on each callback; every other mode calls a().
            if (this.mode == 1) {
               for(int i = 0; i < size; ++i) {
                  ((i_2) initCallbacks.get(i)).b();
               }
            } else {
               for(int i = 0; i < size; ++i) {
                  ((i_2) initCallbacks.get(i)).a();
               }
            }
            break;
         default:
            StateListener listener = (StateListener) ((CallbackHolder) this.payload).listener;
            // A holder with no listener is skipped without error.
            if (listener != null) {
               listener.onStateChanged(this.mode);
            }
            break;
      }

   }
}
