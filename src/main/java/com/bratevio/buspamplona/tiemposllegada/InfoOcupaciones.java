/*
 * Shows the stop-by-stop occupancy of one bus trip, starting from the stop and time passed in the
 * launching Intent. onCreate reads the serialized HoraOcupacion and the "hoy" flag, then draws the
 * line badge and destination. It loads the trip's rows from a local response cache keyed by the
 * request parameters, or else through LlamadaGetIntelibus, whose completion callback parses the
 * JSON and caches the raw body. Rows are sorted by stop sequence, and only those from the chosen
 * stop onward reach the list. horasOcupaciones is the shared buffer, cleared before each load and
 * filled by procesarRespuestaOcupaciones.
 */
package com.bratevio.buspamplona.tiemposllegada;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratevio.buspamplona.BusPamplonaAplicacion;
import com.bratevio.buspamplona.HomeActivity;
import com.bratevio.buspamplona.R;
import com.bratevio.buspamplona.clases.HoraOcupacion;
import com.bratevio.buspamplona.restws.ocupaciones.LlamadaGetIntelibus;
import com.bratevio.buspamplona.utils.BDHelper;
import com.bratevio.buspamplona.utils.adapters.ParadasOcupacionesAdapter;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoOcupaciones extends Activity {

    private static final String TAG = "Información de la ocupación";

    private TextView tvIcono;
    private TextView tvDestino;
    private ListView listaParadas;

    /**
     * Rows for every stop of the trip in response order until cargarListaParadas sorts them; the
     * adapter gets a filtered copy, not this list.
     */
    private ArrayList<HoraOcupacion> horasOcupaciones = new ArrayList<>();
    /**
     * The stop and time the user picked; its stop sequence is the lower bound of the list filter,
     * and when the extra is absent it is null and nothing is loaded.
     */
    private HoraOcupacion horaOcupacion;
    /**
     * Chooses the date window: true queries day indices 0 to 1, false queries 1 to 2.
     */
    private boolean hoy;
    /**
     * Kept in a field so the completion lambda can read the status, result and loading state of
     * the same call object.
     */
    private LlamadaGetIntelibus llamadaGet;

    private BusPamplonaAplicacion aplicacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_ocupaciones);
        aplicacion = (BusPamplonaAplicacion) getApplication();

        horaOcupacion = (HoraOcupacion) getIntent().getSerializableExtra("horaOcupacion");
        hoy = getIntent().getBooleanExtra("hoy", false);

        View infoView = findViewById(R.id.ver_mas_info);
        // The view argument is unused by infoOcupaciones, so null is passed.
        infoView.setOnClickListener(view -> infoOcupaciones(null));

        if(horaOcupacion!=null){
            setUpInfoHora();
            descargarHorariosOcupaciones();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When horaOcupacion is null the getters below throw and the catch swallows it, so
        // analytics problems never interrupt the screen.
        try{
            // Registrar la pantalla en analytics
            BusPamplonaAplicacion.setAnalyticsCurrentScreen(this, TAG);

            // tracking consulta tiempo ocupación
            Bundle params = new Bundle();
            params.putString("item_id", horaOcupacion.getNombreParada());
            params.putString("item_name", horaOcupacion.getHoraFormateada());
            params.putString("content_type", TAG_EVENTO);
            BusPamplonaAplicacion.setAnalyticsEvent(params);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private static final String TAG_EVENTO = "Consultar ocupación";

    private void setUpInfoHora(){
        //Identificador de la línea
        tvIcono = findViewById(R.id.icono);
        setUpIconoLinea();

        //Destino de la línea
        tvDestino = findViewById(R.id.destino);
        tvDestino.setText(horaOcupacion.getDestino());
    }

    private void setUpIconoLinea(){
        ShapeDrawable drawableOriginal;

        // Line codes 60 to 70 inclusive get a rectangular badge and every other code an oval; for
        // example 65 gives a rectangle and 71 an oval. The shape only shows in the fallback
        // branch, since a downloaded icon replaces the background.
        if(horaOcupacion.getCodLinea()>=60&&horaOcupacion.getCodLinea()<71) drawableOriginal = new ShapeDrawable(new RectShape());
        else drawableOriginal = new ShapeDrawable(new OvalShape());

        // A non-empty result is used as the icon URL, downloaded on a worker thread (network access
        // on the main thread throws). An empty string means the badge is drawn from the line
        // colour and label instead.
        if(!aplicacion.esLineaConIcono(horaOcupacion.getCodLinea()).equals("")) {
            new Thread(() -> {
                try {
                    URL url = new URL(aplicacion.esLineaConIcono(horaOcupacion.getCodLinea()));
                    URLConnection connection = url.openConnection();
                    Bitmap bmp;
                    try (InputStream input = connection.getInputStream()) {
                        bmp = BitmapFactory.decodeStream(input);
                    }
                    BitmapDrawable drawable;
                    drawable = new BitmapDrawable(bmp);
                    // Views may only be touched on the UI thread, so the bitmap is posted back; on
                    // any failure the icon keeps its default background and, unlike the fallback
                    // branch, no label text is set.
                    runOnUiThread(() -> tvIcono.setBackground(drawable));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        else{
            //Cargar la fuente de la tipografía
            Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Lato-Bold.ttf");
            tvIcono.setTypeface(face, Typeface.NORMAL);

            //Setear el color de la línea y su icono
            String colorLinea = aplicacion.getColorAux(horaOcupacion.getCodLinea());
            Paint paint = drawableOriginal.getPaint();
            paint.setColor(Color.parseColor(colorLinea));
            tvIcono.setBackground(drawableOriginal);
            String labelLinea = aplicacion.getLabelLinea(horaOcupacion.getCodLinea());
            tvIcono.setText(labelLinea);
        }
    }

    private void descargarHorariosOcupaciones(){
        horasOcupaciones.clear();

        int codLinea = horaOcupacion.getCodLinea();
        String codExpedicion = horaOcupacion.getCodExpedicion();

        // Day indices for getFecha: hoy=true gives fechaDesde=getFecha(0) and
        // fechaHasta=getFecha(1); hoy=false shifts both by one to getFecha(1) and getFecha(2).
        int indiceDesde = 0, indiceHasta = 1;

        if(!hoy){
            indiceDesde = 1;
            indiceHasta = 2;
        }

        String fechaDesde = HorariosOcupacionesPlanif.getFecha(indiceDesde);
        String fechaHasta = HorariosOcupacionesPlanif.getFecha(indiceHasta);

        // This string is both the query and the cache key, so the same trip, line and dates hit
        // the same entry; for example codExpedicion "123" and codLinea 7 give
        // "&codExpedicion=123&codLinea=7&fechaDesde=…&fechaHasta=…".
        String parametros = "&codExpedicion=" + codExpedicion + "&codLinea=" + codLinea + "&fechaDesde=" + fechaDesde + "&fechaHasta=" + fechaHasta;

        String respuestaCacheada = new BDHelper(this).getRespuestaCacheada(parametros);
        if(respuestaCacheada != null && !respuestaCacheada.isEmpty()){
            // Null parameters tell procesarRespuestaOcupaciones not to write the cached body back
            // into the cache.
            procesarRespuestaOcupaciones(null, respuestaCacheada);
        }
        else {
            llamadaGet = new LlamadaGetIntelibus(parametros, 15000, true, getResources().getString(R.string.cargando_horarios), this);
            // completionCode must be assigned before execute is called below, so that the callback
            // is in place when the call finishes.
            llamadaGet.completionCode = () -> {
                // The progress dialog is closed before either outcome, so it never stays over the
                // result or the error alert.
                if(llamadaGet.isLoading()){
                    llamadaGet.quitarProgressDialog();
                }

                // Any status other than 200 shows a non-cancelable alert whose OK button closes
                // this activity.
                if(llamadaGet.gethttpStatus() == 200){
                    procesarRespuestaOcupaciones(parametros, llamadaGet.getResultado());
                }
                else{
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(InfoOcupaciones.this);
                        builder.setTitle(getString(R.string.error)).setMessage(getString(R.string.error_ws_ocupaciones))
                                .setCancelable(false)
                                .setNegativeButton("OK", (dialog, id) -> {
                                    dialog.cancel();
                                    finish();
                                });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            };

            llamadaGet.execute("");
        }
    }

    /**
     * Each array element becomes one HoraOcupacion. If parsing throws partway, the rows already
     * parsed are kept, nothing is cached, and the list is still built from whatever was parsed,
     * possibly nothing.
     */
    private void procesarRespuestaOcupaciones(String parametros, String respuesta){
        try {
            JSONArray array = new JSONArray(respuesta);
            for (int i = 0; i < array.length(); i++) {
                JSONObject auxiliar = array.getJSONObject(i);
                HoraOcupacion hora = new HoraOcupacion(auxiliar);
                horasOcupaciones.add(hora);
            }

            //add to BD Table
            if(parametros != null){
                new BDHelper(InfoOcupaciones.this).addRespuestaCacheada(parametros, respuesta);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }

        cargarListaParadas();
    }

    private void cargarListaParadas(){
        // The in-place sort is stable, so rows with equal stop sequence keep the response order.
        horasOcupaciones.sort(Comparator.comparingInt(HoraOcupacion::getStopSequence));

        ParadasOcupacionesAdapter adapter = new ParadasOcupacionesAdapter(aplicacion, this, R.layout.custom_row_parada_ocupacion, filtrarParadasPosteriores(horasOcupaciones));
        listaParadas = findViewById(R.id.listaParadas);
        listaParadas.setAdapter(adapter);
    }

    private ArrayList<HoraOcupacion> filtrarParadasPosteriores(ArrayList<HoraOcupacion> horasOcupacionesOriginal){
        // Keeps rows whose stop sequence is at or after the chosen stop; with a chosen sequence of
        // 5, rows 5, 6 and 7 stay and rows 1 to 4 are dropped, in sorted order.
        return horasOcupacionesOriginal.stream().filter(ocupacion -> ocupacion.getStopSequence()>=horaOcupacion.getStopSequence()).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Volver a la actividad home
     */
    public void volverHome(View v) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes the activities above an existing HomeActivity instance instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void infoOcupaciones(View v) {
        try{
            // requireNonNull turns a missing inflater service into an exception that the catch
            // below absorbs, so no dialog appears.
            LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE));
            View layout = inflater.inflate(R.layout.custom_dialog_info_ocupaciones, findViewById(R.id.layout_root));
            AlertDialog.Builder builder = new AlertDialog.Builder(InfoOcupaciones.this);
            builder.setView(layout).setCancelable(true);

            // Añadir el/los botones
            builder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, id) -> dialog.dismiss());

            AlertDialog dialog3 = builder.create();
            dialog3.show();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
