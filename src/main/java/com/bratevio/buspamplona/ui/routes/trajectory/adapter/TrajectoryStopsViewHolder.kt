/*
 * Binds one trajectory stop row: stop name, a segment image tinted with the route colour, an
 * incident icon and a click handler. The segment is chosen by comparing the stop with the first
 * and last entries of the list the adapter passes in. The three drawables are rebuilt and tinted
 * on every bind.
 */
package com.bratevio.buspamplona.ui.routes.trajectory.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.TrajectoryStopsListRowBinding
import com.bratevio.buspamplona.model.domain.RouteDetail

class TrajectoryStopsViewHolder(private val view: View) :
    RecyclerView.ViewHolder(view) {
    private val binding = TrajectoryStopsListRowBinding.bind(view)

    fun render(
        trajectoryStop: RouteDetail,
        listStops: MutableList<RouteDetail>,
        onClick: (RouteDetail) -> Unit,
        trajectoryColor: String,
        context: Context,
        hasIncident: Boolean
    ){
        binding.stopName.text = trajectoryStop.parada?.DESC_PARADA

        getTrajectoryImage(trajectoryStop, listStops, trajectoryColor, context)

        // Set both ways because a recycled row may still show the icon from an earlier stop with
        // an incident.
        binding.incidentIcon.visibility = if (hasIncident) View.VISIBLE else View.GONE

        // Replaced on each bind so a recycled row reports the stop it now shows, not the one it
        // was first bound to.
        itemView.setOnClickListener {
            onClick(trajectoryStop)
        }
    }

    private fun getTrajectoryImage(
        trajectoryStop: RouteDetail,
        listStops: MutableList<RouteDetail>,
        trajectoryColor: String,
        context: Context
    ) {
        val (initDrawable, endDrawable, midDrawable) = setDrawablesColor(context, trajectoryColor)

        // Matches by equality: a one-stop list takes the first branch and gets the init image. If
        // RouteDetail compares by value, a later stop equal to the first is drawn as the start.
        when(trajectoryStop){
            listStops.first() -> binding.img.setImageDrawable(initDrawable)

            listStops.last() -> binding.img.setImageDrawable(endDrawable)

            else -> binding.img.setImageDrawable(midDrawable)
        }
    }

    private fun setDrawablesColor(
        context: Context,
        trajectoryColor: String
    ): Triple<VectorDrawableCompat?, VectorDrawableCompat?, VectorDrawableCompat?> {
        val initDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_init_trajectory, null
        )
        val endDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_end_trajectory, null
        )
        val midDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_middle_trajectory, null
        )

        // mutate() keeps each tint on this drawable's own state. An unparseable colour string
        // throws IllegalArgumentException here.
        initDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))
        endDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))
        midDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))

        return Triple(initDrawable, endDrawable, midDrawable)
    }
}
