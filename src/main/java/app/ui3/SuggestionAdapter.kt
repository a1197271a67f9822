package app.ui3

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.function.Predicate
import java.util.stream.Collectors
import text.StringUtils

/**
 * Lists and counts come from visibleItems, not from ArrayAdapter's own storage. allItems is the
 * source that the filter searches.
 */
class SuggestionAdapter(context: Context) :
        ArrayAdapter<Any?>(context, android.R.layout.simple_dropdown_item_1line) {

    @JvmField
    var suggestions: List<Any?> = ArrayList<Any?>()
    @JvmField
    val allItems: ArrayList<Any?> = ArrayList<Any?>() // All items available for filtering
    val visibleItems: ArrayList<Any?> = ArrayList<Any?>() // Store filtered results

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getItem(position: Int): Any? {
        // Every stored item must be a String, or this cast throws.
        return visibleItems.get(position) as String
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Performs filtering of data based on the provided constraint.
             *
             * @param constraint The search query used to filter the items.
             * @return A [FilterResults] object that holds the filtered list and its size.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Android runs this on a worker thread, so allItems is read off the UI thread
                // while filtering.
                val filterResults = FilterResults()
                // A null constraint yields an empty result, which publishResults treats the same
                // as no matches.
                if (constraint != null) {
                    val filteredList: MutableList<Any?> =
                            allItems
                                    .stream()
                                    .filter(
                                            Predicate { product: Any? ->
                                                StringUtils.matchesQuery(product as String, constraint)
                                            }
                                    )
                                    .collect(Collectors.toList())

                    filterResults.values = filteredList
                    filterResults.count = filteredList.size
                } else {
                    filterResults.values = ArrayList<Any?>()
                    filterResults.count = 0
                }
                return filterResults
            }

            /**
             * Publishes the filtered results to the UI. Updates the visibleItems list and refreshes
             * the adapter.
             *
             * @param constraint The search query used to filter the items.
             * @param results The filter results containing the filtered list and its size.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Zero matches keep the previous visibleItems. Only a non-empty result replaces
                // them.
                if (results != null && results.count > 0) {
                    visibleItems.clear()
                    visibleItems.addAll(
                            results.values as List<String>
                    ) // Add filtered results
                    notifyDataSetChanged() // Notify adapter of changes
                } else {
                    notifyDataSetInvalidated() // Handle no results
                }
            }
        }
    }

    /**
     * Returns the content of a visible search result at a specific position.
     *
     * @param position The position of the desired visible item.
     * @return The item string at the specified position from the visible items.
     */
    fun getVisibleItem(position: Int): String {
        // Returns the same item as getItem, but typed as String.
        return visibleItems.get(position) as String
    }
}
