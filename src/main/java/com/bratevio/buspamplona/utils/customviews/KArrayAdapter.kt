package com.bratevio.buspamplona.utils.customviews

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * ArrayAdapter whose filter always returns every item, so that
 * AutoCompleteTextView does not filter the suggestions.
 */
class KArrayAdapter<T : Any>(
    context: Context?,
    textViewResourceId: Int,
    objects: List<T>
) :
    ArrayAdapter<T>(context!!, textViewResourceId, objects) {
    private val filter: Filter = KNoFilter()
    /**
     * Reassigning changes only what the filter reports, not the list handed to ArrayAdapter.
     */
    var items: List<T> = objects

    /*
    Returns special / null filter - aimed to avoid autocompleteTextView filtering
     */
    override fun getFilter(): Filter {
        return filter
    }

    private inner class KNoFilter : Filter() {
        /* Trivially return all possible results */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // The constraint is ignored; whatever items holds when filtering runs is returned.
            filterResults.values = items
            filterResults.count = items.size
            return filterResults
        }

        /* Result is already contained in Adapter */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The results are discarded; this only makes the view redraw.
            notifyDataSetChanged()
        }
    }
}
