/*
 * Binds one Route to a row by showing a cleaned-up DESC_TRAYECTO as the label and sending that
 * Route to the given callback when the row is tapped.
 */
package com.bratevio.buspamplona.ui.routes.directions.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.DirectionsListRowBinding
import com.bratevio.buspamplona.model.domain.Route

class DirectionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = DirectionsListRowBinding.bind(view)

    fun render(direction: Route, onClick: (Route) -> Unit) {
        // Strip the "(fn)" and "(ds)" markers from the displayed name
        val directionName = direction.DESC_TRAYECTO.orEmpty().replace("(fn)", "").replace("(ds)", "")
        binding.directionNameLabel.text = directionName

        // Set again on every bind, so a recycled row reports its current Route.
        itemView.setOnClickListener { onClick(direction) }
    }
}
