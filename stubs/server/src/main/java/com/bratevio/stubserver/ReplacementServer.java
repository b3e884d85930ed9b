// Stand-in for the app's remote hosts: one HTTPS server that answers every host the app calls, chosen by the Host header.
package com.bratevio.stubserver;

import static com.bratevio.stubserver.Json.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start it with {@link #start(int)} (data folder and keystore from the system properties stubserver.data and
 * stubserver.keystore) or {@link #start(int, Path, Path, String)}, and end it with {@link #stop()}.
 */
public final class ReplacementServer {
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private record Reply(int status, String type, byte[] body) {
    }

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final DataFolder data;
    private final Network network;
    private final Situations situations;
    private final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> pointOfSaleTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> citTokens = ConcurrentHashMap.newKeySet();

    private ReplacementServer(int port, Path dataDir, Path keystore, String password)
            throws IOException, GeneralSecurityException {
        data = new DataFolder(dataDir);
        network = new Network(data, zone);
        situations = new Situations(data);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(keystore.toFile(), password.toCharArray()), password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0 for any free one) with the data folder and keystore that the system properties name. */
    public static ReplacementServer start(int port) throws IOException, GeneralSecurityException {
        String keystore = System.getProperty("stubserver.keystore");
        if (keystore == null) throw new IllegalStateException("set -Dstubserver.keystore (see make-keystore.sh)");
        return start(port, Path.of(System.getProperty("stubserver.data", "stubs/server/data")), Path.of(keystore),
                System.getProperty("stubserver.keystore.password", "changeit"));
    }

    public static ReplacementServer start(int port, Path dataDir, Path keystore, String password)
            throws IOException, GeneralSecurityException {
        return new ReplacementServer(port, dataDir, keystore, password);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port [keystore [data folder]]]; the defaults come from the same system properties, port 443. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("stubserver.keystore", args[1]);
        if (args.length > 2) System.setProperty("stubserver.data", args[2]);
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "443"));
        ReplacementServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Replacement server listening on https://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0].toLowerCase();
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            reply = route(host, exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, authorization);
        } catch (DateTimeException | IllegalArgumentException e) {
            reply = error(400, "bad request: " + e.getMessage());
        } catch (IOException | RuntimeException e) {
            reply = error(500, e.toString());
        }
        if (reply.status == 401) exchange.getResponseHeaders().add("WWW-Authenticate", "Bearer");
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String host, String method, String path, Map<String, String> params, String authorization)
            throws IOException {
        ZonedDateTime now = ZonedDateTime.now(zone);
        if (method.equals("POST")) {
            if (host.equals("api.transport-authority.example") && path.equals("/oauth/token")) {
                return issueToken(params, pointOfSaleTokens, "puntosventa");
            }
            if (host.equals("idp.bus-operator.example")
                    && path.equals("/realms/cit-production/protocol/openid-connect/token")) {
                return issueToken(params, citTokens, "siri-sx");
            }
            return error(404, "not found");
        }
        if (!method.equals("GET")) return error(405, "method not allowed");
        Matcher m;
        switch (host) {
            case "transit-data.example" -> {
                String api = "/Moventis/Infotrafico/api/";
                if ((m = match(api + "zonas/paradas/1/1/1/(\\d+)", path)) != null) {
                    return json(network.stops(day(m.group(1))));
                }
                if ((m = match(api + "zonas/lineas/1/1/1/S/(\\d+)", path)) != null) {
                    return json(network.lines(day(m.group(1))));
                }
                if ((m = match(api + "zonas/linea/1/(\\d+)/(\\d+)", path)) != null) {
                    return json(network.routes(Integer.parseInt(m.group(1)), day(m.group(2))));
                }
                if ((m = match(api + "tiempos/1/(\\d+)/0/0/(\\d+)", path)) != null) {
                    return json(network.arrivals(Integer.parseInt(m.group(1)), day(m.group(2)), now));
                }
                if ((m = match(api + "posiciones/1/(\\d+)", path)) != null) {
                    return json(network.positions(Integer.parseInt(m.group(1)), now));
                }
                if ((m = match("/Moventis/mapas/kml/(\\d+)_(\\d+)\\.kml", path)) != null) {
                    String kml = network.kml(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
                    return kml == null ? error(404, "no such route")
                            : new Reply(200, "application/vnd.google-earth.kml+xml", kml.getBytes(StandardCharsets.UTF_8));
                }
                if (path.equals("/banners.json")) {
                    return json(data.rows("banners.txt").stream()
                            .map(r -> obj("image_es", r[0], "link_es", r[1], "image_cat", r[2], "link_cat", r[3])).toList());
                }
            }
            case "occupancy.example" -> {
                if (path.equals("/api/ocupaciones")) return occupancy(params);
            }
            case "admin.bus-operator.example" -> {
                if (path.equals("/api/configuration")) return configuration(now);
            }
            case "messages.app-backend.example" -> {
                if (path.equals("/index.php/api/gmensajeemergente")) return popupMessages(now);
            }
            case "app.example" -> {
                if ((m = match("/uploads/mensajes/(\\d+)/([\\w-]+\\.\\w+)", path)) != null) {
                    Path image = data.dir.resolve("mensajes").resolve(m.group(1)).resolve(m.group(2));
                    return Files.isRegularFile(image)
                            ? new Reply(200, URLConnection.guessContentTypeFromName(image.toString()), Files.readAllBytes(image))
                            : error(404, "no such image");
                }
            }
            case "api.transport-authority.example" -> {
                if (path.equals("/api/puntosventa")) {
                    if (!hasToken(authorization, pointOfSaleTokens)) return error(401, "invalid or missing token");
                    return json(data.rows("points_of_sale.txt").stream().map(r -> obj("ID", r[0], "LOCALIZADOR", r[1],
                            "NOMBRE", r[2], "DIRECCION_POSTAL", r[3], "COORD_Y", r[4], "COORD_X", r[5],
                            "HORARIO_LAB", r[6], "HORARIO_SAB", r[7], "HORARIO_FEST", r[8])).toList());
                }
            }
            case "cit.bus-operator.example" -> {
                if (path.equals("/siri/siri-sx/GetSituationExchange")) {
                    if (!hasToken(authorization, citTokens)) return error(401, "invalid or missing token");
                    return json(situations.exchange(params.get("NetworkRef"),
                            instant(params, "PeriodIncludedInPublicationWindowsStartTime"),
                            instant(params, "PeriodIncludedInPublicationWindowsEndTime"), now));
                }
            }
            default -> {
            }
        }
        return error(404, "not found");
    }

    /** Theoretical times at a stop over some days, or the calls of one trip. */
    private Reply occupancy(Map<String, String> params) {
        LocalDate from = LocalDate.parse(required(params, "fechaDesde"));
        LocalDate until = LocalDate.parse(required(params, "fechaHasta"));
        if (params.containsKey("codExpedicion")) {
            return json(network.trip(params.get("codExpedicion"), required(params, "codLinea"), from, until));
        }
        return json(network.timetable(Integer.parseInt(required(params, "codParada")), from, until));
    }

    private Reply configuration(ZonedDateTime now) throws IOException {
        Map<String, String> config = new HashMap<>();
        data.rows("config.txt").forEach(r -> config.put(r[0], r[1]));
        LocalDate today = now.withZoneSameInstant(ZoneOffset.UTC).toLocalDate();
        String changed = UTC_TIME.format(Files.getLastModifiedTime(data.dir.resolve("config.txt")).toInstant()
                .atOffset(ZoneOffset.UTC));
        return json(obj("data", obj("id", 1, "attributes", obj(
                "refreshInterval", Long.parseLong(config.get("refreshInterval")),
                "createdAt", changed, "updatedAt", changed, "publishedAt", changed,
                "planificationStartTime", UTC_TIME.format(DataFolder.at(config.get("planificationStartTime"), today, ZoneOffset.UTC)),
                "planificationEndTime", UTC_TIME.format(DataFolder.at(config.get("planificationEndTime"), today, ZoneOffset.UTC)),
                "planificationUrlPdf", config.get("planificationUrlPdf")))));
    }

    /** The messages whose showing period holds the current time. */
    private Reply popupMessages(ZonedDateTime now) {
        List<Object> current = new ArrayList<>();
        for (String[] r : data.rows("popups.txt")) {
            ZonedDateTime start = DataFolder.at(r[1], now.toLocalDate(), zone), end = DataFolder.at(r[2], now.toLocalDate(), zone);
            if (now.isBefore(start) || now.isAfter(end)) continue;
            Map<String, Object> message = obj("idMensaje", Integer.parseInt(r[0]),
                    "fecha_inicio", LOCAL_TIME.format(start), "fecha_fin", LOCAL_TIME.format(end));
            for (int i = 1; i <= 3; i++) {
                message.put("imagen" + i, r[2 * i + 1].isEmpty() ? null : r[2 * i + 1]);
                message.put("url" + i, r[2 * i + 2].isEmpty() ? null : r[2 * i + 2]);
            }
            current.add(message);
        }
        return json(obj("success", true, "message", current.isEmpty() ? "No messages" : "OK", "data", current));
    }

    /** A client-credentials grant: a new random token, valid while this server runs. */
    private Reply issueToken(Map<String, String> params, Set<String> tokens, String scope) {
        // Only the grant type is checked here: any non-empty client_id and client_secret get a
        // token, whereas an OAuth 2.0 token endpoint authenticates the client and answers
        // invalid_client for unknown ones. Credentials sent by HTTP Basic in the Authorization
        // header are not read, so such a request gets 401 in this stub.
        if (!"client_credentials".equals(params.get("grant_type"))) {
            return json(400, obj("error", "unsupported_grant_type"));
        }
        if (params.getOrDefault("client_id", "").isEmpty() || params.getOrDefault("client_secret", "").isEmpty()) {
            return json(401, obj("error", "invalid_client"));
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        // Tokens stay in the set until the server stops and never expire, although the reply below
        // states expires_in as 86400 seconds, which under OAuth 2.0 is the token's lifetime.
        tokens.add(token);
        return json(obj("access_token", token, "token_type", "Bearer", "expires_in", 86400, "scope", scope));
    }

    private static boolean hasToken(String authorization, Set<String> tokens) {
        // The scheme must be written exactly as "Bearer" followed by one space, while HTTP matches
        // authentication schemes case-insensitively, so a header of "bearer <token>" gets 401
        // here.
        return authorization.startsWith("Bearer ") && tokens.contains(authorization.substring(7).trim());
    }

    private ZonedDateTime instant(Map<String, String> params, String name) {
        // A '+' sent unencoded in a query reads as a space.
        return OffsetDateTime.parse(required(params, name).replace(' ', '+')).atZoneSameInstant(zone);
    }

    private static LocalDate day(String yyyyMMdd) {
        return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty() || value.equals("null")) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null) return params;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** 200 with the value as JSON, or 404 when there is no such thing (null). */
    private static Reply json(Object value) {
        return value == null ? error(404, "not found") : json(200, value);
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) {
        return json(status, obj("code", String.valueOf(status), "message", message));
    }
}
