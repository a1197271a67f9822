/*
 * Interface whose one method, applyTo, receives a ConstraintLayout and returns nothing.
 */
package layout;

import androidx.constraintlayout.widget.ConstraintLayout;

public interface ConstraintLayoutListener {
    void applyTo(ConstraintLayout constraintLayout);
}
