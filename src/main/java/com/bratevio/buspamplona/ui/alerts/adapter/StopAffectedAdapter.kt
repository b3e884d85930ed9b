/*
 * Lists stops, each row with the stop name and a horizontal strip of icons for the lines that
 * serve it. updateData supplies both the stops and the full line list. Each row picks its lines by
 * matching the line IDs in the stop's CONCESIONES against allLines. Until updateData runs,
 * allLines is empty and rows show no icons.
 */
package com.bratevio.buspamplona.ui.alerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.ItemStopAffectedBinding
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Stop

class StopAffectedAdapter(
    private val context: Context,
    private var stops: List<Stop> = emptyList()
) : RecyclerView.Adapter<StopAffectedAdapter.StopAffectedViewHolder>() {

    private var allLines: List<Line> = emptyList()

    inner class StopAffectedViewHolder(private val binding: ItemStopAffectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(stop: Stop) {
            binding.tvStopName.text = stop.DESC_PARADA
            setupLineIcons(getStopLines(stop))
        }

        private fun setupLineIcons(lines: List<Line>) {
            // Lines with a null order go last: orders 3, null, 1 give 1, 3, null.
            val sortedLines = lines.sortedBy { it.order ?: Int.MAX_VALUE }
            // A new icon adapter and layout manager are made on every bind, including for recycled
            // rows.
            val adapter = LineIconAdapter(context, sortedLines)
            binding.rvStopLineIcons.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            )
            binding.rvStopLineIcons.adapter = adapter
        }

        private fun getStopLines(stop: Stop): List<Line> {
            val lineIds = stop.CONCESIONES.orEmpty().map { it.ID_LINEA }

            // The result follows allLines order, so a line ID repeated in CONCESIONES does not
            // repeat its icon, and a null CONCESIONES yields no icons.
            return allLines.filter { line ->
                line.ID_LINEA in lineIds
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopAffectedViewHolder {
        val binding = ItemStopAffectedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StopAffectedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StopAffectedViewHolder, position: Int) {
        holder.bind(stops[position])
    }

    override fun getItemCount() = stops.size

    fun updateData(newStops: List<Stop>, lines: List<Line>) {
        stops = newStops
        allLines = lines
        notifyDataSetChanged()
    }
}
