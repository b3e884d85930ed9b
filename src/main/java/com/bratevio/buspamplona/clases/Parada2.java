/*
 * Holds a stop's description, codes, municipality, operator, zone and subzone, coordinates and
 * several lists of line codes, with most values kept as strings as passed in. The constructor
 * fills everything except distancia and the three filter-style lists, which are set afterwards
 * through their setters. getIdLineasFiltradasToString joins the filtered line ids into one
 * pipe-separated string.
 */
package com.bratevio.buspamplona.clases;

import java.util.ArrayList;

public class Parada2 {
    private String desc_parada;
    private String cod_parada;
    private String id_grupo;
    private String id_parada;
    private String id_municipio;
    private String municipio;
    private String explotadora;
    private String id_zona;
    /**
     * lat and lng are stored as doubles while utmx and utmy stay as strings, so only the first
     * pair can be used in arithmetic without parsing.
     */
    private double lat;
    private double lng;
    private String zona;
    private String id_explotadora;
    private ArrayList<Concesion> concesiones;
    /**
     * Not a constructor argument, so it is 0.0 until setDistancia is called.
     */
    private double distancia;
    private ArrayList<String> codweb_lineas;
    private ArrayList<String> codweb_lineas_filtradas;
    private ArrayList<String> id_lineas_filtradas;
    private String utmx;
    private String utmy;
    private String id_subzona;
    private String subzona;

    /**
     * Never set by the constructor, so each of these three lists is null until its setter is
     * called.
     */
    private ArrayList<String> filtros_color,filtros_text_color,filtros_forma;


    /**
     * concesiones is stored as given, even when null, whereas the three line lists fall back to
     * new empty lists on null so their getters return non-null after construction; the setters
     * later accept null.
     */
    public Parada2(String desc_parada,
                   String cod_parada,
                   String id_grupo,
                   String id_parada,
                   String id_municipio,
                   String municipio,
                   String explotadora,
                   String id_zona,
                   String zona,
                   String id_explotadora,
                   String utmx,
                   String utmy,
                   String id_subzona,
                   String subzona,
                   ArrayList<Concesion> concesiones,
                   ArrayList<String> codweb_lineas,
                   ArrayList<String> codweb_lineas_filtradas,
                   ArrayList<String> id_lineas_filtradas,
                   double lat,
                   double lng) {
        this.desc_parada = desc_parada;
        this.cod_parada = cod_parada;
        this.id_grupo = id_grupo;
        this.id_parada = id_parada;
        this.id_municipio = id_municipio;
        this.municipio = municipio;
        this.explotadora = explotadora;
        this.id_zona = id_zona;
        this.zona = zona;
        this.id_explotadora = id_explotadora;
        this.utmx = utmx;
        this.utmy = utmy;
        this.id_subzona = id_subzona;
        this.subzona = subzona;
        this.concesiones = concesiones;
        if (codweb_lineas == null) {
            this.codweb_lineas = new ArrayList<>();
        } else {
            this.codweb_lineas = codweb_lineas;
        }
        if (codweb_lineas_filtradas == null) {
            this.codweb_lineas_filtradas = new ArrayList<>();
        } else {
            this.codweb_lineas_filtradas = codweb_lineas_filtradas;
        }
        if (id_lineas_filtradas == null) {
            this.id_lineas_filtradas = new ArrayList<>();
        } else {
            this.id_lineas_filtradas = id_lineas_filtradas;
        }
        this.lat = lat;
        this.lng = lng;
    }

    public ArrayList<String> getFiltros_color() {
        return filtros_color;
    }

    public void setFiltros_color(ArrayList<String> filtros_color) {
        this.filtros_color = filtros_color;
    }

    public ArrayList<String> getFiltros_text_color() {
        return filtros_text_color;
    }

    public void setFiltros_text_color(ArrayList<String> filtros_text_color) {
        this.filtros_text_color = filtros_text_color;
    }

    public ArrayList<String> getFiltros_forma() {
        return filtros_forma;
    }

    public void setFiltros_forma(ArrayList<String> filtros_forma) {
        this.filtros_forma = filtros_forma;
    }

    public double getLat(){
        return lat;
    }

    public double getLng(){
        return lng;
    }


    public String getDesc_parada() {
        return desc_parada;
    }

    public String getCod_parada() {
        return cod_parada;
    }

    public String getId_grupo() {
        return id_grupo;
    }

    public String getId_parada() {
        return id_parada;
    }

    public String getId_municipio() {
        return id_municipio;
    }

    public String getMunicipio() {
        return municipio;
    }

    public String getExplotadora() {
        return explotadora;
    }

    public String getId_zona() {
        return id_zona;
    }

    /**
     * id_zona, zona, id_subzona and subzona have setters, while the other identifiers are fixed
     * after construction.
     */
    public void setId_zona(String id_zona) {this.id_zona = id_zona; }

    public String getUtmx() {
        return utmx;
    }

    public String getUtmy() {
        return utmy;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona){
        this.zona = zona;
    }

    public String getId_explotadora() {
        return id_explotadora;
    }

    public String getId_subzona() {
        return id_subzona;
    }

    public void setId_subzona(String id_subzona) { this.id_subzona = id_subzona; }

    public String getSubzona() { return subzona; }

    public void setSubzona(String subzona){ this.subzona = subzona; }

    /**
     * Returns the list stored by the constructor or setConcesiones, which may be null.
     */
    public ArrayList<Concesion> getConcesiones() {
        return concesiones;
    }

    public void setConcesiones(ArrayList<Concesion> concesiones) {
        this.concesiones = concesiones;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    /**
     * Getter and setter names use different casing from the field names, such as getCodWeblineas
     * for codweb_lineas, so search by field when tracing uses.
     */
    public ArrayList<String> getCodWeblineas(){
        return this.codweb_lineas;
    }
    public void setCodWeblineas(ArrayList<String> codWeblineas ){
        this.codweb_lineas = codWeblineas;
    }

    public ArrayList<String> getCodWebLineasFiltradas(){
        return this.codweb_lineas_filtradas;
    }
    public void setCodWebLineasFiltradas(ArrayList<String> codWebLineasFiltradas ){
        this.codweb_lineas_filtradas = codWebLineasFiltradas;
    }

    public ArrayList<String> getIdLineasFiltradas(){
        return this.id_lineas_filtradas;
    }
    public void setIdLineasFiltradas(ArrayList<String> idlineasFiltradas ){
        this.id_lineas_filtradas = idlineasFiltradas;
    }
    /**
     * Builds the string by adding a "|" before each entry once the result is non-empty:
     * ["3","7","12"] gives "3|7|12" and an empty list gives "". Because the test looks at the
     * result so far, a leading empty entry adds nothing, so ["","5"] gives "5".
     */
    public String getIdLineasFiltradasToString(){
        String lineas="";
        // Reads the current list, so it expects id_lineas_filtradas to be non-null; only the
        // constructor replaces null with an empty list.
        for(int x=0; x< this.id_lineas_filtradas.size(); x++){
            if(lineas.equals("")){
                lineas = this.id_lineas_filtradas.get(x);
            }else{
                lineas= lineas + "|" + this.id_lineas_filtradas.get(x);
            }
        }
        return lineas;
    }


}
