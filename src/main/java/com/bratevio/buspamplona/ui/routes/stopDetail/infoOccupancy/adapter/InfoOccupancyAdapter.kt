/*
 * Lists InfoOccupancyModel rows inflated from info_occupancy_list_row and bound by
 * InfoOccupancyViewHolder. Callers replace the whole list through setItems and must assign
 * trajectoryColor before the first bind. Each bind hands the holder the full list so it can tell
 * first, middle and last rows apart.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class InfoOccupancyAdapter @Inject constructor(
    @ApplicationContext val context: Context
) : RecyclerView.Adapter<InfoOccupancyViewHolder>() {
    val dataSet = mutableListOf<InfoOccupancyModel>()
    /**
     * Handed to Color.parseColor in the holder, so a string it cannot parse makes binding throw.
     */
    lateinit var trajectoryColor: String
    /**
     * Replaces rather than appends; the full rebind restyles a row that moved from last to middle.
     */
    fun setItems(items: List<InfoOccupancyModel>) {
        dataSet.clear()
        addItems(items)
    }

    private fun addItems(items: List<InfoOccupancyModel>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoOccupancyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.info_occupancy_list_row, parent, false)
        return InfoOccupancyViewHolder(view)
    }

    override fun onBindViewHolder(holder: InfoOccupancyViewHolder, position: Int) {
        val item = dataSet[position]
        holder.render(item, context, trajectoryColor, dataSet)
    }

    override fun getItemCount() = dataSet.size
}
