/*
 * Holds one alarm setting: a minute count, a line number and the Parada it applies to, plus an
 * on/off flag that is the only value that can change after construction.
 */
package com.bratevio.buspamplona.clases;

public class Alarma {
    private int minutos;
    private int linea;
    private Parada parada;
    private boolean activa;


    public Alarma(int minutos, int linea, Parada parada, boolean activa){
        this.minutos= minutos;
        this.linea= linea;
        this.parada= parada;
        this.activa= activa;
    }

    public int getMinutos(){
        return minutos;
    }

    public int getLinea() {
        return linea;
    }

    public Parada getParada() {
        return parada;
    }

    public boolean getActiva() {
        return activa;
    }

    public void setActiva(Boolean activa) {
        this.activa= activa;
    }
}
