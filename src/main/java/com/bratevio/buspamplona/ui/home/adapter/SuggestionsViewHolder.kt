/*
 * Fills one suggestion row from either a Stop or a Line, picking the text field and icon by the
 * item's runtime type, and reports clicks on the whole row with the original item.
 */
package com.bratevio.buspamplona.ui.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.SuggestionsListRowBinding
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Stop

class SuggestionsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val binding = SuggestionsListRowBinding.bind(view)

    fun render(searchModel: Any, onClick: (Any) -> Unit) {
        if (searchModel is Stop) {
            binding.name.text = searchModel.DESC_PARADA
            binding.searchIcon.setImageResource(R.drawable.ic_stop)
        } else if (searchModel is Line) {
            binding.name.text = searchModel.DESC_LINEA
            binding.searchIcon.setImageResource(R.drawable.ic_lines)
        }

        // The click listener is set again on every bind, so a recycled row reports its current
        // item.
        itemView.setOnClickListener {
            onClick(searchModel)
        }
    }
}
