/*
 * Feeds picker options into a RecyclerView in one of two modes: a picker message, whose options
 * are read from a PickerContent, or an identity message, whose options list is supplied by the
 * caller. Each row is a PickerOptionViewHolder that reports checks to a PickerListener. In picker
 * mode the adapter is its own listener, so a pick selects the option in the content, locks every
 * row and sends the updated content through EventManager under the picker id. In identity mode
 * picks go to the supplied listener, and refreshIdentityOptions rebinds the rows after that list
 * changes.
 */
package im.crisp.client.internal.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.manager.EventManager;

import java.util.Collections;
import java.util.List;

/**
 * Represents the picker options for the picker and identity messages
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerOptionViewHolder> implements PickerOptionViewHolder.PickerListener {

    public enum PickerMode {
        PICKER_MESSAGE,
        IDENTITY_MESSAGE
    }

    private PickerContent picker;
    private final List<PickerContent.PickerOption> identityOptions;
    private final long pickerId;
    private final PickerMode mode;
    /**
     * Set to true once any option is selected; it is passed to every row, and a true value renders
     * all rows disabled.
     */
    private boolean hasSelection;
    private final PickerOptionViewHolder.PickerListener listener;

    public PickerAdapter(PickerContent picker, long pickerId) {
        this.mode = PickerMode.PICKER_MESSAGE;
        this.listener = this;
        this.pickerId = pickerId;
        this.picker = picker;
        // Scans for an option that is already selected, so a picker that was answered before shows
        // as locked from its first bind.
        for (PickerContent.PickerOption option : picker.getOptions()) {
            if (option.isSelected()) {
                hasSelection = true;
                break;
            }
        }
        this.identityOptions = Collections.emptyList();
    }

    public PickerAdapter(List<PickerContent.PickerOption> options, PickerOptionViewHolder.PickerListener listener) {
        this.mode = PickerMode.IDENTITY_MESSAGE;
        this.listener = listener;
        this.identityOptions = options;
        // Identity mode has no message content to update, so the id is -1, the content is null,
        // and row picks go only to the supplied listener.
        this.pickerId = -1;
        this.picker = null;
        this.hasSelection = false;
    }

    @Override
    public PickerOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.crisp_row_message_content_picker, parent, false);
        return new PickerOptionViewHolder(view, this.listener);
    }

    /**
     * Refresh the displayed options, in identity mode only.
     */
    public final void refreshIdentityOptions() {
        if (mode == PickerMode.IDENTITY_MESSAGE) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onOptionPicked(final PickerContent.PickerOption option) {
        // Select first, then rebind, so every row is redrawn with hasSelection true and disabled
        // before the update is sent.
        picker.select(option);
        hasSelection = true;
        notifyDataSetChanged();
        EventManager.getInstance().updateMessage(pickerId, picker);
    }

    @Override
    public void onBindViewHolder(PickerOptionViewHolder viewHolder, int position) {
        final List<PickerContent.PickerOption> options;
        switch (mode) {
            case PICKER_MESSAGE:
                options = picker.getOptions();
                break;
            case IDENTITY_MESSAGE:
                options = identityOptions;
                break;
            default:
                return;
        }
        // The position indexes the same list whose size getItemCount returns for this mode.
        viewHolder.bind(options.get(position), hasSelection);
    }

    @Override
    public int getItemCount() {
        final List<PickerContent.PickerOption> options;
        switch (mode) {
            case PICKER_MESSAGE:
                options = picker.getOptions();
                break;
            case IDENTITY_MESSAGE:
                options = identityOptions;
                break;
            default:
                return 0;
        }
        return options.size();
    }
}
