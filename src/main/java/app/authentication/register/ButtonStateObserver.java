/*
 * Pushes each Boolean from observed data onto one widget inside the held view, chosen by kind.
 * Kind 0 enables the register button, kind 1 enables the next-step button, and any other kind
 * turns the chart's main line drawing on or off. The widget is looked up afresh on every change.
 */
package app.authentication.register;

import android.view.View;

import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.github.fujianlian.klinechart.KLineChartView;
import com.google.android.material.button.MaterialButton;

public final class ButtonStateObserver implements Observer {
    public final int kind;
    public final View view;

    public ButtonStateObserver(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        switch (this.kind) {
            case 0:
                MaterialButton btnRegister = (MaterialButton) this.view.findViewById(R.id.btn_register);
                // Only the register case checks the lookup result; when the button is absent the
                // change is skipped.
                if (btnRegister != null) {
                    btnRegister.setEnabled(bool);
                    return;
                }
                return;
            case 1:
                ((MaterialButton) this.view.findViewById(R.id.next_step)).setEnabled(bool);
                return;
            default:
                ((KLineChartView) this.view.findViewById(R.id.chart)).setMainDrawLine(bool);
                return;
        }
    }
}
