package com.bratevio.buspamplona.comollegar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.geoloc.Localizar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Esta clase representa el activity de "cómo llegar".
 * Su propósito es preguntar al usuario su origen y su destino y
 * lanzarle las direcciones de Google Maps
 */
public class ComoLlegar extends Activity {

    private ImageView btnBuscar;                //Botón para buscar

    private EditText origen;                    //EditText con el lugar origen
    private EditText destino;                   //EditText con el lugar destino

    private ImageView imagenOrigen;                //Imagen al lado de origen
    private ImageView imagenDestino;               //Imagen al lado de destino
    private ImageView intercambiarOrigenDestino;   //Imagen al lado de invertir

    private Resources recursos;

    private BusPamplonaAplicacion aplicacion;        //Objeto de la clase aplicación principal

    private static final String TAG = "Seccion como llegar";        //Nombre de la pantalla para Analytics

    /**
     * Metodo llamado cuando se crea el activity
     *
     * @param savedInstanceState Si el activity se está volviendo a iniciar después de haber sido cerrado previamente aqui
     *                           es donde se almacenarán los datos suministrados mas recientemente.
     *                           De lo contrario será nulo
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        setContentView(R.layout.activity_como_llegar);

        aplicacion = (BusPamplonaAplicacion) getApplication();

        recursos = this.getResources();

        //Fuente para los campos de texto
        Typeface fuente= Typeface.createFromAsset(getAssets(), "fonts/helveticaNeue.ttf");

        origen = (EditText) findViewById(R.id.campo1);
        origen.setContentDescription(getString(R.string.escribaorigen).toLowerCase());
        origen.setTypeface(fuente);
        // Touching the field clears it only when it holds the "mi ubicación" text. Returning false
        // leaves the touch unconsumed, so the field still gets its normal focus and cursor
        // handling.
        origen.setOnTouchListener((view, event) -> {
            if (origen.getText().toString().equals(getResources().getString(R.string.miubicacion)))
                origen.setText("");

            return false;
        });

        destino = (EditText) findViewById(R.id.campo2);
        destino.setContentDescription(getString(R.string.escribadestino).toLowerCase());
        destino.setTypeface(fuente);
        // Same rule as the origen field.
        destino.setOnTouchListener((view, event) -> {
            if (destino.getText().toString().equals(getResources().getString(R.string.miubicacion)))
                destino.setText("");

            return false;
        });

        imagenOrigen = (ImageView) findViewById(R.id.imagenorigen);
        imagenDestino = (ImageView) findViewById(R.id.imagendestino);
        intercambiarOrigenDestino = (ImageView) findViewById(R.id.intercambiar);

        btnBuscar = (ImageView) findViewById(R.id.boton);

        // Must run after the findViewById calls above, because inicializar and its listeners use
        // those fields.
        inicializar();
    }

    /**
     * Se ejecuta cuando pasamos a la nueva actividad.
     * Solo lo uso para enviar datos a Google Analytics
     */
    @Override
    protected void onResume() {
        super.onResume();

        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }

    /**
     * Método que inicializa el activity
     */
    private void inicializar() {
        imagenOrigen.setContentDescription(getString(R.string.pulsesorigen).toLowerCase());
        imagenDestino.setContentDescription(getString(R.string.pulsesdestino).toLowerCase());
        intercambiarOrigenDestino.setContentDescription(getString(R.string.intercambiar).toLowerCase());
        inicializarListeners();
    }

    /**
     * Método que inicializa los listeners de los botónes y de las imagénes
     */
    private void inicializarListeners() {

        btnBuscar.setOnClickListener(view -> {
            buscar();
        });

        intercambiarOrigenDestino.setOnClickListener(view -> {
            invertir();
        });

    }

