/*
 * Shows a stop's upcoming arrivals in a RecyclerView. updateItems filters and sorts the incoming
 * list into a private dataSet. Each row is then inflated and handed to TimetableViewHolder.render
 * with the application context and the click listener. listener is lateinit, so it must be
 * assigned before the first bind or binding throws.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.TripType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ArrivalTimesAdapter @Inject constructor(
    @ApplicationContext private val context: Context
) : RecyclerView.Adapter<TimetableViewHolder>(){

    private var dataSet: MutableList<ArrivalTime> = ArrayList()
    lateinit var listener: ((ArrivalTime) -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableViewHolder {
        return TimetableViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.timetable_route_list_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TimetableViewHolder, position: Int) {
        holder.render(dataSet[position], context, listener)
    }

    override fun getItemCount() = dataSet.size

    fun updateItems(items : List<ArrivalTime>){
        dataSet.clear()
        // Keeps only activated entries, then drops estimated-time trips whose web line id contains
        // "N" and whose time parses to over 60 minutes: "1:05" gives 65 and is dropped, while an
        // unparseable time gives -1 and is kept.
        dataSet.addAll(items.filter { it.isActivated }
            .filterNot {
                it.tripType == TripType.ESTIMATED_TIME
                        && it.lineIdWeb.contains("N")
                        && hoursToMinutes(it.time) > 60
            })
        // Rows are ordered by fechaHoraLlegada, not by the minutes computed above.
        dataSet.sortBy { it.fechaHoraLlegada }
        notifyDataSetChanged()
    }

    /**
     * Uses only the text after the last space, so "hoy 2:30" becomes "2:30" and yields 150. It
     * returns -1 when there are fewer than two colon-separated parts, when a part is not numeric,
     * or when a part is negative.
     */
    private fun hoursToMinutes(time: String): Int {
        try {
            val cleanTime = if (time.contains(" ")) {
                time.substringAfterLast(" ")
            } else {
                time
            }

            val parts = cleanTime.split(":")
            if (parts.size >= 2) {
                val hours = parts[0].toIntOrNull()
                val minutes = parts[1].toIntOrNull()

                return if (hours != null && minutes != null && hours >= 0 && minutes >= 0) {
                    (hours * 60) + minutes
                } else {
                    -1
                }
            }
            return -1
        } catch (e: Exception) {
            return -1
        }
    }
}
