/*
 * Holds the content of an error or empty-state screen: title, description, icon and its size, an
 * optional action button with its click callback, a background color and an icon tint. The first
 * constructor takes every field. The second takes a bit mask that replaces chosen arguments with
 * defaults, and the no-argument constructor calls it with all bits set. Equality and hashing cover
 * all eight fields. Parcel support writes them in a fixed order that the nested creator reads back
 * in the same order.
 */
package app.ui.errorstate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.ext.ViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStateViewModel implements Parcelable {

    public static final Creator<ErrorStateViewModel> CREATOR;

    public String title;

    public String description;

    /**
     * Drawable resource id; when it is null, ErrorStateViewBinder hides the icon view.
     */
    public Integer icon;

    /**
     * ErrorStateViewBinder applies this as both the width and the height of the icon view.
     */
    public final int iconSize;

    public ActionButtonState actionButton;

    public Function0<Unit> actionButtonClick;

    /**
     * Color resource id that the binders apply only when they first inflate their view.
     */
    public Integer backgroundColor;

    public Integer iconTint;

    public ErrorStateViewModel(String title, String description, Integer icon, int iconSize, ActionButtonState actionButton, Function0<Unit> actionButtonClick, Integer backgroundColor, Integer iconTint) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.iconSize = iconSize;
        this.actionButton = actionButton;
        this.actionButtonClick = actionButtonClick;
        this.backgroundColor = backgroundColor;
        this.iconTint = iconTint;
    }

    // Set bits of i mark arguments that take their default value; the background color is always left unset.
    public ErrorStateViewModel(String title, String description, Integer icon, int iconSize, ActionButtonState buttonState, Function0<Unit> actionButtonClick, Integer iconTint, int i) {
        title = ((i & 1) != 0) ? null : title;
        description = ((i & 2) != 0) ? null : description;
        icon = ((i & 4) != 0) ? null : icon;
        // Bit 8 substitutes 50 dp, converted to pixels by ViewKt.dpToPx.
        iconSize = ((i & 8) != 0) ? ViewKt.dpToPx(50) : iconSize;
        buttonState = ((i & 16) != 0) ? null : buttonState;
        actionButtonClick = ((i & 32) != 0) ? null : actionButtonClick;
        backgroundColor = null;
        iconTint = ((i & 128) != 0) ? null : iconTint;

        this.title = title;
        this.description = description;
        this.icon = icon;
        this.iconSize = iconSize;
        this.actionButton = buttonState;
        this.actionButtonClick = actionButtonClick;
        this.backgroundColor = backgroundColor;
        this.iconTint = iconTint;
    }

    public ErrorStateViewModel() {
        // 255 sets every bit from 1 to 128, so each argument is replaced: all nullable fields end
        // up null and iconSize becomes dpToPx(50). The 0 passed for the size is never used.
        this(null, null, null, 0, null, null, null, 255);
    }

    @Override
    public String toString() {
        return "ErrorStateViewModel(title=" + this.title + ", description=" + this.description + ", icon=" + this.icon + ", iconSize=" + this.iconSize + ", actionButton=" + this.actionButton + ", actionButtonClick=" + this.actionButtonClick + ", backgroundColor=" + this.backgroundColor + ", iconTint=" + this.iconTint + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrorStateViewModel)) return false;
        ErrorStateViewModel that = (ErrorStateViewModel) obj;
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
        }
        // iconSize is a primitive int, so it is compared directly and not through
        // Intrinsics.areEqual.
        if (this.iconSize != that.iconSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionButton, that.actionButton)) {
            return false;
        }
        // Two models with equal content but different callback objects are equal only if the
        // callbacks' own equals says so.
        if (!Intrinsics.areEqual(this.actionButtonClick, that.actionButtonClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, that.backgroundColor)) {
            return false;
        }
        return Intrinsics.areEqual(this.iconTint, that.iconTint);
    }

    @Override
    public int hashCode() {
        // Folds all eight fields in declaration order with multiplier 31, using 0 for each null;
        // iconSize enters as its raw value.
        int result = this.title == null ? 0 : this.title.hashCode();
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.icon == null ? 0 : this.icon.hashCode());
        result = result * 31 + this.iconSize;
        result = result * 31 + (this.actionButton == null ? 0 : this.actionButton.hashCode());
        result = result * 31 + (this.actionButtonClick == null ? 0 : this.actionButtonClick.hashCode());
        result = result * 31 + (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode());
        result = result * 31 + (this.iconTint == null ? 0 : this.iconTint.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeString(this.title);
        out.writeString(this.description);
        // Each nullable Integer is written as a 0 or 1 presence flag, followed by the value only
        // when present, so a reader must consume the flag first.
        if (this.icon == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.icon.intValue());
        }

        out.writeInt(this.iconSize);
        if (this.actionButton == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The button is written inline after its own presence flag, not as a separate
            // Parcelable.
            this.actionButton.writeToParcel(out, flags);
        }
        // The callback must implement Serializable; for any other non-null callback this cast
        // throws ClassCastException.
        out.writeSerializable((Serializable) this.actionButtonClick);
        if (this.backgroundColor == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.backgroundColor.intValue());
        }
        if (this.iconTint == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.iconTint.intValue());
        }
    }

    public static final class ErrorStateViewModelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Arguments are evaluated left to right, matching the write order: title, description,
            // icon flag and value, iconSize, button flag and fields, callback, background flag and
            // value, then tint flag and value.
            return new ErrorStateViewModel(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? null : ActionButtonState.CREATOR.createFromParcel(parcel), (Function0) parcel.readSerializable(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readInt());
        }

        @Override
        public final Object[] newArray(int i) {
            return new ErrorStateViewModel[i];
        }
    }

    static {
        // Parcelable requires this static CREATOR field.
        CREATOR = new ErrorStateViewModelCreator();
    }
}
