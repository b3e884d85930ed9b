package com.bratevio.buspamplona.restws.ocupaciones;

import android.app.Activity;

import com.bratevio.buspamplona.provider.remote.sources.RoutesRemoteDataSourceKt;
import com.bratevio.buspamplona.restws.moventia.LlamadaGetKML;

/**
 * Asks the occupancy service (the current app's OCCUPATIONS_URL) for the trips of a stop or the
 * stops of a trip, the way LlamadaGetKML asks for a file. The callers pass the query as
 * "&codParada=...&fechaDesde=...", which is appended after "?". completionCode then runs on the
 * main thread; gethttpStatus() gives the HTTP status (-1 with no answer) and getResultado() the
 * JSON body.
 */
public class LlamadaGetIntelibus extends LlamadaGetKML {

    public LlamadaGetIntelibus(String parametros, int timeout, boolean mostrarProgreso, String mensaje, Activity actividad) {
        super(parametros, timeout, mostrarProgreso, mensaje, actividad);
    }

    @Override
    protected String url(String parametros) {
        return RoutesRemoteDataSourceKt.OCCUPATIONS_URL + "?" + parametros;
    }

    public int gethttpStatus() {
        return getHttpStatus();
    }
}
