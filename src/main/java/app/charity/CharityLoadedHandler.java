/*
 * Fills the charity detail area of a CharityFragment once a charity is chosen. invoke first stores
 * the charity as the view model's selectedCharity. It then writes the formatted title, starts a
 * logo load into the detail image, sets the description and link text, and finally hides the
 * detail state view. Every view comes from the fragment's findCachedView, so the fragment's view
 * must exist when this runs.
 */
package app.charity;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import com.exbito.app.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import coil.ImageLoader;
import coil.request.ImageRequest;
import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.more.charity.data.model.Charity;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class CharityLoadedHandler extends Lambda<Unit> implements Function1<Charity, Unit> {

    public final CharityFragment outer;

    @Override
    public Unit invoke(Charity selected) {
        CharityFragment fragment = this.outer;
        // Saved on the view model first; the views below only display it.
        fragment.getViewModel().selectedCharity = selected;

        MaterialTextView charityTitle = (MaterialTextView) fragment.findCachedView(R.id.charity_title);
        String string = fragment.getString(R.string.become_familiar_with_);
        // become_familiar_with_ is a format pattern whose single argument is the charity name;
        // copyOf just builds the one-element varargs array.
        String format = String.format(string, Arrays.copyOf(new Object[]{selected.getName()}, 1));
        charityTitle.setText(format);

        ShapeableImageView charityLogo = (ShapeableImageView) fragment.findCachedView(R.id.charity_logo);
        String logoUrl = selected.getLogo();
        // The fragment's stateHelper field is the ImageLoader used here; unlike the list rows, no
        // placeholder or error drawable is set.
        ImageLoader imageLoader = fragment.stateHelper;
        Context context = charityLogo.getContext();
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(logoUrl);
        builder.target(charityLogo);
        imageLoader.enqueue(builder.build());

        ((MaterialTextView) fragment.findCachedView(R.id.charity_description)).setText(selected.getDescription());
        // LinkMovementMethod makes clickable spans in charity_link respond to taps.
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        ((MaterialTextView) fragment.findCachedView(R.id.charity_link)).setMovementMethod(movementMethod);
        ((MaterialTextView) fragment.findCachedView(R.id.charity_link)).setText(selected.getUrl());
        ((StateViewComponent) fragment.findCachedView(R.id.charityDetailStateView)).hide();
        return Unit.INSTANCE;
    }

    public CharityLoadedHandler(CharityFragment fragment) {
        super(1);
        this.outer = fragment;
    }
}
