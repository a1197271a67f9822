package listeners;

import android.view.View;

/** A click listener whose clicks go to onClicked(). */
public abstract class DatePickerOpenListener implements View.OnClickListener {
    public abstract void onClicked();

    @Override
    public final void onClick(View view) {
        onClicked();
    }
}
