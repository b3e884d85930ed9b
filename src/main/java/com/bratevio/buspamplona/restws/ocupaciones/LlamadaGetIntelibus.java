package com.bratevio.buspamplona.restws.ocupaciones;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bratevio.buspamplona.provider.remote.sources.RoutesRemoteDataSourceKt;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the occupancy service (the current app's OCCUPATIONS_URL) for the trips of a stop or the
 * stops of a trip. The callers pass the query as "&codParada=...&fechaDesde=...", which is
 * appended after "?". completionCode then runs on the main thread; gethttpStatus() gives the HTTP
 * status (-1 with no answer) and getResultado() the JSON body.
 */
public class LlamadaGetIntelibus extends AsyncTask<String, Void, String> {

    /** Runs after the request, on the main thread. */
    public Runnable completionCode;

    private final String parametros;
    private final int timeout;
    private final boolean mostrarProgreso;
    private final String mensaje;
    private final Activity actividad;
    private ProgressDialog progressDialog;
    private boolean loading;
    private int httpStatus = -1;
    private String resultado = "";

    public LlamadaGetIntelibus(String parametros, int timeout, boolean mostrarProgreso, String mensaje, Activity actividad) {
        this.parametros = parametros;
        this.timeout = timeout;
        this.mostrarProgreso = mostrarProgreso;
        this.mensaje = mensaje;
        this.actividad = actividad;
    }

    @Override
    protected void onPreExecute() {
        if (mostrarProgreso) {
            progressDialog = ProgressDialog.show(actividad, "", mensaje, true);
            loading = true;
        }
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(RoutesRemoteDataSourceKt.OCCUPATIONS_URL + "?" + parametros).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Accept", "application/json");
            httpStatus = connection.getResponseCode();
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String respuesta) {
        resultado = respuesta;
        if (completionCode != null) {
            completionCode.run();
        }
    }

    /** Whether the progress dialog is still showing. */
    public boolean isLoading() {
        return loading;
    }

    public void quitarProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        loading = false;
    }

    public int gethttpStatus() {
        return httpStatus;
    }

    public String getResultado() {
        return resultado;
    }
}
