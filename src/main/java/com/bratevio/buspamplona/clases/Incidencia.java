/*
 * Immutable pair of a status flag and an incident text, both fixed by the constructor.
 */
package com.bratevio.buspamplona.clases;

public class Incidencia {
    private boolean estado;
    private String incidencia;

    public Incidencia(boolean estado, String incidencia){
        this.estado= estado;
        this.incidencia= incidencia;
    }

    public boolean getEstado(){ return this.estado; }
    public String getIncidencia(){ return this.incidencia; }
}
