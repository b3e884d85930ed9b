/*
 * Binds one line connection to a row showing the line code and a shape icon tinted by whether the
 * line is activated. A tap toggles isActivated on the bound Connections object itself, so the
 * change lives in the adapter's list. The tap then reports the item and repaints the row.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.StopConnectionListRowBinding
import com.bratevio.buspamplona.model.domain.Connections
import unnamed.setLineImage

class StopConnectionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = StopConnectionListRowBinding.bind(view)

    fun render(route: Connections, onClick: (Connections) -> Unit, context: Context) {
        binding.lineId.text = route.codLineaWeb
        binding.circleLine.setLineImage(route.lineShape)
        checkIsActivated(route, context)

        // The listener is replaced on every bind, so a recycled row toggles the item it currently
        // shows.
        itemView.setOnClickListener {
            route.isActivated = !route.isActivated
            onClick(route)
            checkIsActivated(route, context)
        }
    }

    /**
     * Active lines get the tint parsed from lineColor, and a malformed color string makes
     * Color.parseColor throw. Inactive lines get white text and a gray tint.
     */
    private fun checkIsActivated(route: Connections, context: Context) {
        if (route.isActivated) {
            binding.circleLine.setColorFilter(Color.parseColor(route.lineColor))
        } else {
            binding.lineId.setTextColor(
                ContextCompat.getColor(context, android.R.color.white)
            )
            binding.circleLine.setColorFilter(Color.GRAY)
        }
    }
}
