/*
 * One-argument callback that keeps the audio list's items, titles and callbacks. Given a scope, it
 * casts the scope to F.v_2 and calls invokeUIAudioLocalColumn with all of them. A scope of any
 * other type fails at the cast, and content is passed after onClick, matching the constructor
 * order.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import F.v_2;

import java.util.List;

import sb.a_2;

import sb.k;

import sb.n_2;

public final class AudioLocalLayoutFunction implements k {
   public final n_2 content;
   public final List items;
   public final a_2 onClick;
   public final List titles;
   public final a_2 action;
   public final k onResult;

   public AudioLocalLayoutFunction(
      List items, List titles, a_2 onClick, n_2 content, a_2 action, k onResult
   ) {
      this.items = items;
      this.titles = titles;
      this.onClick = onClick;
      this.content = content;
      this.action = action;
      this.onResult = onResult;
   }

   @Override
   public final Object invoke(Object scope) {
      k onResult = this.onResult;
      return UIAudioLocalKt.invokeUIAudioLocalColumn(
         this.items,
         this.titles,
         this.onClick,
         this.content,
         this.action,
         onResult,
         (v_2)scope
      );
   }
}
