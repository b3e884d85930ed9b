/*
 * Builds the rows of a route list in which entries with line id -1 act as section headers painted
 * in the selected line's colour, and the other entries are tappable routes. A tap stores the route
 * as selected on the application object. It then opens InfoLineas when the list title equals the
 * infolineas string, and otherwise opens SeleccionParada with the title passed along.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Trayecto;
import com.bratevio.buspamplona.infolineas.InfoLineas;
import com.bratevio.buspamplona.tiemposllegada.SeleccionParada;

import java.util.ArrayList;

public class TrayectosAdapter extends ArrayAdapter<Trayecto> {

    private Context context;
    private final ArrayList<Trayecto> items;
    private final LayoutInflater inflater;
    private BusPamplonaAplicacion aplicacion;
    /**
     * Decides where a route tap leads; it is compared with the infolineas string when the tap
     * happens.
     */
    private String titulo;

    public TrayectosAdapter(BusPamplonaAplicacion aplicacion, Context context, int textViewResourceId, String titulo, ArrayList<Trayecto> objects) {
        super(context, textViewResourceId, objects);

        this.aplicacion = aplicacion;
        this.context = context;
        this.titulo = titulo;
        this.items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // Both branches below inflate a new layout, so convertView is returned only when reading
        // the item throws first.
        View rowView = convertView;
            try{
                final Trayecto o = items.get(position);

                // Header rows get no click listener, so tapping them does nothing.
                if(o.getIdLinea()==-1){
                    rowView = inflater.inflate(R.layout.custom_header_trayectos, null);
                    TextView header = rowView.findViewById(R.id.text);
                    rowView.setContentDescription(((o.getNombre())).toLowerCase());
                    header.setText(o.getNombre());
                    LinearLayout fondo = rowView.findViewById(R.id.fondo);
                    // getLineaSeleccionada must be set before the list is shown; a colour string
                    // that Color.parseColor rejects is caught below.
                    fondo.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));
                }else {
                    rowView = inflater.inflate(R.layout.custom_row_view_trayecto, null);
                    TextView header = rowView.findViewById(R.id.text);
                    rowView.setContentDescription(((o.getNombre())).toLowerCase());
                    header.setText(o.getNombre());

                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            aplicacion.setTrayectoSeleccionado(o);
                            if (titulo.equals(context.getString(R.string.infolineas))) {
                                // Viene de la información de las líneas
                                Intent pantalla = new Intent(context, InfoLineas.class);
                                ((Activity) context).startActivityForResult(pantalla, 0);
                            } else {
                                // Inflo la nueva vista para seleccionar parada
                                Intent pantalla = new Intent(context, SeleccionParada.class);
                                // SeleccionParada receives the same title in the "titulo" extra.
                                pantalla.putExtra("titulo", titulo);
                                ((Activity) context).startActivityForResult(pantalla, 0);
                            }
                        }
                    });
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        return rowView;
    }
}
