/*
 * Handles two kinds of click, and the constructor used decides which: toggling an image in the
 * image picker, or choosing an option in a market dialog. In the picker, selection is tracked by
 * image path in the adapter's selectedImages list and capped at config.maxSize. Every change is
 * pushed as partial row updates, followed by a selection-changed callback. In the market dialog,
 * the clicked position becomes the view model's selected option and the dialog is dismissed.
 */
package app.picker;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.activity.s_2;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.MarketFragment;

import java.util.ArrayList;
import java.util.Iterator;

import pickermodel.Image;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * The picker constructor sets 0 and the market constructor sets 1; onClick treats any value
     * other than 0 as the market case.
     */
    public final int kind;
    public final Object owner;
    public final Object item;
    /**
     * Holds the adapter row in the picker case and the option index in the market case.
     */
    public final int position;
    public SelectionClickListener(ImagePickerAdapter owner, Image item, int position) {
        this.kind = 0;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
    public SelectionClickListener(MarketFragment owner, int position, final androidx.appcompat.app.AlertDialog item) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    final ImagePickerAdapter adapter = (ImagePickerAdapter)owner;
                    final Image image = (Image)item;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(image, "$image");
                    // In single mode the click is only reported through onImageClick, and the
                    // selection does not change.
                    if (adapter.config.multipleMode) {
                        final ArrayList<Image> selectedImages = adapter.selectedImages;
                        Intrinsics.checkNotNullParameter(selectedImages, "images");
                        int i = 0;
                        final int size = selectedImages.size();
                        int result = -1;
                        // Linear search using null-safe path equality; result stays -1 when the
                        // image is not selected, so selection identity is the path, not the
                        // object.
                        while (i < size) {
                            if (Intrinsics.areEqual(selectedImages.get(i).path, image.path)) {
                                result = i;
                                break;
                            }
                            ++i;
                        }
                        if (result == -1) {
                            // The cap applies only to adding: with maxSize 3 and three images
                            // selected, clicking a fourth shows the limit message and returns with
                            // no callback, while clicking a selected image still removes it.
                            if (adapter.selectedImages.size() >= adapter.config.maxSize) {
                                String message = adapter.config.limitMessage;
                                // A configured limit message takes priority; otherwise the
                                // resource string is formatted with maxSize.
                                if (message == null) {
                                    String string = adapter.context.getResources().getString(R.string.imagepicker_msg_limit_images);
                                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026epicker_msg_limit_images)");
                                    Object[] args = new Object[]{adapter.config.maxSize};
                                    message = String.format(string, java.util.Arrays.copyOf(args, args.length));
                                }
                                Context context = adapter.context;
                                Intrinsics.checkNotNullParameter(context, "context");
                                // One toast is kept in a static field and reused: it is created
                                // from the application context the first time, and on later clicks
                                // it is cancelled and given the new text, then shown.
                                Toast toast = s_2.s;
                                if (toast == null) {
                                    s_2.s = Toast.makeText(context.getApplicationContext(), message, 0);
                                }
                                else {
                                    toast.cancel();
                                    toast = s_2.s;
                                    if (toast != null) {
                                        toast.setText(message);
                                    }
                                }
                                toast = s_2.s;
                                if (toast != null) {
                                    toast.show();
                                    return;
                                }
                                return;
                            }
                            adapter.selectedImages.add(image);
                            // The payload lets the adapter rebind only that row's selection state
                            // rather than the whole row.
                            adapter.notifyItemChanged(position, new ImagePickerAdapter.SelectPayload());
                        }
                        else {
                            // Removes by the index the search found, not by object.
                            adapter.selectedImages.remove(result);
                            adapter.notifyItemChanged(position, new ImagePickerAdapter.DeselectPayload());
                            final ArrayList<Image> subImages = adapter.selectedImages;
                            final ArrayList<Image> images = adapter.images;
                            Intrinsics.checkNotNullParameter(subImages, "subImages");
                            Intrinsics.checkNotNullParameter(images, "images");
                            // After a removal, each remaining selected image is located in images
                            // by path and its row is refreshed; for example, with A, B and C
                            // selected and B clicked, A and C remain and both rows get a select
                            // payload. Selected images not found in images are skipped.
                            final ArrayList<Integer> list = new ArrayList<>();
                            final Iterator iterator = subImages.iterator();
                            while (iterator.hasNext()) {
                                final Image subImage = (Image)iterator.next();
                                for (int size2 = images.size(), index = 0; index < size2; ++index) {
                                    if (Intrinsics.areEqual(images.get(index).path, subImage.path)) {
                                        list.add(index);
                                        break;
                                    }
                                }
                            }
                            final Iterator iterator2 = list.iterator();
                            while (iterator2.hasNext()) {
                                final Integer n = (Integer)iterator2.next();
                                Intrinsics.checkNotNullExpressionValue(n, "index");
                                adapter.notifyItemChanged(n, new ImagePickerAdapter.SelectPayload());
                            }
                        }
                        // Reached after both an add and a remove, and passes the adapter's live
                        // list.
                        adapter.listener.onSelectionChanged(adapter.selectedImages);
                    }
                    else {
                        adapter.listener.onImageClick(image);
                    }
                    break;
                }
            default:
                {
                    final MarketFragment fr = (MarketFragment)owner;
                    int position = this.position;
                    final androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog)item;
                    int defaultIndex = MarketFragment.initialIndex;
                    Intrinsics.checkNotNullParameter(fr, "this$0");
                    // Stores the option index in the view model before the dialog is closed.
                    fr.getViewModel().selectedOption.setValue(position);
                    dialog.dismiss();
                    break;
                }
        }
    }
}
