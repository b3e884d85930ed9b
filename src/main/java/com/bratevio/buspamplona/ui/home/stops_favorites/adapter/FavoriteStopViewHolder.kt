/*
 * Binds one favourite-stop row. A build flag picks the title, and the stop's connections become a
 * deduplicated, ordered list shown in a nested horizontal list. Tapping the row or any line chip
 * calls the same onClick with this stop.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.databinding.FavoriteStopSheetListRowBinding
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop

class FavoriteStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = FavoriteStopSheetListRowBinding.bind(view)

    private var dataSet: MutableList<Connections> = mutableListOf<Connections>()

    fun render(stop: FavoriteStop, onClick: (FavoriteStop) -> Unit, context: Context){
        when(BuildConfig.ALLOW_CUSTOM_FAV_NAME){
            true -> binding.textLineName.text = stop.customizedStopName
            else -> binding.textLineName.text = stop.DESC_PARADA
        }

        // Keeps the first connection for each idLinea. A null CORRESPONDENCES gives an empty list,
        // so the inner list shows no chips.
        dataSet = stop.CORRESPONDENCES?.distinctBy { it.idLinea }?.toMutableList() ?: mutableListOf()
        
        if (dataSet.size > 1){
            // Entries with no order sort last; for example, orders 2, null, 1 become 1, 2, null.
            dataSet.sortBy { it.order ?: Int.MAX_VALUE }
        }
        val linesAdapter = LinesFavoriteStopsAdapter(context, dataSet){
            onClick(stop)
        }
        binding.listLines.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL ,false)
        binding.listLines.adapter = linesAdapter

        binding.lineContent.setOnClickListener {
            onClick(stop)
        }
    }
}
