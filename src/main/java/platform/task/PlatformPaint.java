/*
 * Serves two roles through the same four untyped fields, so what each field holds depends on how
 * the instance is built and used. As the shared instance from PlatformHolder, it keeps platform
 * state under lock, the app package in target and the bound WhisperLinkPlatformListener set in
 * listeners. bind starts the platform for the first listener, and unbind queues a stop when the
 * last one leaves. Built around a Paint, it keeps that paint in target and forwards stroke, alpha,
 * color, blend, filter and shader settings to it. Other methods use lock as a key map and
 * listeners as a parent instance or an observer set.
 */
package platform.task;

import util.PlatformLogger;
import util.TaskRunner;

import query.ChangeEvent;
import query.Binding;
import query.BindingFilter;

import discovery.WhisperLinkPlatformListener;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

import observer.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import core.BindingContext;

import r0.M_2;
import r0.O_2;
import r0.Z_2;
import r0.h_2;
import r0.l_2;

import lifecycle.PlatformStateChecker;

public final class PlatformPaint implements M_2 {

   /**
    * In the shared instance: 1 is STOPPED, 2 STARTING and 3 RUNNING, by the names bind logs. In a
    * paint wrapper it holds the last value applied by i().
    */
   public int state;
   public Object lock;
   public Object target;
   public Object listeners;

   /**
    * The last argument becomes the parent that lookup asks when this instance's key does not
    * match.
    */
   public PlatformPaint(final int state, final Object lock, final Object target, final PlatformPaint listeners) {
      this.state = state;
      this.lock = lock;
      this.target = target;
      this.listeners = listeners;
   }

   public PlatformPaint(final Paint target) {
      this.target = target;
      this.state = 3;
   }

   public PlatformPaint() {
   }

   /**
    * Throws on a null context or listener. Every change to the shared instance is made while
    * holding its lock, so concurrent bind and unbind calls see state and listeners change
    * together.
    */
   public static void bind(Context context, WhisperLinkPlatformListener callback) {
      if (context == null) {
         throw new IllegalArgumentException("Context cannot be null");
      } else if (callback == null) {
         throw new IllegalArgumentException("WhisperLinkPlatformListener cannot be null");
      } else {
         PlatformPaint instance = PlatformHolder.instance;
         Context applicationContext = context.getApplicationContext();
         synchronized(((PlatformPaint) instance).lock) {
            ((PlatformPaint) instance).target = applicationContext.getPackageName();
            PlatformLogger.info("WhisperLinkPlatform", "bindSdk: app=" + (String) ((PlatformPaint) instance).target, (Throwable)null);
            BindingContext config = new BindingContext();
            config.context = applicationContext;
            boolean result = false;

            try {
               if (!((CopyOnWriteArraySet) instance.listeners).contains(callback)) {
                  ((CopyOnWriteArraySet) instance.listeners).add(callback);
               }

               // In the starting path, state moves to 2 under the lock before the start task is
               // queued. In the already-started path, connect queues a connection for just this
               // listener.
               switch (PlatformStateChecker.ordinal(((PlatformPaint) instance).state)) {
                  case 0:
                     PlatformLogger.debug("WhisperLinkPlatform", "bindSdk: starting platform", (Throwable)null);
                     ((PlatformPaint) instance).state = 2;
                     TaskRunner.execute(new PlatformTaskRunnable(0, (PlatformPaint) instance, config), "WhisperLinkPlatform_" + "start");
                     result = true;
                     break;
                  case 1:
                     PlatformLogger.debug("WhisperLinkPlatform", "bindSdk: already is starting", (Throwable)null);
                     result = true;
                     break;
                  case 2:
                     PlatformLogger.debug("WhisperLinkPlatform", "bindSdk: already started", (Throwable)null);
                     ((PlatformPaint) instance).connect(callback);
                     result = true;
                     break;
                  default:
                     int viewCount = ((PlatformPaint) instance).state;
                     String logMessage = "unrecognized platform state:";
                     switch (viewCount) {
                        case 1:
                           logMessage = logMessage.concat("STOPPED");
                           break;
                        case 2:
                           logMessage = logMessage.concat("STARTING");
                           break;
                        case 3:
                           logMessage = logMessage.concat("RUNNING");
                           break;
                        default:
                           logMessage = logMessage.concat("null");
                     }

                     PlatformLogger.error("WhisperLinkPlatform", "bindSdk: " + logMessage, (Throwable)null);
               }
            } catch (Exception e) {
               PlatformLogger.error("WhisperLinkPlatform", "bindSdk: error initializing PlatformManager.", e);
               ((PlatformPaint) instance).state = 1;
            }

            PlatformLogger.info("WhisperLinkPlatform", "bindSdk: done, result=" + result, (Throwable)null);
         }
      }
   }

