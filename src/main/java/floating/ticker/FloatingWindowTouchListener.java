/*
 * Drag handler for the floating ticker window. DOWN records the window position and touch point.
 * Each MOVE moves the window by the finger's travel, shows the close area in the lower third of
 * the screen, and tints the close icon and sets the shared flag when the window is over it. UP
 * hides the close area and then either stops the service and hides the window (flag set) or snaps
 * the window to the nearer side edge. An UP with almost no travel is also treated as a click. The
 * layout params and the flag are shared with the service and the listener's creator.
 */
package floating.ticker;

import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref.BooleanRef;

import com.exbito.app.R;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
   /**
    * Start state captured on ACTION_DOWN; MOVE offsets the window from these values by the
    * finger's travel.
    */
   public int initialX;
   public int initialY;
   public float initialTouchX;
   public float initialTouchY;
   /**
    * The same params object is changed here and passed to updateViewLayout and animateWindowX.
    */
   public final WindowManager.LayoutParams layoutParams;
   public final FloatingWindowService service;
   public final int screenHeight;
   public final int screenWidth;
   /**
    * Written on each MOVE and read on UP; true means the window was released over the close icon.
    */
   public final BooleanRef closeAreaActive;

   public FloatingWindowTouchListener(WindowManager.LayoutParams layoutParams, FloatingWindowService service, int screenHeight, int screenWidth, BooleanRef closeAreaActive) {
      this.layoutParams = layoutParams;
      this.service = service;
      this.screenHeight = screenHeight;
      this.screenWidth = screenWidth;
      this.closeAreaActive = closeAreaActive;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Intrinsics.checkNotNullParameter(view, "v");
      Intrinsics.checkNotNullParameter(event, "event");
      // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other action goes to
      // default and is consumed.
      switch(event.getAction()) {
      case 0:
         // DOWN only records state and then breaks to the final return true; consuming DOWN is
         // what lets later events of the gesture reach this listener.
         this.initialX = this.layoutParams.x;
         this.initialY = this.layoutParams.y;
         this.initialTouchX = event.getRawX();
         this.initialTouchY = event.getRawY();
         break;
      case 1:
         View closeArea = this.service.closeAreaView;
         if (closeArea == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
            throw null;
         }

         // The close area is hidden on every release, whether or not the window is dismissed.
         closeArea.setVisibility(View.GONE);
         ViewManager windowManager = this.service.windowManager;
         if (windowManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
            throw null;
         }

         View floatingWindow = this.service.floatingWindow;
         if (floatingWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
            throw null;
         }

         // Commits the last dragged position before choosing between dismissal and snapping.
         windowManager.updateViewLayout(floatingWindow, this.layoutParams);
         if (this.closeAreaActive.element) {
            // Requests that the service stop, and hides the window immediately as well.
            this.service.stopSelf();
            floatingWindow = this.service.floatingWindow;
            if (floatingWindow == null) {
               Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
               throw null;
            }

            floatingWindow.setVisibility(View.GONE);
         } else {
            // Snap the window to the nearer screen edge
            if (event.getRawX() >= (float)(this.screenWidth / 2)) {
               // Right half: the target is the screen width minus the view width, e.g. 1080 - 200
               // = 880, so the view's right edge meets the screen edge; a release exactly at the
               // midpoint counts as right because the test is >=.
               int targetX = this.screenWidth - view.getWidth();
               floatingWindow = this.service.floatingWindow;
               if (floatingWindow == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                  throw null;
               }

               this.service.animateWindowX(floatingWindow, this.layoutParams, targetX);
            } else {
               floatingWindow = this.service.floatingWindow;
               if (floatingWindow == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                  throw null;
               }

               // Left half snaps to x = 0.
               this.service.animateWindowX(floatingWindow, this.layoutParams, 0);
            }

            // Counts as a tap when travel is below 10 px on both axes, e.g. a 6 by 3 px wobble;
            // the snap animation above still runs for a tap.
            int deltaX = (int)(event.getRawX() - this.initialTouchX);
            int deltaY = (int)(event.getRawY() - this.initialTouchY);
            if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
               view.performClick();
            }
         }

         return true;
      case 2:
         // New position is the start position plus finger travel: initialX 100 with the finger
         // moving from 300 to 350 gives x = 150; the int casts truncate fractions toward zero.
         this.layoutParams.x = this.initialX + (int)(event.getRawX() - this.initialTouchX);
         this.layoutParams.y = this.initialY + (int)(event.getRawY() - this.initialTouchY);
         windowManager = this.service.windowManager;
         if (windowManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
            throw null;
         }

         floatingWindow = this.service.floatingWindow;
         if (floatingWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
            throw null;
         }

         windowManager.updateViewLayout(floatingWindow, this.layoutParams);
         // The close area shows once the finger is below two thirds of the screen height, e.g.
         // rawY above 1280 on a 1920 px screen.
         if ((double)event.getRawY() > (double)this.screenHeight / 1.5D) {
            closeArea = this.service.closeAreaView;
            if (closeArea == null) {
               Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
               throw null;
            }

            closeArea.setVisibility(View.VISIBLE);
         } else {
            closeArea = this.service.closeAreaView;
            if (closeArea == null) {
               Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
               throw null;
            }

            closeArea.setVisibility(View.GONE);
         }

         tint: {
            if ((double)event.getRawY() > (double)this.screenHeight / 1.5D) {
               // Horizontal hit test: x must lie strictly between half the screen width minus the
               // window width and half the screen width; with a 1080 px screen and a 200 px
               // window, that is 341 to 539.
               int windowX = this.layoutParams.x;
               int halfWidth = this.screenWidth / 2;
               floatingWindow = this.service.floatingWindow;
               if (floatingWindow == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("floatingWindow");
                  throw null;
               }

               // The window is dragged over the close icon in the middle
               if (windowX > halfWidth - floatingWindow.getWidth() && this.layoutParams.x < this.screenWidth / 2) {
                  // Over the icon, the image and background tints both switch to text_fail and the
                  // flag is set; breaking out of the labelled block skips the reset below.
                  ColorStateList failTint = ColorStateList.valueOf(ResourcesCompat.getColor(this.service.getResources(), R.color.text_fail, null));
                  closeArea = this.service.closeAreaView;
                  if (closeArea == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
                     throw null;
                  }

                  ((ImageView)closeArea.findViewById(R.id.close_icon)).setImageTintList(failTint);
                  closeArea = this.service.closeAreaView;
                  if (closeArea == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
                     throw null;
                  }

                  ((ImageView)closeArea.findViewById(R.id.close_icon)).setBackgroundTintList(failTint);
                  this.closeAreaActive.element = true;
                  break tint;
               }
            }

            // Reached when the finger is above the threshold or outside the hit range: tints go
            // back to white and the flag is cleared, so dragging away before release cancels
            // dismissal.
            ColorStateList normalTint = ColorStateList.valueOf(ResourcesCompat.getColor(this.service.getResources(), R.color.white, null));
            closeArea = this.service.closeAreaView;
            if (closeArea == null) {
               Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
               throw null;
            }

            ((ImageView)closeArea.findViewById(R.id.close_icon)).setImageTintList(normalTint);
            closeArea = this.service.closeAreaView;
            if (closeArea == null) {
               Intrinsics.throwUninitializedPropertyAccessException("closeAreaView");
               throw null;
            }

            ((ImageView)closeArea.findViewById(R.id.close_icon)).setBackgroundTintList(normalTint);
            this.closeAreaActive.element = false;
         }

         return true;
      default:
         return true;
      }

      return true;
   }
}
