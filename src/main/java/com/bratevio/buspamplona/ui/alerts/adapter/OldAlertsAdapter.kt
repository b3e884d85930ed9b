/*
 * Shows a list of alert texts in a RecyclerView, one row per string, each inflated from the alert
 * row layout and filled by OldAlertsViewHolder.render.
 */
package com.bratevio.buspamplona.ui.alerts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import javax.inject.Inject

class OldAlertsAdapter @Inject constructor() : RecyclerView.Adapter<OldAlertsViewHolder>() {
    val dataSet = mutableListOf<String>()

    /**
     * Clears before adding, so the list is replaced rather than extended; an empty list empties
     * the view, and every change redraws all rows.
     */
    fun setItems(items: List<String>) {
        dataSet.clear()
        addItems(items = items)
    }

    private fun addItems(items: List<String>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OldAlertsViewHolder {
        val view: View = LayoutInflater.from(parent.context).
        inflate(R.layout.alerts_list_row, parent, false)
        return OldAlertsViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: OldAlertsViewHolder, position: Int) {
        val alert = dataSet[position]
        holder.render(alert)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
