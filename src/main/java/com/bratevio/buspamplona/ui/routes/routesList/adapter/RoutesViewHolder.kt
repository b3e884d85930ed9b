/*
 * Fills one routes_list_row from a Line: a round or square badge tinted with its colour, code and
 * name labels with spoken descriptions, and an incident icon. Since rows are recycled, each branch
 * undoes what the other sets, restoring the label's original colours when COLOR is empty.
 */
package com.bratevio.buspamplona.ui.routes.routesList.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.RoutesListRowBinding
import com.bratevio.buspamplona.model.domain.Line

class RoutesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = RoutesListRowBinding.bind(view)
    /**
     * Captured before any render recolours the label, so it holds the layout's own colours for
     * rows without a COLOR.
     */
    private val defaultIdLineTextColors = binding.idLineLabel.textColors

    fun render(line: Line, onClick: (Line) -> Unit, context: Context) {

        val color = line.COLOR

        // Only the exact string "redondo" selects the circle; any other value, including empty,
        // gets the square.
        if (line.FORMA == "redondo") {
            binding.circleLine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.line_circle))
        } else {
            binding.circleLine.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.line_square))
        }

        if (color.isNotEmpty()) {
            binding.circleLine.setColorFilter(Color.parseColor(color))
            binding.idLineLabel.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            binding.circleLine.clearColorFilter()
            binding.idLineLabel.setTextColor(defaultIdLineTextColors)
        }

        binding.idLineLabel.text = line.COD_LINEA_WEB
        binding.idLineLabel.contentDescription = context.getString(R.string.line) + " " + line.COD_LINEA
        binding.nameLineLabel.text = line.DESC_LINEA
        binding.nameLineLabel.contentDescription = context.getString(R.string.line_name) + " " + line.DESC_LINEA

        binding.incidentIcon.visibility = if (line.hasIncident) View.VISIBLE else View.GONE

        itemView.setOnClickListener { onClick(line) }
    }
}
