/*
 * Supplies the nested horizontal list of lines for one favourite stop, each drawn by
 * LinesFavoritesStopViewHolder with the same no-argument click callback.
 */
package com.bratevio.buspamplona.ui.favorites.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.model.domain.Connections
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LinesFavoritesStopsAdapter @Inject constructor(
    @ApplicationContext private val context: Context,
    lines: List<Connections>?,
    private val listenerClick: () -> Unit
): RecyclerView.Adapter<LinesFavoritesStopViewHolder>() {

    private val listLines = lines

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinesFavoritesStopViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LinesFavoritesStopViewHolder(layoutInflater.inflate(R.layout.route_favorites_stop_list_row, parent, false))
    }

    override fun onBindViewHolder(holder: LinesFavoritesStopViewHolder, position: Int) {
        // The fallback to a default Connections applies only when listLines is null, and in that
        // case getItemCount reports 0 rows.
        val line = listLines?.get(position) ?: Connections()
        holder.render(line, listenerClick, context)
    }

    override fun getItemCount(): Int {
        // A null list shows as an empty strip rather than failing.
        return listLines?.size ?: 0
    }
}
