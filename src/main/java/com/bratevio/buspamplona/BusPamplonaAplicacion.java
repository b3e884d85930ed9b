/*
 * Central Android Application object that holds the app's shared in-memory state and most of its
 * data access. Download methods call llamarGET on the REST API and parse the JSON into Linea,
 * Trayecto, Parada, Parada2, Estimacion and Horarioteorico objects. The results go into fields
 * that screens read through getters. Loading runs in steps: lines first, then one line's routes,
 * then timetables or live estimates. Colour and icon lookups read the loaded lines or fall back to
 * the last raw line list kept in SharedPreferences. The rest stores user settings under one
 * preferences file and builds line badges and dialogs; the download methods block on the network,
 * so they must run off the main thread.
 */
package com.bratevio.buspamplona;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevio.buspamplona.certificadosSSL.CustomSSLSocketFactory;

import com.bratevio.buspamplona.clases.Alarma;
import com.bratevio.buspamplona.clases.Concesion;
import com.bratevio.buspamplona.clases.Estimacion;
import com.bratevio.buspamplona.clases.Horarioteorico;
import com.bratevio.buspamplona.clases.Incidencia;
import com.bratevio.buspamplona.clases.IncidenciaPlanificada;
import com.bratevio.buspamplona.clases.Linea;
import com.bratevio.buspamplona.clases.Parada;
import com.bratevio.buspamplona.clases.Parada2;
import com.bratevio.buspamplona.clases.Puntos;
import com.bratevio.buspamplona.clases.Trayecto;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single instance lives for the whole process, so every field below is state shared by all
 * screens, and each new download of a kind overwrites the previous result.
 */
public class BusPamplonaAplicacion extends Application {

    /**
     * Encoded with Base64 in NO_WRAP mode and sent as a Basic Authorization header on every
     * llamarGET request.
     */
    private static final String CREDENTIALS = "USER:PASSWORD";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String ACCEPT = "Accept";
    /**
     * Prefix for every llamarGET request; each download method appends its own relative path.
     */
    private static final String URL_BASE = "https://api.transit.example/api/";
    /**
     * Relative path for the line list; descargarLineas appends today's yyyyMMdd date to it.
     */
    private static final String URL_FIX = "zonas/lineas/1/1/1/S/";
    /**
     * Service-status feed read by estadoServicio, which appends the installed versionCode and an
     * idioma query parameter.
     */
    private static final String URL = "https://www.transitstatus.example/modules/mod_incidencias/datos2.php?so=android&v=";
    /**
     * Name of the one SharedPreferences file used for the language, widget stops, frequent routes,
     * flags and the cached line list, not only for authentication.
     */
    private static final String AUTHENTICATION_PREFERENCES_NAME = "BUSPAMPLONA";
    /**
     * Log tag used when llamarGET gets a status other than 200 or 400.
     */
    private static final String MOVENTIS = "transitapi";
    private static final String AUTHORIZATION = "Authorization";
    private static final String IDIOMA = "idioma";

