// Stand-in for the transit data of transit-data.example and occupancy.example, computed from the data files' timetable and the clock.
package com.bratevio.stubserver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads stops, lines, timetable and routes rows once in the constructor, expanding each timetable
 * row into departure minutes at a fixed step and giving each direction its stops, cumulative
 * minutes and haversine kilometres. The query methods only read these collections, building Json
 * objects or a KML string. Timed answers come from trips, one Trip per departure of each direction
 * on each day its line runs; arrivals, positions and timetable start a day early so that runs
 * begun the previous day count. Bus positions and distances are interpolated between stops by
 * elapsed minutes.
 */
final class Network {
    /** Arrivals further away than this are not estimated. */
    private static final long HORIZON_SECONDS = 2 * 3600;
    private static final DateTimeFormatter ARRIVAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssx");

    record Stop(int id, int code, String name, double lat, double lon, String town) {
    }

    record Line(int id, String code, String webCode, String name, String color, String textColor, String shape,
                String days) {
        boolean runsOn(LocalDate day) {
            return days.indexOf('0' + day.getDayOfWeek().getValue()) >= 0;
        }
    }

    /** One direction of a line: its stops, the minutes from the first stop to each, and its departures. */
    record Direction(int id, Line line, String sense, String name, List<Stop> stops, int[] minutes, double[] km,
                     List<Integer> departures) {
        Stop last() {
            return stops.get(stops.size() - 1);
        }
    }

    /** One run of a direction, numbered within its service day. */
    record Trip(Direction direction, LocalDate day, int index, ZonedDateTime start) {
        int number() {
            return direction.id * 1000 + index;
        }

        /** The trip's id across days: its service day and number, e.g. "20250131-41007". */
        String id() {
            return day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + number();
        }

        ZonedDateTime at(int stop) {
            return start.plusMinutes(direction.minutes[stop]);
        }

        String vehicle() {
            return String.format("%d%02d", direction.id, index % 100);
        }
    }

    final ZoneId zone;
    private final Map<Integer, Stop> stops = new LinkedHashMap<>();
    private final Map<Integer, Line> lines = new LinkedHashMap<>();
    private final List<Direction> directions = new ArrayList<>();

    Network(DataFolder data, ZoneId zone) {
        this.zone = zone;
        for (String[] r : data.rows("stops.txt")) {
            Stop stop = new Stop(Integer.parseInt(r[0]), Integer.parseInt(r[1]), r[2], Double.parseDouble(r[3]),
                    Double.parseDouble(r[4]), r[5]);
            stops.put(stop.id, stop);
        }
        for (String[] r : data.rows("lines.txt")) {
            lines.put(Integer.parseInt(r[0]), new Line(Integer.parseInt(r[0]), r[1], r[2], r[3], r[4], r[5], r[6], r[7]));
        }
        Map<Integer, List<Integer>> departures = new LinkedHashMap<>();
        for (String[] r : data.rows("timetable.txt")) {
            List<Integer> times = departures.computeIfAbsent(Integer.parseInt(r[0]), k -> new ArrayList<>());
            for (int m = DataFolder.minutes(r[1]); m <= DataFolder.minutes(r[2]); m += Integer.parseInt(r[3])) {
                times.add(m);
            }
        }
        for (String[] r : data.rows("routes.txt")) {
            String[] calls = r[4].trim().split("\\s+");
            List<Stop> route = new ArrayList<>();
            int[] minutes = new int[calls.length];
            double[] km = new double[calls.length];
            for (int i = 0; i < calls.length; i++) {
                String[] call = calls[i].split(":");
                route.add(stops.get(Integer.parseInt(call[0])));
                minutes[i] = Integer.parseInt(call[1]);
                if (i > 0) km[i] = km[i - 1] + distanceKm(route.get(i - 1), route.get(i));
            }
            int id = Integer.parseInt(r[1]);
            directions.add(new Direction(id, lines.get(Integer.parseInt(r[0])), r[2], r[3], route, minutes, km,
                    departures.getOrDefault(id, List.of())));
        }
    }

