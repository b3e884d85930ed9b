package com.bratevio.buspamplona.ui.alerts.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.AlertsListRowBinding
import com.bratevio.buspamplona.model.domain.AlertItem

class AlertsViewHolder(view: View,val context: Context): RecyclerView.ViewHolder(view){

    private val binding = AlertsListRowBinding.bind(view)

    fun render(alert: AlertItem, moreInfoClickListener: (AlertItem) -> Unit) {
        binding.apply {
            alertName.text = removeHtmlTags(alert.title)
            alertText.text = removeHtmlTags(alert.description)
            root.setOnClickListener { moreInfoClickListener(alert) }
        }
    }
    
    /**
     * Drops everything from "<" to the next ">", so "<b>Obras</b> en <i>Calle</i>" becomes "Obras
     * en Calle". A "<" with no closing ">" stays, and entities such as &amp; are not decoded.
     */
    private fun removeHtmlTags(input: String): String {
        return input.replace(Regex("<[^>]*>"), "")
    }
}
