/*
 * Draws one picker option as a checkbox button and forwards a check to a PickerListener. bind has
 * two states, chosen by whether any option in the list is already selected. With no selection the
 * box is enabled, unchecked and centred, and has equal side padding and a listener that reports a
 * check. With a selection the box is disabled and has no listener; its checked state mirrors the
 * option, the chosen option keeps the normal background while the others take the disabled colour,
 * and the label aligns to the start.
 */
package im.crisp.client.internal.listener;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.media.AppUtils;
import im.crisp.client.internal.media.EmojiUtils;
import im.crisp.client.internal.media.RoundedBackgroundDrawable;

public class PickerOptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Paddings are converted from dp once, when the class loads.
     */
    private static final int VERTICAL_PADDING = (int) AppUtils.dpToPx(8);
    private static final int HORIZONTAL_PADDING = (int) AppUtils.dpToPx(16);
    private static final int NARROW_PADDING = (int) AppUtils.dpToPx(8);
    private static final int WIDE_PADDING = (int) AppUtils.dpToPx(16);

    public interface PickerListener {
        void onOptionPicked(PickerContent.PickerOption option);
    }

    private final Context context;

    private final AppCompatCheckBox checkBox;

    private final PickerListener listener;

    public PickerOptionViewHolder(View mView, PickerListener listener) {
        super(mView);
        context = mView.getContext();
        // The inflated row must itself be an AppCompatCheckBox, otherwise this cast fails.
        checkBox = (AppCompatCheckBox) mView;
        this.listener = listener;
    }

    private void onCheckChanged(final PickerContent.PickerOption option, final CompoundButton ignored, final boolean isChecked) {
        // Only a check is reported; an uncheck reaches this method but is ignored.
        if (isChecked) {
            listener.onOptionPicked(option);
        }
    }

    public final void bind(final PickerContent.PickerOption option, final boolean isSelected) {
        checkBox.setText(EmojiUtils.getSmiledString(option.getLabel()));

        final Resources resources = context.getResources();
        final int normalBackgroundColor = resources.getColor(
                R.color.crisp_chat_messages_picker_theirs_button_normal_background);
        final int disabledBackgroundColor = resources.getColor(
                R.color.crisp_chat_messages_picker_theirs_button_disabled_background);

        if (!isSelected) {
            checkBox.setBackgroundDrawable(
                    new RoundedBackgroundDrawable(
                            normalBackgroundColor,
                            AppUtils.dpToPx(2)
                    )
            );
            // Display the label centered inside the button
            checkBox.setGravity(Gravity.CENTER_HORIZONTAL);
            // Add paddings inside the button
            checkBox.setPadding(
                    HORIZONTAL_PADDING,
                    VERTICAL_PADDING,
                    HORIZONTAL_PADDING,
                    VERTICAL_PADDING
            );
            // The listener is installed before the state is reset; if a recycled box was checked,
            // setChecked(false) calls it with false, which onCheckChanged ignores, so no pick is
            // reported.
            checkBox.setOnCheckedChangeListener((v, checked) -> this.onCheckChanged(option, v, checked));
            checkBox.setChecked(false);
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(false);

            // Clearing the listener first keeps setChecked from reporting a pick again when a
            // recycled row shows an option that is already selected.
            checkBox.setOnCheckedChangeListener(null);
            boolean isChecked = option.isSelected();
            checkBox.setChecked(isChecked);
            checkBox.setBackgroundDrawable(
                    new RoundedBackgroundDrawable(
                            isChecked ? normalBackgroundColor : disabledBackgroundColor,
                            AppUtils.dpToPx(2)
                    )
            );
            // Align the label to the start of the checkbox
            checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

            // The wide padding always sits on the end side: left to right gives 8dp left and 16dp
            // right, right to left gives 16dp left and 8dp right.
            boolean isRtl = AppUtils.isRtl();
            checkBox.setPadding(
                    isRtl ? WIDE_PADDING : NARROW_PADDING,
                    VERTICAL_PADDING,
                    isRtl ? NARROW_PADDING : WIDE_PADDING,
                    VERTICAL_PADDING
            );
        }
    }

}
