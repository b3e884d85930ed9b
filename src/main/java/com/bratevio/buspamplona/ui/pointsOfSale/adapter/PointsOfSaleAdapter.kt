/*
 * Holds the PointOfSale list for a RecyclerView. Each holder is inflated from points_of_sale_row,
 * and PointOfSaleViewHolder renders the item at each position using the shared listener. setItems
 * replaces the whole list and redraws every row.
 */
package com.bratevio.buspamplona.ui.pointsOfSale.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.PointOfSale
import javax.inject.Inject

class PointsOfSaleAdapter @Inject constructor(): RecyclerView.Adapter<PointOfSaleViewHolder>() {

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it and reading an
     * unassigned lateinit throws.
     */
    lateinit var listener: (PointOfSale) -> Unit

    private val dataSet  = mutableListOf<PointOfSale>()

    fun setItems(items: List<PointOfSale>) {
        // Clearing first makes this a replacement rather than an append, so an empty list leaves
        // zero rows.
        dataSet.clear()
        addItems(items)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addItems(items: List<PointOfSale>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointOfSaleViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, but passing parent lets
        // the row's layout params apply.
        return PointOfSaleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.points_of_sale_row, parent, false))
    }

    override fun onBindViewHolder(holder: PointOfSaleViewHolder, position: Int) {
        holder.render(dataSet[position], listener)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

}
