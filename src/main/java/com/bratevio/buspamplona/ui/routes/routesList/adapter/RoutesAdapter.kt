/*
 * Supplies Line items to a RecyclerView, inflating routes_list_row for each and delegating display
 * to RoutesViewHolder. Hilt injects the application Context, which is passed into every render for
 * drawables, colours and strings. The caller must set listener before rows bind and load data
 * through setItems.
 */
package com.bratevio.buspamplona.ui.routes.routesList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Line
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RoutesAdapter @Inject constructor(
    @ApplicationContext private val context: Context
) : RecyclerView.Adapter<RoutesViewHolder>() {
    lateinit var listener: (Line) -> Unit

    /**
     * Changes that bypass setItems are not announced to the RecyclerView; setItems clears, refills
     * and then calls notifyDataSetChanged.
     */
    val dataSet: MutableList<Line> = mutableListOf()

    fun setItems(items: List<Line>) {
        dataSet.clear()
        addItems(items)
    }

    private fun addItems(items: List<Line>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.routes_list_row, parent, false)
        return RoutesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoutesViewHolder, position: Int) {
        holder.render(dataSet[position], listener, context)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
