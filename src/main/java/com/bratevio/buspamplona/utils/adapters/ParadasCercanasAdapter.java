/*
 * Lists nearby stops with their name, distance in whole metres and one icon per line serving the
 * stop, and gives each row a lowercased spoken description that includes the distance and the
 * lines. Lines without an icon URL get a generated icon at once. Lines with a URL have their
 * bitmap downloaded on a separate thread and appended on the UI thread, so downloaded icons can
 * appear after the generated ones and in whatever order they finish. Tapping a row converts the
 * Parada2 into a Parada, stores it as the selected stop and opens the stop detail screen.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ParadasCercanasAdapter extends ArrayAdapter<Parada2> {

    private Context context;
    private BusPamplonaAplicacion aplicacion;
    private ArrayList<Parada2> items;

    private LayoutInflater inflater;

    public ParadasCercanasAdapter(Context context, int resource, ArrayList<Parada2> items, BusPamplonaAplicacion aplicacion) {
        super(context, resource, items);

        this.context = context;
        this.aplicacion = aplicacion;
        this.items = items;

        inflater = (LayoutInflater)aplicacion.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = inflater.inflate(R.layout.custom_row_view_paradas_cercanas, null);

        try {
            final Parada2 parada2 = items.get(position);

            TextView nombreParada = (TextView) v.findViewById(R.id.nombreparada);
            // The spoken form is lowercased when it is built, while the visible text keeps the original case.
            String des_parada = parada2.getDesc_parada();
            if(parada2.getDesc_parada().contains("nº")){
                des_parada = des_parada.replaceAll("nº", "número");
            }
            if(parada2.getDesc_parada().contains("c/")){
                des_parada = des_parada.replaceAll("c/", "calle");
            }
            if(parada2.getDesc_parada().contains("C/")){
                des_parada = des_parada.replaceAll("C/", "calle");
            }
            if(parada2.getDesc_parada().contains("Cl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Cl(?!\\p{L})", "calle");
            }
            if(parada2.getDesc_parada().contains("Pl")){
                des_parada = des_parada.replaceAll("(?<!\\p{L})Pl(?!\\p{L})", "plaza");
            }

            nombreParada.setText(parada2.getDesc_parada());

            TextView distanciaParada = (TextView) v.findViewById(R.id.distancia);
            // The int cast drops the fraction, so 123.9 metres shows as 123.
            String textDistancia = (int)parada2.getDistancia()+" "+context.getResources().getString(R.string.metros);
            distanciaParada.setText(textDistancia);

            String textContent = generateLineas(parada2);
            // The parts are joined with only a space before the metres label, so any other spacing
            // has to come from the string resources.
            String contentDescription = (des_parada +
                    context.getResources().getString(R.string.distancia) +
                    (int)parada2.getDistancia() +" "+
                    context.getResources().getString(R.string.metross)
                    + context.getResources().getString(R.string.correspondencia)+
                    textContent+ "."
            ).toLowerCase();
            v.setContentDescription(contentDescription);
            // The stop id is a string here; a non-numeric value throws, and the outer catch
            // returns the row without icons or a click listener.
            v.setId(Integer.valueOf(parada2.getId_parada()));

            final LinearLayout filtros = (LinearLayout) v.findViewById(R.id.datosparadaCorrespondencias);

            for(int i=0; i < parada2.getCodWeblineas().size();i++){
                // Each line has its own try, so a bad code skips only that line's icon.
                try {
                    final String codWeblinea = parada2.getCodWeblineas().get(i);

                    // An empty string from esLineaConIcono means the line has no remote icon;
                    // otherwise the string is used as the icon URL.
                    if(!aplicacion.esLineaConIcono(Integer.parseInt(codWeblinea)).equals("")){
                        // A final copy of the code lets the thread look the URL up again.
                        final int cod = Integer.valueOf(codWeblinea);
                        Thread hilo = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    URL url = new URL (aplicacion.esLineaConIcono(cod));
                                    final Bitmap bmp;
                                    InputStream is = url.openConnection().getInputStream();
                                    try {
                                        bmp = BitmapFactory.decodeStream(is);
                                    } finally {
                                        is.close();
                                    }
                                    //Hilo principal
                                    ((Activity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // If decoding returned null, this call throws and
                                                // the catch leaves that line's icon out.
                                                Log.d("BMP", "BMP: "+bmp.toString());
                                                ImageView line = new ImageView(context);
                                                int s = aplicacion.resize(22);
                                                // Each icon is 2 pixels smaller than the scaled size
                                                // 22, with a raw 4-pixel margin on each side.
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(s-2, s-2);
                                                params.setMargins(4, 0, 4, 0);
                                                line.setLayoutParams(params);
                                                line.setImageBitmap(bmp);
                                                filtros.addView(line);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        //Lanzamos el hilo
                        hilo.start();
                    } else {
                        filtros.addView(aplicacion.generarIconoLinea(Integer.parseInt(codWeblinea),"#ffffff",aplicacion.getColorAux(Integer.parseInt(codWeblinea)),aplicacion.resize(22)));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }



            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The stop id and code are parsed from strings. The same line-code list is
                    // passed for two of the parameters, and 0.0 fills a numeric slot that Parada2
                    // does not supply.
                    Parada parada = new Parada(Integer.parseInt(parada2.getId_parada()),
                            Integer.parseInt(parada2.getCod_parada()),
                            parada2.getDesc_parada(),
                            parada2.getLng(),
                            parada2.getLat(),
                            0.0,
                            parada2.getCodWeblineas(),
                            parada2.getCodWeblineas()
                            );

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

    /**
     * Builds the spoken line list: "linea" for one code, "lineas" for more, and nothing for none,
     * followed by each code and a comma with a space. Codes above 40 are replaced by their label
     * from the application. For example, codes 4 and 52 give "lineas4, " followed by the label for
     * 52 and ", ". A non-numeric code throws, and getView's outer catch then skips the rest of the
     * row.
     */
    private String generateLineas(Parada2 parada){
        String label = "";
        if(parada.getCodWeblineas().size()==1){
            label = "linea";
        } else if(parada.getCodWeblineas().size()>1){
            label = "lineas";
        }

        for(String cod: parada.getCodWeblineas()){
            if(Integer.parseInt(cod)>40){
                cod = aplicacion.getLabelLinea(Integer.parseInt(cod));
            }
            label = label.concat(cod).concat(", ");
        }
        return label;
    }

}
