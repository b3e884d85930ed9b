/*
 * Feeds a fixed list of favourite stops to a RecyclerView, with one FavoritesStopViewHolder row
 * per stop. The stop, edit and delete callbacks given to the constructor go unchanged to every row
 * on bind. So does the injected application context, which each row uses to build its nested line
 * list.
 */
package com.bratevio.buspamplona.ui.favorites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.FavoriteStop
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FavoritesStopsAdapter @Inject constructor(
    @ApplicationContext private val context: Context,
    listStops: List<FavoriteStop>,
    listenerStop:(FavoriteStop) -> Unit,
    editStopListener: (FavoriteStop) -> Unit,
    deleteStopListener: (FavoriteStop) -> Unit
): RecyclerView.Adapter<FavoritesStopViewHolder>() {

    val stops = listStops
    private var listenerClick : (FavoriteStop) -> Unit = listenerStop
    private var editListener : (FavoriteStop) -> Unit = editStopListener
    private var deleteListener : (FavoriteStop) -> Unit = deleteStopListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesStopViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FavoritesStopViewHolder(layoutInflater.inflate(R.layout.favorites_stop_sheet_list_row, parent, false))
    }

    override fun onBindViewHolder(holder: FavoritesStopViewHolder, position: Int) {
        // Rows are inflated with the parent's context, but it is the application context that is
        // passed down to render.
        holder.render(stops[position], listenerClick, editListener, deleteListener, context)
    }

    override fun getItemCount(): Int {
        return stops.size
    }
}
