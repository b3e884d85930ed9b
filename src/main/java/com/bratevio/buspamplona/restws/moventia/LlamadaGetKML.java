package com.bratevio.buspamplona.restws.moventia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Downloads a route's KML file from the transit-data host's map folder (the file the current app
 * reads through XMLService) and then runs completionCode on the main thread. The text is in
 * getResultado(): empty when the download failed.
 */
public class LlamadaGetKML extends AsyncTask<String, Void, String> {

    private static final String URL_KML = "https://transit-data.example/Moventis/mapas/kml/";

    /** Runs after the download, on the main thread. */
    public Runnable completionCode;

    private final String fichero;
    private int httpStatus = -1;
    private final int timeout;
    private final boolean mostrarProgreso;
    private final String mensaje;
    private final Activity actividad;
    private ProgressDialog progressDialog;
    private boolean loading;
    private String resultado = "";

    public LlamadaGetKML(String fichero, int timeout, boolean mostrarProgreso, String mensaje, Activity actividad) {
        this.fichero = fichero;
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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url(fichero)).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            httpStatus = connection.getResponseCode();
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            Log.d("KML", url(fichero) + ": " + httpStatus);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /** The address asked for with the constructor's first argument. */
    protected String url(String fichero) {
        return URL_KML + fichero;
    }

    /** The HTTP status of the answer, -1 while there is none. */
    protected int getHttpStatus() {
        return httpStatus;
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

    public String getResultado() {
        return resultado;
    }
}
