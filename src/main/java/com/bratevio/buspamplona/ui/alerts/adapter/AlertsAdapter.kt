/*
 * RecyclerView adapter that shows alert items as alerts_list_row rows, each rendered by
 * AlertsViewHolder, which gets the row tap wired to moreInfoClickListener. The listener is
 * lateinit, so it must be assigned before the first row binds, or binding throws.
 */
package com.bratevio.buspamplona.ui.alerts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.AlertItem
import javax.inject.Inject

class AlertsAdapter @Inject constructor(): RecyclerView.Adapter<AlertsViewHolder>(){

    lateinit var  moreInfoClickListener: (AlertItem) -> Unit
    val dataSet: MutableList<AlertItem> = mutableListOf()

    /**
     * Clears before adding, so each call replaces the rows rather than appending; an empty list
     * leaves zero rows.
     */
    fun setItems(items: List<AlertItem>) {
        dataSet.clear()
        addItems(items)
    }

    private fun addItems(items: List<AlertItem>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertsViewHolder =
        AlertsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.alerts_list_row, parent, false),
            parent.context
        )

    override fun onBindViewHolder(holder: AlertsViewHolder, position: Int) {
        val alert = dataSet[position]
        holder.render(alert, moreInfoClickListener)
    }

    override fun getItemCount(): Int = dataSet.size
}