    public String fecha_trayectos_cambiada = "";
    public boolean appRecienAbierta = true;
    /**
     * Static so the static analytics helpers can reach it. It is only set in onCreate, so those
     * helpers must not run before the Application has been created.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Last position given to setPosicion; both coordinates stay 0.0 until it is first called.
     */
    private double latitud;
    private double longitud;
    //Pa poner pantallas como vistas
    public static void setAnalyticsCurrentScreen(Activity activity, String screenName) {
        // Passing null as the class override means only the given screen name is reported for this
        // activity.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public static void setAnalyticsEvent(Bundle params) {
        // Every event is logged under the SELECT_CONTENT name, so the caller's Bundle is what
        // tells one event from another.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Applies the stored language to the given Resources. onCreate calls it so the whole process
     * starts in the chosen language, and screens can call it again after setIdioma.
     */
    public static void configureLanguage(Resources resources, Context applicationContext) {
        String languageToLoad = getIdioma(applicationContext);

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Only a language is set, with no country part, and the configuration is replaced in place
        // on these Resources.
        conf.locale = new Locale(languageToLoad);
        resources.updateConfiguration(conf, dm);
    }

    public static String getIdioma(final Context c) {
        SharedPreferences pref = c.getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        // Returns "es" when no language has been saved yet.
        return pref.getString(IDIOMA, "es");
    }

    public static void setIdioma(final Context c, String idioma) {
        SharedPreferences pref = c.getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(IDIOMA, idioma);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // getIdioma right after already sees the new value.
        editor.apply();
    }

    /**
     * Returns true as soon as one connection code lies in 61..70, the same range esLineaNocturna
     * uses. For example, {"4","63"} gives true at "63". A non-numeric entry throws
     * NumberFormatException, which is not caught here.
     */
    public static boolean hayCorrespondenciasNocturnas(Parada parada) {
        for (String correspondencia : parada.getCorrespondencias()) {
            if (Integer.parseInt(correspondencia) > 60 && Integer.parseInt(correspondencia) <= 70)
                return true;
        }
        return false;
    }

    /**
     * True only strictly between today's midnight and 07:00:00.000, so exactly 07:00 counts as
     * day. For example, 06:59 gives true, while 07:00 and 23:30 give false; any exception gives
     * false.
     */
    public static boolean esDeNoche() {
        try {
            Calendar ahora = Calendar.getInstance();
            Calendar medianoche;
            Calendar siete;
            medianoche = Calendar.getInstance();
            siete = Calendar.getInstance();

            medianoche.set(Calendar.HOUR_OF_DAY, 0);
            medianoche.set(Calendar.MINUTE, 0);
            medianoche.set(Calendar.SECOND, 0);
            medianoche.set(Calendar.MILLISECOND, 0);
            siete.set(Calendar.HOUR_OF_DAY, 7);
            siete.set(Calendar.MINUTE, 0);
            siete.set(Calendar.SECOND, 0);
            siete.set(Calendar.MILLISECOND, 0);

            // Both bounds are built on today's date, so the check never spans two days.
            return (ahora.after(medianoche) && ahora.before(siete));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else in the process resolves a string, so every resource read later
        // uses the stored language.
        configureLanguage(getResources(), this);
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Needs a Context that can host a dialog. Any failure while building or showing it is only
     * logged, so the call never throws to the caller.
     */
    public void alert(String titulo, String mensaje, Context contexto) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contexto);
            // The single button sits in the negative slot and only cancels the dialog.
            alertDialogBuilder.setTitle(titulo).setMessage(mensaje).setNegativeButton("OK", (dialog, id) -> dialog.cancel());
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toast(String mensaje) {
        // Uses the application context, so it can be called from any screen without holding an
        // activity.
        Toast.makeText(getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaced as a whole by estadoServicio on each successful status read; entries titled "null"
     * are left out there.
     */
    ArrayList<IncidenciaPlanificada> incidenciasPlanificadas = new ArrayList<>();
    // Array de todas las paradas (con sus concesiones)
    ArrayList<Parada2> todasparadas = new ArrayList<>();
    // Matriz con clave el ID_PARADA de la parada y valor sus estimaciones
    HashMap<Integer, ArrayList<Estimacion>> matrizEstimaciones = new HashMap<>();

    /**
     * Shared between screens through getIndice_estimacion and setIndice_estimacion; nothing here
     * checks it against the size of the estimate list.
     */
    int indice_estimacion = 0;

    /**
     * Holds at most one Alarma and is null when none is set.
     */
    Alarma alarma = null;

    //Array de todas las lineas
    private ArrayList<Linea> lineas = new ArrayList<>();
    /**
     * descargarTrayectos stores routes on the Linea rather than here, so this list changes only
     * through setTrayectos.
     */
    private ArrayList<Trayecto> trayectos = new ArrayList<>();
    //Array de todas las paradas
    private ArrayList<Parada> paradas;
    //Array de paradas cercanas
    private ArrayList<Parada2> paradasCercanas = new ArrayList<>();
    //Array de las estimaciones
    private ArrayList<Estimacion> estimaciones = new ArrayList<>();
    //Array de todos los horarios teóricos
    private ArrayList<Horarioteorico> horarios = new ArrayList<>();
    //Parada seleccionada
    private Parada paradaSeleccionada;
    //Trayecto seleccionado
    private Trayecto trayectoSeleccionado;
    //Linea seleccionada
    private Linea lineaSeleccionada;
    //Incidencia seleccionada
    private IncidenciaPlanificada incidenciaSeleccionada;

    /**
     * Only the most recent dialog is kept. Showing a second one before quitarProgressDialog leaves
     * the first out of reach of that method.
     */
    private ProgressDialog progresDialog;
    /**
     * Public, so screens set it directly.
     */
    public Puntos puntoseleccionado; //Punto de venta seleccionado

    //Array de puntos de venta
    public ArrayList<Puntos> puntos_venta = new ArrayList<>();

    /*Metodo para poner un ProgressDialog con un mensaje*/
    public void mostrarProgressDialog(String mensaje, Context actividad) {
        // Indeterminate dialog with an empty title. It attaches to the given context, which must
        // be an activity that is still showing.
        progresDialog = ProgressDialog.show(actividad, "", mensaje, true);
    }
    /*Metodo para quitar ProgressDialog*/
    public void quitarProgressDialog() {
        try {
            // A null reference, when nothing was shown yet, or a dialog whose window is already
            // gone, throws here and is only logged.
            progresDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------------------------------------------------
    /*---------------------  GETTERS Y SETTERS DE CLASES ------------------------*/
    //-----------------------------------------------------------------------------
    public ArrayList<Linea> getLineas() {
        // Returns the live list, not a copy, so a caller's changes are seen by every screen.
        return lineas;
    }

    public void setLineas(ArrayList<Linea> lineas) {
        this.lineas = lineas;
    }

    public ArrayList<Trayecto> getTrayectos() {
        return trayectos;
    }

    public void setTrayectos(ArrayList<Trayecto> trayectos) {
        this.trayectos = trayectos;
    }

    public ArrayList<Parada> getParadas() {
        // Null until setParadas is called, unlike the other lists, which start empty.
        return paradas;
    }

    public void setParadas(ArrayList<Parada> paradas) {
        this.paradas = paradas;
    }

    public Parada getParadaSeleccionada() {
        return paradaSeleccionada;
    }

    public void setParadaSeleccionada(Parada paradaSeleccionada) {
        this.paradaSeleccionada = paradaSeleccionada;
    }

    public Trayecto getTrayectoSeleccionado() {
        return trayectoSeleccionado;
    }

    public void setTrayectoSeleccionado(Trayecto trayectoSeleccionado) {
        this.trayectoSeleccionado = trayectoSeleccionado;
    }

    public Linea getLineaSeleccionada() {
        return lineaSeleccionada;
    }

    public void setLineaSeleccionada(Linea lineaSeleccionada) {
        this.lineaSeleccionada = lineaSeleccionada;
    }

    public IncidenciaPlanificada getIncidenciaSeleccionada() {
        return incidenciaSeleccionada;
    }

    public void setIncidenciaSeleccionada(IncidenciaPlanificada incidenciaSeleccionada) {
        this.incidenciaSeleccionada = incidenciaSeleccionada;
    }

    public ArrayList<IncidenciaPlanificada> getIncidenciasPlanificadas() {
        return incidenciasPlanificadas;
    }
    public void setIncidenciasPlanificadas(ArrayList<IncidenciaPlanificada> incidenciasPlanificadas) {
        this.incidenciasPlanificadas = incidenciasPlanificadas;
    }

    public void setPosicion(double lat, double lng) {
        // Overwrites both coordinates together; getLatitud and getLongitud just return them.
        latitud = lat;
        longitud = lng;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public Alarma getAlarma(){
        return alarma;
    }

    public void setAlarma(Alarma alarma) {
        this.alarma = alarma;
    }

    //Genera la fecha de hoy en formato yyyyMMdd
    public String generarNuevaFechaActual() {
        // Locale.US keeps the output to eight ASCII digits whatever the device locale, so it can
        // go straight into the request paths built below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date resultdate = new Date();
        return sdf.format(resultdate);
    }

    //Genera la fecha de ayer en formato yyyyMMdd
    public String generarNuevaFechaAyer() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls month and year as needed, so on the first day of a month the result
        // is the last day of the previous month.
        c.add(Calendar.DATE, -1);
        return sdf.format(c.getTime());
    }


    //Genera la fecha de mañana en formato yyyyMMdd
    public String generarNuevaFechaManana() {
        // Same as generarNuevaFechaAyer but one day forward, with the same month and year
        // roll-over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);  //Anade 1 dia a la fecha actual
        return sdf.format(c.getTime());
    }

    //Descargar de la URL con el metodo dado sacando el codigo 200
    public String llamarGET(String metodo) throws IOException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // A fresh TLS context and HTTP client are built on every call, so no connection is reused
        // between requests.
        SSLContext sslContext = SSLContext.getInstance("TLS");

        // Null key and trust managers make init use the platform defaults.
        sslContext.init(null, null, new SecureRandom());

        String url;
        org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
        // The custom factory wraps this context and is registered for https on port 443 only.
        SSLSocketFactory sf = new CustomSSLSocketFactory(sslContext);
        // Hostnames are checked with Apache's browser-compatible rules, under which a wildcard
        // certificate name also covers deeper sub-domains.
        sf.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        ClientConnectionManager ccm = httpClient.getConnectionManager();
        ccm.getSchemeRegistry().register(new Scheme("https", sf, 443));
        url = URL_BASE + metodo;

        Log.e("-----> GET", url);
        // The new client shares the connection manager that holds the https registration, so the
        // request below goes through the custom factory.
        DefaultHttpClient sslHttpClient = new DefaultHttpClient(ccm, httpClient.getParams());

        HttpGet request = new HttpGet(url);
        // NO_WRAP keeps the Base64 text on one line; a line break would split the header value.
        String authentication = new String(Base64.encodeToString(CREDENTIALS.getBytes(), Base64.NO_WRAP));
        request.addHeader(AUTHORIZATION, "Basic " + authentication);
        request.addHeader(CONTENT_TYPE, "application/json");
        request.addHeader(ACCEPT, "application/json");

        try {
        org.apache.http.HttpResponse response = sslHttpClient.execute(request);
        HttpEntity entity = response.getEntity();
        // A 400 body is returned just like a 200 body, so callers get the server's error JSON to
        // parse. Any other status gives "", which the callers' JSON constructors reject, sending
        // them to their false or empty-list paths.
        if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 400) {
            return EntityUtils.toString(entity);
        } else {
            Log.d(MOVENTIS, MOVENTIS + " Status Line: " + response.getStatusLine().getStatusCode());
        }
        return "";
        } finally {
            // Runs even when execute throws. The body has already been read into a String by
            // EntityUtils.toString, so closing the connections here loses nothing.
            ccm.shutdown();
        }
    }

    /* METODOS QUE DESCARGAN LOS OBJETOS DE CADA CLASE */
    /* Metodo que descarga todas las lineas y se guardan en la variable lineas (PRIMER) PASO*/
    public boolean descargarLineas() {
        // First step of the load chain: fills lineas with the current day's lines. A failed
        // request, or a body that is not a JSON array, returns false and leaves the previous lines
        // and cache as they were. Entries that fail one by one are skipped, and the rest are kept.
        try {
            ArrayList<Linea> res = new ArrayList<>();
            final String fecha = generarNuevaFechaActual();
            String metodo = URL_FIX+fecha;

            String resultado = llamarGET(metodo);
            if (resultado == null) {
                return false;
            }

            // The raw body is stored once it parses as an array, so getColorAux and esLineaConIcono
            // can fall back to it.
            JSONArray jArray = new JSONArray(resultado);
            setUltimallamadalineas(resultado);
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONObject obj = jArray.getJSONObject(i);
                    // Goes through codLineaDeJson, so a non-numeric code maps to a number instead
                    // of dropping the entry.
                    int codLinea = codLineaDeJson(obj.getString("COD_LINEA"));
                    String destino = obj.getString("DESC_LINEA");
                    String color = obj.getString("COLOR");
                    String icono = "";
                    // ICONO is optional; without it the icon is an empty string.
                    if(obj.has("ICONO"))
                        icono = obj.getString("ICONO");
                    String idLinea = obj.getString("ID_LINEA");

                    // The label comes from getLabelLinea, so code 45 becomes "5N". Routes start
                    // null and are filled later by descargarTrayectos.
                    Linea nuevaLinea = new Linea(codLinea, getLabelLinea(codLinea), destino, color, null, icono, idLinea);
                    res.add(nuevaLinea);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The new list replaces the old one only after the loop, so no screen ever sees a
            // half-built list through getLineas.
            setLineas(res);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Orders routes by comparing their sentido strings in natural String order, for example "1"
     * before "2". As a non-static inner class, each instance holds a reference to the Application.
     */
    public class CustomComparator implements Comparator<Trayecto> {
        @Override
        public int compare(Trayecto o1, Trayecto o2) {
            return o1.getSentido().compareTo(o2.getSentido());
        }
    }

    /* Metodo que descarga todos los trayectos de una linea dada y valida (SEGUNDO) PASO */
    public boolean descargarTrayectos(Linea linea, String fecha) {
        // Second step. It needs a Linea from descargarLineas, because the path uses that line's
        // getIdLineaMoventis value, plus a yyyyMMdd date. On success the sorted routes are stored
        // on that Linea, not in the trayectos field. On any failure it returns false and the Linea
        // keeps its previous routes.
        try {
            ArrayList<Trayecto> listaTrayectos = new ArrayList<>();
            String metodo = "zonas/linea/1/" + linea.getIdLineaMoventis() + "/"+fecha;

            Log.d("metodo","metodo:"+metodo);
            String resultado = llamarGET(metodo);

            JSONObject trayectos = new JSONObject(resultado);
            // The response is an object whose Trayectos array has one entry per route, each with
            // its stops under TrayectosDet.
            JSONArray jArray2 = trayectos.getJSONArray("Trayectos");

            for (int j = 0; j < jArray2.length(); j++) {
                JSONObject tempO = jArray2.getJSONObject(j);
                // Id fields arrive as strings and are parsed here; a non-numeric value aborts the
                // whole download.
                int idLinea = Integer.parseInt(tempO.getString("ID_LINEA"));
                int idTrayecto = Integer.parseInt(tempO.getString("ID_TRAYECTO"));
                String descTrayecto = tempO.getString("DESC_TRAYECTO");
                String iniTrayecto = tempO.getString("INI_TRAYECTO");
                String finTrayecto = tempO.getString("FIN_TRAYECTO");
                String sentido = tempO.getString("SENTIDO");

                JSONArray trayectoPadre = tempO.getJSONArray("TrayectosDet");
                //ArrayList de paradas asociadas a un trayecto
                ArrayList<Parada> paradas = new ArrayList<>();
                for (int w = 0; w < trayectoPadre.length(); w++) {
                    JSONObject trayectoDet = trayectoPadre.getJSONObject(w);
                    JSONObject parada = trayectoDet.getJSONObject("Parada");
                    String descripcionParada = parada.getString("DESC_PARADA");
                    int idParada = Integer.parseInt(parada.getString("ID_PARADA"));
                    int codParada = Integer.parseInt(parada.getString("COD_PARADA"));
                    double longitud = Double.parseDouble(parada.getString("LONGITUD"));
                    double latitud = Double.parseDouble(parada.getString("LATITUD"));

                    // Stops built here carry only ids, name and coordinates; the remaining
                    // constructor arguments are 0 and null.
                    Parada par = new Parada(idParada, codParada,
                            descripcionParada, longitud, latitud, 0, null, null);
                    paradas.add(par);
                }
                //Una vez cargadas las paradas del trayecto vamos a crearlo y a introducirlas
                Trayecto trayecto = new Trayecto(idLinea, idTrayecto, descTrayecto, iniTrayecto,
                        finTrayecto, "", sentido, null);
                trayecto.setParadas(paradas);
                listaTrayectos.add(trayecto);
            }
            //Se ordenan los trayectos por sentido
            listaTrayectos.sort(new CustomComparator());
            //Una vez tenemos todos los trayectos lo guardamos en la linea
            linea.setTrayectos(listaTrayectos);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void descargarHorasPasoMoventis(final String idLinea,final String idLineaSae,
                                             String idParada){
        // Live estimates for one stop; the path holds the line id and stop id with two zero
        // segments between them. A failed request keeps the previous estimates. A parse failure
        // inside procesarEstimaciones instead stores an empty list.
        try {
            String metodo = "tiempos/1/" + idLinea + "/0/0/" + idParada;
            String resultado = llamarGET(metodo);

            ArrayList<Estimacion> estimacionesAux = procesarEstimaciones(resultado, idLineaSae);
            setEstimaciones(estimacionesAux);
        } catch (Exception e) {
            android.util.Log.e("Error parserhoras", "Error parsera horas paso " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void descargarHorasPasoMoventisNOCHE(final String idLinea,final String idLineaSae,
                                                final String idParada, String idParadaNoche){
        // Night variant: queries the same line at two stops. It keeps every estimate from the
        // first stop, and only those from the second whose line is outside 61..70, storing them in
        // that order. If either request throws, nothing is stored.
        try {
            String metodo = "tiempos/1/" + idLinea + "/0/0/" + idParada;
            String metodo2 = "tiempos/1/" + idLinea + "/0/0/" + idParadaNoche;

            String resultado = llamarGET(metodo);
            String resultado2 = llamarGET(metodo2);

            ArrayList<Estimacion> estimacionesAux = procesarEstimaciones(resultado, idLineaSae);
            // filtrarEstimacionesDiurnas tests each Estimacion's getIdLinea, not the line that was
            // requested.
            ArrayList<Estimacion> estimacionesAux2 = filtrarEstimacionesDiurnas(procesarEstimaciones(resultado2, idLineaSae));

            ArrayList<Estimacion> listafinal=new ArrayList<>();
            listafinal.addAll(estimacionesAux);
            listafinal.addAll(estimacionesAux2);
            setEstimaciones(listafinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a tiempos response into Estimacion objects, but only for lines currently in lineas. If
     * lineas is empty, nothing matches and the result is empty. A parse error in any entry
     * discards the whole list, and an empty one is returned.
     */
    private ArrayList<Estimacion> procesarEstimaciones(String response, final String idLineaSae) {
        try {
            JSONArray jArray = new JSONArray(response);
            ArrayList<Estimacion> listaEstimaciones = new ArrayList<>();

            for (int j = 0; j < jArray.length(); j++) {
                JSONObject tempO = jArray.getJSONObject(j);

                String idLineaMov = tempO.getString("IdLinea");
                int codlinea = tempO.getInt("IdLinea");
                // The value is thrown away; the call only makes an entry fail when IdLineaSae is
                // missing or not numeric.
                tempO.getInt("IdLineaSae");
                String idTrayectoStr = tempO.getString("IdExpedicion");
                // getString returns a JSON null as the text "null", which becomes -1 here; any
                // other non-numeric text throws.
                int idTrayecto = idTrayectoStr.equals("null")?-1:Integer.parseInt(idTrayectoStr);

                String idTrayecto2Str = tempO.getString("IdTrayecto");
                int idTrayecto2 = idTrayecto2Str.equals("null")?-1:Integer.parseInt(idTrayecto2Str);

                String segundos = tempO.getString("SegundosLlegada");
                String destino = tempO.getString("Destino");
                String hora = tempO.getString("Hora");
                String esTiempoReal = tempO.getString("EsTiempoReal");
                Date horaDate = getDateFromHour(hora);

                String idAutobus = null;
                if(esTiempoReal.equals("S")) {
                    // The vehicle code is read only for real-time entries; the others keep a null
                    // idAutobus.
                    JSONObject cochejson = tempO.getJSONObject("Coche");
                    idAutobus = cochejson.getString("Codigo");
                }

                String idTrip = tempO.getString("TripId");

                // Matches IdLinea against each Linea's getIdLineaMoventis string, and the estimate
                // takes the matched Linea's getCodLinea. If two lines share that id, one estimate
                // is added per match.
                for(int i=0;i<lineas.size();i++){
                    if(!lineas.get(i).getIdLineaMoventis().equals(idLineaMov))
                        continue;
                    int segundosAux = Integer.parseInt(segundos);
                    // Comprobar que la hora de paso es posterior a ahora
                    if((segundosAux>0)&&horaPosterior(hora)&&!filtrarSegunDestino(destino, idLineaSae, idLineaMov)){
                        Estimacion estimacion = new Estimacion(lineas.get(i).getCodLinea(),idTrayecto2,
                                secondsToMinutes(segundos)+" "+ "min", "",
                                destino, secondsToMinutes(segundos), horaDate,
                                idAutobus, esTiempoReal, codlinea, idTrayecto, idTrip);
                        listaEstimaciones.add(estimacion);
                    }
                }
            }
            return listaEstimaciones;

        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Turns minutes since midnight into the hour followed by two-digit minutes, with no separator
     * and no padding on the hour. For example, 605 gives "1005" and 65 gives "105".
     */
    private String parsearHora(int minutosTotales) {
        int horas = minutosTotales / 60;
        int minutos = minutosTotales % 60;

        return String.format(Locale.getDefault(), "%d%02d", horas, minutos);
    }

    /**
     * Left-pads with zeros to five digits, so 42 gives "00042"; longer numbers are not cut.
     */
    private String formatWith5Zeros(int numero) {
        return String.format(Locale.getDefault(), "%05d", numero);
    }

    /**
     * Three-digit version of the same padding, so 7 gives "007".
     */
    private String formatWith3Zeros(int numero) {
        return String.format(Locale.getDefault(), "%03d", numero);
    }

    /**
     * True means the estimate is dropped. Lines "199" and "217" are never dropped; any other line
     * is dropped when its Destino text equals idLineaSae exactly.
     */
    private boolean filtrarSegunDestino(String destino, String idLineaSae, String idLinea) {
        if(idLinea.equals("199")||idLinea.equals("217"))
            return false;
        return destino.equals(idLineaSae);
    }

    /**
     * Builds today's date with the hour and minute of an "HH:mm" string. A malformed string is
     * logged and gives null, which the Estimacion then carries.
     */
    private Date getDateFromHour(String hour){
        try {
            // Create a calendar object
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date()); // Set the current date

            // Set the hour and minute for the calendar
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.split(":")[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(hour.split(":")[1]));
            calendar.set(Calendar.SECOND, 0); // Set seconds to 0

            // Return the date for the hour and minute (today)
            return calendar.getTime();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares an "HH:mm" time with now, both on today's date, so a time past midnight read late
     * in the evening counts as earlier. At 23:50, "00:10" gives false. A missing minutes part
     * defaults to 0, and text that does not parse gives false.
     */
    private boolean horaPosterior(String estimacion) {
        try {
            Calendar ahora = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            String[] hora = estimacion.split(":");
            int hour = 0;
            if (hora.length >= 1) {
                hour = Integer.parseInt(hora[0]);
            }
            int minutes = 0;
            if (hora.length >= 2) {
                minutes = Integer.parseInt(hora[1]);
            }
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Strict comparison against a calendar with zeroed seconds, so a Hora in the current
            // minute already counts as past.
            return ahora.before(calendar);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Whole minutes by integer division, which happens before Math.round sees the value: 119
     * seconds gives 1 and 60 gives 1. Non-numeric text throws NumberFormatException.
     */
    public int secondsToMinutes(String seconds) {
        int segundos = Integer.parseInt(seconds);
        return Math.round(segundos/60);
    }

    /**
     * Night lines are codes 61 to 70 inclusive: 70 is a night line and 60 is not.
     */
    private boolean esLineaNocturna(int codLinea){
        return (codLinea >60 && codLinea <=70);
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    private ArrayList<Estimacion> filtrarEstimacionesDiurnas(ArrayList<Estimacion> lista){
        ArrayList<Estimacion> res=new ArrayList<>();
        for(Estimacion e:lista){
            if(!esLineaNocturna(e.getIdLinea())){
                res.add(e);
            }
        }
        return res;
    }


    /* Metodo que descarga los horarios teoricos de un trayecto dado (TERCER) PASO*/
    public boolean descargarHorasPaso(Trayecto trayecto, String fecha) {
        // Third step: theoretical times for one route on a yyyyMMdd date, with every field kept as
        // the string received. On success horarios is replaced; on any failure it returns false
        // and the previous list stays.
        try {
            String metodo = "tiempos/teoricos/1/" + trayecto.getIdLinea() + "/" +
                    trayecto.getIdTrayecto() + "/" + fecha;
            String response = llamarGET(metodo);
            Log.d("REs","REs: "+response);

            JSONArray jArray = new JSONArray(response);
            ArrayList<Horarioteorico> listaNueva = new ArrayList<>();

            for (int j = 0; j < jArray.length(); j++) {
                JSONObject tempO = jArray.getJSONObject(j);
                String idLinea = tempO.getString("IdLinea");
                String idTrayecto = tempO.getString("IdTrayecto");
                String idExpedicion = tempO.getString("IdExpedicion");
                String idParada = tempO.getString("IdParada");
                String secuencia = tempO.getString("Secuencia");
                String codParada = tempO.getString("CodParada");
                String nombreParada = tempO.getString("NombreParada");
                String minutos = tempO.getString("Minutos");
                String minutosOrigen = tempO.getString("MinutosOrigen");
                String subeBaja = tempO.getString("SubeBaja");
                String latitud = tempO.getString("Latitud");
                String longitud = tempO.getString("Longitud");

                Horarioteorico horario = new Horarioteorico(idLinea, idTrayecto, idExpedicion, idParada,
                        secuencia, codParada, nombreParada, minutos, minutosOrigen, subeBaja, latitud, longitud);
                listaNueva.add(horario);
            }
            setHorarios(listaNueva);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //-----------------------------------------------------------------------------
    /*-------------------------- ESTADO DEL SERVICIO ---------------------------*/
    //-----------------------------------------------------------------------------
    //Devuelve si esta funcionando el servicio o no
    public Incidencia estadoServicio() {
        //Crea una HttpURLConnection y devuelve el estado del servicio
        try{
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            // The installed versionCode is sent as the v parameter of the status request.
            int versionCode = pm.getPackageInfo(packageName, 0).versionCode;

            String url = URL+versionCode+"&idioma=";
            // Spanish and English both request "es-ES"; any other stored language requests
            // "eu-ES".
            if(getIdioma(this).equals("es") || getIdioma(this).equals("en")){
                url += "es-ES";
            }
            else{
                url += "eu-ES";
            }
            //Realiza la conexion HttpsUrlConnection
            HttpsURLConnection urlConnection = (HttpsURLConnection)new URL(url).openConnection();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            urlConnection.setRequestMethod("GET");
            // Ten seconds to connect; a timeout throws, and the method returns null.
            urlConnection.setConnectTimeout(10000); //set timeout to 10 seconds
            Incidencia estadoservicio = null;

            BufferedInputStream buffIn = new BufferedInputStream(urlConnection.getInputStream());
            // The whole body is read before parsing. readFully does not close the stream, so it is
            // closed right after.
            String response = readFully(buffIn, "UTF-8");
            buffIn.close();
            urlConnection.disconnect();
            //El JSONObject tiene el campo  estadoservicio
            JSONObject jsonobj = new JSONObject(response);
            String estadoserv = jsonobj.getString("estadoservicio");

            // StringTokenizer treats each '*' as a delimiter, so "**" acts like "*" and empty
            // pieces vanish. At least three pieces are needed; otherwise the status stays null.
            // For example, "a=1**b=texto**c=otro" gives "a=1", "b=texto" and "c=otro". The flag
            // "1" picks the second piece, giving Incidencia(true, "texto"). Any other flag picks
            // the third, giving Incidencia(false, "otro").
            StringTokenizer tokens = new StringTokenizer(estadoserv,"**");
            if(tokens.countTokens()>2){
                //Obtenemos el primer token
                String token1 = tokens.nextToken();
                StringTokenizer tokens2 = new StringTokenizer(token1,"=");
                if(tokens2.countTokens()==2){
                    tokens2.nextToken();
                    String enci = tokens2.nextToken();
                    String token2 = tokens.nextToken(); //token que contiene Parte 1 hasta el final
                    if(enci.equals("1")){
                        StringTokenizer tokens3 = new StringTokenizer(token2,"=");
                        if(tokens3.countTokens()>=2){
                        //Esto no hace falta esto es el campo no el valor
                        tokens3.nextToken();
                        // Only the text between the first and second '=' is kept, so anything
                        // after a further '=' is dropped.
                        String parte1 = tokens3.nextToken();
                        estadoservicio = new Incidencia(true, parte1);
                        }
                    }
                    else{
                        String token3 = tokens.nextToken();
                        StringTokenizer tokens3 = new StringTokenizer(token3,"=");
                        if(tokens3.countTokens()>=2){
                        //Esto no hace falta esto es el campo no el valor
                        tokens3.nextToken();
                        String parte2 = tokens3.nextToken();
                        estadoservicio = new Incidencia(false, parte2);
                        }
                    }
                }
            }

            //Procesamos incidencias planificadas
            //Procesar jsonArray
            JSONObject object = new JSONObject(response);
            // getString turns the agenda value into text whether it holds an array or its string
            // form, and that text is parsed again. This part runs even when the status text had
            // the wrong shape, so the planned list can update while null is returned.
            JSONArray jArray = new JSONArray(object.getString("agenda"));
            ArrayList<IncidenciaPlanificada> listaNueva = new ArrayList<>();
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject tempO = jArray.getJSONObject(j);
                int id = Integer.parseInt(tempO.getString("id"));
                String title = tempO.getString("title");
                String desc_corta = tempO.getString("shortdesc");
                String desc_larga = tempO.getString("description");
                String place = tempO.getString("place");
                String begin = tempO.getString("begin");
                String end = tempO.getString("end");
                String gmaploc = tempO.getString("gmaploc");
                IncidenciaPlanificada incidencia = new IncidenciaPlanificada(id, title, desc_corta, desc_larga, place, begin, end, gmaploc);
                // Entries whose title is the text "null" are skipped.
                if (!incidencia.getTitle().equals("null"))
                    listaNueva.add(incidencia);
            }
            setIncidenciasPlanificadas(listaNueva);
            // Null both on failure and when the status text did not have the expected shape, so
            // callers cannot tell these cases apart.
            return estadoservicio;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps an internal line code to the label users see. The explicit codes are checked first, so
     * 70 gives "N10" and 75 gives "5S" before the general rule applies. Any other code above 60
     * becomes "N" plus the code minus 60, so 63 gives "N3". Codes 13 and 33 give "A", and the rest
     * print as the number, so 7 gives "7".
     */
    public String getLabelLinea(int codLinea) {
        if (codLinea == 41) {
            return "1";
        } else if (codLinea == 42) {
            return "2";
        } else if (codLinea == 44) {
            return "4";
        } else if (codLinea == 45) {
            return "5N";
        } else if (codLinea == 48) {
            return "8";
        } else if (codLinea == 49) {
            return "9";
        } else if (codLinea == 50) {
            return "10";
        } else if (codLinea == 52) {
            return "12";
        } else if (codLinea == 54) {
            return "14";
        } else if (codLinea == 55) {
            return "15";
        } else if (codLinea == 58) {
            return "11N";
        } else if (codLinea == 59) {
            return "16N";
        } else if (codLinea == 87) {
            return "17N";
        } else if (codLinea == 57) {
            return "17S";
        } else if (codLinea == 56) {
            return "16S";
        } else if (codLinea == 47) {
            return "6N";
        } else if (codLinea == 46) {
            return "6S";
        } else if (codLinea == 43) {
            return "3";
        } else if (codLinea == 51) {
            return "11S";
        } else if (codLinea == 91) {
            return "R1";
        } else if (codLinea == 92) {
            return "R2";
        } else if (codLinea == 88) {
            return "R3";
        } else if (codLinea == 70) {
            return "N10";
        } else if (codLinea == 75) {
            return "5S";
        } else if(codLinea==100){
            // 100 is the number codLineaDeJson gives to "R03", so that label comes back unchanged.
            return "R03";
        }else if (codLinea > 60) {
            return "N" + (codLinea - 60);
        } else if (codLinea == 13 || codLinea == 33) {
            return "A";
        } else {
            return codLinea + "";
        }
    }


    /**
     * Looks up a line's colour by code. With lines loaded, the cache is never consulted, even when
     * the code is missing from the list. A code not found gives "#333333"; a parse error in the
     * cached JSON gives "#9821aa".
     */
    public String getColorAux(int idLinea) {
        try {
            // When lineas is loaded, the match is on getCodLinea. The cached JSON fallback below
            // matches on COD_LINEA as well.
            if (lineas.size() > 0) {
                for (int i = 0; i < lineas.size(); i++) {
                    if (lineas.get(i).getCodLinea() == idLinea) {
                        return lineas.get(i).getColor();
                    }
                }
            } else {
                String ultimallamada = getUltimallamadalineas();
                JSONArray jArray = new JSONArray(ultimallamada);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    int id2 = codLineaDeJson(obj.getString("COD_LINEA"));
                    String color2 = obj.getString("COLOR");
                    if (id2 == idLinea) {
                        return color2;
                    }
                }
            }
            return "#333333";
        } catch (Exception e) {
            e.printStackTrace();
            return "#9821aa";
        }
    }

    /**
     * Digits parse directly, and "R03" becomes 100 so that it pairs with the matching case in
     * getLabelLinea.
     */
    private int codLineaDeJson(String codLineaStr) {
        try {
            return Integer.parseInt(codLineaStr);
        } catch (Exception e) {
            // A non-numeric COD_LINEA other than "R03" gives 0, which getLabelLinea shows as "0".
            return codLineaStr.equals("R03") ? 100 : 0;
        }
    }

    /**
     * Builds a badge view of size by size pixels. Code 60 gets a fixed image; every other code
     * gets a TextView showing its label.
     */
    public View generarIconoLinea(int linea, String colorTexto, String colorFondo, int size) {
        if (linea == 60) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.ic_barracas_blanco);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(size, size);
            parms.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            iv.setLayoutParams(parms);
            return iv;
        } else {
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(size, size);
            parms.setMargins(4, 0, 4, 0);
            tv.setLayoutParams(parms);
            tv.setGravity(Gravity.CENTER);
            // The font is loaded from the assets again on each call.
            tv.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Lato-Bold.ttf"), Typeface.NORMAL);
            // colorTexto and colorFondo must be strings Color.parseColor accepts, such as
            // "#333333"; anything else throws IllegalArgumentException out of this method.
            tv.setTextColor(Color.parseColor(colorTexto));
            String label = getLabelLinea(linea);
            tv.setText(label);
            // The text height in pixels is half the badge size, so 40 gives 20.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 2);
            ShapeDrawable forma;
            // Labels starting with "N", such as "N3" or "N10", get a square background and all
            // others a circle. "5N" starts with a digit, so it is round.
            if (label.startsWith("N")) {
                forma = new ShapeDrawable(new RectShape());
            } else {
                forma = new ShapeDrawable(new OvalShape());
            }
            forma.getPaint().setColor(Color.parseColor(colorFondo));
            tv.setBackground(forma);
            return tv;
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 24 dp gives 48 at density 2.0
     * and 36 at density 1.5.
     */
    public int resize(int sizeDP) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDP, r.getDisplayMetrics());
    }

    /**
     * Scales a bitmap to exactly ancho by alto pixels, ignoring the aspect ratio. A drawable that
     * is not a BitmapDrawable, or any other failure, returns the input unchanged.
     */
    public Drawable resizeDrawable(Drawable image, int ancho, int alto) {
        try {
            Bitmap b = ((BitmapDrawable) image).getBitmap();

            int bounding = ancho;
            int oh = b.getWidth();
            int ow = b.getHeight();

            int w = oh;
            int h = ow;
            Matrix matrix = new Matrix();
            // Each scale factor is target over source for its axis; a 100x50 bitmap sized to 50x50
            // scales x by 0.5 and y by 1.0.
            matrix.postScale(bounding / (float) w, alto / (float) h);
            Bitmap resized = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
            return new BitmapDrawable(resized);
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    //-----------------------------------------------------------------------------
    /* Guarda hasta tres frecuentes de como llegar separados por "|" */
    public void addFrecuentesComoLlegar(String nombreArray,String[] array){
        // Stores the first three entries at most, joined with "|", under nombreArray, replacing
        // what was there. {"a","b","c","d"} stores "a|b|c". Entries must not contain "|", or they
        // split apart when read back.
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        StringBuilder listado= new StringBuilder();
        //Con esto solo cojo las tres primeras por si pudiera haber mas
        for (int i = 0; i < array.length && i < 3; i++) {
            if(listado.toString().equals("")){
                listado = new StringBuilder(array[i]);
            }else {
                listado.append("|").append(array[i]);
            }
        }
        editor.putString(nombreArray,listado.toString());
        editor.apply();
    }
    //Boolean añadido del si se quiere que salga Mi ubicacion
    public String[] getFrecuentesComoLlegar(String nombreArray,boolean ponerMiUbicacion) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        String frecuentesComoLLegar = pref.getString(nombreArray,"");
        // Splits on "|" and drops empty pieces, so "a||b" reads as "a" and "b".
        StringTokenizer tokens = new StringTokenizer(frecuentesComoLLegar,"|");
        String[] resultado;
        int cont=0;
        // With ponerMiUbicacion set, the miubicacion string takes slot 0 and the stored entries
        // follow. "a|b" gives {miubicacion, "a", "b"}; nothing stored gives an array holding only
        // that string, or an empty array when the flag is off.
        if(ponerMiUbicacion){
            resultado = new String[tokens.countTokens() + 1];
            resultado[0]=getResources().getString(R.string.miubicacion);
            cont++;
        }else{
            resultado = new String[tokens.countTokens()];
        }
        while (tokens.hasMoreTokens())
        {
            resultado[cont]=tokens.nextToken();
            cont++;
        }
        return resultado;
    }

    // Para saber si habiamos abierto ya el mensaje emergente para que no nos salga cada vez que abramos la aplicación
    public int getIdMensajeEmergente() {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        // Id of the last popup message saved; 0 until one is stored.
        return pref.getInt("idMensajeEmergente", 0);
    }

    public void setIdMensajeEmergente(int id) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("idMensajeEmergente", id);
        editor.apply();
    }

    // Para saber si esta hecho ya el ON BOARDING
    public String getOnBoarding() {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        // Empty until setOnBoarding stores a value.
        return pref.getString("onBoarding", "");
    }

    public void setOnBoarding(String onBoarding) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("onBoarding", onBoarding);
        editor.apply();
    }

    public boolean getPantallaPrincipal() {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        // False until setPantallaPrincipal stores a value.
        return pref.getBoolean("pantallaprincipal", false);
    }

    public void setPantallaPrincipal(boolean principal) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pantallaprincipal", principal);
        editor.apply();
    }
    //Variable para guardar la ultima llamada de lineas y si falla coger esta (al menos esta completo)
    public String getUltimallamadalineas() {
        // Raw line list from the last descargarLineas whose body parsed as an array. When nothing
        // is stored, the lineas_defecto string resource is returned instead, so the colour and
        // icon fallbacks always have text to parse.
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        String res = pref.getString("Ultimallamadalineas", "");
        if (res.equals("")) {
            return getResources().getString(R.string.lineas_defecto);
        }
        return res;
    }

    /**
     * descargarLineas calls it as soon as the body parses as an array, before any entry is
     * checked.
     */
    public void setUltimallamadalineas(String ultimallamadalineas) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Ultimallamadalineas", ultimallamadalineas);
        editor.apply();
    }

    //Primera vez que se ha encendido la app
    public String getFirstTimeLaunch() {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        // Empty until setFirstTimeLaunch stores a value.
        return pref.getString("FirstTimeLaunch", "");
    }

    public void setFirstTimeLaunch(String firstTimeLaunch) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("FirstTimeLaunch", firstTimeLaunch);
        editor.apply();
    }

    /*-------------------------- WIDGET ---------------------------*/
    //appWidgetId es el identificador del widget
    public Parada getParadaWidget(final int appWidgetId) {
        // Reads the stop saved for one widget id as Base64 text of the bytes from
        // Parada.serializeObject. Anything that fails to decode or deserialize gives null.
        try {
            SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
            String buffer = pref.getString("paradaWidget"+appWidgetId, "");
            byte[] buf = Base64.decode(buffer, Base64.DEFAULT);
            return Parada.deserializeObject(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores one stop per widget id as Base64 text; a null parada stores an empty string in place
     * of that widget's stop.
     */
    public void setParadaWidget(Parada parada, final int appWidgetId) {
        SharedPreferences pref = getSharedPreferences(AUTHENTICATION_PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = pref.edit();
        String encodedString;
        if (parada == null) {
            encodedString = "";
        } else {
            byte[] saveObject = parada.serializeObject();
            // Base64.DEFAULT adds line breaks, which Base64.decode accepts when getParadaWidget
            // reads the text back.
            encodedString = new String(Base64.encode(saveObject, Base64.DEFAULT));
        }
        editor.putString("paradaWidget"+appWidgetId, encodedString);
        editor.apply();
        // Runs onCreate again, which calls super.onCreate, reapplies the stored language and
        // fetches the analytics instance once more.
        onCreate();
    }

    //fin de operaciones con la parada del Widget
    public String esLineaConIcono(int idLinea) {
        // Looks up a line's icon by code, searching the same way getColorAux does; returns "" when
        // the code is not found or on any error.
        try {
            if (lineas.size() > 0) {
                for (int i = 0; i < lineas.size(); i++) {
                    if (lineas.get(i).getCodLinea() == idLinea) {
                        return lineas.get(i).getIcono();
                    }
                }
            } else {
                String ultimallamada = getUltimallamadalineas();
                JSONArray jArray = new JSONArray(ultimallamada);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    int id2 = codLineaDeJson(obj.getString("COD_LINEA"));
                    // In the cached JSON, entries without ICONO are skipped.
                    if(!obj.has("ICONO")){
                        continue;
                    }else{
                        String icono = obj.getString("ICONO");
                        if (id2 == idLinea) {
                            return icono;
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /***************************************************
     * METODOS AÑADIDOS PARA LA LLAMADA HTTP CON HttpsUrlConnection
     **************************************************/

    /*Metodo para leer el inputstream y transformarlo en una cadena*/
    public String readFully(InputStream inputStream, String encoding)
            throws IOException {
        // All bytes are collected first and decoded once at the end, so a multi-byte character
        // split across two 1024-byte reads stays whole. The stream is left open for the caller to
        // close.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        return baos.toString(encoding);
    }

    public int getIndice_estimacion() {
        return indice_estimacion;
    }

    public void setIndice_estimacion(int indice_estimacion_aux) {
        indice_estimacion = indice_estimacion_aux;
    }

    /**
     * Returns the live map itself, so callers fill and read it directly.
     */
    public HashMap<Integer,ArrayList<Estimacion>> getMatrizEstimaciones() {
        return matrizEstimaciones;
    }

    public ArrayList<Estimacion> getEstimaciones() {
        return estimaciones;
    }

    public void setEstimaciones(ArrayList<Estimacion> estimaciones) {
        // The download methods replace the whole list; nothing merges new estimates with old ones.
        this.estimaciones = estimaciones;
    }


    /****************** DESCARGA DE TODAS LAS PARADAS DE UNA ZONA *******************/
    //Descarga las paradas de una zona con sus concesiones (id_concesion)
    public boolean descargarParadasZonaMoventis(String idMoventisZona) {
        // Loads every stop of one zone along with its concesiones. A stop can appear on several
        // rows: the first row creates the Parada2, and later rows with the same ID_PARADA add
        // their concesiones to it. Returns true after todasparadas is replaced; any uncaught error
        // returns false.
        try {
            String metodo = "zonas/paradas/1/1/0/"+idMoventisZona;
            Log.d("CALL","descargarParadasZonaMoventis: "+metodo);
            String resultado = llamarGET(metodo);
            JSONArray jArray = new JSONArray(resultado);
            ArrayList<Parada2> paradas=new ArrayList<>();
            //Array de ID_PARADA que se van guardando para saber si ya la meti al procesar una concesion
            ArrayList<String> idsMoventis=new ArrayList<>();

            for (int j = 0; j < jArray.length(); j++) {
                JSONObject tempO = jArray.getJSONObject(j);

                //Miramos si el ID_PARADA de la parada ya se ha almacenado para asi añadirle la concesion
                if(idsMoventis.contains(tempO.getString("ID_PARADA"))){
                    int index = idsMoventis.indexOf(tempO.getString("ID_PARADA"));
                    Parada2 auxiliar = paradas.get(index);
                    //Como ya se ha metido la parada solo se anade una nueva concesion
                    ArrayList<Concesion> laconcesion = auxiliar.getConcesiones();
                    // A later row whose CONCESIONES is null adds nothing to the stop.
                    if(!tempO.isNull("CONCESIONES")){
                        JSONArray concesiones = tempO.getJSONArray("CONCESIONES");
                        for (int z = 0; z < concesiones.length(); z++) {
                            JSONObject concesion = concesiones.getJSONObject(z);
                            String idLinea = concesion.getString("ID_LINEA");
                            String idConcesion = concesion.getString("ID_CONCESION");
                            String treal = concesion.getString("TREAL");
                            Concesion concesionAux = new Concesion(idLinea, idConcesion, treal);
                            laconcesion.add(concesionAux);
                        }
                        auxiliar.setConcesiones(laconcesion);
                        paradas.set(index,auxiliar);
                    }
                }else{
                    //Se almacena y se guarda la parada en el array paradas

                    //Se guarda el ID_PARADA de la parada
                    idsMoventis.add(tempO.getString("ID_PARADA"));
                    final String desc_parada = tempO.getString("DESC_PARADA");
                    final String cod_parada = tempO.getString("COD_PARADA");
                    final String id_grupo = tempO.getString("ID_GRUPO");
                    final String id_parada = tempO.getString("ID_PARADA");
                    final String id_municipio  = tempO.getString("ID_MUNICIPIO");
                    final String municipio  = tempO.getString("MUNICIPIO");
                    final String explotadora  = tempO.getString("EXPLOTADORA");
                    final String id_zona  = tempO.getString("ID_ZONA");
                    final String zona  = tempO.getString("ZONA");
                    final String id_explotadora  = tempO.getString("ID_EXPLOTADORA");
                    final String utmx  = tempO.getString("UTMX");
                    final String utmy  = tempO.getString("UTMY");
                    final String id_subzona  = tempO.getString("ID_SUBZONA");
                    final String subzona  = tempO.getString("SUBZONA");
                    double latitud = 0.0;
                    double longitud = 0.0;
                    // Missing or non-numeric coordinates leave 0.0 without failing the stop.
                    try {
                        latitud = tempO.getDouble("LATITUD");
                        longitud = tempO.getDouble("LONGITUD");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stays null when a stop's first row has no CONCESIONES.
                    ArrayList<Concesion> concesiones = null;
                    if(!tempO.isNull("CONCESIONES")){
                        concesiones=new ArrayList<>();
                        JSONArray concesionesMov = tempO.getJSONArray("CONCESIONES");
                        for (int z = 0; z < concesionesMov.length(); z++) {
                            JSONObject concesionAux = concesionesMov.getJSONObject(z);
                            String idLinea = concesionAux.getString("ID_LINEA");
                            String idConcesion = concesionAux.getString("ID_CONCESION");
                            String treal = concesionAux.getString("TREAL");
                            Concesion concesion = new Concesion(idLinea, idConcesion, treal);
                            concesiones.add(concesion);
                        }
                    }

                    final Parada2 parada= new Parada2(desc_parada,cod_parada,id_grupo,id_parada,id_municipio,municipio, explotadora, id_zona, zona, id_explotadora, utmx, utmy, id_subzona, subzona, concesiones, null, null, null,latitud, longitud);
                    paradas.add(parada);
                }
            }
            // Stored before the logging loop below, so a non-numeric id there makes the method
            // return false although the new list is already in place.
            setTodasparadas(paradas);
            Log.d("Count","Count todas paradas: "+paradas.size());
            // Only logs the ids below 10000 and changes nothing.
            for(int i=0;i< paradas.size();i++){
                if(Integer.parseInt(paradas.get(i).getId_parada()) < 10000){
                    Log.d("Parada","Parada:"+Integer.valueOf(paradas.get(i).getId_parada()));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ArrayList<Parada2> getTodasparadas() {
        return todasparadas;
    }

    public void setTodasparadas(ArrayList<Parada2> todasparadas_aux) {
        this.todasparadas = todasparadas_aux;
    }

    public ArrayList<Parada2> getParadasCercanas() {
        return paradasCercanas;
    }

    public void setParadasCercanas(ArrayList<Parada2> paradasCercanas_aux) {
        this.paradasCercanas = paradasCercanas_aux;
    }

    public void setHorarios(ArrayList<Horarioteorico> horarios) {
        // descargarHorasPaso replaces the whole list on each successful download.
        this.horarios = horarios;
    }

    public ArrayList<Horarioteorico> getHorarios() {
        return horarios;
    }
}
