/*
 * Holds a separate list of Route items for a RecyclerView, built like the one-way list. Rows come
 * from directions_list_row, DirectionsViewHolder renders them, and the listener set here receives
 * the tapped Route.
 */
package com.bratevio.buspamplona.ui.routes.directions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Route
import javax.inject.Inject

class DirectionsReturnAdapter @Inject constructor() : RecyclerView.Adapter<DirectionsViewHolder>() {
    lateinit var listener: (Route) -> Unit

    private val dataSet: MutableList<Route> = mutableListOf()

    /**
     * Each call replaces the whole list; an empty list leaves no rows, and every row is redrawn.
     */
    fun setItems(items: List<Route>) {
        dataSet.clear()
        addItems(items)
    }

    private fun addItems(items: List<Route>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.directions_list_row, parent, false)
        return DirectionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DirectionsViewHolder, position: Int) {
        holder.render(dataSet[position], listener)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
