package app.filter

import app.ui3.formatDateRange
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout

// The emitted value only tells whether a range is set; the text is built from the view model's range
fun initDateFilter(self: GiftCardFilterBottomSheetFragment, emittedRange: Pair<Long?, Long?>?) {
    // A non-null emission only signals that a range exists; the shown text is rebuilt from the
    // view model's current range.
    if (emittedRange != null) {
        // With no stored range, both ends become null before formatting.
        val (from, to) = self.viewModel.dateRange.value ?: Pair(null, null)
        val editText = self.requireView()
            .findViewById<TextInputLayout>(R.id.date_range_selector).editText
        editText?.setText(formatDateRange(from, to, AbsoluteDateFormatter))
    } else {
        val editText = self.requireView()
            .findViewById<TextInputLayout>(R.id.date_range_selector).editText
        // Without a range, the placeholder text is shown instead.
        editText?.setText(self.getString(R.string.select_date_range))
    }
}
