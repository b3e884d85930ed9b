/*
 * Builds the rows of the stop list for the selected route. Each row shows the stop name, a track
 * icon coloured with the selected line's colour, and a lower-cased accessibility description with
 * abbreviations spelled out. Tapping a row records the stop as selected on the shared application
 * object and opens FichaParada with a "seccion" extra of 3. The adapter reads both the selected
 * route and the selected line from that object, so both must be set before the list is shown.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;

import java.util.ArrayList;

public class ParadasSeleccionAdapter extends ArrayAdapter<Parada> {
    private final Context context;
    private final ArrayList<Parada> items;
    private final LayoutInflater inflater;
    private final BusPamplonaAplicacion aplicacion;

    public ParadasSeleccionAdapter(BusPamplonaAplicacion aplicacion, Context context, int textViewResourceId, ArrayList<Parada> objects) {
        super(context, textViewResourceId, objects);

        this.aplicacion = aplicacion;
        this.context = context;
        this.items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored; each call inflates a new row.
        View rowView = inflater.inflate(R.layout.custom_row_info_paradas, null);
            try{
                final Parada o = items.get(position);

                TextView nombre = (TextView)rowView.findViewById(R.id.text);
                nombre.setText(o.getNombre());

                rowView.setId(o.getId());

                ////Corregir nombre para contendescription////
                String nombreLimpio = o.getNombre();

                // These are the same expansions the other stop adapters use: "Pl del Castillo"
                // becomes "plaza del Castillo", while "Plaza" keeps its letters because a letter
                // follows Pl.
                if(o.getNombre().contains("nº")) {
                    nombreLimpio = nombreLimpio.replaceAll("nº","número");
                }
                if(o.getNombre().contains("c/")) {
                    nombreLimpio = nombreLimpio.replaceAll("c/","calle");
                }
                if(o.getNombre().contains("Cl")) {
                    nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Cl(?!\\p{L})","calle");
                }
                if(o.getNombre().contains("Pl")) {
                    nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Pl(?!\\p{L})","plaza");
                }
                /////////////////////

                rowView.setContentDescription(nombreLimpio.toLowerCase());

                ImageView vista = (ImageView) rowView.findViewById(R.id.icono);

                // The end icon is chosen by the selected route's stop count, not by this adapter's
                // list size, so the two lists must have the same length for the last row to show
                // it.
                if(position == 0){
                    vista.setImageResource(R.drawable.ic_inicio_linea);
                }else if(position == aplicacion.getTrayectoSeleccionado().getParadas().size() - 1){
                    vista.setImageResource(R.drawable.ic_final_linea);
                }else{
                    vista.setImageResource(R.drawable.ic_linea);
                }

                vista.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));

                rowView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        aplicacion.setParadaSeleccionada(o);

                        // Both lines write a trace of the selection to standard error before the
                        // new screen opens.
                        System.err.println("Trayecto seleccionado: " + aplicacion.getTrayectoSeleccionado().getNombre());
                        System.err.println("Parada seleccionada: " + aplicacion.getParadaSeleccionada().getNombre());

                        // Inflo la nueva vista para la ficha de la parada
                        Intent pantalla = new Intent(context, FichaParada.class);
                        pantalla.putExtra("seccion", 3);
                        ((Activity)context).startActivityForResult(pantalla, 0);
                    }
                });

            }catch (Exception ex){
                ex.printStackTrace();
            }

        return rowView;
    }
}
