/*
 * Carries no state; each invoke returns the result of IPTVScreenKt$IPTVScreen$3$2.onEmptyAction.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

public final class IPTVEmptyAction implements sb.a_2 {
   @Override
   public final Object invoke() {
      return IPTVScreenKt$IPTVScreen$3$2.onEmptyAction();
   }
}
