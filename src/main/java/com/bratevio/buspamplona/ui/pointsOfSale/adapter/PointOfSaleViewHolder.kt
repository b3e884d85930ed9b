/*
 * Binds one PointOfSale into a row: name and postal address are set directly, and each of the
 * three schedule fields decides on its own whether its header and value views are shown. Tapping
 * the card passes the bound item to the callback given to render.
 */
package com.bratevio.buspamplona.ui.pointsOfSale.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.PointsOfSaleRowBinding
import com.bratevio.buspamplona.model.domain.PointOfSale
import unnamed.gone
import unnamed.visible

class PointOfSaleViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * The binding is created once per holder from the inflated row and reused for every render
     * call.
     */
    private val binding = PointsOfSaleRowBinding.bind(view)

    fun render(pointOfSales: PointOfSale, onClick: (PointOfSale) -> Unit) {
        with(binding) {
            pointOfSaleName.text = pointOfSales.NOMBRE
            pointOfSaleDirection.text = pointOfSales.DIRECCION_POSTAL
            // The whitespace-stripped copy is only used to test for emptiness, and the original
            // text is what gets displayed. Null and blank values both hide the header and value,
            // so "  " strips to "" and both views get gone(). Every branch sets visibility
            // explicitly, so a recycled row never keeps the state left by its previous item.
            pointOfSales.HORARIO_LAB?.replace("\\s".toRegex(),"")
                ?.let { if (it.isEmpty()) { pointOfSaleScheduleWorkdaysHeader.gone(); pointOfSaleScheduleWorkdays.gone() } else { pointOfSaleScheduleWorkdaysHeader.visible(); pointOfSaleScheduleWorkdays.visible(); pointOfSaleScheduleWorkdays.text = pointOfSales.HORARIO_LAB }}
                ?: run { pointOfSaleScheduleWorkdaysHeader.gone(); pointOfSaleScheduleWorkdays.gone() }
            pointOfSales.HORARIO_SAB?.replace("\\s".toRegex(),"")
                ?.let { if (it.isEmpty()) { pointOfSaleScheduleSatHeader.gone(); pointOfSaleScheduleSat.gone() } else { pointOfSaleScheduleSatHeader.visible(); pointOfSaleScheduleSat.visible(); pointOfSaleScheduleSat.text = pointOfSales.HORARIO_SAB }}
                ?: run { pointOfSaleScheduleSatHeader.gone(); pointOfSaleScheduleSat.gone() }
            pointOfSales.HORARIO_FEST?.replace("\\s".toRegex(),"")
                ?.let { if (it.isEmpty()) { pointOfSaleScheduleHolidaysHeader.gone(); pointOfSaleScheduleHolidays.gone() } else { pointOfSaleScheduleHolidaysHeader.visible(); pointOfSaleScheduleHolidays.visible(); pointOfSaleScheduleHolidays.text = pointOfSales.HORARIO_FEST }}
                ?: run { pointOfSaleScheduleHolidaysHeader.gone(); pointOfSaleScheduleHolidays.gone() }

            // The listener is replaced on each bind, so a click always reports the item currently
            // bound to this holder.
            cardView.setOnClickListener { onClick(pointOfSales) }
        }
    }
}
