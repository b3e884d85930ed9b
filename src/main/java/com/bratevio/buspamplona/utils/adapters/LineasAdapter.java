/*
 * Lists transit lines by name, each with an icon. The icon is either generated locally from the
 * line code and colour, or downloaded from the line's icon URL on a background thread and set as
 * the icon container's background. Tapping a row stores the line as the selected one in the
 * application object and starts the route-selection screen for a result, passing along the title
 * given to the constructor.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Linea;
import com.bratevio.buspamplona.tiemposllegada.SeleccionTrayecto;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class LineasAdapter extends ArrayAdapter<Linea> {

    private final Context context;
    private final BusPamplonaAplicacion aplicacion;
    private final ArrayList<Linea> items;
    private final LayoutInflater inflater;

    /**
     * Forwarded unchanged as the "titulo" extra of the route-selection intent.
     */
    private final String titulo;

    public LineasAdapter(BusPamplonaAplicacion aplicacion, Context context, int resource, String titulo, ArrayList<Linea> items) {
        super(context, resource, items);

        this.aplicacion = aplicacion;
        this.context = context;
        this.items = items;

        this.titulo = titulo;

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = inflater.inflate(R.layout.custom_row_view_infolineas, null);

        try {
            final Linea linea = items.get(position);

            ((TextView) v.findViewById(R.id.text)).setText(linea.getNombre());

            v.setContentDescription(linea.getNombre().toLowerCase());

            LinearLayout icono = (LinearLayout) v.findViewById(R.id.icono);
            // An empty icon string means the line has no remote icon, so a white-on-colour icon is
            // generated at the scaled size 40.
            if(linea.getIcono().equals("")) {
                icono.addView(aplicacion.generarIconoLinea(linea.getCodLinea(),"#ffffff",aplicacion.getColorAux(linea.getCodLinea()),aplicacion.resize(40)));
            } else {
                final LinearLayout iconoLinea = icono;
                // Android forbids network access on the main thread, so each row that has a URL
                // icon starts its own thread. The thread runs to completion even if the row is no
                // longer on screen.
                Thread hilo = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL (linea.getIcono());
                            InputStream is = url.openConnection().getInputStream();
                            final Bitmap bmp;
                            try {
                                // The stream is closed in the finally block even when decoding
                                // throws.
                                bmp = BitmapFactory.decodeStream(is);
                            } finally {
                                is.close();
                            }
                            //Hilo principal
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        BitmapDrawable resource = new BitmapDrawable(bmp);
                                        iconoLinea.setBackground(resource);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //Lanzamos el hilo
                hilo.start();
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The line is stored before the next screen starts, because that screen
                    // receives only the title and not the line.
                    aplicacion.setLineaSeleccionada(linea);

                    Intent intent = new Intent(context, SeleccionTrayecto.class);
                    intent.putExtra("titulo", titulo);
                    ((Activity)context).startActivityForResult(intent, 0);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return v;
    }

}
