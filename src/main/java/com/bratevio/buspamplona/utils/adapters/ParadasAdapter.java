/*
 * Lists the stops of the selected route, each with its name, a start, middle or end icon tinted in
 * the selected line's colour, and a lowercased spoken description. Tapping a row stores the stop
 * as the selected one in the application object and opens the stop detail screen.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;

import java.util.ArrayList;

public class ParadasAdapter extends ArrayAdapter<Parada> {

    private Context context;
    private BusPamplonaAplicacion aplicacion;
    private ArrayList<Parada> items;

    private LayoutInflater inflater;



    public ParadasAdapter(Context context, int resource, ArrayList<Parada> items, BusPamplonaAplicacion aplicacion) {
        super(context, resource, items);

        this.context = context;
        this.aplicacion = aplicacion;
        this.items = items;

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent on every call, ignoring convertView.
        View v = inflater.inflate(R.layout.custom_row_info_paradas, null);

        try {
            final Parada parada = items.get(position);

            TextView nombreParada = (TextView) v.findViewById(R.id.text);
            // This is the spoken form for the content description only; the visible text keeps the
            // raw name. replaceAll takes a regex; the Cl and Pl patterns only match those letters
            // when they are not part of a longer word.
            String des_parada = parada.getNombre();
            if(parada.getNombre().contains("nº")){
                des_parada = des_parada.replaceAll("nº", "número");
            }
            if(parada.getNombre().contains("c/")){
                des_parada = des_parada.replaceAll("c/", "calle");
            }
            // replaceAll is case-sensitive, so the uppercase "C/" form needs its own replacement.
            if(parada.getNombre().contains("C/")){
                des_parada = des_parada.replaceAll("C/", "calle");
            }
            if(parada.getNombre().contains("Cl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Cl(?!\\p{L})", "calle");
            }
            if(parada.getNombre().contains("Pl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Pl(?!\\p{L})", "plaza");
            }

            nombreParada.setText(parada.getNombre());
            v.setContentDescription(des_parada.toLowerCase());
            // The row's view id becomes the stop id.
            v.setId(parada.getId());

            ImageView icono = (ImageView) v.findViewById(R.id.icono);
            if (position == 0) {
                icono.setImageResource(R.drawable.ic_inicio_linea);
            } else if (position == aplicacion.getTrayectoSeleccionado().getParadas().size() - 1) {
                icono.setImageResource(R.drawable.ic_final_linea);
            } else {
                icono.setImageResource(R.drawable.ic_linea);
            }

            // A malformed colour string throws here, and the catch below returns the row without
            // its click listener.
            icono.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen gets no extras; the stop is passed to it only through the
                    // application object, so this must be set first.
                    aplicacion.setParadaSeleccionada(parada);

                    Intent intent = new Intent(context, FichaParada.class);
                    context.startActivity(intent);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return v;
    }

}
