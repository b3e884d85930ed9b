// Stand-in for the CIT incidents service (cit.bus-operator.example): SIRI-SX situations in JSON from the data files' incidents.
package com.bratevio.stubserver;

import static com.bratevio.stubserver.Json.obj;
import static com.bratevio.stubserver.Json.text;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Situations {
    /** The network the app asks for (NetworkRef). */
    static final String NETWORK = "1";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private final List<String[]> incidents;

    Situations(DataFolder data) {
        incidents = data.rows("incidents.txt");
    }

    Map<String, Object> exchange(String networkRef, ZonedDateTime windowStart, ZonedDateTime windowEnd,
                                 ZonedDateTime now) {
        List<Object> situations = new ArrayList<>();
        for (String[] r : incidents) {
            ZonedDateTime published = at(r[8], now), unpublished = at(r[9], now);
            if (NETWORK.equals(networkRef) && !published.isAfter(windowEnd) && !unpublished.isBefore(windowStart)) {
                situations.add(situation(r, now));
            }
        }
        Object stamp = text(ISO.format(now));
        return obj("Siri", obj("_attributes", obj("version", "2.0"), "ServiceDelivery", obj(
                "ResponseTimestamp", stamp, "ProducerRef", text("CIT"), "SituationExchangeDelivery", obj(
                        "ResponseTimestamp", stamp, "Status", text("true"),
                        "Situations", obj("PtSituationElement", situations)))));
    }

    /** One incident row (see data/incidents.txt) as a PtSituationElement. */
    private static Map<String, Object> situation(String[] r, ZonedDateTime now) {
        ZonedDateTime validFrom = at(r[6], now), published = at(r[8], now);
        Map<String, Object> affects = affects(r[4], r[5]);
        Object textualContent = obj("TextualContentSize", text("M"),
                "SummaryContent", obj("SummaryText", inLanguages(r[14], r[15])),
                "DescriptionContent", obj("DescriptionText", inLanguages(r[16], r[17])));
        // Source, Verification, AlertCause, Audience and the display flags have the same fixed
        // values for every incident, whereas SIRI-SX lets a producer set each of them per
        // situation, for example choosing one of its many alert causes.
        return obj("CreationTime", text(ISO.format(published)), "ParticipantRef", text("CIT"),
                "SituationNumber", text(r[0]), "UpdateParticipantRef", text("CIT"), "Version", text(r[1]),
                "Source", obj("SourceType", text("directReport"), "Email", text("incidencias@bus-operator.example"),
                        "AgentReference", text("CIT"), "Name", text("Centro de Información al Viajero")),
                "VersionedAtTime", text(ISO.format(published)), "Verification", text("verified"),
                "Progress", text(r[2]),
                "ValidityPeriod", obj("StartTime", text(ISO.format(validFrom)), "EndTime", text(ISO.format(at(r[7], now)))),
                "PublicationWindow", obj("StartTime", text(ISO.format(published)),
                        "EndTime", text(ISO.format(at(r[9], now)))),
                "AlertCause", text("unknown"), "Severity", text(r[10]), "Audience", text("public"),
                "ScopeType", text(r[4]), "Planned", text(validFrom.isAfter(published)),
                "Affects", affects,
                "Consequences", obj("Consequence", obj("Blocking", obj("RealTime", text(r[11])))),
                "PublishingActions", obj(
                        "PublishToWebAction", obj("Incidents", text(r[12]), "HomePage", text(r[13])),
                        "PublishToMobileAction", obj("Incidents", text(r[12]), "HomePage", text(r[13])),
                        "PublishToDisplayAction", obj("OnPlace", text("false"), "OnBoard", text("false")),
                        "PublishingAction", obj("PublishAtScope", obj("ScopeType", text(r[4]), "Affects", affects),
                                "PassengerInformationAction", obj("ActionRef", text(r[0] + "-PIA"),
                                        "RecordedAtTime", text(ISO.format(published)), "Perspective", text("general"),
                                        "TextualContent", List.of(textualContent)))),
                "Extensions", obj("SituationType", obj("_attributes", obj("xmlns", "http://www.siri.org.uk/siri"),
                        "SituationType", text(r[3]))));
    }

    /** The whole network, some lines (by COD_LINEA) or some stops (by COD_PARADA). */
    private static Map<String, Object> affects(String scope, String refs) {
        List<String> ids = refs.isBlank() ? List.of() : Arrays.asList(refs.split(","));
        if (scope.equals("stopPoint")) {
            return obj("StopPoints", obj("AffectedStopPoint", ids.stream().map(id -> obj("StopPointRef", text(id))).toList()));
        }
        Map<String, Object> network = obj("NetworkRef", text(NETWORK));
        if (scope.equals("network")) network.put("AllLines", obj());
        else network.put("AffectedLine", ids.stream().map(id -> obj("LineRef", text(id))).toList());
        return obj("Networks", obj("AffectedNetwork", network));
    }

    private static List<Object> inLanguages(String spanish, String english) {
        return List.of(obj("_attributes", obj("xml:lang", "es"), "_text", spanish),
                obj("_attributes", obj("xml:lang", "en"), "_text", english));
    }

    private static ZonedDateTime at(String daysAndTime, ZonedDateTime now) {
        return DataFolder.at(daysAndTime, now.toLocalDate(), now.getZone());
    }
}
