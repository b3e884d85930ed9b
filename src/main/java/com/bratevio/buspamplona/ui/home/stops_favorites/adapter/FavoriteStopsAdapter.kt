/*
 * Outer RecyclerView adapter over a fixed list of favourite stops. Each bind passes the stop, the
 * current listener and the application context to FavoriteStopViewHolder.render, which builds that
 * row's own inner list of lines.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.FavoriteStop
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FavoriteStopsAdapter @Inject constructor(
    @ApplicationContext private val context: Context,
    listFavoriteStops: List<FavoriteStop>,
    listenerStop: (FavoriteStop) -> Unit
    ): RecyclerView.Adapter<FavoriteStopViewHolder>()
{
    val stops: List<FavoriteStop> = listFavoriteStops
    /**
     * Mutable and read on every bind, so a new listener reaches rows bound after the change, while
     * rows already on screen keep the old one until they are rebound.
     */
    var listener: (FavoriteStop) -> Unit = listenerStop

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteStopViewHolder{
        val layoutInflater = LayoutInflater.from(parent.context)
        return FavoriteStopViewHolder(layoutInflater.inflate(R.layout.favorite_stop_sheet_list_row, parent, false))
    }

    override fun onBindViewHolder(holder: FavoriteStopViewHolder, position: Int) {
        val item =stops[position]
        holder.render(item, listener, context)
    }

    override fun getItemCount(): Int {
        return stops.size
    }
}
