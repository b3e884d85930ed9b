/*
 * Shows the detail sheet of the sales point held in the application's puntoseleccionado field,
 * which must be set before this activity starts; the map fragment in this package sets it from a
 * marker's info window. onCreate reads that point, fills the title, address and three
 * opening-hours lines, then wires two rows that open external map views built from the point's
 * coordinates. onResume reports the screen and, once a point is known, an analytics event with its
 * id, title and a fixed content type.
 */
package com.bratevio.buspamplona.puntosdeventa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Puntos;
import com.bratevio.buspamplona.utils.TextViewPlus;

public class FichaPuntoVenta extends Activity{
    private static final String TAG = "Ficha de punto de venta";
    private static final String TAG_EVENTO = "Consulta punto venta";
    private BusPamplonaAplicacion aplicacion;
    private TextViewPlus direccion;
    private TextViewPlus horario_lab;
    private TextViewPlus horario_sab;
    private TextViewPlus horario_fest;
    private RelativeLayout rltStreetView;
    private RelativeLayout rltComoLlegar;
    /**
     * Taken from shared application state rather than from the intent, so it is whatever point was
     * selected last.
     */
    private Puntos punto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failure while building the screen, such as a null selected point making getTitle
        // throw, is only printed; the activity stays open with whatever views were already filled
        // and without the click listeners, which are attached last.
        try {
            super.onCreate(savedInstanceState);
            BusPamplonaAplicacion.configureLanguage(getResources(),this);
            setContentView(R.layout.activity_ficha_punto);
            aplicacion = (BusPamplonaAplicacion) getApplication();
            punto = aplicacion.puntoseleccionado;

            TextViewPlus title = (TextViewPlus) findViewById(R.id.title);
            title.setText(punto.getTitle());

            direccion = (TextViewPlus) findViewById(R.id.direccion);
            horario_lab = (TextViewPlus) findViewById(R.id.horario_lab);
            horario_sab = (TextViewPlus) findViewById(R.id.horario_sab);
            horario_fest = (TextViewPlus) findViewById(R.id.horario_fest);
            rltComoLlegar = (RelativeLayout) findViewById(R.id.rlt_como_llegar);
            rltStreetView = (RelativeLayout) findViewById(R.id.rlt_street_view);

            inicializar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        aplicacion.setAnalyticsCurrentScreen(this, TAG);

        // Re-reads the shared field when onCreate left punto null; without a point the analytics
        // event below is skipped.
        if(punto==null){
            punto = aplicacion.puntoseleccionado;
        }

        if(punto != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id" ,punto.getId_punto());
            bundle.putString("item_name",punto.getTitle());
            bundle.putString("content_type", TAG_EVENTO);
            aplicacion.setAnalyticsEvent(bundle);
        }
    }

    private void inicializar(){
        // Each line shows its label and value, but a value equal to the text "null" blanks the
        // line instead; for example an address value X renders as the DIRECCION string followed by
        // ": X".
        if(!punto.getDireccion().equals("null")){
            String strLab=getResources().getString(R.string.DIRECCION) + ": " + punto.getDireccion();
            direccion.setText(strLab);
        }else{
            direccion.setText("");
        }
        if(!punto.getHorario_lab().equals("null")){
            String strLab=getResources().getString(R.string.HORARIO_LAB) + ": " + punto.getHorario_lab();
            horario_lab.setText(strLab);
        }else{
            horario_lab.setText("");
        }
        if(!punto.getHorario_sab().equals("null")){
            String strSab=getResources().getString(R.string.HORARIO_SAB) + ": " + punto.getHorario_sab();
            horario_sab.setText(strSab);
        }else{
            horario_sab.setText("");
        }
        if(!punto.getHorario_fest().equals("null")){
            String strFest= getResources().getString(R.string.HORARIO_FEST) + ": " + punto.getHorario_fest();
            horario_fest.setText(strFest);
        }else{
            horario_fest.setText("");
        }

        inicializarListeners();
    }

    private void inicializarListeners(){
        rltComoLlegar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                irComoLlegar();
            }
        });

        rltStreetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                irStreetView();
            }
        });
    }

    public void irStreetView(){
        try{
            // Opens a street-level view at the point's latitude and longitude through a streetview
            // URI with fixed camera parameters; if no app handles it, the exception is printed and
            // nothing else happens.
            String uri = "google.streetview:cbll="+punto.getLatitud()+","+punto.getLongitud()+"&cbp=1,99.56,,1,-5.27&mz=21";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void irComoLlegar(){
        try{
            String url;
            String daddr=punto.getLatitud()+","+punto.getLongitud();
            String dirflg="w";

            // The origin is the application's current coordinates and the destination the point's,
            // each as a "lat,lng" pair joined into one maps URL.
            url= "http://maps.google.com/maps?saddr=" + aplicacion.getLatitud() + "," + aplicacion.getLongitud() + "&daddr=" + daddr + "&dirflg="+dirflg+"&view=map&t=m";
            Intent intentCom = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Pins the intent to one specific maps activity; if that launch throws, for example
            // because the app is not installed, the catch block rebuilds the same URL and starts
            // an unpinned ACTION_VIEW so any handler can open it.
            intentCom.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
            startActivity(intentCom);

        }catch(Exception e) {
            e.printStackTrace();
            String url;
            String daddr=punto.getLatitud()+","+punto.getLongitud();

            url= "http://maps.google.com/maps?saddr=" + aplicacion.getLatitud() + "," + aplicacion.getLongitud() + "&daddr=" + daddr + "&dirflg=w&view=map&t=m";
            Intent intentCom = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intentCom);

        }
    }

    /**
     * Returns to HomeActivity; CLEAR_TOP closes the activities stacked above an existing
     * HomeActivity instead of adding another copy on top.
     */
    public void volverHome(View v){
        Intent i = new Intent(this, HomeActivity.class);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
