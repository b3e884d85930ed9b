/*
 * Immutable record of nine strings describing a pass at a stop: ids of line, trip and stop,
 * minutes, hour, seconds to arrival, a time text, a real-time flag and a destination. Nothing is
 * parsed, so es_tiempo_real stays raw text and callers decide how to read it.
 */
package com.bratevio.buspamplona.clases;

public class HorasPaso {
    private String id_linea;
    private String id_trayecto;
    private String id_parada;
    private String minutos;
    private String hora;
    private String segundos_llegada;
    private String tiempo;
    private String es_tiempo_real;
    private String destino;


    /**
     * All nine arguments are strings, so the compiler does not catch two of them being passed in
     * the wrong order.
     */
    public HorasPaso(String id_linea, String id_trayecto, String id_parada, String minutos, String hora, String segundos_llegada, String tiempo, String es_tiempo_real, String destino){
        this.id_linea= id_linea;
        this.id_trayecto= id_trayecto;
        this.id_parada= id_parada;
        this.minutos= minutos;
        this.hora= hora;
        this.segundos_llegada= segundos_llegada;
        this.tiempo= tiempo;
        this.es_tiempo_real= es_tiempo_real;
        this.destino= destino;
    }


    public String getId_linea() {
        return this.id_linea;
    }

    public String getId_trayecto(){
        return this.id_trayecto;
    }

    public String getId_parada(){
        return this.id_parada;
    }

    public String getMinutos(){
        return this.minutos;
    }

    public String getHora(){
        return this.hora;
    }

    public String getSegundos_llegada(){
        return this.segundos_llegada;
    }

    public String getTiempo(){
        return this.tiempo;
    }

    public String getEs_tiempo_real(){
        return this.es_tiempo_real;
    }

    public String getDestino(){
        return this.destino;
    }

}
