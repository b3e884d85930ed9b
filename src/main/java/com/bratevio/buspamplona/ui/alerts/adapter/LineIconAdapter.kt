/*
 * Renders a list of transit lines as badges: the web line code over a square or circle drawable
 * tinted with the line colour. The list is set at construction and nothing here changes it, so
 * IncidentAdapter creates a new instance whenever it binds a row that shows lines.
 */
package com.bratevio.buspamplona.ui.alerts.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.ItemLineIconBinding
import com.bratevio.buspamplona.model.domain.Line

class LineIconAdapter(
    private val context: Context,
    private var lines: List<Line> = emptyList()
) : RecyclerView.Adapter<LineIconAdapter.LineIconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineIconViewHolder {
        val binding = ItemLineIconBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LineIconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LineIconViewHolder, position: Int) {
        holder.bind(lines[position])
    }

    override fun getItemCount(): Int = lines.size

    inner class LineIconViewHolder(
        private val binding: ItemLineIconBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(line: Line) {
            binding.tvLineCode.text = line.COD_LINEA_WEB
            
            // Only the exact string "cuadrado" gives a square; any other value, including an empty
            // one, gives a circle.
            val shapeRes = if (line.FORMA == "cuadrado") R.drawable.line_square else R.drawable.line_circle
            binding.ivLineIcon.setImageDrawable(ContextCompat.getDrawable(context, shapeRes))
            
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, such as
            // "ff0000" without "#"; that case and an empty COLOR both fall back to the sae_primary
            // tint.
            try {
                if (line.COLOR.isNotEmpty()) {
                    binding.ivLineIcon.setColorFilter(Color.parseColor(line.COLOR))
                } else {
                    binding.ivLineIcon.setColorFilter(ContextCompat.getColor(context, R.color.sae_primary))
                }
            } catch (e: Exception) {
                binding.ivLineIcon.setColorFilter(ContextCompat.getColor(context, R.color.sae_primary))
            }
        }
    }
}
