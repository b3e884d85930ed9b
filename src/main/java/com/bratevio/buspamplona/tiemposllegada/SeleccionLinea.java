/*
 * Lists the bus lines for the user to pick, under a header whose text comes from the Intent's
 * "titulo" extra or from a default string. Lines live in the application object; when its list is
 * empty, TaskLineas loads them behind a progress dialog and the list is bound on success, while a
 * connection error shows a dismissible alert and leaves the list empty. The title is also handed
 * to LineasAdapter along with the lines.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.restws.moventia.requests.TaskLineas;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.LineasAdapter;

import java.util.Objects;

public class SeleccionLinea extends Activity {

    private static final String TAG = "Tiempos llegada seleccion linea";

    /**
     * Header text, also passed to LineasAdapter.
     */
    private String titulo;

    private BusPamplonaAplicacion aplicacion;


    /*********************** Interfaz *********************/

    private TextViewPlus tituloView;

    /********************* Métodos Activity ***************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        setContentView(R.layout.activity_seleccion_linea);

        try{
            Bundle extras = getIntent().getExtras();
            // Missing extras make requireNonNull throw and fall back to the info-lines string;
            // extras present but without "titulo" give a null title instead of the fallback.
            titulo = Objects.requireNonNull(extras).getString("titulo");
        }catch(Exception e){
            e.printStackTrace();
            titulo = getResources().getString(R.string.infolineas);
        }
        tituloView = (TextViewPlus) findViewById(R.id.titulocabecera);

        aplicacion = (BusPamplonaAplicacion) getApplication();
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registrar la pantalla en analytics
        BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);
    }

    /**
     * Método que carga las IU
     */
    private void inicializar() {
        tituloView.setText(titulo);

        cargarLineas();
    }

    /**
     * Método que carga las líneas en el listview.
     * Si no están cargadas, se cargan a través del servicio.
     */
    public void cargarLineas() {
        // An empty list triggers a network load; a filled one is reused as is, with no refresh.
        if (aplicacion.getLineas().size() == 0) {
            executeTaskLineas();
        } else {
            setInfoInAdapter();
        }
    }

    /**
     * Método que carga las líneas a través del servicio
     */
    private void executeTaskLineas() {
        aplicacion.mostrarProgressDialog(getString(R.string.cargando), this);
        // Both callbacks first close the progress dialog opened just above.
        TaskLineas task = new TaskLineas(aplicacion, new TaskLineas.OnTaskCompleted() {
            @Override
            public void onGetLineasCompleted() {
                aplicacion.quitarProgressDialog();
                // The lines are now stored in the application object, so the adapter reads them
                // from there.
                setInfoInAdapter();
            }

            @Override
            public void onErrorConexion() {
                aplicacion.quitarProgressDialog();
                // Mostrar el mensaje de error
                showErrorConexionAlert();

            }
        });
        task.execute();
    }

    /**
     * Método que carga las líneas en el adapter
     */
    private void setInfoInAdapter() {
        LineasAdapter adapter = new LineasAdapter(aplicacion, this,
                R.layout.custom_row_view_infolineas, titulo, aplicacion.getLineas());
        ListView lista = findViewById(R.id.listaLineas);
        lista.setAdapter(adapter);
    }

    /**
     * Alert con mensaje de error de conexión
     */
    private void showErrorConexionAlert() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SeleccionLinea.this);
            builder.setTitle(getString(R.string.error)).setMessage(getString(R.string.imposibleConectar))
                    .setCancelable(false)
                    .setNegativeButton("OK", (dialog, id) -> dialog.cancel());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************** Métodos de click *****************/

    /**
     * Volver a la actividad home
     */
    public void volverHome(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP returns to an existing HomeActivity by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
