/*
 * Pass time with its text form, a trip id and a Date, all filled through setters; compareTo orders
 * instances chronologically by the Date so lists can be sorted with Collections.sort.
 */
package com.bratevio.buspamplona.clases;

import java.util.Date;

public class HoraDePaso implements Comparable<HoraDePaso>{

    private String stringHora;
    private int idExpedicion;
    private Date dateHora;

    public String getStringHora() {
        return stringHora;
    }

    public void setStringHora(String stringHora) {
        this.stringHora = stringHora;
    }

    public int getIdExpedicion() {
        return idExpedicion;
    }

    public void setIdExpedicion(int idExpedicion) {
        this.idExpedicion = idExpedicion;
    }

    public Date getDateHora() {
        return dateHora;
    }

    public void setDateHora(Date dateHora) {
        this.dateHora = dateHora;
    }

    /**
     * Delegates to Date.compareTo, so dateHora must be set on both objects being compared.
     */
    @Override
    public int compareTo(HoraDePaso o) {
        return this.getDateHora().compareTo(o.getDateHora());
    }
}
