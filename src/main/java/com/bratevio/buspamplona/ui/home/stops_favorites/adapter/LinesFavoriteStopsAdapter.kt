/*
 * Inner horizontal adapter over one stop's connections. Every chip shares a single no-argument
 * callback, so a tap does not report which line was chosen, and a null list is treated as empty.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Connections
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LinesFavoriteStopsAdapter @Inject constructor(
    @ApplicationContext private val context: Context,
    lines: List<Connections>?,
    private val listenerClick:  () -> Unit
): RecyclerView.Adapter<LinesFavoriteStopViewHolder>()
{
    private val listLines: List<Connections>? = lines

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinesFavoriteStopViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LinesFavoriteStopViewHolder(layoutInflater.inflate(R.layout.route_favorite_stop_list_row, parent, false))
    }

    override fun onBindViewHolder(holder: LinesFavoriteStopViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so RecyclerView only asks for positions when
        // listLines is non-null; the Connections() fallback just keeps the value non-null.
        val item = listLines?.get(position) ?: Connections()
        holder.render(item, listenerClick, context)
    }

    override fun getItemCount(): Int {
        return listLines?.size ?: 0
    }
}
