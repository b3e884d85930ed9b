/*
 * Binds one favourite-stop row. A build flag decides whether the row shows the customised name
 * with an edit icon, or the stop description with a delete icon. It then fills a nested horizontal
 * list with the stop's lines, deduplicated and ordered, through a new LinesFavoritesStopsAdapter
 * whose taps call the same onClick as the row. Every callback receives the whole stop.
 */
package com.bratevio.buspamplona.ui.favorites.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.databinding.FavoritesStopSheetListRowBinding
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import unnamed.invisible
import unnamed.visible

class FavoritesStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = FavoritesStopSheetListRowBinding.bind(view)

    /**
     * This list is rebuilt on every render, so a recycled holder never keeps the lines of the stop
     * it showed before.
     */
    private var dataSet : MutableList<Connections> = mutableListOf()

    fun render(
        stop: FavoriteStop,
        onClick: (FavoriteStop) -> Unit,
        onEditClick: (FavoriteStop) -> Unit,
        onDeleteClick: (FavoriteStop) -> Unit,
        context: Context
    ) {
        binding.run {
            if (BuildConfig.ALLOW_CUSTOM_FAV_NAME == true) {
                textLineName.text = stop.customizedStopName
                editIcon.visible()
                deleteIcon.invisible()
            } else {
                textLineName.text = stop.DESC_PARADA
                editIcon.invisible()
                deleteIcon.visible()
            }
            // One entry per line; lines without an order go last
            dataSet = stop.CORRESPONDENCES?.let{
                // distinctBy keeps the first Connections seen for each idLinea; a null
                // CORRESPONDENCES gives an empty list and so an empty line strip.
                it.distinctBy { connections ->
                    connections.idLinea
                }.toMutableList()
            } ?: mutableListOf()
            if (dataSet.size > 1) {
                // sortBy is stable, so orders 3, null, 1 become 1, 3, null, and entries with equal
                // orders keep their input sequence.
                dataSet.sortBy { it.order ?: Int.MAX_VALUE }
            }

            val lineAdapter = LinesFavoritesStopsAdapter(context, dataSet) {
                onClick(stop)
            }

            listLines.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            listLines.adapter = lineAdapter

            lineContent.setOnClickListener { onClick(stop) }
            editIcon.setOnClickListener { onEditClick(stop) }
            deleteIcon.setOnClickListener { onDeleteClick(stop) }
        }
    }
}
