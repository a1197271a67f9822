/*
 * A callback that takes a Drawable, draws it into a square bitmap whose sides are
 * DimensionsKt.dpToPx(layout, 24), and sets that bitmap as the start icon of the given
 * TextInputLayout.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.TextInputLayout;

import app.util.AppHelpers;
import dimens.DimensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CurrencyIconSetter extends Lambda implements Function1 {
    public final TextInputLayout textInputLayout;

    public CurrencyIconSetter(TextInputLayout textInputLayout) {
        super(1);
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final Object invoke(Object icon) {
        Drawable iconDrawable = (Drawable) icon;
        // A null drawable leaves the current start icon in place; in either case Unit is returned.
        if (iconDrawable != null) {
            TextInputLayout layout = this.textInputLayout;
            Bitmap iconBitmap = AppHelpers.drawableToBitmap(iconDrawable,
                                                            DimensionsKt.dpToPx(layout, 24),
                                                            DimensionsKt.dpToPx(layout, 24),
                                                            null);
            // Wrapping the bitmap in a BitmapDrawable built with the layout's resources gives it
            // the layout's display density.
            layout.setStartIconDrawable(new BitmapDrawable(layout.getResources(),
                                                           iconBitmap));
        }

        return Unit.INSTANCE;
    }
}