    /** Stops served on that day, each with the lines that call there. */
    List<Object> stops(LocalDate day) {
        List<Object> result = new ArrayList<>();
        for (Stop stop : stops.values()) {
            List<Object> concessions = new ArrayList<>();
            for (Line line : lines.values()) {
                boolean calls = line.runsOn(day) && directions.stream()
                        .anyMatch(d -> d.line == line && d.stops.contains(stop));
                if (calls) concessions.add(Json.obj("ID_LINEA", line.id, "ID_CONCESION", 1, "TREAL", "S"));
            }
            if (!concessions.isEmpty()) {
                Map<String, Object> json = stopJson(stop);
                json.put("CONCESIONES", concessions);
                result.add(json);
            }
        }
        return result;
    }

    /** Lines running on that day, in display order. */
    List<Object> lines(LocalDate day) {
        List<Object> result = new ArrayList<>();
        for (Line line : lines.values()) {
            if (line.runsOn(day)) result.add(lineJson(line));
        }
        return result;
    }

    /** A line with its directions and their stops; no directions on a day it does not run; null for an unknown line. */
    Map<String, Object> routes(int lineId, LocalDate day) {
        Line line = lines.get(lineId);
        if (line == null) return null;
        List<Object> routes = new ArrayList<>();
        for (Direction d : directions) {
            if (d.line != line || !line.runsOn(day)) continue;
            List<Object> details = new ArrayList<>();
            for (int i = 0; i < d.stops.size(); i++) {
                Stop stop = d.stops.get(i);
                details.add(Json.obj("Parada", stopJson(stop), "ID_GRUPO", 1, "ID_LINEA", line.id, "ID_TRAYECTO", d.id,
                        "SECUENCIA", i + 1, "ID_PARADA", stop.id, "SUBE_BAJA", 0, "NKM_ORIGEN", round(d.km[i], 3)));
            }
            routes.add(Json.obj("ID_GRUPO", 1, "ID_LINEA", line.id, "ID_LINEA_SAE", Integer.parseInt(line.code),
                    "ID_TRAYECTO", d.id, "DESC_TRAYECTO", d.name, "COD_LINEA_WEB", line.webCode,
                    "DESC_REDUCIDA", d.last().name, "PRINCIPAL", "S", "SENTIDO", d.sense,
                    "INI_TRAYECTO", d.departures.isEmpty() ? 0 : d.departures.get(0),
                    "FIN_TRAYECTO", d.departures.isEmpty() ? 0 : d.departures.get(d.departures.size() - 1),
                    "FORMA", line.shape, "EXPLOTADORA", "Operador", "ADAPTADA", "S", "TREAL", "S", "CIRCULAR", "N",
                    "TrayectosDet", details));
        }
        Map<String, Object> json = lineJson(line);
        json.remove("ID_ZONA");
        json.remove("ID_SUBZONA");
        json.remove("TIPO");
        json.put("CIRCULAR", "N");
        json.put("Trayectos", routes);
        return json;
    }

    /**
     * Arrivals at a stop (by ID_PARADA) of the trips still to come within the horizon, soonest first.
     * A bus that has already left its first stop is followed in real time; one that has not is estimated
     * from the timetable. Null for an unknown stop.
     */
    List<Object> arrivals(int stopId, LocalDate day, ZonedDateTime now) {
        Stop stop = stops.get(stopId);
        if (stop == null) return null;
        List<Map<String, Object>> result = new ArrayList<>();
        for (Trip trip : trips(day.minusDays(1), day)) {
            Direction d = trip.direction;
            int at = d.stops.indexOf(stop);
            if (at < 0 || at == d.stops.size() - 1) continue;
            long seconds = Duration.between(now, trip.at(at)).getSeconds();
            if (seconds <= 0 || seconds > HORIZON_SECONDS) continue;
            boolean running = !trip.start.isAfter(now);
            Object vehicle = running ? Json.obj("Codigo", trip.vehicle(),
                    "Distancia", (int) Math.round((d.km[at] - kmAt(trip, now)) * 1000), "Adaptado", true) : null;
            result.add(Json.obj("IdLinea", d.line.id, "IdTrayecto", d.id, "IdParada", stop.id,
                    "Minutos", seconds / 60, "Hora", trip.at(at).format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                    "SegundosLlegada", seconds, "Tiempo", seconds < 60 ? "<1 min" : seconds / 60 + " min",
                    "EsTiempoReal", running ? "S" : "N", "Linea", d.line.webCode, "Destino", d.last().name,
                    "DestinoCorto", d.last().name, "Coche", vehicle, "IdLineaSae", Integer.parseInt(d.line.code),
                    "IdLineaWeb", d.line.webCode, "CodParada", stop.code, "IdExpedicion", trip.number(),
                    "TripId", trip.id()));
        }
        result.sort(Comparator.comparingLong(a -> (Long) a.get("SegundosLlegada")));
        return new ArrayList<>(result);
    }