   public static void unbind(WhisperLinkPlatformListener callback) {
      if (callback == null) {
         throw new IllegalArgumentException("WhisperLinkPlatformListener cannot be null");
      } else {
         PlatformPaint instance = PlatformHolder.instance;
         synchronized (((PlatformPaint) instance).lock) {
            PlatformLogger.info("WhisperLinkPlatform", "unbindSdk: app=" + (String) ((PlatformPaint) instance).target, (Throwable)null);
            // Unbinding a listener that is not bound, including a second unbind of the same one,
            // throws instead of being ignored.
            if (!((CopyOnWriteArraySet) instance.listeners).contains(callback)) {
               throw new IllegalArgumentException("Given listener is not currently bound to WhisperPlay.");
            } else {
               boolean result = false;

               try {
                  ((CopyOnWriteArraySet) instance.listeners).remove(callback);
                  // A stop task is queued only when this removal empties the set and state is not
                  // already 1. While other listeners remain, the platform keeps running and result
                  // is still true.
                  if (((PlatformPaint) instance).state == 1) {
                     PlatformLogger.debug("WhisperLinkPlatform", "unbindSdk: already stopped", (Throwable)null);
                     result = true;
                  } else if (((CopyOnWriteArraySet) instance.listeners).isEmpty()) {
                     PlatformLogger.debug("WhisperLinkPlatform", "unbindSdk: stopping platform", (Throwable)null);
                     ((PlatformPaint) instance).state = 1;
                     TaskRunner.execute(new PlatformInitTask(0), "WhisperLinkPlatform_" + "stop");
                     result = true;
                  } else {
                     result = true;
                  }
               } catch (Exception e) {
                  PlatformLogger.error("WhisperLinkPlatform", "unbindSdk: Failed to stop platform.", e);
               }

               PlatformLogger.info("WhisperLinkPlatform", "unbindSdk: done, result=" + result, (Throwable)null);
            }
         }
      }
   }

