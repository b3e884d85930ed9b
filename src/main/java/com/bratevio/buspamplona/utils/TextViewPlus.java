/*
 * TextView that replaces its typeface with a bundled Lato font at construction, choosing the
 * weight from the view's tag.
 */
package com.bratevio.buspamplona.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlus extends TextView {

    public TextViewPlus(Context context) {
        super(context);
        setCustomFont(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * attrs is not read; the font choice rests on the tag alone.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs)
    {
        setCustomFont(ctx);
    }

    public boolean setCustomFont(Context ctx)
    {
        Typeface tf = null;
        try
        {
            // A missing tag or the string "0" selects the regular weight, and any other tag value
            // selects bold. If the asset fails to load, tf stays null, so setTypeface falls back
            // to the default face and the method still returns true.
            if(getTag()==null || getTag().equals("0")){
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
            }else {
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Bold.ttf");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            tf = null;
        }
        setTypeface(tf);
        return true;
    }

}
