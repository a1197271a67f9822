/*
 * Binds the total-balance header layout to LiveData and plain values. Each setter stores its
 * value, registers a LiveData observer where needed, and sets a dirty bit; executeBindings later
 * turns the collected bits into visibility, text, text size and progress-bar state. LiveData
 * changes reach the same path through onFieldChange, which maps an observer slot to its dirty bit.
 * Bit 0x2000 means a full rebind and is part of every mask tested, so invalidateAll refreshes
 * every view. Clicks on the two buttons go through ClickListener callbacks into
 * _internalCallbackOnClick, which reads the action fields at click time.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui3.BindingAdapters;
import app.ui3.CoinUtilsKt;
import callback.ClickListener;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.wallet.data.model.Currency;

public final class TotalBalanceBinding extends HeaderBinding implements ClickListener.ClickHandler {
    /**
     * These views have ids but no binding expressions: mapBindings puts them in slots 10 to 15 of
     * the 16-slot array, while slots 0 to 9 hold the tagged views cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.label_total_balance, 10);
        sViewsWithIds.put(R.id.flow2, 11);
        sViewsWithIds.put(R.id.total_balance_secondary_crypto, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.total_balance_primary_crypto, 14);
        sViewsWithIds.put(R.id.divider2, 15);
    }

    /**
     * Created once in the constructor and attached in executeBindings only on a full rebind; the
     * numbers 1 and 2 come back as the sourceId in _internalCallbackOnClick.
     */
    public final ClickListener mCallback11;
    public final ClickListener mCallback12;

    public TotalBalanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private TotalBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[5]
            , (Group) bindings[1]
            , (DilatingDotsProgressBar) bindings[9]
            , (MaterialButton) bindings[8]
            , (MaterialTextView) bindings[6]
            , (DilatingDotsProgressBar) bindings[7]
            , (ImageButton) bindings[2]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to find the view. Tagging the root
        // with this binding lets it be found from the root view, and invalidateAll then schedules
        // the first full bind.
        this.rootLayout.setTag(null);
        this.groupContent.setTag(null);
        this.progressBar.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.totalBalanceStatus.setTag(null);
        this.secondProgressBar.setTag(null);
        this.actionButton.setTag(null);
        this.totalBalanceUsdTitle.setTag(null);
        this.totalBalanceUsdTitle2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback11 = new ClickListener(this, 1);
        mCallback12 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet executeBindings still refreshes every view,
                // because each mask it tests includes 0x2000.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean setVariable(int variableId, Object variable) {
        // Maps generated variable ids to setters and returns false for any other id; there is no
        // case for setCurrency, setSubtitle, setLabel or setCaption.
        switch (variableId) {
            case 15: setExpanded((Boolean) variable); return true;
            case 14: setDescription((LiveData<Boolean>) variable); return true;
            case 19: setTitle((LiveData<String>) variable); return true;
            case 13: setLoading((LiveData<Boolean>) variable); return true;
            case 12: setHint((LiveData<Boolean>) variable); return true;
            case 16: setShowActions((LiveData<Boolean>) variable); return true;
            case 3: setSecondaryAction((kotlin.jvm.functions.Function0<kotlin.Unit>) variable); return true;
            case 20: setPrimaryAction((kotlin.jvm.functions.Function0<kotlin.Unit>) variable); return true;
        }
        return false;
    }

    @Override
    public final void setExpanded(Boolean Expanded) {
        // Expanded is a plain Boolean, not LiveData, so it has no observer slot and is rebound
        // only through this call.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setDescription(LiveData<Boolean> Description) {
        // The LiveData observer in slot 3 moves from the old value to the new one, so only the
        // current LiveData triggers onFieldChange; slot n always pairs with bit 1 << n, here 0x8.
        updateLiveDataRegistration(3, Description);
        this.mDescriptionData = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setTitle(LiveData<String> Title) {
        updateLiveDataRegistration(6, Title);
        this.mTitleData = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * These four setters have empty bodies: the value is dropped, no observer is registered and no
     * rebind is requested.
     */
    @Override
    public final void setCurrency(LiveData<Currency> Currency) {
    }

    @Override
    public final void setSubtitle(LiveData<String> Subtitle) {
    }

    @Override
    public final void setLabel(LiveData<String> Label) {
    }

    @Override
    public final void setCaption(LiveData<String> Caption) {
    }

    @Override
    public final void setLoading(LiveData<Boolean> Loading) {
        updateLiveDataRegistration(7, Loading);
        this.mLoadingData = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setHint(LiveData<Boolean> Hint) {
        updateLiveDataRegistration(8, Hint);
        this.mHintData = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setShowActions(LiveData<Boolean> ShowActions) {
        updateLiveDataRegistration(9, ShowActions);
        this.mVisibleData = ShowActions;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setSecondaryAction(kotlin.jvm.functions.Function0<kotlin.Unit> SecondaryAction) {
        // Bit 0x1000 is never tested in executeBindings; the click handler reads mSecondaryAction
        // when the button is pressed, so a new action works without a rebind.
        this.mSecondaryAction = SecondaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setPrimaryAction(kotlin.jvm.functions.Function0<kotlin.Unit> PrimaryAction) {
        // As with the secondary action, bit 0x400 is not tested; the field is read at click time.
        this.mPrimaryAction = PrimaryAction;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot n with fieldId 0, which is how a LiveData change is reported, sets bit
        // 1 << n (slot 8 gives 0x100 for the hint); returning true asks for a rebind. The setters
        // in this class register only slots 3, 6, 7, 8 and 9.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the bind sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works on the same references.
        Boolean expanded = mExpanded;
        LiveData<Boolean> descriptionData = mDescriptionData;
        LiveData<String> titleData = mTitleData;
        LiveData<Boolean> loadingData = mLoadingData;
        LiveData<Boolean> hintData = mHintData;
        LiveData<Boolean> visibleData = mVisibleData;

        int secondButtonVisibility;
        // Expanded or full rebind: safeUnbox turns null into false, so a null value hides the
        // second button with INVISIBLE, which keeps its space in the layout.
        if ((dirtyFlags & 0x2800L) != 0) {
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x2800L) != 0) {
                // The branch bits ORed into the local copy here and below are never read again,
                // except 0x8000 and 0x200000 at the check after the actions block.
                dirtyFlags |= expandedValue ? 0x20000L : 0x10000L;
            }
            secondButtonVisibility = expandedValue ? View.VISIBLE : View.INVISIBLE;
        } else {
            // Default only: the second button's visibility is applied under the same 0x2800 mask,
            // so this value never reaches the view.
            secondButtonVisibility = View.VISIBLE;
        }

        Boolean descriptionValue;
        int contentVisibility;
        boolean showProgress;
        boolean described;
        // Description: true shows the content group, action button and USD title and stops the
        // first progress bar; false or null hides them with INVISIBLE and starts it.
        if ((dirtyFlags & 0x2008L) != 0) {
            if (descriptionData != null) {
                descriptionValue = descriptionData.getValue();
            } else {
                descriptionValue = null;
            }
            described = ViewDataBinding.safeUnbox(descriptionValue);
            if ((dirtyFlags & 0x2008L) != 0) {
                if (described) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            contentVisibility = described ? View.VISIBLE : View.INVISIBLE;
            showProgress = ViewDataBinding.safeUnbox(!described);
        } else {
            // described is reset here and read again below whenever the actions block runs.
            descriptionValue = null;
            showProgress = false;
            contentVisibility = View.VISIBLE;
            described = false;
        }

        // The title text goes through getCoinName with the root context; a null LiveData passes
        // null in.
        String coinName = (dirtyFlags & 0x2040L) != 0
                ? CoinUtilsKt.getCoinName(titleData != null ? titleData.getValue() : null, getRoot().getContext())
                : null;

        int rootVisibility;
        // rootLayout is VISIBLE only when loading is true; false or null makes it INVISIBLE.
        if ((dirtyFlags & 0x2080L) != 0) {
            boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            if ((dirtyFlags & 0x2080L) != 0) {
                dirtyFlags |= loading ? 0x2000000L : 0x1000000L;
            }
            rootVisibility = loading ? View.VISIBLE : View.INVISIBLE;
        } else {
            rootVisibility = View.VISIBLE;
        }

        float textHeight1;
        // Hint true picks the 12 size, false or null the 22 size; getDimension returns the value
        // in pixels for the current display.
        if ((dirtyFlags & 0x2100L) != 0) {
            boolean hint = ViewDataBinding.safeUnbox(hintData != null ? hintData.getValue() : null);
            if ((dirtyFlags & 0x2100L) != 0) {
                dirtyFlags |= hint ? 0x800000L : 0x400000L;
            }
            Resources resources;
            int dimenId;
            if (hint) {
                resources = this.totalBalanceUsdTitle2.getResources();
                dimenId = R.dimen.text_size_12;
            } else {
                resources = this.totalBalanceUsdTitle2.getResources();
                dimenId = R.dimen.text_size_22;
            }
            textHeight1 = resources.getDimension(dimenId);
        } else {
            // 0f never reaches the view, since setTextSize runs only under the same mask.
            textHeight1 = 0f;
        }

        boolean visible;
        boolean hidden;
        // ShowActions or description: exactly one of 0x8000 (visible) and 0x200000 (hidden) gets
        // set, so the check that follows always passes after this block runs.
        if ((dirtyFlags & 0x2208L) != 0) {
            visible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
            if ((dirtyFlags & 0x2208L) != 0) {
                dirtyFlags |= visible ? 0x8000L : 0x4000L;
            }
            hidden = !visible;
            if ((dirtyFlags & 0x2208L) != 0) {
                dirtyFlags |= hidden ? 0x200000L : 0x100000L;
            }
        } else {
            visible = false;
            hidden = false;
        }

        // Re-reads the description whenever the actions block ran, because a change to showActions
        // alone skips the description block and leaves described false. For example, flags 0x200
        // with a true value give bit 0x8000, and the current description is read here.
        if ((dirtyFlags & 0x208000L) != 0) {
            described = ViewDataBinding.safeUnbox(descriptionData != null ? descriptionData.getValue() : descriptionValue);
            if ((dirtyFlags & 0x2008L) != 0) {
                if (described) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        int statusVisibility;
        // showStatus is visible and described combined, and described then becomes the second
        // progress bar's loading state. For example, visible true and described true show the
        // status with the bar stopped; visible false and described true hide the status and start
        // the bar.
        if ((dirtyFlags & 0x2208L) != 0) {
            boolean showStatus;
            if (visible) {
                showStatus = described;
            } else {
                showStatus = false;
            }
            // the second progress bar only loads while the actions are hidden
            if (!hidden) {
                described = false;
            }
            if ((dirtyFlags & 0x2208L) != 0) {
                dirtyFlags |= showStatus ? 0x8000000L : 0x4000000L;
            }
            statusVisibility = showStatus ? View.VISIBLE : View.INVISIBLE;
        } else {
            statusVisibility = View.VISIBLE;
            // Unused default: the second progress bar is set only under the same 0x2208 mask.
            described = false;
        }

        if ((dirtyFlags & 0x2080L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.groupContent.setVisibility(contentVisibility);
            BindingAdapters.setLoading(this.progressBar, showProgress);
            this.actionButton.setVisibility(contentVisibility);
            this.totalBalanceUsdTitle.setVisibility(contentVisibility);
        }
        // Listeners are attached only on a full rebind, because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.secondButton.setOnClickListener(mCallback12);
            this.actionButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }
        if ((dirtyFlags & 0x2208L) != 0) {
            this.totalBalanceStatus.setVisibility(statusVisibility);
            BindingAdapters.setLoading(this.secondProgressBar, described);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalBalanceUsdTitle, coinName);
        }
        // Uses the pixel value resolved above, so the size needs no further scaling.
        if ((dirtyFlags & 0x2100L) != 0) {
            // size in pixels
            this.totalBalanceUsdTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight1);
        }
    }

    @Override
    public final void resetState() {
    }

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId 1 comes from mCallback11 on actionButton and runs the secondary action; 2 comes
        // from mCallback12 on secondButton and runs the primary action. Each field is copied to a
        // local, so the null check and the call use the same reference, and a null action is
        // ignored.
        switch(sourceId) {
            case 1: {
                kotlin.jvm.functions.Function0<kotlin.Unit> secondaryAction = mSecondaryAction;
                if (secondaryAction != null) {
                    secondaryAction.invoke();
                }
                break;
            }
            case 2: {
                kotlin.jvm.functions.Function0<kotlin.Unit> primaryAction = mPrimaryAction;
                if (primaryAction != null) {
                    primaryAction.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
