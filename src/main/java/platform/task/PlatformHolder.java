package platform.task;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the shared platform instance, created in the stopped state.
 */
public abstract class PlatformHolder {
   /**
    * This is built once when the class loads. State 1 is logged as STOPPED, and target holds no
    * package name until bind sets one.
    */
   public static final PlatformPaint instance;

   static {
      PlatformPaint platform = new PlatformPaint();
      platform.target = "";
      platform.lock = new Object();
      platform.state = 1;
      // This is copy-on-write so notifiers can iterate while bind and unbind modify it.
      platform.listeners = new CopyOnWriteArraySet<>();
      instance = platform;
   }
}
