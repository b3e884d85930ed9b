package com.bratevio.buspamplona.ui.alerts.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.AlertsListRowBinding

class OldAlertsViewHolder(view: View, val context: Context) :
    RecyclerView.ViewHolder(view) {

    private val binding = AlertsListRowBinding.bind(view)

    /**
     * The title is the same fixed string for every row. Only the body text varies.
     */
    fun render(alert: String) {
        binding.alertName.text = itemView.context.getString(R.string.alerts_title)
        binding.alertText.text = removeHtmlTags(alert)
    }

    /**
     * Removes anything from "<" to the next ">". For example, "<b>Desvío</b> línea 4" becomes
     * "Desvío línea 4". Entities such as "&amp;" and an unclosed "<" are left as they are.
     */
    private fun removeHtmlTags(input: String): String {
        val regex = """<[^>]*>""".toRegex()
        return regex.replace(input, "")
    }
}
