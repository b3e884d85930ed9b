package com.bratevio.buspamplona.clases;

/**
 * A planned incident of the service-status feed's "agenda": its texts, where and when it happens,
 * and its map location (empty when it has none).
 */
public class IncidenciaPlanificada {
    private final int id;
    private final String title;
    private final String shortdesc;
    private final String description;
    private final String place;
    private final String begin;
    private final String end;
    private final String gmaploc;

    public IncidenciaPlanificada(int id, String title, String shortdesc, String description, String place,
                                 String begin, String end, String gmaploc) {
        this.id = id;
        this.title = title;
        this.shortdesc = shortdesc;
        this.description = description;
        this.place = place;
        this.begin = begin;
        this.end = end;
        this.gmaploc = gmaploc;
    }

    public String getTitle() { return title; }
    public String getShortdesc() { return shortdesc; }
    public String getDescription() { return description; }
    public String getPlace() { return place; }
    public String getBegin() { return begin; }
    public String getEnd() { return end; }
    public String getGmaploc() { return gmaploc; }
}
