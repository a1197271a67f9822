/*
 * Value holder for an action button's label, optional icon resource and icon side, with value
 * equality and Parcel round-tripping. writeToParcel writes the text, a 0/1 presence flag followed
 * by the icon, then the side flag, and the nested creator reads the same fields in the same order.
 */
package app.ui.errorstate;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonState implements Parcelable {

    public static final Creator<ActionButtonState> CREATOR;

    public final String text;

    public final Integer icon;

    public boolean iconIsRight;

    public ActionButtonState(String text, Integer icon, boolean iconIsRight) {
        this.text = text;
        this.icon = icon;
        this.iconIsRight = iconIsRight;
    }

    // Bit 2 of i marks the icon as left at its default value.
    public ActionButtonState(String text, Integer icon, int i) {
        // Example: i = 2 gives a null icon whatever was passed, and i = 0 keeps it; iconIsRight is
        // false in both cases.
        icon = ((i & 2) != 0) ? null : icon;

        this.text = text;
        this.icon = icon;
        this.iconIsRight = false;
    }

    @Override
    public String toString() {
        return "ActionButtonTextErrorState(text=" + text + ", icon=" + icon + ", iconIsRight=" + iconIsRight + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionButtonState)) return false;
        ActionButtonState that = (ActionButtonState) obj;
        if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
        }
        return this.iconIsRight == that.iconIsRight;
    }

    @Override
    public int hashCode() {
        // Null-safe field hashes; for example null text, null icon and iconIsRight true give 0*31
        // + 0, then 0*31 + 1 = 1.
        int result = (this.text == null ? 0 : this.text.hashCode()) * 31;
        result += this.icon == null ? 0 : this.icon.hashCode();
        result = result * 31 + (this.iconIsRight ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeString(this.text);
        // The boxed icon is written behind a presence flag so that null survives the round trip,
        // which a bare int could not carry.
        if (this.icon == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.icon.intValue());
        }
        out.writeInt(this.iconIsRight ? 1 : 0);
    }

    public static final class ActionButtonStateCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readInt is the icon's presence
            // flag and the second, read only when that flag is nonzero, is the icon itself. The
            // last int becomes the side flag.
            return new ActionButtonState(parcel.readString(), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ActionButtonState[i];
        }
    }

    static {
        // Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
        CREATOR = new ActionButtonStateCreator();
    }
}
