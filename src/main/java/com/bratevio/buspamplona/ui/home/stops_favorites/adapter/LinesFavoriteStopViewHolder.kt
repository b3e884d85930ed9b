/*
 * Draws one line chip inside a favourite-stop row. The circle gets the line's shape and a colour,
 * the text gets codLineaWeb, and a tap calls the click callback passed down from the outer row.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.databinding.RouteFavoriteStopListRowBinding
import com.bratevio.buspamplona.model.domain.Connections
import unnamed.setLineImage

class LinesFavoriteStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = RouteFavoriteStopListRowBinding.bind(view)

    fun render(line: Connections, listenerClick: () -> Unit, context: Context){
        val lineColor = line.lineColor
        // With saved connections on, inactive lines get a grey circle and white text; otherwise
        // the line colour is always applied. In both paths lineColor must be a string
        // Color.parseColor accepts, or it throws.
        when (BuildConfig.USE_SAVED_CONNECTIONS){
            true -> checkIsActivated(line, context)
            else -> binding.circleLine.setColorFilter(Color.parseColor(lineColor))
        }
        binding.circleLine.setLineImage(line.lineShape)
        binding.lineId.text = line.codLineaWeb
        binding.itemRoute.setOnClickListener {
            listenerClick()
        }
    }

    private fun checkIsActivated(route: Connections, context: Context) {
        if(route.isActivated){
            val lineColor = route.lineColor
            binding.circleLine.setColorFilter(Color.parseColor(lineColor))
        }
        else {
            binding.lineId.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            binding.circleLine.setColorFilter(Color.GRAY)
        }
    }
}
