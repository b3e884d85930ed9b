// Stand-in for the hosts' databases: reads the replacement server's data files (stubs/server/data).
package com.bratevio.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

final class DataFolder {
    final Path dir;

    DataFolder(Path dir) {
        this.dir = dir;
    }

    /** The rows of a '|'-separated file; blank lines and lines starting with '#' are skipped. */
    List<String[]> rows(String file) {
        try {
            List<String[]> rows = new ArrayList<>();
            for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
            }
            return rows;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A "days from today and a time" value such as "-1 06:00" or "+3 23:59", taken on the given day in the zone. */
    static ZonedDateTime at(String daysAndTime, LocalDate today, ZoneId zone) {
        String[] parts = daysAndTime.trim().split(" ");
        return today.plusDays(Integer.parseInt(parts[0].replace("+", "")))
                .atTime(LocalTime.parse(parts[1])).atZone(zone);
    }

    /** Minutes after midnight from "HH:mm"; hours past 24 stand for the next calendar day. */
    static int minutes(String hoursAndMinutes) {
        String[] parts = hoursAndMinutes.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
