/*
 * A spinner adapter for plain strings that keeps ArrayAdapter's default row views and only
 * switches their typeface to the bundled Lato font, both in the closed spinner and in its
 * drop-down list.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class IdiomaSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Created once per adapter. The field initializer runs after the super constructor, so
     * getContext() already returns the passed context.
     */
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");

    public IdiomaSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView = (TextView) super.getView(position, convertView, parent);

        textView.setTypeface(font);

        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);

        textView.setTypeface(font);

        return textView;
    }
}
