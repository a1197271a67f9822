/*
 * Reacts to a selected GiftCardPattern on the design step. It loads the pattern's image into the
 * view's card_preview with the fragment's Coil ImageLoader. It then launches
 * PatternSelectCoroutine in the fragment's lifecycle scope with the same pattern. The image
 * request is queued before the coroutine starts, and neither waits for the other.
 */
package app.giftcard.coroutines;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.exbito.app.R;
import com.google.android.material.imageview.ShapeableImageView;

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment;

import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class PatternPreviewBinder extends Lambda<Unit> implements Function1<GiftCardPattern, Unit> {
    public PatternPreviewBinder(View view, SelectCardDesignStepFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    public final View view;
    public final SelectCardDesignStepFragment fragment;

    public final Unit invoke(GiftCardPattern obj) {
        GiftCardPattern pattern = (GiftCardPattern)obj;

        ShapeableImageView imageView = ((ShapeableImageView)view.findViewById(R.id.card_preview));
        Intrinsics.checkNotNullExpressionValue(imageView, "view.card_preview");
        // A null pattern still goes through: the request gets null data and the coroutine receives
        // null.
        String imageUrl = (pattern != null) ? pattern.getImageUrl() : null;
        ImageLoader imageLoader = fragment.imageLoader;

        // The fragment must set imageLoader before this runs; otherwise
        // UninitializedPropertyAccessException is thrown and nothing is loaded.
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            throw null;
        }

        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(context)
                .data(imageUrl)
                .target(imageView);

        imageLoader.enqueue(builder.build());

        // lifecycleScope is cancelled when the fragment is destroyed, so this work ends with the
        // fragment, not with the view model.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> PatternSelectCoroutineKt.PatternSelectCoroutine(fragment, pattern, cont));

        return Unit.INSTANCE;
    }
}
