/*
 * String ArrayAdapter that restyles the stock rows, both the selected view and its drop-down rows,
 * with the regular Lato face and the verde_texto colour.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratevio.buspamplona.R;

import java.util.List;

public class DiaAdapter extends ArrayAdapter<String> {

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * constructor's context here; the font is loaded once per adapter.
     */
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");

    public DiaAdapter(Context context,int resourceId, List<String> objects) {
        super(context, resourceId, objects);

    }
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTypeface(font);
        v.setTextColor(getContext().getResources().getColor(R.color.verde_texto));
        // Top, right and bottom padding are zeroed in the selected view only; drop-down rows keep
        // theirs.
        v.setPadding(v.getPaddingLeft(),0,0,0);
        return v;
    }
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTypeface(font);
        v.setTextColor(getContext().getResources().getColor(R.color.verde_texto));
        return v;
    }
}
