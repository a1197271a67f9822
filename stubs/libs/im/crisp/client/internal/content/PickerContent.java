// Stands in for the Crisp SDK's picker message content (hosted chat, not served): its options, one of
// which the user selects.
package im.crisp.client.internal.content;

import java.util.List;

public final class PickerContent {
    public static final class PickerOption {
        private final String label;
        private boolean selected;

        public PickerOption(String label) { this.label = label; }

        public String getLabel() { return label; }

        public boolean isSelected() { return selected; }
    }

    private final List<PickerOption> options;

    public PickerContent(List<PickerOption> options) { this.options = options; }

    public List<PickerOption> getOptions() { return options; }

    public void select(PickerOption option) {
        for (PickerOption o : options) o.selected = o == option;
    }
}
