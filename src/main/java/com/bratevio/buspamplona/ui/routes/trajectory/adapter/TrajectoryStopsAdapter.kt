/*
 * Lists trajectory stops from RouteDetail items and marks stops that have incidents. setItems
 * replaces the rows and updateStopsWithIncidents replaces the incident code set; both trigger a
 * full rebind. listener and trajectoryColor must be assigned before binding, and each bind passes
 * the whole list so the holder can choose start, middle or end segments.
 */
package com.bratevio.buspamplona.ui.routes.trajectory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.RouteDetail
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class TrajectoryStopsAdapter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val incidentMapUseCase: AlertMapIncidentUseCase
) : RecyclerView.Adapter<TrajectoryStopsViewHolder>() {
    private val dataSet = mutableListOf<RouteDetail>()
    lateinit var listener: (RouteDetail) -> Unit
    lateinit var trajectoryColor: String

    /**
     * Holds COD_PARADA values. It stays empty until the first update, so no row shows the incident
     * icon before then.
     */
    private var stopsWithIncidents: Set<Int> = emptySet()

    fun setItems(items: List<RouteDetail>) {
        dataSet.clear()
        addItems(items)
    }

    private fun addItems(items: List<RouteDetail>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    fun updateStopsWithIncidents(incidentStopCodes: Set<Int>) {
        stopsWithIncidents = incidentStopCodes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrajectoryStopsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.trajectory_stops_list_row, parent, false)
        return TrajectoryStopsViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrajectoryStopsViewHolder, position: Int) {
        val item = dataSet[position]
        // A stop with no parada or no COD_PARADA counts as having no incident. For example, code
        // 42 shows the icon only if 42 is in the set.
        val hasIncident = item.parada?.COD_PARADA?.let { cod ->
            stopsWithIncidents.contains(cod)
        } ?: false

        holder.render(item, dataSet, listener, trajectoryColor, context, hasIncident)
    }

    override fun getItemCount() = dataSet.size
}