   /**
    * Walks a chain of instances. It returns target when lock equals the entry, otherwise asks the
    * parent held in listeners, and returns null at the end of the chain. For example, if A has key
    * x and parent B with key y, A.lookup(y) returns B's target.
    */
   public Object lookup(final Object entry) {
      Object result;
      if (lock.equals(entry)) {
         result = target;
      } else if (listeners != null) {
         result = ((PlatformPaint) listeners).lookup(entry);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Turns the stroke cap into 0, 1 or 2, using the value h_2's table gives for its ordinal. A
    * null cap or any other table value gives 0.
    */
   public int c() {
      Paint.Cap cap = ((Paint) target).getStrokeCap();
      int mappedIndex;
      if (cap == null) {
         mappedIndex = -1;
      } else {
         mappedIndex = h_2.$SwitchMap$android$graphics$Paint$Style[cap.ordinal()];
      }

      int capIndex;
      if (mappedIndex == 1) {
         capIndex = 0;
      } else if (mappedIndex == 2) {
         capIndex = 1;
      } else if (mappedIndex == 3) {
         capIndex = 2;
      } else {
         capIndex = 0;
      }

      return capIndex;
   }

   /**
    * Works like c() but for stroke join, except that table values 2 and 3 map to 2 and 1.
    */
   public int d() {
      Paint.Join join = ((Paint) target).getStrokeJoin();
      int mappedIndex;
      if (join == null) {
         mappedIndex = -1;
      } else {
         mappedIndex = h_2.$SwitchMap$android$graphics$Paint$Join[join.ordinal()];
      }

      int joinIndex;
      if (mappedIndex == 1) {
         joinIndex = 0;
      } else if (mappedIndex == 2) {
         joinIndex = 2;
      } else if (mappedIndex == 3) {
         joinIndex = 1;
      } else {
         joinIndex = 0;
      }

      return joinIndex;
   }

   public synchronized void connect(WhisperLinkPlatformListener callback) {
      TaskRunner.execute(new ConnectTask(callback, 0), "WhisperLinkPlatform_" + "cnct");
   }

   /**
    * Here lock holds a HashMap from event key to Binding. For each event with a binding, every
    * filter is checked, and the event is stored as lastEvent whether or not one matched. Events
    * whose keys have no binding are dropped. Observers are notified at most once per call, and
    * only if some filter matched.
    */
   public void updateStates(List<ChangeEvent> changeEvents) {
      boolean statesUpdated = false;

      Iterator<ChangeEvent> iterator = changeEvents.iterator();

      while (iterator.hasNext()) {
         ChangeEvent event = (ChangeEvent) iterator.next();
         Binding binding = (Binding) ((HashMap) lock).get(event.key);

         if (binding != null) {
            for (BindingFilter filter : (ArrayList<BindingFilter>) binding.filters) {
               if (filter.matches(event)) {
                  statesUpdated = true;
               }
            }

            binding.lastEvent = event;
         }
      }

      if (statesUpdated) {
         notifyListeners();
      }
   }

   /**
    * Here listeners holds a HashSet of Observer. Each one gets update with both arguments null.
    */
   public void notifyListeners() {
      Iterator<Observer> observerIterator = ((HashSet<Observer>) listeners).iterator();

      while (observerIterator.hasNext()) {
         Observer observer = (Observer) observerIterator.next();
         observer.update(null, null);
      }
   }

   /**
    * Scales alpha from 0..1 to 0..255, rounding half to even. For example, 0.5 gives 127.5, which
    * rounds to 128, and 1.0 gives 255.
    */
   public void h(float alpha) {
      int alphaValue = (int) (float) Math.rint((double) (alpha * 255.0f));
      ((Paint) target).setAlpha(alphaValue);
   }

   /**
    * When O_2.o(state, i) is false, stores i and applies it to the paint: through Z_2.a.a on API
    * 29 and later, and as a PorterDuffXfermode from O_2.G(i) on earlier versions.
    */
   public void i(int i) {
      if (!O_2.o(state, i)) {
         state = i;
         Paint paint = (Paint) target;
         if (Build.VERSION.SDK_INT >= 29) {
            Z_2.a.a(paint, i);
         } else {
            paint.setXfermode(new PorterDuffXfermode(O_2.G(i)));
         }
      }
   }

   public void j(long color) {
      int colorInt = O_2.D(color);
      ((Paint) target).setColor(colorInt);
   }

   /**
    * Keeps the wrapper in listeners and passes its a field to the paint. A null wrapper clears the
    * paint's color filter.
    */
   public void k(l_2 colorFilterWrapper) {
      listeners = colorFilterWrapper;
      ColorFilter colorFilter = colorFilterWrapper != null ? colorFilterWrapper.a : null;
      ((Paint) target).setColorFilter(colorFilter);
   }

   public void l(int i) {
      boolean filterBitmap = !O_2.q(i, 0);
      ((Paint) target).setFilterBitmap(filterBitmap);
   }

   /**
    * The shader is also kept in lock.
    */
   public void m(Shader shader) {
      lock = shader;
      ((Paint) target).setShader(shader);
   }

   /**
    * Tests 2, 1 and 0 in turn through O_2.r. A value that matches none falls back to BUTT.
    */
   public void n(int i) {
      Paint.Cap strokeCap = O_2.r(i, 2) ? Paint.Cap.SQUARE : (O_2.r(i, 1) ? Paint.Cap.ROUND : (O_2.r(i, 0) ? Paint.Cap.BUTT : Paint.Cap.BUTT));
      ((Paint) target).setStrokeCap(strokeCap);
   }

   /**
    * A value that matches none falls back to MITER.
    */
   public void o(int i) {
      Paint.Join strokeJoin = O_2.s(i, 0) ? Paint.Join.MITER : (O_2.s(i, 2) ? Paint.Join.BEVEL : (O_2.s(i, 1) ? Paint.Join.ROUND : Paint.Join.MITER));
      ((Paint) target).setStrokeJoin(strokeJoin);
   }

   public void p(float strokeWidth) {
      ((Paint) target).setStrokeWidth(strokeWidth);
   }

   /**
    * Only 1 selects STROKE. Every other value, including 0, gives FILL.
    */
   public void q(int i) {
      Paint.Style style = i == 1 ? Paint.Style.STROKE : Paint.Style.FILL;
      ((Paint) target).setStyle(style);
   }
}
