/*
 * Renders one arrival row: line code, tinted line shape, arrival time, occupancy icon and
 * destination. render sets the visuals and click listener, and getTime chooses how the time is
 * shown. An estimated trip with real-time data shows minutes to arrival or "now". Other trips show
 * the formatted time with the time icon hidden.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.TimetableRouteListRowBinding
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.model.domain.getTimeFormatted
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import unnamed.invisible
import unnamed.setLineImage
import unnamed.visible

class TimetableViewHolder(view: View): RecyclerView.ViewHolder(view) {

    private val binding = TimetableRouteListRowBinding.bind(view)

    fun render(arrivalTime: ArrivalTime, context: Context, onItemClickListener: (ArrivalTime) -> Unit){
        binding.lineId.text = arrivalTime.lineIdWeb
        getTime(context, arrivalTime)
        val color = arrivalTime.lineColor
        binding.circleLine.setLineImage(arrivalTime.lineShape)
        // A null or empty color clears the filter. Any other string must parse, or
        // Color.parseColor throws.
        if (!color.isNullOrEmpty()) {
            binding.circleLine.setColorFilter(Color.parseColor(color))
        } else {
            binding.circleLine.clearColorFilter()
        }
        // Occupation values 1 to 5 each map to their own icon. Any other value, including 0 or a
        // negative number, shows the unknown-occupancy icon.
        when (arrivalTime.occupation) {
            1 -> {
                binding.imgOccupations.setImageResource(R.drawable.ic_occupation_1)
            }
            2 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_2)
            3 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_3)
            4 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_4)
            5 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_5)
            else -> {
                binding.imgOccupations.setImageResource(R.drawable.ic_occupation_unknown)
            }
        }
        binding.destination.text = arrivalTime.tripName
        // A new listener is set on each bind, so a recycled row reports the arrival it currently
        // displays.
        itemView.setOnClickListener { onItemClickListener(arrivalTime) }
    }


    /**
     * Only ESTIMATED_TIME trips can show a countdown, and only when realTime is not "N". For
     * example, a computed value of 0 shows the value_now string with the icon hidden, while 7
     * shows "7 min" with the icon visible.
     */
    fun getTime(context: Context, arrivalTimes: ArrivalTime){
        when(arrivalTimes.tripType){
            TripType.ESTIMATED_TIME -> {
                val time = GeneralUtils.hoursToMinutes(arrivalTimes.time)
                // With realTime equal to "N", the formatted time is shown and the minutes computed
                // above go unused.
                if (arrivalTimes.realTime == "N") {
                    binding.time.text = arrivalTimes.getTimeFormatted()
                    binding.timeIcon.invisible()
                }else {
                    if (time.toInt() == 0) {
                        binding.time.text = context.getString(R.string.value_now)
                        binding.timeIcon.invisible()
                    }else {
                        // The "min" suffix is fixed text here rather than a string resource.
                        binding.time.text = "$time min"
                        binding.timeIcon.visible()
                    }
                }
            }
            else -> {
                binding.time.text = arrivalTimes.getTimeFormatted()
                binding.timeIcon.invisible()
            }
        }

    }

}
