/*
 * Builds the rows of the favourite-stops list. Each row shows a stop name, an accessibility
 * description that spells out abbreviations and lists the connecting lines, and one icon per
 * filter line. Each icon is either generated on the spot or downloaded on a background thread.
 * Tapping a row stores the stop as the selected one on the shared application object and opens
 * FichaParada. Tapping the edit icon opens a rename dialog; confirming it writes the new name
 * through BDHelper and moves the stop to the end of the backing list.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.tiemposllegada.FichaParada;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.TextViewPlus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

public class ParadasFavoritasAdapter extends ArrayAdapter<Parada> {
    private final Context context;
    /**
     * The same list handed to the ArrayAdapter superclass, so removing and adding items here
     * changes what the adapter shows once notifyDataSetChanged runs.
     */
    private final ArrayList<Parada> items;
    private final LayoutInflater inflater;
    private final BusPamplonaAplicacion aplicacion;

    public ParadasFavoritasAdapter(BusPamplonaAplicacion aplicacion, Context context, int textViewResourceId, ArrayList<Parada> objects) {
        super(context, textViewResourceId, objects);

        this.aplicacion = aplicacion;
        this.context = context;
        this.items = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each call also
        // starts the icon downloads for that row again.
        final View rowView = inflater.inflate(R.layout.custom_row_view_favoritos, null);
        try{
            final Parada o = items.get(position);

            TextViewPlus nombre = (TextViewPlus) rowView.findViewById(R.id.nombreparada);

            nombre.setText(o.getNombre());

            ImageView editar = (ImageView)rowView.findViewById(R.id.editar_favorita);

            ////Corregir nombre para contendescription////
            String nombreLimpio = o.getNombre();

            // Each check tests the original name, but the replacement runs on the already-cleaned
            // string. The matches are case-sensitive, Cl and Pl only as whole words, for example
            // "c/ Mayor nº 3" becomes "Calle  Mayor Número  3".
            if(o.getNombre().contains("nº")) {
                nombreLimpio = nombreLimpio.replaceAll("nº","Número ");
            }
            if(o.getNombre().contains("c/")) {
                nombreLimpio = nombreLimpio.replaceAll("c/","Calle ");
            }
            if(o.getNombre().contains("Cl")) {
                nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Cl(?!\\p{L})","Calle ");
            }
            if(o.getNombre().contains("Pl")) {
                nombreLimpio = nombreLimpio.replaceAll("(?<!\\p{L})Pl(?!\\p{L})","Plaza ");
            }
            /////////////////////

            rowView.setId(o.getId());

            // Recorro la parada q me ha pasado y voy generando la descripción de la parada con todas las líneas q pasan por la parada
            String lineas = generateLineas(o);

            // Añado la descripción
            final String description = nombreLimpio + ", " + context.getString(R.string.correspondencia) + ", " + lineas;
            // The whole description is lower-cased before it is set on the row, so the expanded
            // words "Calle", "Número" and "Plaza" end up in lower case as well.
            rowView.setContentDescription(description.toLowerCase());

            // This container gets one icon per filter entry, either in the loop below or later
            // from a download callback.
            final LinearLayout filtros = (LinearLayout) rowView.findViewById(R.id.datosparadaCorrespondencias);

            // Each filter entry is parsed as a line number. A bad entry only
            // skips its own icon because of the inner try.
            for(int i = 0; i < o.getFiltros().size(); i++){
                try {
                    String aux = o.getFiltros().get(i);
                    int cod;
                    // esLineaConIcono returns an empty string for a line without a custom icon;
                    // otherwise the returned string is used as the URL to download the icon from.
                    if(!aplicacion.esLineaConIcono(Integer.parseInt(aux)).equals("")) {
                        // La línea tiene un icono personalizado
                        cod = Integer.valueOf(aux);
                        // The download runs off the UI thread and its result is posted back with
                        // runOnUiThread, so downloaded icons are added after the row's generated
                        // icons, in the order their downloads finish.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    final Bitmap bmp;
                                    // try-with-resources closes the stream even if decoding
                                    // throws; decodeStream returns null when the data is not an
                                    // image.
                                    try (InputStream is = new URL(aplicacion.esLineaConIcono(cod)).openConnection().getInputStream()) {
                                        bmp = BitmapFactory.decodeStream(is);
                                    }
                                    // Requires the adapter's context to be an Activity; a failed
                                    // cast is caught and printed by this thread's outer catch.
                                    Activity a = (Activity) context;
                                    a.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                ImageView vista=new ImageView(context);

                                                // Each icon's side is resize(20) minus 2, with a
                                                // margin of 2 on the left and right, so each
                                                // downloaded icon takes resize(20)+2 in width.
                                                int medida = aplicacion.resize(20);

                                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(medida-2, medida-2);
                                                parms.setMargins(2,0,2,0);
                                                vista.setLayoutParams(parms);
                                                // A null bitmap still adds an empty ImageView, so
                                                // the slot is kept.
                                                if (bmp != null) {
                                                    vista.setImageBitmap(bmp);
                                                }
                                                filtros.addView(vista);
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }).start();
                    }else{
                        // Caso por defecto, el icono se genera
                        filtros.addView(aplicacion.generarIconoLinea(Integer.parseInt(aux), "#ffffff", aplicacion.getColorAux(Integer.parseInt(aux)), aplicacion.resize(22)));
                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            // On a row tap the stop is stored as the selected one before FichaParada starts, and
            // the activity is taken from the parent's context, not the adapter's.
            rowView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    aplicacion.setParadaSeleccionada(o);

                    // Inflo la nueva vista para la ficha de la parada
                    Intent pantalla = new Intent(context, FichaParada.class);
                    ((Activity)parent.getContext()).startActivityForResult(pantalla, 0);
                }
            });

            // The stop is looked up by position when the icon is tapped, not captured when the row
            // was built.
            editar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Muestro un diálogo para cambiar el nombre de la parada favorita
                    mostrarDialogNombre(items.get(position));
                }
            });

        }catch (Exception ex){
            // Any failure while filling the row is only printed; the row is still returned with
            // whatever was set before the exception.
            ex.printStackTrace();
        }

        return rowView;
    }

    /**
     * Builds the spoken list of lines from getCorrespondencias: a singular or plural prefix, then
     * each line followed by ", ", with codes above 40 replaced by getLabelLinea. For ["4", "52"]
     * the result is "líneas4, " followed by the label of 52 and ", ". An empty list yields an
     * empty string, and a non-numeric code throws NumberFormatException to the caller.
     */
    public String generateLineas(Parada o){
        String lineas ="";

        if(o.getCorrespondencias().size()==1){
            lineas+=("línea");
        }else if(o.getCorrespondencias().size()>1){
            lineas+=("líneas");
        }
        for(String linea: o.getCorrespondencias()){
            String aux = linea;
            if(Integer.parseInt(linea)>40) {
                aux = aplicacion.getLabelLinea(Integer.parseInt(linea));
            }
            lineas+= aux + ", ";
        }
        return lineas;
    }

    /**
     * Shows the rename dialog for one favourite. The accept button closes it only when the typed
     * name is non-empty; a blank field shows a warning and keeps the dialog open. A name made only
     * of spaces is not empty and is accepted.
     */
    @SuppressLint({"InflateParams", "CutPasteId"})
    private void mostrarDialogNombre(final Parada parada){
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = Objects.requireNonNull(inflater).inflate(R.layout.custom_dialog_renombrar_favorita,
                    (ViewGroup) ((Activity)context).findViewById(R.id.layout_root));
            final EditText nombre_parada = dialogView.findViewById(R.id.nombre_parada);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView).setCancelable(true);
            final AlertDialog alert = builder.create();
            alert.show();

            // The button is looked up on the dialog after show(), because the dialog installs its
            // content view when it is shown; looking it up earlier would return nothing.
            LinearLayout confirmar = alert.findViewById(R.id.aceptar);
            confirmar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String nombre = nombre_parada.getText().toString();
                    if(nombre.isEmpty()){
                        aplicacion.alert(context.getResources().getString(R.string.atencion), context.getResources().getString(R.string.nombre_vacio), context);
                    } else {
                        cambiarNombreParada(parada, nombre);
                        alert.dismiss();
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Saves the new name through BDHelper first, so a failed write leaves the list untouched. The
     * stop is then removed, renamed and appended, which moves it to the end of the list; remove
     * relies on Parada's equals to find it.
     */
    private void cambiarNombreParada(Parada parada, String nombre) {
        try {
            BDHelper bdHelper = new BDHelper(context);
            bdHelper.editFavorita(parada, nombre);
            items.remove(parada);
            notifyDataSetChanged();
            parada.setNombre(nombre);
            items.add(parada);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
