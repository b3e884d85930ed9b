/*
 * ArrayAdapter that lists passing times with their occupancy, one row per HoraOcupacion, each
 * showing a line badge, the formatted time, the destination and an occupancy icon. Rows use the
 * same badge logic as EstimacionesAdapter. Tapping a row opens InfoOcupaciones for that record
 * with the hoy flag given at construction.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.HoraOcupacion;
import com.bratevio.buspamplona.tiemposllegada.InfoOcupaciones;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class HorasOcupacionesAdapter extends ArrayAdapter<HoraOcupacion> {

    private final BusPamplonaAplicacion aplicacion;
    private final Context context;
    private final ArrayList<HoraOcupacion> items;
    /**
     * Passed unchanged to InfoOcupaciones on every row click.
     */
    private final boolean hoy;
    private final LayoutInflater inflater;

    public HorasOcupacionesAdapter(BusPamplonaAplicacion aplicacion, Context context, int resourceId,
                                   boolean hoy, ArrayList<HoraOcupacion> items) {
        super(context, resourceId, items);
        this.aplicacion = aplicacion;
        this.context = context;
        this.items = items;
        this.hoy = hoy;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated fresh on each call and convertView is ignored, so hiding the occupancy
        // icon for one row cannot leak into another.
        View rowView = inflater.inflate(R.layout.custom_row_view_horas_ocupaciones,
                null);
        String icono = "";
        // Any failure while filling the row is printed, and the row is returned as far as it got,
        // possibly without a click listener, since that is set last.
        try {
            HoraOcupacion item = items.get(position);
            TextView textIcono = rowView.findViewById(R.id.icono);
            ShapeDrawable background;
            // Codes 60 to 70 inclusive get a rectangular badge and the rest an oval; the shape is
            // used only when no icon URL exists.
            if(item.getCodLinea()>=60 && item.getCodLinea()<71){
                background = new ShapeDrawable(new RectShape());
            }else{
                background = new ShapeDrawable(new OvalShape());
            }
            // A non-empty esLineaConIcono result is downloaded off the main thread and set as the
            // badge background on the UI thread; context must be an Activity for that cast. An
            // empty result gives the Lato Bold label on a shape coloured by getColorAux.
            if(!aplicacion.esLineaConIcono(item.getCodLinea()).equals("")){
                new Thread(() -> {
                    try {
                        URL url = new URL(aplicacion.esLineaConIcono(item.getCodLinea()));
                        final Bitmap bmp;
                        try (InputStream in = url.openConnection().getInputStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                        ((Activity)context).runOnUiThread(() -> {
                            try{
                                Log.d("BMP","BMP: "+bmp.toString());
                                Drawable d=new BitmapDrawable(bmp);
                                textIcono.setBackground(d);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }else {
                textIcono.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        "fonts/Lato-Bold.ttf"), Typeface.NORMAL);
                String colorAux = aplicacion.getColorAux(item.getCodLinea());
                background.getPaint().setColor(Color.parseColor(colorAux));
                textIcono.setBackground(background);
                icono = aplicacion.getLabelLinea(item.getCodLinea());
                textIcono.setText(icono);
            }
            TextView textHora = rowView.findViewById(R.id.horaPaso);
            TextView textDestino = rowView.findViewById(R.id.destino);

            // The time shown is the record's own formatted string and is not computed here.
            textHora.setText(item.getHoraFormateada());
            textDestino.setText(item.getDestino());

            ImageView botonOcupacion = rowView.findViewById(R.id.ocupacion);
            // Unlike in EstimacionesAdapter, UNKNOWN hides the icon entirely instead of showing
            // the no-occupancy drawable; the five known levels map to icons 1 to 5.
            switch (item.getOcupacion()){
                case MUYBAJA:
                    botonOcupacion.setImageDrawable(ContextCompat.
                            getDrawable(context, R.drawable.ic_ocupacion_1));
                    break;
                case BAJA:
                    botonOcupacion.setImageDrawable(ContextCompat.
                            getDrawable(context, R.drawable.ic_ocupacion_2));
                    break;
                case MEDIA:
                    botonOcupacion.setImageDrawable(ContextCompat.
                            getDrawable(context, R.drawable.ic_ocupacion_3));
                    break;
                case ALTA:
                    botonOcupacion.setImageDrawable(ContextCompat.
                            getDrawable(context, R.drawable.ic_ocupacion_4));
                    break;
                case MUYALTA:
                    botonOcupacion.setImageDrawable(ContextCompat.
                            getDrawable(context, R.drawable.ic_ocupacion_5));
                    break;
                case UNKNOWN:
                    botonOcupacion.setVisibility(View.GONE);
                    break;
            }

            // The whole row is the tap target, and the listener captures this row's item.
            rowView.setOnClickListener(v -> goToInfoOcupaciones(item));
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Forwards the adapter's hoy flag, whereas EstimacionesAdapter always sends true.
     */
    private void goToInfoOcupaciones(HoraOcupacion horaOcupacion) {
        Intent myIntent = new Intent(context, InfoOcupaciones.class);
        myIntent.putExtra("horaOcupacion", horaOcupacion);
        myIntent.putExtra("hoy", hoy);
        context.startActivity(myIntent);
    }

}
