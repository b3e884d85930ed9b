/*
 * Draws one line chip inside a favourite-stop row: a shape image, a tint and the line code, with a
 * tap forwarding to the stop-level callback. When the USE_SAVED_CONNECTIONS build flag is true,
 * the tint depends on the line's isActivated state. Otherwise the line's own colour is always
 * used.
 */
package com.bratevio.buspamplona.ui.favorites.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.databinding.RouteFavoriteStopListRowBinding
import com.bratevio.buspamplona.model.domain.Connections
import unnamed.setLineImage

class LinesFavoritesStopViewHolder (view: View) : RecyclerView.ViewHolder(view){

    private val binding = RouteFavoriteStopListRowBinding.bind(view)

    fun render(
        line: Connections,
        listenerClick: () -> Unit,
        context: Context
    ) {
        val lineColor = line.lineColor
        binding.run {
            if (BuildConfig.USE_SAVED_CONNECTIONS == true) {
                checkIsActivated(line, context)
            } else  {
                // Color.parseColor throws IllegalArgumentException when lineColor is not a colour
                // string it accepts.
                circleLine.setColorFilter(Color.parseColor(lineColor))
            }
            circleLine.setLineImage(line.lineShape)
            lineId.text = line.codLineaWeb
            itemRoute.setOnClickListener { listenerClick() }
        }
    }

    private fun checkIsActivated(route: Connections, context: Context) {
        binding.run {
            if (route.isActivated) {
                val lineColor = route.lineColor
                circleLine.setColorFilter(Color.parseColor(lineColor))
            } else {
                // Inactive lines get a grey shape and white code text; the activated branch leaves
                // the text colour as it is.
                lineId.setTextColor(ContextCompat.getColor(context,
                    android.R.color.white))
                circleLine.setColorFilter(Color.GRAY)
            }
        }

    }
}
