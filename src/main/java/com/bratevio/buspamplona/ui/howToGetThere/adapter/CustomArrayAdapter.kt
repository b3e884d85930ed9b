/*
 * Dropdown array adapter that shows each string through the CustomDropdownItemBinding layout
 * instead of the resource's default view.
 */
package com.bratevio.buspamplona.ui.howToGetThere.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bratevio.buspamplona.databinding.CustomDropdownItemBinding

class CustomArrayAdapter(
    private val context: Context,
    private val resource: Int,
    private val items: Array<String>
) : ArrayAdapter<String>(context, resource, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val binding: CustomDropdownItemBinding
            // A new row is inflated only when there is no recycled view; otherwise the recycled
            // view is rebound, so it must come from this same layout for bind to find textView.
            if (view == null){
                val inflater = LayoutInflater.from(context)
                binding = CustomDropdownItemBinding.inflate(inflater, parent, false)
                view = binding.root
            } else {
                binding = CustomDropdownItemBinding.bind(view)
            }

            val item = getItem(position)
            binding.textView.text = item

            return view
        }
}
