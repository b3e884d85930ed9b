/*
 * Expandable list adapter for the arrival estimates at one stop. Each group row shows a line
 * badge, the minutes to arrival, the destination and an occupancy icon, and its single child row
 * holds the alarm and occupancy buttons. Alarm state lives in the application object:
 * alarmaActivada compares it with a row, popupAlarma and lanzarServicioAlarma create it and start
 * ServicioAlarma, and popupAlarmaQuitar clears it and stops the service. Only the first estimate
 * of each line in the list gets an active alarm button, as decided by esPrimero.
 */
package com.bratevio.buspamplona.utils.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.alertas.ServicioAlarma;
import com.bratevio.buspamplona.clases.Alarma;
import com.bratevio.buspamplona.clases.Estimacion;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.tiemposllegada.InfoOcupaciones;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

public class EstimacionesAdapter
        extends BaseExpandableListAdapter {

    private final BusPamplonaAplicacion aplicacion;
    private final Context context;
    /**
     * Group positions index this list directly, and its order decides which estimate esPrimero
     * treats as first for a line.
     */
    private final ArrayList<Estimacion> items;
    private final LayoutInflater inflater;
    /**
     * The stop whose estimates are shown; its id is compared with the stored alarm's stop, and it
     * is passed to any new alarm.
     */
    private Parada parada;

    public EstimacionesAdapter(BusPamplonaAplicacion aplicacion, Context context, Parada parada, ArrayList<Estimacion> items) {
        super();
        this.aplicacion=aplicacion;
        this.context = context;
        this.parada=parada;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state from a
        // recycled row carries over.
        View rowView = inflater.inflate(R.layout.custom_row_view_estimacion,
                null);
        String icono = "";
        // Any exception while filling the row is printed, and the partly filled row is still
        // returned.
        try {
            Estimacion item = items.get(groupPosition);
            TextView textIcono = rowView.findViewById(R.id.icono);
            ShapeDrawable background;
            // Line ids 60 to 70 inclusive get a rectangular badge and all others an oval; the
            // shape is only drawn when the line has no remote icon.
            if(item.getIdLinea()>=60 && item.getIdLinea()<71){
                background = new ShapeDrawable(new RectShape());
            }else{
                background = new ShapeDrawable(new OvalShape());
            }
            // A non-empty string from esLineaConIcono is used as an image URL. An empty one means
            // the line uses the coloured shape and text label instead.
            if(!aplicacion.esLineaConIcono(item.getIdLinea()).equals("")){
                // The download runs on a new thread because Android does not allow network access
                // on the main thread. The result is posted back with runOnUiThread, which needs
                // context to be an Activity. Failures only print a stack trace and leave the badge
                // without the icon.
                new Thread(() -> {
                    try {
                        URL url = new URL(aplicacion.esLineaConIcono(item.getIdLinea()));
                        Log.d("URL","URL: "+item.getIcono());
                        Bitmap bmp;
                        try (InputStream in = url.openConnection().getInputStream()) {
                            bmp = BitmapFactory.decodeStream(in);
                        }
                        ((Activity)context).runOnUiThread(() -> {
                            try{
                                Log.d("BMP","BMP: "+bmp.toString());
                                // The bitmap becomes the TextView's background; no text label is
                                // set in this branch.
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
                String colorAux = aplicacion.getColorAux(item.getIdLinea());
                // Color.parseColor throws on a malformed value, and the outer catch turns that
                // into a printed trace.
                background.getPaint().setColor(Color.parseColor(colorAux));
                textIcono.setBackground(background);
                icono = aplicacion.getLabelLinea(item.getIdLinea());
                textIcono.setText(icono);
            }
            TextView textMinutos = rowView.findViewById(R.id.minutos);
            TextView textDestino = rowView.findViewById(R.id.destino);

            // The exact string "0 min" is replaced by the llegando resource; any other estimate is
            // shown as received.
            if (item.getEstimacion().equals("0 min")) {
                textMinutos.setText(R.string.llegando);
            } else {
                textMinutos.setText(item.getEstimacion());
            }

            textDestino.setText(item.getDestino());

            ImageView botonOcupacion = rowView.findViewById(R.id.ocupacion);
            // A null occupancy shows the no-occupancy icon, as does UNKNOWN. The levels MUYBAJA to
            // MUYALTA map to icons 1 to 5.
            if (item.getHoraOcupacion() != null) {
                switch (item.getHoraOcupacion().getOcupacion()) {
                    case UNKNOWN:
                        botonOcupacion.setImageDrawable(ContextCompat.
                                getDrawable(context, R.drawable.ic_sin_ocupacion));
                        break;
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
                }
            } else {
                botonOcupacion.setImageDrawable(ContextCompat.
                        getDrawable(context, R.drawable.ic_sin_ocupacion));
            }
            botonOcupacion.setVisibility(View.VISIBLE);

            ImageView verMas = rowView.findViewById(R.id.verMas);
            // The arrow and row background reflect the expansion state: an up arrow with #f7f7f7
            // when expanded, and a down arrow with #ffffff when collapsed.
            if (isExpanded) {
                verMas.setImageDrawable(ContextCompat.
                        getDrawable(context,R.drawable.ic_flecha_arriba));
                rowView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                verMas.setImageDrawable(ContextCompat.
                        getDrawable(context,R.drawable.ic_flecha_abajo));
                rowView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {
        // The child row is also inflated anew. Each button is activated, with full alpha and a
        // click listener, only when its condition holds; otherwise it stays as inflated.
        View rowView = inflater.inflate(R.layout.custom_row_view_estimacion_botones,
                null);
        Estimacion item = items.get(groupPosition);
        TextView crearAlarma = rowView.findViewById(R.id.crearAlarma);
        // Only the first estimate of a line can set or remove an alarm. Tagging the Estimacion on
        // the view lets the shared handlers find the row's data from the clicked view.
        if(esPrimero(groupPosition,item.getIdLinea())){
            // If the stored alarm already matches this stop and line, the button offers removal;
            // otherwise it offers creation.
            if(alarmaActivada(item)){
                crearAlarma.setAlpha(1.0f);
                crearAlarma.setTag(item);
                crearAlarma.setOnClickListener(this::popupAlarmaQuitar);
            }else {
                crearAlarma.setAlpha(1.0f);
                crearAlarma.setTag(item);
                crearAlarma.setOnClickListener(this::popupAlarma);
            }
        }

        TextView verRecorrido = rowView.findViewById(R.id.verRecorrido);
        // The occupancy button works only when the estimate carries occupancy data, which
        // goToInfoOcupaciones passes on.
        if(items.get(groupPosition).getHoraOcupacion() != null){
            verRecorrido.setAlpha(1.0f);
            verRecorrido.setOnClickListener(v -> goToInfoOcupaciones(item));
        }
        return rowView;
    }

    /**
     * Returns true when position i holds the first estimate of idLinea in items. Scanning from the
     * start, it returns false at any earlier entry with the same line and true on reaching i. With
     * lines [5, 9, 5], i=2 stops at j=0 and returns false, while i=1 reaches j=1 and returns true.
     * An i outside the list returns false.
     */
    public boolean esPrimero(int i,int idLinea){
        for(int j=0;j<items.size();j++) {
            if(j==i){
                return true;
            } else if(idLinea==items.get(j).getIdLinea()){
                return false;
            }
        }
        return false;
    }

    /**
     * hoy is always true here, whereas HorasOcupacionesAdapter forwards its own flag.
     */
    private void goToInfoOcupaciones(Estimacion estimacion) {
        Intent myIntent = new Intent(context, InfoOcupaciones.class);
        myIntent.putExtra("horaOcupacion", estimacion.getHoraOcupacion());
        myIntent.putExtra("hoy", true);
        context.startActivity(myIntent);
    }

    /**
     * True only when an alarm is stored, its stop has this adapter's stop id, and its line equals
     * the Moventis id of the row's line. The row's codLinea is translated by scanning
     * aplicacion.getLineas(); if none matches, id stays -1 and matches only an alarm whose line is
     * -1.
     */
    public boolean alarmaActivada(Estimacion item){
        boolean res=false;
        Alarma alarma=aplicacion.getAlarma();
        if(alarma==null){
            res=false;
        }else if(alarma.getParada().getId()==parada.getId()){
            int id=-1;
            for(int i=0;i<aplicacion.getLineas().size();i++){
                if(aplicacion.getLineas().get(i).getCodLinea()==item.getIdLinea()){
                    id=Integer.parseInt(aplicacion.getLineas().get(i).getIdLineaMoventis());
                    break;
                }
            }
            if(alarma.getLinea()==id){
                res=true;
            }
        }
        return res;
    }

    public void popupAlarma(final View v){
        // Only one alarm can exist at a time; if one is already stored, the user gets a warning
        // instead of the dialog.
        if(aplicacion.getAlarma() == null){
            Estimacion item = (Estimacion) v.getTag();
            LayoutInflater factory = Objects.requireNonNull(
                    (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View dialogView = factory.inflate(R.layout.custom_dialog_alert_alarm, null);
            final TextView descripcion = dialogView.findViewById(R.id.descripcion);
            final ImageView btn_resta = dialogView.findViewById(R.id.btn_resta);
            final ImageView btn_suma= dialogView.findViewById(R.id.btn_suma);
            final TextView txt_minutos=dialogView.findViewById(R.id.txt_minutos);

            // The minus button stops at 1, so the counter never goes below one minute. Plus has no
            // upper bound; the limit is checked on accept.
            btn_resta.setOnClickListener(v1 -> {
                if(Integer.parseInt(txt_minutos.getText().toString())>1){
                    txt_minutos.setText(String.valueOf(Integer.parseInt(txt_minutos.getText().toString())-1));
                }
            });

            btn_suma.setOnClickListener(v1 -> {
                txt_minutos.setText(String.valueOf(Integer.parseInt(txt_minutos.getText().toString())+1));
            });

            descripcion.setText(R.string.indiqueminutos);
            // Every opening of the dialog, including a reopen after a rejected value, starts the
            // counter at 1.
            txt_minutos.setText("1");

            AlertDialog optionsDialogAviso = new AlertDialog.Builder(context)
                    .setTitle(R.string.programaralarma)
                    .setView(dialogView)
                    .setPositiveButton(R.string.aceptar,
                            (dialog, whichButton) -> {
                                int est;
                                try{
                                    // The minutes left are the first space-separated token of the
                                    // estimate text, so "7 min" gives 7. Text without a leading
                                    // number falls back to 0, so any choice of at least 1 is
                                    // rejected.
                                    est=Integer.parseInt(item.getEstimacion().split(" ")[0]);
                                }catch(Exception e){
                                    e.printStackTrace();
                                    est=0;
                                }
                                // The warning minutes must not exceed the minutes left. With an
                                // estimate of 5, choosing 6 shows the siguienteantes toast and
                                // reopens a fresh dialog, while 5 or fewer creates the alarm.
                                if(Integer.parseInt(txt_minutos.getText().toString())>est){
                                    Context context1 = context;
                                    Toast.makeText(context1,context.getString(R.string.siguienteantes), Toast.LENGTH_LONG).show();
                                    popupAlarma(v);
                                }else{
                                    Log.d("id linea ","id linea: "+ item.getIdLinea());
                                    // This is the same codLinea-to-Moventis-id lookup as in
                                    // alarmaActivada, so a stored alarm later matches its row; id
                                    // is -1 if the line is not found.
                                    int id=-1;
                                    for(int i=0;i<aplicacion.getLineas().size();i++){
                                        if(aplicacion.getLineas().get(i).getCodLinea()==item.getIdLinea()){
                                            id=Integer.parseInt(aplicacion.getLineas().get(i).getIdLineaMoventis());
                                            break;
                                        }
                                    }
                                    lanzarServicioAlarma(Integer.parseInt(txt_minutos.getText().toString()),id,parada);
                                }
                            }
                    )
                    .setNegativeButton("Cancelar",
                            (dialog, which) -> {

                            }
                    )
                    .create();
            optionsDialogAviso.show();
        }else {
            aplicacion.alert(context.getString(R.string.atencion),context.getString(R.string.yaalarma),context);
        }
    }

    public void popupAlarmaQuitar(final View v){
        // Nothing happens if no alarm is stored.
        if(aplicacion.getAlarma() != null) {
            AlertDialog.Builder builderExit = new AlertDialog.Builder(context);
            builderExit.setTitle(context.getString(R.string.atencion));
            builderExit.setMessage(context.getString(R.string.eliminaraviso));
            //listener para el boton si de la alerta
            DialogInterface.OnClickListener dialogClickListenerExit = (dialog, which) -> {
                // The stored alarm is cleared before the service is stopped. The stop Intent
                // carries the same class and category as the start Intent in lanzarServicioAlarma.
                aplicacion.setAlarma(null);
                dialog.dismiss();
                Intent servicio=new Intent(context, ServicioAlarma.class);
                servicio.addCategory("ServicioAlarma");
                context.stopService(servicio);
            };
            //listener para el boton no de la alerta
            DialogInterface.OnClickListener dialogClickListenerNo =
                    (dialog, which) -> dialog.dismiss();
            //estructurar el dialogo
            builderExit.setPositiveButton(context.getString(R.string.si),dialogClickListenerExit);
            builderExit.setNegativeButton(context.getString(R.string.no),dialogClickListenerNo);
            AlertDialog diag = builderExit.create();
            diag.show();
        }
    }

    /**
     * The alarm is stored in the application before the service start is requested; alarmaActivada
     * and popupAlarma read that stored value.
     */
    public void lanzarServicioAlarma(int minutos, int linea, Parada parada){
        Log.d("lanzar alarma","lanzar alarma "+minutos+"  "+linea);
        Alarma alarma=new Alarma(minutos,linea,parada,true);
        aplicacion.setAlarma(alarma);
        Intent servicio=new Intent(context, ServicioAlarma.class);
        servicio.addCategory("ServicioAlarma");
        context.startService(servicio);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * Every group has exactly one child, the button row built by getChildView.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are plain positions and hasStableIds is false, so ids carry no identity across data
     * changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
