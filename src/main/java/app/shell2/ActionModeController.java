package app.shell2;

import compat.AnimatorListener;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

/**
 * Finishes a context view's mode change only if the animation ran to its end without a cancel in
 * between.
 */
public final class ActionModeController implements AnimatorListener {
   public boolean paused;
   public int mode;
   public Object view;

   @Override
   public void onAnimationEnd() {
      // Cleared on start and set on cancel, so only an uncancelled run reaches this step.
      if (!this.paused) {
         ActionBarContextView contextView = (ActionBarContextView) this.view;
         contextView.setVisibility(this.mode);
      }

   }

   @Override
   public void onAnimationCancel() {
      this.paused = true;
   }

   @Override
   public void onAnimationStart() {
      ((ActionBarContextView) this.view).setVisibility(View.VISIBLE);
      this.paused = false;
   }
}
