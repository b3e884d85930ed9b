/*
 * Holds one arrival estimate for a stop, built from values the caller has already parsed. The
 * constructor turns the tiempoReal flag text into a boolean, and the occupancy forecast is
 * attached later through setHoraOcupacion. Most display fields have setters so a caller can
 * rewrite them after construction, while the ids, minutos and horaPaso stay fixed.
 */
package com.bratevio.buspamplona.clases;

import java.util.Date;

public class Estimacion {
    private int idLineaWS;
    private int idTrayecto;
    private int idTrip;
    private int icono;
    private String estimacion;
    private String metros;
    private String destino;
    private String codExpedicion;
    private String codigoCoche;
    private int minutos;
    private Date horaPaso;
    private HoraOcupacion horaOcupacion;
    private boolean tiempoReal;


    public Estimacion(int icono, int idTrayecto, String estimacion, String metros, String destino, int minutos, Date horaPaso, String codigoCoche, String tiempoReal, int idLineaWS, int idTrip, String codExpedicion){

        this.icono = icono;
        this.idTrayecto=idTrayecto;
        this.estimacion = estimacion;
        this.metros = metros;
        this.destino = destino;
        this.minutos = minutos;
        this.horaPaso = horaPaso;
        this.codigoCoche = codigoCoche;
        // Only the exact text "S" marks the estimate as real time; "s", "N" or any other value
        // gives false.
        this.tiempoReal = tiempoReal.equals("S");
        this.idLineaWS = idLineaWS;
        this.idTrip = idTrip;
        this.codExpedicion = codExpedicion;
    }

    /**
     * Returns the icono field, so this and getIcono always give the same number, and setIcono
     * changes what both return.
     */
    public int getIdLinea(){
        return icono;
    }
    public int getIdLineaWS(){ return idLineaWS; }
    public int getIdTrayecto(){return idTrayecto;}
    public int getIdTrip(){ return idTrip; }

    public String getEstimacion() {
        return estimacion;
    }

    public void setEstimacion(String estimacion) {
        this.estimacion = estimacion;
    }

    public String getMetros() {
        return metros;
    }

    public void setMetros(String metros) {
        this.metros = metros;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public int getIcono() {
        return icono;
    }

    public void setIcono(int icono) {
        this.icono = icono;
    }

    public int getMinutos() {
        return minutos;
    }

    public String getCodigoCoche(){
        return codigoCoche;
    }
    public void setCodigoCoche(String codigoCoche){
        this.codigoCoche = codigoCoche;
    }
    /**
     * Stays null until this is called, since the constructor takes no occupancy value.
     */
    public void setHoraOcupacion(HoraOcupacion horaOcupacion){
        this.horaOcupacion = horaOcupacion;
    }
    public HoraOcupacion getHoraOcupacion(){
        return this.horaOcupacion;
    }

    public Date getHoraPaso() {
        return horaPaso;
    }

    public boolean isTiempoReal(){
        return tiempoReal;
    }

    public String getCodExpedicion() {
        return codExpedicion;
    }
}
