/*
 * Shows the stops of the trajectory chosen for the selected line. The line and the trajectory are
 * both read from the application object (getLineaSeleccionada, getTrayectoSeleccionado), so they
 * must be set before this screen starts; the Intent supplies only the "titulo" header. The header
 * takes the line colour, and the icon is generated locally or downloaded on a worker thread, after
 * which the name and the stop list are bound. An exception during this setup shows an alert that
 * closes the screen.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.utils.adapters.ParadasSeleccionAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public class SeleccionParada extends Activity {

    private static final String TAG = "Tiempos llegada seleccion parada";

    private TextView nombreLinea;

    private ListView lista;

    private BusPamplonaAplicacion aplicacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        setContentView(R.layout.activity_seleccion_parada);
        aplicacion = (BusPamplonaAplicacion) getApplication();

        Bundle extras = getIntent().getExtras();
        // The extras bundle is required: requireNonNull throws when the Intent has none, and this
        // happens outside the guarded block below.
        String titulo = Objects.requireNonNull(extras).getString("titulo");

        TextView tituloView = findViewById(R.id.titulocabecera);
        tituloView.setText(titulo);

        // Poner el color de fondo en el seleccionar de linea

        try {
            // This block catches a missing selected line or trajectory and an unparsable colour
            // string, and routes them to showErrorAlert.
            LinearLayout headerColor = findViewById(R.id.linea);
            headerColor.setBackgroundColor(Color.parseColor(aplicacion.getLineaSeleccionada().getColor()));

            LinearLayout icono = findViewById(R.id.icono);

            // An empty icon string means no remote image, so a badge is built from the line code
            // and colour with white text at the size resize(45) returns.
            if (aplicacion.getLineaSeleccionada().getIcono().equals("")) {
                icono.addView(aplicacion.generarIconoLinea(aplicacion.getLineaSeleccionada().getCodLinea(), aplicacion.getLineaSeleccionada().getColor(), "#ffffff", aplicacion.resize(45)));
            } else {
                // Para ejecutar en un hilo distinto
                new Thread(() -> {

                    try {
                        URL url = new URL(aplicacion.getLineaSeleccionada().getIcono());
                        URLConnection connection = url.openConnection();
                        Bitmap bmp;
                        try (InputStream input = connection.getInputStream()) {
                            bmp = BitmapFactory.decodeStream(input);
                        } finally {
                            // For HTTP connections, disconnect runs whether or not decoding
                            // succeeded.
                            if (connection instanceof HttpURLConnection) {
                                ((HttpURLConnection) connection).disconnect();
                            }
                        }
                        runOnUiThread(() -> {
                            try {
                                // If decodeStream returned null, this toString throws and the
                                // inner catch leaves the icon area empty.
                                Log.d("BMP", "BMP: " + bmp.toString());
                                BitmapDrawable drawable1 = new BitmapDrawable(bmp);
                                icono.setBackground(drawable1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
            // These run at once, without waiting for the icon download, and in this order:
            // inicializar assigns lista, which setInfoInAdapter needs.
            inicializar();
            setInfoInAdapter();
        } catch (Exception e) {
            e.printStackTrace();

            // Mostrar el mensaje de error
            showErrorAlert();
        }
    }

    /**
     * Método start para cargar tods los datos necesarios en pantalla
     */
    private void inicializar() {
        nombreLinea = findViewById(R.id.texto);
        lista = (ListView) findViewById(R.id.listaparadas);

        // Cargar los datos iniciales
        setInfo();
    }

    /**
     * Método que carga toda la información inicial de una línea
     */
    private void setInfo() {
        nombreLinea.setText(aplicacion.getTrayectoSeleccionado().getNombre());
        // The accessibility description is a lower-cased copy of the trajectory name.
        nombreLinea.setContentDescription(aplicacion.getTrayectoSeleccionado().getNombre().toLowerCase());
    }

    /**
     * Método que carga las paradas en el adapter
     */
    private void setInfoInAdapter() {
        // Stops come in the order of the trajectory's stop list.
        ParadasSeleccionAdapter adapter = new ParadasSeleccionAdapter(aplicacion, this,
                R.layout.custom_row_info_paradas, aplicacion.getTrayectoSeleccionado().getParadas());
        lista.setAdapter(adapter);
    }

    /**
     * Alert con mensaje de error de linea
     */
    private void showErrorAlert() {
        // Not cancelable, and OK finishes the activity, because the screen has nothing valid to
        // show without the line data.
        AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionParada.this);
        builder.setTitle(getString(R.string.error)).setMessage(getString(R.string.error_falta_datos))
                .setCancelable(false)
                .setNegativeButton("OK", (dialog, id) -> {
                    dialog.cancel();
                    finish();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }

    /**
     * Volver a la actividad home
     */
    public void volverHome(View v) {
        // CLEAR_TOP drops the activities stacked above an existing HomeActivity.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