    /** Where the buses of a line are now, each on its way between two stops. Null for an unknown line. */
    List<Object> positions(int lineId, ZonedDateTime now) {
        Line line = lines.get(lineId);
        if (line == null) return null;
        List<Object> result = new ArrayList<>();
        LocalDate today = now.toLocalDate();
        for (Trip trip : trips(today.minusDays(1), today)) {
            Direction d = trip.direction;
            if (d.line != line || trip.start.isAfter(now) || !trip.at(d.stops.size() - 1).isAfter(now)) continue;
            double[] segment = segmentAt(trip, now);
            Stop from = d.stops.get((int) segment[0]), to = d.stops.get((int) segment[0] + 1);
            result.add(Json.obj("sentido", d.sense, "latitud", round(from.lat + segment[1] * (to.lat - from.lat), 6),
                    "longitud", round(from.lon + segment[1] * (to.lon - from.lon), 6)));
        }
        return result;
    }

    /** The route of one direction of a line as KML, through its stops. Null when the line has no such direction. */
    String kml(int lineId, int directionId) {
        for (Direction d : directions) {
            if (d.id != directionId || d.line.id != lineId) continue;
            StringBuilder coordinates = new StringBuilder();
            for (Stop stop : d.stops) {
                coordinates.append(String.format(java.util.Locale.ROOT, "%.6f,%.6f,0 ", stop.lon, stop.lat));
            }
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">"
                    + "<Document><name>" + lineId + "_" + directionId + "</name><Placemark><name>" + xml(d.line.name)
                    + "</name><description>" + xml(d.name) + "</description><LineString><coordinates>"
                    + coordinates.toString().trim() + "</coordinates></LineString></Placemark></Document></kml>\n";
        }
        return null;
    }

    /** Trips calling at a stop (by COD_PARADA) on the days from..until, by time, with their occupancy; null for an unknown stop. */
    List<Object> timetable(int stopCode, LocalDate from, LocalDate until) {
        if (stops.values().stream().noneMatch(stop -> stop.code == stopCode)) return null;
        List<Object[]> calls = new ArrayList<>();
        for (Trip trip : trips(from.minusDays(1), until)) {
            for (int i = 0; i < trip.direction.stops.size(); i++) {
                ZonedDateTime at = trip.at(i);
                boolean inRange = !at.toLocalDate().isBefore(from) && !at.toLocalDate().isAfter(until);
                if (trip.direction.stops.get(i).code == stopCode && inRange) calls.add(new Object[]{at, call(trip, i)});
            }
        }
        calls.sort(Comparator.comparing(c -> (ZonedDateTime) c[0]));
        return calls.stream().map(c -> c[1]).toList();
    }

    /** The calls of one trip (by its id and COD_LINEA) running within the days from..until, by stop sequence; null if none. */
    List<Object> trip(String tripId, String lineCode, LocalDate from, LocalDate until) {
        String[] dayAndNumber = tripId.split("-");
        LocalDate day = LocalDate.parse(dayAndNumber[0], DateTimeFormatter.BASIC_ISO_DATE);
        for (Trip trip : trips(day, day)) {
            int last = trip.direction.stops.size() - 1;
            boolean inRange = !trip.start.toLocalDate().isAfter(until) && !trip.at(last).toLocalDate().isBefore(from);
            if (trip.id().equals(tripId) && trip.direction.line.code.equals(lineCode) && inRange) {
                List<Object> result = new ArrayList<>();
                for (int i = 0; i < trip.direction.stops.size(); i++) result.add(call(trip, i));
                return result;
            }
        }
        return null;
    }

