/*
 * Builds the rows of a stop-occupancy list. Each HoraOcupacion becomes a row with its time, its
 * stop name, a track icon tinted with the line's colour and an occupancy icon with five levels.
 * The row's accessibility description is the stop name with abbreviations spelled out and
 * lower-cased. Rows have no click handling.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.HoraOcupacion;

import java.util.ArrayList;

public class ParadasOcupacionesAdapter extends ArrayAdapter<HoraOcupacion> {
    private final Context context;
    private final ArrayList<HoraOcupacion> items;
    private final LayoutInflater inflater;
    private final BusPamplonaAplicacion aplicacion;

    public ParadasOcupacionesAdapter(BusPamplonaAplicacion aplicacion, Context context, int textViewResourceId, ArrayList<HoraOcupacion> objects) {
        super(context, textViewResourceId, objects);

        this.aplicacion = aplicacion;
        this.context = context;
        this.items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on each call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.custom_row_parada_ocupacion, null);
            try{
                HoraOcupacion o = items.get(position);

                TextView hora = (TextView)rowView.findViewById(R.id.horaPaso);
                hora.setText(o.getHoraFormateada());
                TextView nombre = (TextView)rowView.findViewById(R.id.text);
                nombre.setText(o.getNombreParada());

                ////Corregir nombre para contendescription////
                String nombreLimpio = o.getNombreParada();

                // Each test checks the original name, while the replacement runs on the text
                // changed so far. Cl and Pl are replaced only when no letter touches them, so "Cl
                // Estafeta" becomes "calle Estafeta" but "Clínica" stays as it is.
                if(o.getNombreParada().contains("nº")) {
                    nombreLimpio = nombreLimpio.replaceAll("nº","número");
                }
                if(o.getNombreParada().contains("c/")) {
                    nombreLimpio = nombreLimpio.replaceAll("c/","calle");
                }
                if(o.getNombreParada().contains("Cl")) {
                    nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Cl(?!\\p{L})","calle");
                }
                if(o.getNombreParada().contains("Pl")) {
                    nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Pl(?!\\p{L})","plaza");
                }
                /////////////////////

                rowView.setContentDescription(nombreLimpio.toLowerCase());
                ImageView vista = (ImageView) rowView.findViewById(R.id.icono);

                // The first row gets the dashed-track icon and a tinted background, the last row
                // gets the end-of-line icon, and the rest get a plain track. With a single item,
                // position 0 is also the last position, and the first branch wins.
                if(position == 0){
                    vista.setImageResource(R.drawable.ic_linea_discontinua);
                    rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.gris_verdoso));
                }else if(position == items.size() - 1){
                    vista.setImageResource(R.drawable.ic_final_linea);
                }else{
                    vista.setImageResource(R.drawable.ic_linea);
                }

                // getColorAux must return a string that Color.parseColor accepts, such as
                // "#RRGGBB"; otherwise the exception is caught below and the row is left partly
                // filled.
                vista.setBackgroundColor(Color.parseColor(aplicacion.getColorAux(o.getCodLinea())));

                ImageView ocupacion = (ImageView)rowView.findViewById(R.id.ocupacion);
                // Each level picks one of five drawables, while UNKNOWN hides the icon with GONE
                // so it takes no space.
                switch (o.getOcupacion()) {
                    case MUYBAJA:
                        ocupacion.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ocupacion_1));
                        break;
                    case BAJA:
                        ocupacion.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ocupacion_2));
                        break;
                    case MEDIA:
                        ocupacion.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ocupacion_3));
                        break;
                    case ALTA:
                        ocupacion.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ocupacion_4));
                        break;
                    case MUYALTA:
                        ocupacion.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ocupacion_5));
                        break;
                    case UNKNOWN:
                        ocupacion.setVisibility(View.GONE);
                        break;
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

        return rowView;
    }
}