    /**
     * Método para unir dos arrays de Strings.
     *
     * @param primero Primer array
     * @param segundo Segundo array
     * @return Array con todos los elementos
     */
    String[] join(String[] primero, String segundo[]) {
        // Keeps the order: all of primero, then all of segundo. For example, {"a"} and {"b","c"}
        // give {"a","b","c"}. Empty arrays just add nothing.
        List<String> list = new ArrayList<>(primero.length + segundo.length);
        Collections.addAll(list, primero);
        Collections.addAll(list, segundo);
        return list.toArray(new String[0]);
    }

    /**
     * Metodo que gestiona los botones del menú de arriba
     *
     * @param item Elemento del menú pulsado por el usuario
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item is reported as handled, but only the home arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    //Intercambia el origen y destino de las direcciones
    public void invertir() {

        // Both texts are read before either field is written, so the swap never reads a value it
        // has already overwritten.
        String textoOrigen = origen.getText().toString();
        String textoDestino = destino.getText().toString();
        // A typed place moved into the other field gets one trailing space unless it already ends
        // with one. Empty text and the "mi ubicación" text are copied unchanged.
        if (textoDestino.equals(""))
            origen.setText(destino.getText().toString());
        else if (!textoDestino.equals(recursos.getString(R.string.miubicacion)) && !textoDestino.endsWith(" "))
            origen.setText(destino.getText().toString() + " ");
        else
            origen.setText(destino.getText().toString());

        if (textoOrigen.equals(""))
            destino.setText(textoOrigen);
        else if (!textoOrigen.equals(recursos.getString(R.string.miubicacion)) && !textoOrigen.endsWith(" "))
            destino.setText(textoOrigen + " ");
        else
            destino.setText(textoOrigen);

    }

    //Método que lanza el dialog que te deja elegir de la lista de lugares al destino
    public void lista_destino(View view) {
        String[] sugerencias = this.recursos.getStringArray(R.array.sugerencias);
        // The frequent entries come before the fixed suggestions in the list shown.
        String[] lugares = this.join(aplicacion.getFrecuentesComoLlegar("destino", true), sugerencias);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(this.recursos.getString(R.string.seledestino) + ":");
        // Index 0 is written without a trailing space. Every other entry gets one.
        builder.setItems(lugares, (dialog, item) -> {

            //El primer elemento se pone sin espacio final
            if (item != 0)
                destino.setText(lugares[item] + " ");
            else
                destino.setText(lugares[item]);
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //Método que lanza el dialog que te deja elegir de la lista de lugares al origen
    public void lista_origen(View view) {
        String[] sugerencias = this.recursos.getStringArray(R.array.sugerencias);
        String[] lugares = this.join(aplicacion.getFrecuentesComoLlegar("origen", true), sugerencias);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(this.recursos.getString(R.string.seleorigen) + ":");
        // Same rule as lista_destino.
        builder.setItems(lugares, (dialog, item) -> {

            //El primer elemento se pone sin espacio final
            if (item != 0)
                origen.setText(lugares[item] + " ");
            else
                origen.setText(lugares[item]);
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    //Recibe el origen/destino y comprueba si esta o no en la lista de frecuentes y sugerencias
    //para despues guardarlo entre las busquedas frecuentes
    public boolean noEstaEnArray(String buscado, String[] guardado) {
        // Returns true only when the text should be stored. That is never for "mi ubicación",
        // never when it matches a suggestion after trimming both sides, and never when it exactly
        // equals an entry already stored.
        if (buscado.equals(recursos.getString(R.string.miubicacion)))
            return false;
        String[] opciones = recursos.getStringArray(R.array.sugerencias);
        String buscadoSinEspacios = buscado.trim();
        for (String opcione : opciones) if (buscadoSinEspacios.equals(opcione.trim())) return false;

        for (String aGuardado : guardado) if (buscado.equals(aGuardado)) return false;

        return true;
    }

    //Método que cuando dado al botón "Buscar" comprueba los datos introducidos, el lugar origen y destino
    //y si todo es correcto lanza Maps con las direcciones
    public void buscar() {
        String textoOrigen = origen.getText().toString();
        String textoDestino = destino.getText().toString();

        // A new entry is put in front of the existing list, so the latest search comes first. This
        // runs before any of the checks below.
        String[] frecuentesOrigen = aplicacion.getFrecuentesComoLlegar("origen", false);
        if (!textoOrigen.equals("") && this.noEstaEnArray(textoOrigen, frecuentesOrigen))
            aplicacion.addFrecuentesComoLlegar("origen", join(new String[]{textoOrigen}, frecuentesOrigen));

        String[] frecuentesDestino = aplicacion.getFrecuentesComoLlegar("destino", false);
        if (!textoDestino.equals("") && this.noEstaEnArray(textoDestino, frecuentesDestino))
            aplicacion.addFrecuentesComoLlegar("destino", join(new String[]{textoDestino}, frecuentesDestino));

        // Only the text sent onward is cut to 100 characters. The frequent lists above have
        // already received the full text.
        if (textoOrigen.length() > 100) textoOrigen = textoOrigen.substring(0, 100);
        if (textoDestino.length() > 100) textoDestino = textoDestino.substring(0, 100);

        //Comprueba si lo introducido es correcto e informa con pop up en caso necesario.
        //Si es correcto convierte origen y destino a coordenadas y lanza Maps
        if (textoOrigen.equals("") || textoDestino.equals(""))
            aplicacion.alert(recursos.getString(R.string.aviso), recursos.getString(R.string.direcciones), this);
        else if (textoOrigen.equals(textoDestino))
            aplicacion.alert(recursos.getString(R.string.error), getResources().getString(R.string.direccionesIguales), this);
        else if (textoOrigen.equals(recursos.getString(R.string.miubicacion)) || textoDestino.equals(recursos.getString(R.string.miubicacion))) {
            //¡Indicaciones desde mi ubicación!
            if (textoOrigen.equals(recursos.getString(R.string.miubicacion))) {
                //Miubicacion ---> destino
                textoDestino = Uri.encode(coordenadas(textoDestino));

                // Localizar receives the destination as is. In the other branch, the "**" prefix
                // is the only thing that tells it the given place is the origin.
                new Localizar(this, "ComoLlegar", textoDestino, true);
            } else {
                //origen ---> MiUbicacion
                textoOrigen = Uri.encode(coordenadas(textoOrigen));

                new Localizar(this, "ComoLlegar", "**" + textoOrigen, true);
            }
        } else {
            textoOrigen = Uri.encode(coordenadas(textoOrigen));
            textoDestino = Uri.encode(coordenadas(textoDestino));

            // The first intent names the Google Maps app explicitly. If starting it throws, for
            // example when that app is not installed, a plain ACTION_VIEW intent with a simpler
            // URL lets any app that handles it open the route.
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + textoOrigen + "&daddr=" + textoDestino + "&dirflg=r&view=text&t=m&lci=transit&ll=37.38789,-5.982107&z=14"));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent temp = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?view=map&saddr=" + textoOrigen + "&daddr=" + textoDestino + "&z=12&dirflg=r"));

                startActivity(temp);
            }
        }
    }

    //Busca el nombre del lugar recibido como parametro en la lista de sugerencias y devuelve sus coordenadas;
    //si no lo encuentra devuelve el mismo argumento sumando " , Navarra"
    public String coordenadas(String lugar) {
        // sugerencias and sugerencias_coords are parallel arrays. Entry i of one must describe the
        // same place as entry i of the other. Matching ignores leading and trailing spaces, so
        // text carrying the added trailing space still finds its suggestion.
        String[] sugerencias = recursos.getStringArray(R.array.sugerencias);
        String[] coords = recursos.getStringArray(R.array.sugerencias_coords);

        String lugarSinEspacios = lugar.trim();
        for (int i = 0; i < sugerencias.length; i++) {

            if (lugarSinEspacios.equals(sugerencias[i].trim())) {
                return coords[i];
            }
        }
        return lugar + " , Navarra";
    }

    /**
     * Se lanza al pulsar el botón de volver
     */
    public void volverHome(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, the activities above an existing HomeActivity in this task are closed
        // instead of another HomeActivity being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
