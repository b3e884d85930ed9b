/*
 * Builds the app's main menu screen. On creation it applies the saved language and cleans up
 * stored favourites once. It then wires six menu tiles to their screens and, when nothing is
 * cached, loads lines and then stops from the web service behind a progress dialog. While the
 * screen is resumed, planned incidents are fetched or reused from the application object, and
 * their titles rotate every seven seconds: a Timer posts to handlerCambiar, which advances
 * contador_incidencia and updates the title on the main thread, and onPause stops the Timer. The
 * options menu opens onboarding or a language picker, which stores the choice and relaunches the
 * app.
 */
package com.bratevio.buspamplona;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bratevio.buspamplona.clases.Incidencia;
import com.bratevio.buspamplona.clases.IncidenciaPlanificada;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.comollegar.ComoLlegar;
import com.bratevio.buspamplona.geoloc.Localizar;
import com.bratevio.buspamplona.onboarding.OnBoarding;
import com.bratevio.buspamplona.paradasfavoritas.ParadasFavoritas;
import com.bratevio.buspamplona.restws.ccw.MensajesEmergentesREST;
import com.bratevio.buspamplona.restws.moventia.requests.TaskIndicenciasPlanificadas;
import com.bratevio.buspamplona.restws.moventia.requests.TaskLineas;
import com.bratevio.buspamplona.restws.moventia.requests.TaskParadasMoventis;
import com.bratevio.buspamplona.tiemposllegada.SeleccionLinea;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.FichaIncidencia;
import com.bratevio.buspamplona.utils.TextViewPlus;
import com.bratevio.buspamplona.utils.adapters.IdiomaSpinnerAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * Etiqueta para los logs
     */
    public static final String TAG = "Menu principal";

    // Layouts separados
    private LinearLayout lytParadasCercanas;
    private LinearLayout lytPuntosVenta;
    private LinearLayout lytInfoLineas;
    private LinearLayout lytComoLlegar;
    private LinearLayout lytParadasFavoritas;
    private LinearLayout lytTiemposLlegada;

    // Textos separados
    private TextViewPlus txtParadasCercanas;
    private TextViewPlus txtPuntosVenta;
    private TextViewPlus txtInfoLineas;
    private TextViewPlus txtComoLlegar;
    private TextViewPlus txtParadasFavoritas;
    private TextViewPlus txtTiemposLlegada;

    /**
     * Application object shared by every screen; it holds the cached lines, stops, incidents and
     * start-up flags that this activity reads and clears, and it is assigned in onCreate before
     * any of them is used.
     */
    private BusPamplonaAplicacion aplicacion;
    private LinearLayout layout_incidencias;
    private TextViewPlus titulo_incidencia;
    /**
     * Booleano que define si se ha empezado el timer para mostrar las incidencias o no
     */
    private boolean timer;
    /**
     * Objeto para controlar el timer
     */
    private TimerTask task;
    /**
     * Timer que ejecuta la rotación de incidencias
     */
    private Timer timerIncidencias;
    /**
     * Index of the incident whose title is shown; -1 means none is shown yet, so the first
     * increment in handlerCambiar lands on index 0.
     */
    private int contador_incidencia = -1;
    /**
     * Identifiers for the one notification channel registered in createNotificationChannel.
     */
    public static final String CHANNEL_ID = "1";
    public static final String CHANNEL_NAME = "Common";
    public static final String CHANNEL_DESCRIPTION = "Common";
    /**
     * Incidencia que se está mostrando
     */
    private IncidenciaPlanificada incidencia;

    /**
     * Handler para cambiar el texto del titulo de la incidencia del día
     */
    private final Handler handlerCambiar = new Handler() {
        // The Handler is built while the activity is constructed on the main thread, so messages
        // sent from the Timer's background thread are handled there, where the title view may be
        // changed. Each message moves to the next incident and wraps round: with three incidents
        // and the counter reset to -1, successive ticks show indexes 0, 1, 2, 0, 1.
        @Override
        public void handleMessage(Message msg) {
            try {
                // Returns before touching the counter when the list is empty, so an empty list
                // never reaches the get call below.
                if (aplicacion.getIncidenciasPlanificadas().size() == 0) return;
                    /*
                     * Saltamos a la siguiente incidencia
                     */
                contador_incidencia++;
                /*
                 * Si es la última volvemos a la primera
                 */
                if (contador_incidencia >= aplicacion.getIncidenciasPlanificadas().size())
                    contador_incidencia = 0;
                /*
                 * Mostramos la incidencia
                 */
                incidencia = aplicacion.getIncidenciasPlanificadas().get(contador_incidencia);
                // Keeping the shown incident in a field lets irIncidencia open the same one whose
                // title is on screen at the moment of the tap.
                titulo_incidencia.setText(incidencia.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the layout and its strings are inflated in the saved
        // language.
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        setContentView(R.layout.activity_main);
        /*
         * Seteamos el contexto de la aplicacion
         */
        this.aplicacion = (BusPamplonaAplicacion) getApplication();
        /*
         * Cargamos la actionbar
         */
        this.cargarActionBar();
        /*
         * La primera vez quitamos las paradas favoritas con id menor que 1000
         */
        this.cargarBD();

        // Layouts separados
        lytParadasCercanas = findViewById(R.id.paradas_cercanas);
        lytPuntosVenta = findViewById(R.id.puntos_venta);
        lytInfoLineas = findViewById(R.id.info_lineas);
        lytComoLlegar = findViewById(R.id.como_llegar);
        lytParadasFavoritas = findViewById(R.id.paradas_favoritas);
        lytTiemposLlegada = findViewById(R.id.tiempos_llegada);
        layout_incidencias =  findViewById(R.id.layout_incidencias);
        titulo_incidencia =  findViewById(R.id.titulo_incidencia);

        // Textos separados
        txtParadasCercanas = findViewById(R.id.txt_paradas_cercanas);
        txtPuntosVenta = findViewById(R.id.txt_puntos_venta);
        txtInfoLineas = findViewById(R.id.txt_info_lineas);
        txtComoLlegar = findViewById(R.id.txt_como_llegar);
        txtParadasFavoritas = findViewById(R.id.txt_paradas_favoritas);
        txtTiemposLlegada = findViewById(R.id.txt_tiempos_llegada);

        // Must run after every findViewById above, since it sets texts and listeners on those
        // views.
        inicializar();

        createNotificationChannel();
        /*
        Borramos las respuestas antiguas de los WS de ocupaciones
         */
        Log.e("CACHE WS OCUPACIONES", "Borradas " + new BDHelper(this).borrarRespuestasAntiguas() + " respuestas antiguas");
    }

    /**
     * Styles the action bar with a white background, the app logo and the app name. Every call is
     * skipped when there is no support action bar, and any exception is only printed.
     */
    private void cargarActionBar() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
                getSupportActionBar().setLogo(ContextCompat.getDrawable(this, R.drawable.ic_logo_mcp));
                getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setElevation(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the stored first-launch value is empty. It removes every favourite stop
     * whose id is below 1000, then stores "1" so later launches skip the cleanup. If reading or
     * removing throws, "1" is not stored and the cleanup is tried again on the next launch.
     */
    private void cargarBD() {
        if (aplicacion.getFirstTimeLaunch().equals("")) {
            try {
                ArrayList<Parada> paradasFavoritas = new BDHelper(this).getFavoritas();
                for (int i = 0; i < paradasFavoritas.size(); i++) {
                    Parada parada = paradasFavoritas.get(i);
                    if (parada.getId() < 1000) {
                        new BDHelper(this).quitarFavorita(parada);
                    }
                }
                aplicacion.setFirstTimeLaunch("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getDatos runs before the tile texts and listeners are set, so on a fresh start it may
     * already have opened the favourites screen or the loading dialog.
     */
    private void inicializar() {

        this.getDatos();

        txtParadasCercanas.setText(getResources().getString(R.string.paradascercanas));
        txtPuntosVenta.setText(getResources().getString(R.string.puntosventa));
        txtInfoLineas.setText(getResources().getString(R.string.infolineas));
        txtComoLlegar.setText(getResources().getString(R.string.comollegar));
        txtParadasFavoritas.setText(getResources().getString(R.string.paradasfavoritas));
        txtTiemposLlegada.setText(getResources().getString(R.string.tiemposllegada));


        this.inicializarListeners();
    }

    /**
     * The nearby-stops and sales-point tiles clear their cached data and then hand off to
     * Localizar with a target screen name. The other four tiles open their screens directly.
     */
    private void inicializarListeners() {
        lytParadasCercanas.setOnClickListener(view -> {
            /*
             * Seteamos null a las paradas para que el activity que busca las paradas cercanas, se las descargue directamente
             */
            aplicacion.setParadas(null);

            new Localizar(this, "ParadasCercanas", "", false);
        });

        lytPuntosVenta.setOnClickListener(view -> {
            /*
             * Seteamos null a los puntos de venta para que el activity que busca los puntos cercanos, se los descargue directamente
             */
            aplicacion.puntos_venta = null;

            new Localizar(this, "PuntosRecarga", "", false);
        });

        lytInfoLineas.setOnClickListener(view -> {
            // The same SeleccionLinea screen serves both line information and arrival times; here
            // the "titulo" extra is the only thing that tells the two entries apart.
            Intent activity = new Intent(getBaseContext(), SeleccionLinea.class);
            activity.putExtra("titulo", getResources().getString(R.string.infolineas));
            startActivityForResult(activity, 0);
        });

        lytComoLlegar.setOnClickListener(view -> startActivityForResult(new Intent(getBaseContext(), ComoLlegar.class), 0));

        lytParadasFavoritas.setOnClickListener(view -> startActivityForResult(new Intent(getBaseContext(), ParadasFavoritas.class), 0));

        lytTiemposLlegada.setOnClickListener(view -> {
            Intent activity = new Intent(getBaseContext(), SeleccionLinea.class);
            activity.putExtra("titulo", getResources().getString(R.string.tiemposllegada));
            startActivityForResult(activity, 0);
        });
    }

    /**
     * Inicializamos las líneas y las paradas si aún no están cargadas
     * <p>
     * Además si pulsamos mostrar favoritos en el preferencias entraremos en las paradas favoritas
     */
    private void getDatos() {
        // appRecienAbierta is cleared on the first pass, so the favourites redirect can happen
        // only once while the flag stays false. Coming back to this screen later only reloads
        // lines when none are cached.
        if (aplicacion.appRecienAbierta) {
            aplicacion.appRecienAbierta = false;
            // When favourites is the chosen start screen, it is opened straight away and lines are
            // not loaded in this pass.
            if (aplicacion.getPantallaPrincipal()) {
                startActivityForResult(new Intent(getBaseContext(), ParadasFavoritas.class), 0);
            } else if (aplicacion.getLineas().size() == 0) {
                executeTaskLineas();
            }
        } else if (aplicacion.getLineas().size() == 0) {
            executeTaskLineas();
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android 8.0 (API 26); older versions post
        // notifications without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            NotificationManager notificationManager;
            notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Descargamos la lista de incidencias planificadas del servidor si aún no hay ninguna
     * <p>
     * Si ya las tenemos, las pintamos directamente
     */
    public void cargarIncidenciasPlanificadas() {
        // Resetting to -1 on every resume restarts the rotation from the first incident, since the
        // first tick increments the counter to 0.
        contador_incidencia = -1;
        // Incidents are fetched only when the cached list is empty. A fetch that returns none
        // leaves the list empty, so the next resume asks the server again.
        if (aplicacion.getIncidenciasPlanificadas().size() == 0) {
            executeTaskIncidenciasPlanificadas();
        } else {
            pintarIncidencias();
        }
    }

    public void pintarIncidencias() {
        this.layout_incidencias.setVisibility(View.VISIBLE);

        // The timer flag stops a second Timer from being started if this runs again before
        // onPause, which clears the flag.
        if (!timer) {
            task = new TimerTask() {
                @Override
                public void run() {
                    handlerCambiar.sendEmptyMessage(0);
                }
            };

            timerIncidencias = new Timer();
            // A delay of 0 shows the first title immediately; after that a new title appears every
            // 7000 ms.
            timerIncidencias.schedule(task, 0, 7000L);
            timer = true;
        }
    }

    /**
     * OnClick de la incidencia en fecha
     *
     * @param v vista.
     */
    public void irIncidencia(View v) {
        // Hands the incident whose title is currently displayed to the application object before
        // opening its detail screen.
        aplicacion.setIncidenciaSeleccionada(incidencia);
        startActivityForResult(new Intent(getBaseContext(), FichaIncidencia.class), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the task and the Timer are cancelled and the flag is cleared. A cancelled Timer
        // cannot schedule again, so pintarIncidencias builds a new Timer and TimerTask on the next
        // resume.
        if (timer) {
            task.cancel();
            timerIncidencias.cancel();
            timer = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            /*
             * Pintamos las incidencias planificadas
             */
            this.cargarIncidenciasPlanificadas();
            BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, "Menu principal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // Enables the first menu item only when the response reports success and its "data" field
        // is not null. Every other path, including a parse exception, a connection error or an
        // error code, disables it. Each change goes through runOnUiThread so the menu is touched
        // only on the UI thread.
        MensajesEmergentesREST.getMensajes(new MensajesEmergentesREST.OnGetMensajesCallback() {

            @Override
            public void onGetMensajes(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        runOnUiThread(() -> menu.getItem(0).setEnabled(!json.isNull("data")));
                    } else {
                        runOnUiThread(() -> menu.getItem(0).setEnabled(false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> menu.getItem(0).setEnabled(false));
                }
            }

            @Override
            public void onGetMensajesErrorConexion() {
                runOnUiThread(() -> menu.getItem(0).setEnabled(false));
            }

            @Override
            public void onGetMensajesError(int codigoError) {
                runOnUiThread(() -> menu.getItem(0).setEnabled(false));
            }
        });
        // The request is only started here; the menu is returned at once, and item 0 keeps its
        // inflated state until a callback changes it.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Manejamos el evento de volver.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.action_onboarding) {
            Intent intent = new Intent(getBaseContext(), OnBoarding.class);
            intent.putExtra("ajustes", "si");
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_idioma) {
            mostrarPopUpCambioIdioma();
        }
        // Returns true for every item, including ids not matched above.
        return true;
    }

    private void mostrarPopUpCambioIdioma() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getApplicationContext()).getSystemService(LAYOUT_INFLATER_SERVICE);
        View view_pp = Objects.requireNonNull(inflater).inflate(R.layout.custom_dialog_cambio_idioma, (ViewGroup) findViewById(R.id.layout_root));
        ((TextViewPlus) view_pp.findViewById(R.id.title_layout)).setText(getString(R.string.cambiar_idioma_title));
        ((TextViewPlus) view_pp.findViewById(R.id.btn_layout)).setText(getString(R.string.aceptar));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view_pp).setCancelable(true);
        AlertDialog dialog = alertDialogBuilder.create();
        // The dialog is shown before its views are looked up, because an AlertDialog sets up its
        // content only when it is created or shown; looking up the views earlier would return
        // null.
        dialog.show();

        Spinner spinner = dialog.findViewById(R.id.spinner_idioma);
        LinearLayout aceptar = dialog.findViewById(R.id.aceptar);

        IdiomaSpinnerAdapter idiomaSpinnerAdapter = new IdiomaSpinnerAdapter(this, R.layout.custom_row_spinner_item,
                Arrays.asList(getResources().getStringArray(R.array.paises)));

        spinner.setAdapter(idiomaSpinnerAdapter);

        aceptar.setOnClickListener(v -> {
            String idioma = "";
            int selectedIdioma = spinner.getSelectedItemPosition();
            // Spinner positions are mapped to language codes by index, so this order must match
            // R.array.paises. Position 0 keeps the language returned by getIdioma, 1 is "es", 2 is
            // "eu" and 3 is "en"; for example, choosing the third entry stores "eu".
            switch (selectedIdioma) {
                case 0: {
                    idioma = BusPamplonaAplicacion.getIdioma(this);
                    break;
                }
                case 1: {
                    idioma = "es";
                    break;
                }
                case 2: {
                    idioma = "eu";
                    break;
                }
                case 3: {
                    idioma = "en";
                    break;
                }
            }
            dialog.dismiss();
            cambiarIdioma(idioma);
        });
    }

    /**
     * Stores the language, reapplies it to the resources, then starts the app's launch activity
     * with CLEAR_TOP and NEW_TASK and finishes this one, so the screens are rebuilt with the new
     * resources.
     */
    private void cambiarIdioma(String idioma) {
        BusPamplonaAplicacion.setIdioma(this, idioma);
        BusPamplonaAplicacion.configureLanguage(getResources(), this);
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        Objects.requireNonNull(intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    /**
     * Task para actualizar o establecer los datos de las líneas de autobuses
     */
    private void executeTaskLineas() {
        // The progress dialog opened here stays up until the stops task ends, whether or not the
        // lines loaded.
        aplicacion.mostrarProgressDialog(getResources().getString(R.string.cargando), this);
        // Stops are always requested after lines, both on success and on a connection error, so
        // the dialog is dismissed only from executeTaskParadas.
        new TaskLineas(aplicacion, new TaskLineas.OnTaskCompleted() {
            @Override
            public void onGetLineasCompleted() {
                executeTaskParadas();
            }

            @Override
            public void onErrorConexion() {
                executeTaskParadas();
            }
        }).execute();
    }

    /**
     * Task para actualizar o establecer los datos de las paradas de autobuses
     */
    private void executeTaskParadas() {
        // Both outcomes dismiss the dialog; on a connection error nothing else is shown to the
        // user.
        new TaskParadasMoventis(aplicacion, new TaskParadasMoventis.OnTaskCompleted() {
            @Override
            public void onGetParadasCompleted() {
                aplicacion.quitarProgressDialog();
            }

            @Override
            public void onErrorConexion() {
                aplicacion.quitarProgressDialog();
            }
        }).execute();
    }

    /**
     * Task para actualizar o establecer los datos de las incidencias planificadas
     */
    private void executeTaskIncidenciasPlanificadas() {
        new TaskIndicenciasPlanificadas(aplicacion, new TaskIndicenciasPlanificadas.OnTaskCompleted() {
            @Override
            public void onGetIncidenciasPlanificadasCompleted(Incidencia incidenciaEst) {
                // Incidents start rotating when any were loaded; otherwise the incident strip is
                // hidden.
                if (aplicacion.getIncidenciasPlanificadas().size() > 0) {
                    pintarIncidencias();
                } else {
                    layout_incidencias.setVisibility(View.GONE);
                }
                // incidenciaEst carries the service status. When getEstado is true, its text is
                // shown in white on a red background and the fixed status label is hidden;
                // otherwise the text is only logged.
                if (incidenciaEst != null) {
                    try {
                        LinearLayout estadoServicioLayout = findViewById(R.id.estadoserviciolayout);
                        TextViewPlus estadoServicio = findViewById(R.id.estadoservicio);
                        TextViewPlus estadoServicioFijo = findViewById(R.id.estadoserviciofijo);

                        if (incidenciaEst.getEstado()) {
                            estadoServicio.setText(new String(incidenciaEst.getIncidencia().getBytes(), StandardCharsets.UTF_8));
                            estadoServicio.setTextColor(Color.WHITE);
                            estadoServicioLayout.setBackgroundResource(R.drawable.drw_background_red_incidencia);
                            estadoServicioFijo.setVisibility(View.GONE);
                        } else {
                            Log.d("incidencia", "estado del servicio normal " + new String(incidenciaEst.getIncidencia().getBytes(), StandardCharsets.UTF_8));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorConexion() {
                // On a connection error only a log entry is written, and the incident strip keeps
                // its current visibility.
                Log.e("Error conexion", "Error conexion indicencias planificadas");
            }
        }).execute();
    }
}
