package com.bratevio.buspamplona.paradasfavoritas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.restws.moventia.requests.TaskLineas;
import com.bratevio.buspamplona.restws.moventia.requests.TaskParadasMoventis;
import com.bratevio.buspamplona.tiemposllegada.SeleccionLinea;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.adapters.ParadasFavoritasAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Clase que gestiona la selección de las paradas favoritas del usuario mostrando las mismas por pantalla.
 * Permite acceder a la selección de líneas para añadir nuevas paradas y modificar el toggle de funcionamiento.
 *
 */
public class ParadasFavoritas extends Activity {
    /**
     * Screen name sent to analytics in onResume.
     */
    private static final String TAG = "Seccion paradas favoritas";
    private BusPamplonaAplicacion aplicacion;
    private ImageView masParadas;
    private com.bratevio.buspamplona.utils.adapters.ParadasFavoritasAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusPamplonaAplicacion.configureLanguage(getResources(),this);
        setContentView(R.layout.activity_paradas_favoritas);

        aplicacion = (BusPamplonaAplicacion) getApplication();

        masParadas = (ImageView) findViewById(R.id.masparadas);

        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aplicacion.setAnalyticsCurrentScreen(this, TAG);

        // Clears any trajectory left selected elsewhere each time this screen becomes visible.
        aplicacion.setTrayectoSeleccionado(null);
    }

    private void inicializar(){
        masParadas.setContentDescription(getString(R.string.addparadas).toLowerCase());

        masParadas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                verParadas();
            }
        });

        //Si no tenemos cargadas las líneas, las cargamos.
        if(aplicacion.getLineas().size() == 0) {
            // Favourites are loaded from the task callbacks once the lines have arrived, not here.
            executeTaskLineas();
        } else {
            //Si hay paradas cargadas guardadas como favoritas, las cargamos,
            //además comprobamos si ya hemos obtenido el codParada del servicio para las paradas favoritas y en caso de no tenerlo lo obtenemos del servicio.
            cargarFavoritas();
        }
    }

    /**
     * Reads favourites from the database and fills in a missing codParada from the full stop list,
     * saving it back. Then shows either the empty-state text or the list with the make-main
     * toggle. Runs again on every return from SeleccionLinea and after the load tasks, rebuilding
     * the adapter each time.
     */
    public void cargarFavoritas(){
        ArrayList<Parada> paradasfavoritas = new BDHelper(ParadasFavoritas.this).getFavoritas();

        //Comprobamos si se ha obtenido todas las paradas para las paradas favoritas y en caso de tener paradas favoritas sin codParada las encontramos y obtenemos dicho dato.

        try {
            if (aplicacion.getTodasparadas() != null && !aplicacion.getTodasparadas().isEmpty()) {
                for (Iterator<Parada> i = paradasfavoritas.iterator(); i.hasNext(); ) {
                    Parada parada = i.next();
                    //Comprobamos si no tiene codigo de parada, en caso afirmativo lo obtenemos de la parada con ese identificador.
                    if (parada.getCodParada() == 0) {
                        try {
                        // Matches on id_parada parsed as int against the favourite's id. An
                        // unparsable id throws, and the catch below skips only this favourite
                        // in this pass.
                        List<Parada2> paradas = aplicacion.getTodasparadas().stream().filter(p -> Integer.parseInt(p.getId_parada()) == parada.getId()).collect(Collectors.toList());

                        // Only the first match is used, so duplicates are ignored. No match throws
                        // IndexOutOfBoundsException, which is caught below.
                        Parada2 paradaEncontrada = paradas.get(0);
                        parada.setCodParada(Integer.parseInt(paradaEncontrada.getCod_parada()));
                        // Persisted, so later loads skip this lookup for the same favourite.
                        new BDHelper(ParadasFavoritas.this).editFavoritaCodParada(parada, parada.getCodParada());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        final LinearLayout textonofav = (LinearLayout) findViewById(R.id.contenedortextonofavs);
        final LinearLayout lyCheck = (LinearLayout) findViewById(R.id.layouthacerprincipal);
        // If getFavoritas returns null, nothing below runs: no list, no empty-state text, no
        // progress dialog dismissal.
        if(paradasfavoritas != null){
            if(paradasfavoritas.size() == 0){
                textonofav.setVisibility(View.VISIBLE);
                lyCheck.setVisibility(View.GONE);
                aplicacion.quitarProgressDialog();
            }else{
                textonofav.setVisibility(View.GONE);
                lyCheck.setVisibility(View.VISIBLE);

                CheckBox toggleHacerPrincipal = (CheckBox)findViewById(R.id.toggle);

                toggleHacerPrincipal.setContentDescription(getString(R.string.pulseseleccionar).toLowerCase());

                // The state is set before the listener is attached, so the first call does not
                // write the same value back through setPantallaPrincipal.
                toggleHacerPrincipal.setChecked(aplicacion.getPantallaPrincipal());

                toggleHacerPrincipal.setOnCheckedChangeListener((buttonView, isChecked) ->
                {
                    aplicacion.setPantallaPrincipal(isChecked);
                    Log.d("pulsado check", "pulsado check " + isChecked);
                });
            }
            // Get a reference to the ListView, and attach this adapter to it.
            ListView listview = (ListView) findViewById(R.id.listaFavoritas);
            // A new adapter on every call replaces the old one, so favourites added in
            // SeleccionLinea appear.
            mAdapter = new ParadasFavoritasAdapter(aplicacion, getApplicationContext(), R.layout.custom_row_view_favoritos, paradasfavoritas);

            listview.setAdapter(mAdapter);

            aplicacion.quitarProgressDialog();
        }
    }

    public void verParadas(){
        Intent intentSeleccionLinea = new Intent(getBaseContext(),
                SeleccionLinea.class);

        intentSeleccionLinea.putExtra("titulo", getString(R.string.paradasfavoritas));

        // Request code 0. onActivityResult reloads regardless of code or result.
        startActivityForResult(intentSeleccionLinea, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Always reloads, including when the user backs out without changes.
        cargarFavoritas();
    }

    private void executeTaskLineas() {
        TaskLineas taskLineas = new TaskLineas(aplicacion, new TaskLineas.OnTaskCompleted() {
            @Override
            public void onGetLineasCompleted() {
                // The stop list is fetched only when it exists and is empty. A null list goes
                // straight to cargarFavoritas, which then skips the codParada lookup.
                if (aplicacion.getTodasparadas() != null && aplicacion.getTodasparadas().size() == 0) {
                    executeTaskParadas();
                } else {
                    cargarFavoritas();
                }
            }

            @Override
            public void onErrorConexion() {
                // On connection error the stored favourites are still shown, without the codParada
                // lookup.
                cargarFavoritas();
            }

        });

        taskLineas.execute();
    }

    private void executeTaskParadas() {
        TaskParadasMoventis taskParadas= new TaskParadasMoventis(aplicacion, new TaskParadasMoventis.OnTaskCompleted() {
            @Override
            public void onGetParadasCompleted() {
                cargarFavoritas();
            }

            @Override
            public void onErrorConexion() {

            }

        });

        taskParadas.execute();
    }


    public void volverHome(View v) {
        Intent i = new Intent(this, HomeActivity.class);

        // If HomeActivity is already in the task, the activities above it are finished rather than
        // a new copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