    private Map<String, Object> call(Trip trip, int i) {
        Direction d = trip.direction;
        return Json.obj("codLinea", d.line.code, "codExpedicion", trip.id(), "stopSequence", i + 1,
                "ocupacionParada", occupancy(trip, i), "fechaHoraLlegada", trip.at(i).format(ARRIVAL_TIME),
                "nombreParada", d.stops.get(i).name, "destinoExpedicion", d.last().name, "codVehiculo", trip.vehicle(),
                "esUltimaParada", i == d.stops.size() - 1, "lineShape", d.line.shape);
    }

    /**
     * Occupancy level 1 (empty) to 5 (full): the load grows towards the middle of the route and with the
     * rush hours, and everyone leaves at the last stop.
     */
    private static int occupancy(Trip trip, int i) {
        int last = trip.direction.stops.size() - 1;
        if (i == last) return 1;
        double alongRoute = 2 * Math.sin(Math.PI * i / last);
        int hour = trip.at(i).getHour();
        int rush = (hour >= 7 && hour < 9) || (hour >= 13 && hour < 15) || (hour >= 17 && hour < 19) ? 2
                : (hour >= 9 && hour < 13) || (hour >= 15 && hour < 17) ? 1 : 0;
        return (int) Math.max(1, Math.min(5, Math.round(1 + alongRoute + rush)));
    }

    /** Every trip of the service days first..last, on the lines that run on each of those days. */
    private List<Trip> trips(LocalDate first, LocalDate last) {
        List<Trip> result = new ArrayList<>();
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            for (Direction d : directions) {
                if (!d.line.runsOn(day)) continue;
                for (int i = 0; i < d.departures.size(); i++) {
                    ZonedDateTime start = day.atStartOfDay().plusMinutes(d.departures.get(i)).atZone(zone);
                    result.add(new Trip(d, day, i + 1, start));
                }
            }
        }
        return result;
    }

    /** {index of the stop last passed, fraction of the way to the next one} for a running trip. */
    private static double[] segmentAt(Trip trip, ZonedDateTime now) {
        int[] minutes = trip.direction.minutes;
        double elapsed = Duration.between(trip.start, now).getSeconds() / 60.0;
        int i = 0;
        while (i < minutes.length - 2 && elapsed >= minutes[i + 1]) i++;
        double fraction = (elapsed - minutes[i]) / (minutes[i + 1] - minutes[i]);
        return new double[]{i, Math.max(0, Math.min(1, fraction))};
    }

    private static double kmAt(Trip trip, ZonedDateTime now) {
        double[] segment = segmentAt(trip, now);
        double[] km = trip.direction.km;
        int i = (int) segment[0];
        return km[i] + segment[1] * (km[i + 1] - km[i]);
    }

    private static Map<String, Object> stopJson(Stop stop) {
        return Json.obj("ID_PARADA", stop.id, "DESC_PARADA", stop.name, "COD_PARADA", stop.code, "ID_GRUPO", 1,
                "MUNICIPIO", stop.town, "EXPLOTADORA", "Operador",
                "ID_ZONA", 1, "ID_EXPLOTADORA", 1, "LATITUD", stop.lat, "LONGITUD", stop.lon, "ID_SUBZONA", 1);
    }

    private static Map<String, Object> lineJson(Line line) {
        return Json.obj("ID_LINEA", line.id, "ID_ZONA", 1, "ID_SUBZONA", 1, "ID_GRUPO", 1,
                "ID_LINEA_SAE", Integer.parseInt(line.code), "ID_EXPLOTADORA", 1, "ID_UNIDFISC", 1, "ID_CONCESION", 1,
                "COD_LINEA", line.code, "COD_LINEA_WEB", line.webCode, "DESC_LINEA", line.name,
                "DESC_REDUCIDA", line.webCode, "TIPO", line.webCode.startsWith("N") ? "N" : "D", "COLOR", line.color,
                "TEXT_COLOR", line.textColor, "TIEMPO_AVISO", 0, "FORMA", line.shape, "EXPLOTADORA", "Operador",
                "ADAPTADA", "S", "TREAL", "S");
    }

    private static double distanceKm(Stop a, Stop b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
