/*
 * Lists the line connections at a stop as tappable line badges in a RecyclerView. updateItems
 * clears dataSet, and linesItems refills it grouped by line and ordered by each item's order
 * value. Each row is inflated and bound through StopConnectionsViewHolder.render with the click
 * listener and application context. listener is lateinit and must be set before any row binds.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Connections
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StopConnectionsAdapter @Inject constructor(
    @ApplicationContext private val context: Context
) : RecyclerView.Adapter<StopConnectionsViewHolder>() {

    private var dataSet: MutableList<Connections> = ArrayList()
    lateinit var listener: ((Connections) -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopConnectionsViewHolder =
        StopConnectionsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.stop_connection_list_row, parent, false)
        )

    override fun onBindViewHolder(holder: StopConnectionsViewHolder, position: Int) =
        holder.render(dataSet[position], listener, context)

    override fun getItemCount() = dataSet.size

    fun updateItems(items: List<Connections>) {
        dataSet.clear()
        linesItems((items))
        notifyDataSetChanged()
    }

    private fun linesItems(items: List<Connections>) {
        try {
            // groupBy keeps lines in first-seen order and items within a line in input order.
            val groupedItems = items
                .groupBy { it.idLinea }
                .values

            groupedItems.forEach { itemsOfOneLine ->
                dataSet.addAll(itemsOfOneLine)
            }

            if (dataSet.size > 1) {
                // sortBy is stable, so items with equal order keep their grouped sequence, and a
                // null order sorts last as Int.MAX_VALUE.
                dataSet.sortBy { it.order ?: Int.MAX_VALUE }
            }
        } catch (e: Exception) {
            // Items added before a failure stay in dataSet, and the notify below still runs.
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }
}
