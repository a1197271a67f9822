/*
 * Declares the view references and settable inputs of a wallet panel binding. The views are title,
 * subtitle and status texts, two dilating-dots progress bars, an action button, a close button, a
 * content group and the root layout. Inputs arrive as LiveData values, two Kotlin no-argument
 * callbacks and a nullable expanded flag. Concrete subclasses implement every setter and refresh,
 * while the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class WalletPanelBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final Group groupContent;

    public final ImageButton closeButton;

    public final DilatingDotsProgressBar progressBar;

    public final DilatingDotsProgressBar secondaryProgressBar;

    public final MaterialTextView statusText;

    public final MaterialTextView subtitleText;

    public LiveData<Boolean> mShowActions;

    public LiveData<Boolean> mVisibleData;

    public LiveData<Boolean> mLoadingData;

    /**
     * A Kotlin Function0 returning Unit, so Java code calls invoke() and gets kotlin.Unit back; it
     * starts null, and this class never assigns it.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> mPrimaryAction;

    public LiveData<Boolean> mEnabledData;

    public LiveData<String> mTitleData;

    public kotlin.jvm.functions.Function0<kotlin.Unit> mSecondaryAction;

    /**
     * A boxed Boolean, so it can be null as well as true or false, and unboxing a null value
     * throws NullPointerException.
     */
    public Boolean mExpanded;

    public final ConstraintLayout rootLayout;

    public final MaterialTextView titleText;

    public WalletPanelBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, Group groupContent,
            DilatingDotsProgressBar progressBar, MaterialButton actionButton,
            MaterialTextView statusText, DilatingDotsProgressBar secondaryProgressBar,
            ImageButton closeButton, MaterialTextView titleText, MaterialTextView subtitleText) {
        // 10 is the number of local observable fields a subclass may register, giving ids 0 to 9
        // for observed inputs such as the LiveData values.
        super(_bindingComponent, _root, 10);
        this.rootLayout = rootLayout;
        this.groupContent = groupContent;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.secondaryProgressBar = secondaryProgressBar;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setCurrency(LiveData<Currency> currency);

    public abstract void setShowActions(LiveData<Boolean> showActions);

    public abstract void setVisibleData(LiveData<Boolean> visibleData);

    public abstract void setDescriptionData(LiveData<String> descriptionData);

    public abstract void setLoadingData(LiveData<Boolean> loadingData);

    public abstract void setPrimaryAction(kotlin.jvm.functions.Function0<kotlin.Unit> primaryAction);

    public abstract void setEnabledData(LiveData<Boolean> enabledData);

    public abstract void setTitleData(LiveData<String> titleData);

    public abstract void setHintData(LiveData<String> hintData);

    public abstract void setSecondaryAction(kotlin.jvm.functions.Function0<kotlin.Unit> secondaryAction);

    public abstract void setExpanded(Boolean expanded);

    public abstract void setSubtitleData(LiveData<String> subtitleData);

    public abstract void refresh();
}
