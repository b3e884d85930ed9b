/*
 * A RecyclerView adapter over a fixed list of search suggestions. It inflates one
 * suggestions_list_row per item and leaves drawing and click wiring to SuggestionsViewHolder,
 * passing the same listener to every row.
 */
package com.bratevio.buspamplona.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import javax.inject.Inject

class SuggestionsAdapter @Inject constructor(
    val data: List<Any>,
    var listener: (Any) -> Unit
) : RecyclerView.Adapter<SuggestionsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.suggestions_list_row, parent, false)
        return SuggestionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionsViewHolder, position: Int) {
        // The listener is read at bind time, so replacing it affects only rows bound afterwards.
        holder.render(data[position], listener)
    }

    override fun getItemCount() = data.size
}
