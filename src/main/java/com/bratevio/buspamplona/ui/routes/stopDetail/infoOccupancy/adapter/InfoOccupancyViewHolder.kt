/*
 * Draws one stop row of the occupancy list: a tinted line segment, the stop name, an arrival time
 * from GeneralUtils.calculateHour and an occupancy icon. render builds three freshly tinted
 * drawables and picks one by comparing the item with the first and last entries of the given list.
 * Only the first row gets bold text. Because rows are recycled, every branch sets both the image
 * and the typeface explicitly.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.InfoOccupancyListRowBinding
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.utils.functions.GeneralUtils

class InfoOccupancyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = InfoOccupancyListRowBinding.bind(view)

    fun render(
        infoOccupancyModel: InfoOccupancyModel,
        context: Context,
        trajectoryColor: String,
        occupancyList: MutableList<InfoOccupancyModel>
    ) {
        val (initDrawable, endDrawable, midDrawable) = setDrawablesColor(
            context,
            trajectoryColor
        )

        // Matches by equals, not by position. With three items, index 0 gets the init segment and
        // bold text, index 2 the end segment and index 1 the middle one. A one-item list takes the
        // first branch, and an item equal to the first entry is styled as the first wherever it
        // sits.
        when (infoOccupancyModel) {
            occupancyList.first() -> {
                binding.lineImage.setImageDrawable(initDrawable)
                setBoldFontStyle()
            }
            occupancyList.last() -> {
                binding.lineImage.setImageDrawable(endDrawable)
                setNormalFontStyle()
            }
            else -> {
                binding.lineImage.setImageDrawable(midDrawable)
                setNormalFontStyle()
            }
        }

        setupOccupations(infoOccupancyModel)

        binding.destination.text = infoOccupancyModel.nombreParada
        binding.time.text = GeneralUtils.calculateHour(infoOccupancyModel.fechaHoraLlegada)
    }

    private fun setupOccupations(infoOccupancyModel: InfoOccupancyModel) {
        // Values 1 to 5 each have their own icon; zero, negatives and anything above 5 fall back
        // to the unknown icon.
        when (infoOccupancyModel.ocupacionParada) {
            1 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_1)
            2 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_2)
            3 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_3)
            4 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_4)
            5 -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_5)
            else -> binding.imgOccupations.setImageResource(R.drawable.ic_occupation_unknown)
        }
    }

    private fun setBoldFontStyle() {
        binding.time.setTypeface(null, Typeface.BOLD)
        binding.destination.setTypeface(null, Typeface.BOLD)
        binding.planLabel.setTypeface(null, Typeface.BOLD)
    }

    private fun setNormalFontStyle() {
        binding.time.setTypeface(null, Typeface.NORMAL)
        binding.destination.setTypeface(null, Typeface.NORMAL)
        binding.planLabel.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Runs on every render, so each bind loads three drawables and parses the colour three times.
     * mutate() gives each drawable its own state, so tinting it does not change others loaded from
     * the same resource. An unparseable colour string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    private fun setDrawablesColor(
        context: Context,
        trajectoryColor: String
    ): Triple<VectorDrawableCompat?, VectorDrawableCompat?, VectorDrawableCompat?> {
        val initDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_init_downstream, null
        )
        val endDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_end_downstream, null
        )
        val midDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.ic_mid_downstream, null
        )

        initDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))
        endDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))
        midDrawable?.mutate()?.setTint(Color.parseColor(trajectoryColor))

        return Triple(initDrawable, endDrawable, midDrawable)
    }

}
