/*
 * Abstract binding for a profit-and-loss panel. It holds the nine views the layout exposes and the
 * values that a concrete subclass binds into them. The eight LiveData variables match the eight
 * observed field slots passed to ViewDataBinding. retryCallback is a plain function and needs no
 * slot. Each value is supplied through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.telrenex.data.model.PnlValue;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class PnlBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Mutable variables, null until set; all but retryCallback are LiveData.
     */
    public LiveData<String> title;
    public LiveData<String> fiatText;
    public kotlin.jvm.functions.Function0<kotlin.Unit> retryCallback;
    public LiveData<String> pnlText;
    public LiveData<String> pnlPercent;
    public LiveData<PnlValue> profit;
    public LiveData<PnlValue> loss;
    public LiveData<Currency> currency;
    public LiveData<Boolean> visible;

    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar loadingDots;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final MaterialTextView amountText;
    @NonNull
    public final MaterialTextView changeText;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView labelText;

    public PnlBinding(Object _bindingComponent, View _root,
        Group emptyGroup, com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar loadingDots,
        MaterialTextView titleText, MaterialTextView subtitleText, ImageButton closeButton,
        MaterialTextView amountText, MaterialTextView changeText, MaterialTextView dateText,
        MaterialTextView labelText) {
      // 8 is the count of local field slots for observers, one for each LiveData field: title,
      // fiatText, pnlText, pnlPercent, profit, loss, currency and visible.
      super(_bindingComponent, _root, 8);
        this.emptyGroup = emptyGroup;
        this.loadingDots = loadingDots;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.amountText = amountText;
        this.changeText = changeText;
        this.dateText = dateText;
        this.labelText = labelText;
    }

    /**
     * The setters take the LiveData holder rather than a current value. The public fields stay
     * null until a setter or a direct assignment fills them.
     */
    public abstract void setLoss(LiveData<PnlValue> loss);

    public abstract void setFiatText(LiveData<String> fiatText);

    public abstract void setTitle(LiveData<String> title);

    public abstract void setPnlPercent(LiveData<String> pnlPercent);

    public abstract void setRetryCallback(kotlin.jvm.functions.Function0<kotlin.Unit> retryCallback);

    public abstract void setCurrency(LiveData<Currency> currency);

    public abstract void setVisible(LiveData<Boolean> visible);

    public abstract void setPnlText(LiveData<String> pnlText);

    public abstract void setProfit(LiveData<PnlValue> profit);

}
