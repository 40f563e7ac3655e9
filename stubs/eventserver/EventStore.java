/*
 * Stand-in for the event backend (see EventServer): the data of stubs/eventserver/data and the state
 * that the endpoints change while the server runs.
 */
package eventserver;

import eventserver.EventServer.ApiException;
import eventserver.EventServer.Blob;
import eventserver.EventServer.Part;
import eventserver.EventServer.Req;

import static eventserver.Json.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * Loads events, races, participants, countries, per-event data files and one profile from a
 * directory in the constructor, then answers the endpoint calls from these maps and lists,
 * changing them in place: favourites, follows, tracking starts and stops, read flags, profile,
 * settings, push tokens, selfies and uploaded files. Failures are thrown as ApiException with an
 * HTTP status and, for validation, a map of field errors. Profile and settings bodies are checked
 * in full before any of their changes is applied. One counter, nextId, hands out the ids of
 * sessions, notifications, profiles, push tokens and selfies, and the avatar version tags.
 */
final class EventStore {

    private static final List<String> FLAGS = List.of("newsletter", "general", "liveTracking", "useGps",
            "liveTrackingAllSettings", "liveTrackingFavouritesSettings", "liveTrackingFollowingSettings");
    private static final Map<String, String> ALIASES = Map.of("eventNews", "general", "generalUpdates", "general",
            "raceUpdates", "liveTracking", "liveTrackingUpdates", "liveTracking", "gpsTracking", "useGps", "private", "privateAccount");
    private static final List<String> FILTER_KEYS = List.of("sport", "country", "continent", "city", "category",
            "favourite", "favorite", "from", "to", "q");
    private static final List<String> STATE_ORDER = List.of("finished", "started", "did_not_finish", "disqualified",
            "not_started");
    private static final List<String> ROLES = List.of("participant", "volunteer", "supporter", "organizer");
    private static final int FOLLOW_LIMIT = 10;

    private final List<Map<String, Object>> events;
    private final List<Map<String, Object>> races;
    private final List<Map<String, Object>> participants;
    private final Map<String, Object> countries;
    private final Map<Long, Map<String, Object>> eventData = new HashMap<>();
    private final Map<Long, Map<String, Object>> settings = new HashMap<>();
    private final Map<Long, Map<String, Object>> eventProfiles = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> ownSelfies = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final List<Map<String, Object>> pushTokens = new ArrayList<>();
    private final List<Map<String, Object>> gpsPassings = new ArrayList<>();
    private final List<Map<String, Object>> sessions = new ArrayList<>();
    private Map<String, Object> profile;
    private Map<String, Object> profileSettings;
    private String password;
    private long nextId = 10_000;

    EventStore(Path dir) throws IOException {
        events = maps(load(dir.resolve("events.json")));
        races = maps(load(dir.resolve("races.json")));
        participants = maps(load(dir.resolve("participants.json")));
        countries = map(load(dir.resolve("countries.json")));
        for (Map<String, Object> event : events) {
            long id = num(event.get("id"));
            Path file = dir.resolve("event-" + id + ".json");
            Map<String, Object> data = Files.exists(file) ? map(load(file)) : new LinkedHashMap<>();
            eventData.put(id, data);
            Map<String, Object> eventSettings = settingsDefaults();
            eventSettings.put("id", id);
            eventSettings.putAll(map(data.getOrDefault("settings", new LinkedHashMap<>())));
            settings.put(id, eventSettings);
        }
        profile = map(load(dir.resolve("profile.json")));
        password = str(profile.remove("password"));
        map(profile.remove("events")).forEach((id, ep) -> eventProfiles.put(Long.parseLong(id), map(ep)));
    }

    // Events

    Object events(Req r) {
        Map<String, List<String>> filters = parseFilters(r.query.getOrDefault("filters", ""));
        return EventServer.page(r, events.stream()
                .filter(e -> filters.entrySet().stream().allMatch(f -> f.getValue().stream().anyMatch(v -> matches(e, f.getKey(), v))))
                .map(e -> eventView(e, List.of())).toList());
    }

    Object searchEvents(Req r) {
        String q = r.required("q").trim().toLowerCase(Locale.ROOT);
        return EventServer.page(r, events.stream().filter(e -> contains(e.get("name"), q) || contains(e.get("city"), q))
                .map(e -> eventView(e, List.of())).toList());
    }

    Object favouriteEvents(Req r) {
        return EventServer.page(r, events.stream().filter(e -> bool(e.get("isFavourite"))).map(e -> eventView(e, List.of())).toList());
    }

    Object setFavourite(long id, boolean favourite) {
        Map<String, Object> event = findEvent(id);
        event.put("isFavourite", favourite);
        return eventView(event, List.of());
    }

    Object event(long id, List<String> include) {
        return eventView(findEvent(id), include);
    }

    /** Live: a race is running or now lies within the event's dates; upcoming and past by the dates. */
    Object overview() {
        OffsetDateTime now = OffsetDateTime.now();
        List<Object> live = new ArrayList<>();
        List<Object> upcoming = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        for (Map<String, Object> event : events.stream().sorted(Comparator.comparing(e -> time(e.get("startDate")))).toList()) {
            boolean running = racesOf(num(event.get("id"))).anyMatch(race -> "during".equals(race.get("state")));
            Map<String, Object> view = eventView(event, List.of());
            if (running || !time(event.get("startDate")).isAfter(now) && !time(event.get("endDate")).isBefore(now)) {
                live.add(view);
            } else if (time(event.get("startDate")).isAfter(now)) {
                upcoming.add(view);
            } else {
                past.add(0, view);
            }
        }
        return obj("live", live, "upcoming", upcoming, "past", past);
    }

    Object explore(long eventId) {
        Object explore = data(eventId).get("explore");
        return explore != null ? explore : obj("title", findEvent(eventId).get("name"));
    }

    Object featured(long eventId) {
        return maps(section(eventId, "articles")).stream().filter(a -> "featured".equals(a.get("type"))).map(this::articleUpdate).toList();
    }

    Map<String, Object> article(long eventId, long id) {
        return maps(section(eventId, "articles")).stream().filter(a -> num(a.get("id")) == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "Article not found"));
    }

    Object contact(long eventId) {
        Object contact = data(eventId).get("contact");
        if (contact == null) {
            throw new ApiException(404, "No contact info for this event");
        }
        return contact;
    }

    Object countries(String continent) {
        String key = continent.trim().toLowerCase(Locale.ROOT);
        boolean all = key.isEmpty() || key.equals("all");
        if (!all && !countries.containsKey(key)) {
            throw new ApiException(400, "Unknown continent", "continent", "must be one of " + countries.keySet());
        }
        List<Object> out = new ArrayList<>();
        countries.forEach((name, codes) -> {
            if (all || name.equals(key)) {
                out.add(obj("continent", name, "countries", list(codes).stream().map(code -> obj("country", code,
                        "count", events.stream().filter(e -> code.equals(e.get("country"))).count())).toList()));
            }
        });
        return out;
    }

    private Map<String, Object> eventView(Map<String, Object> event, List<String> include) {
        Map<String, Object> view = without(event, "application", "registerUrl", "website");
        for (String key : include) {
            switch (camel(key)) {
                case "application", "registerUrl", "website" -> view.put(camel(key), event.get(camel(key)));
                case "activeRunnerCount" -> view.put("activeRunnerCount",
                        participantsOf(num(event.get("id"))).filter(p -> "started".equals(p.get("state"))).count());
                case "races" -> view.put("races", racesOf(num(event.get("id"))).map(race -> raceView(race, List.of())).toList());
                default -> { }
            }
        }
        return view;
    }

    /** "sport:cycling,country:NL": keys are ANDed, values split by | are ORed. */
    private Map<String, List<String>> parseFilters(String filters) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String part : filters.split("[,;]")) {
            if (part.isBlank()) {
                continue;
            }
            int colon = part.indexOf(':');
            String key = colon < 1 ? "" : camel(part.substring(0, colon).trim());
            if (!FILTER_KEYS.contains(key)) {
                throw new ApiException(400, "Invalid filter", "filters", "'" + part.trim() + "' is not key:value with key one of " + FILTER_KEYS);
            }
            out.computeIfAbsent(key, k -> new ArrayList<>()).addAll(Arrays.asList(part.substring(colon + 1).trim().split("\\|")));
        }
        return out;
    }

    private boolean matches(Map<String, Object> event, String key, String value) {
        return switch (key) {
            case "sport" -> list(event.get("sports")).stream().anyMatch(s -> value.equalsIgnoreCase(str(s)));
            case "category" -> list(event.get("categories")).stream().anyMatch(s -> value.equalsIgnoreCase(str(s)));
            case "country", "city" -> value.equalsIgnoreCase(str(event.get(key)));
            case "continent" -> list(countries.get(value.toLowerCase(Locale.ROOT))).contains(event.get("country"));
            case "favourite", "favorite" -> Boolean.parseBoolean(value) == bool(event.get("isFavourite"));
            case "from" -> !time(event.get("endDate")).toLocalDate().isBefore(LocalDate.parse(value));
            case "to" -> !time(event.get("startDate")).toLocalDate().isAfter(LocalDate.parse(value));
            default -> contains(event.get("name"), value.toLowerCase(Locale.ROOT)) || contains(event.get("city"), value.toLowerCase(Locale.ROOT));
        };
    }

    // Participants and following

    Object searchParticipants(Req r) {
        long eventId = r.id(1);
        findEvent(eventId);
        String q = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        String raceId = r.query.getOrDefault("race_id", "");
        return EventServer.page(r, participantsOf(eventId)
                .filter(p -> raceId.isEmpty() || num(p.get("raceId")) == Long.parseLong(raceId))
                .filter(p -> q.isEmpty() || contains(name(p), q) || String.valueOf(p.get("startNumber")).toLowerCase(Locale.ROOT).startsWith(q))
                .map(p -> participantView(p, List.of("race"))).toList());
    }

    Map<String, Object> participant(long eventId, long id) {
        findEvent(eventId);
        return participantsOf(eventId).filter(p -> num(p.get("id")) == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "Participant not found"));
    }

    Object following(Long eventId, List<String> include) {
        if (eventId != null) {
            findEvent(eventId);
        }
        return obj("participants", participants.stream().filter(p -> bool(p.get("isFollowed")))
                .filter(p -> eventId == null || num(p.get("eventId")) == eventId)
                .filter(p -> events.stream().anyMatch(e -> num(e.get("id")) == num(p.get("eventId")))) // only the served events' participants
                .map(p -> participantView(p, include)).toList(), "limit", FOLLOW_LIMIT);
    }

    /**
     * Follows or unfollows; a participant with a pin code is followed only with that code ("pinCode") or the token of
     * a scanned QR code, which is the id of the profile linked to the participant ("profileId").
     */
    Object follow(long eventId, long id, boolean follow, Map<String, Object> body) {
        Map<String, Object> participant = participant(eventId, id);
        Object pinCode = participant.get("pinCode");
        Object profileId = participant.get("profileId");
        boolean scanned = profileId != null && String.valueOf(num(profileId)).equals(str(body.get("token")));
        if (follow && pinCode != null && !pinCode.equals(body.get("pinCode")) && !scanned) {
            throw new ApiException(403, "Wrong pin code", "pinCode", "does not match the participant's pin code");
        }
        if (follow && !bool(participant.get("isFollowed"))
                && participants.stream().filter(p -> bool(p.get("isFollowed"))).count() >= FOLLOW_LIMIT) {
            throw new ApiException(422, "Follow limit reached", "participant", "You can follow at most " + FOLLOW_LIMIT + " participants");
        }
        participant.put("isFollowed", follow);
        return participantView(participant, List.of());
    }

    /** A tracking session of the app: start (409 once started, unless reset) and stop (finishes). */
    Object tracking(long eventId, long id, Map<String, Object> body, boolean start) {
        Map<String, Object> participant = participant(eventId, id);
        OffsetDateTime at = body.get("passingTime") == null ? now(eventId) : parseTime(body.get("passingTime"), offset(eventId), "passingTime");
        String state = str(participant.get("state"));
        if (start) {
            if (!"not_started".equals(state) && !bool(body.get("reset"))) {
                throw new ApiException(409, "Participant has already started", "participant", "has started already; send reset to start again");
            }
            participant.put("state", "started");
            participant.put("startTime", iso(at));
            participant.put("trackable", true);
            participant.remove("passings");
            participant.remove("finishTime");
            sessions.add(obj("id", nextId++, "participantId", id, "startedAt", iso(at), "values", body));
        } else {
            if (!"started".equals(state)) {
                throw new ApiException(422, "Participant has not started", "participant", "has no race running");
            }
            if (at.isBefore(time(participant.get("startTime")))) {
                throw new ApiException(422, "Invalid passing time", "passingTime", "lies before the start");
            }
            participant.put("state", "finished");
            participant.put("finishTime", iso(at));
            participant.put("trackable", false);
            sessions.stream().filter(s -> num(s.get("participantId")) == id && !s.containsKey("stoppedAt"))
                    .forEach(s -> s.put("stoppedAt", iso(at)));
        }
        String type = start ? "participant_started" : "participant_finished";
        section(eventId, "timeline").add(0, obj("type", type, "participantId", id, "timestamp", iso(at)));
        if (bool(participant.get("isFollowed"))) {
            section(eventId, "notifications").add(0, obj("id", nextId++, "type", type, "title", name(participant)
                    + (start ? " started" : " finished"), "read", false, "createdAt", iso(at), "participantId", id));
        }
        return participantView(participant, List.of());
    }

    Map<String, Object> participantView(Map<String, Object> participant, List<String> include) {
        Map<String, Object> race = raceOf(participant);
        Map<String, Object> view = without(participant, "passings", "finishTime", "pinCode", "profileId");
        List<OffsetDateTime> passes = passes(participant);
        OffsetDateTime finish = finishTime(participant);
        Long raceTime = raceTime(participant);
        if (finish != null) {
            view.put("finishTime", iso(finish));
        }
        if (raceTime != null && "finished".equals(participant.get("state"))) {
            view.put("raceTime", raceTime);
            view.put("positions", obj("overall", rank(participant, false), "gender", rank(participant, true)));
        }
        Object state = participant.get("state");
        if ("finished".equals(state)) {
            view.put("distance", dbl(race.get("distance")));
        } else if (!passes.isEmpty()) {
            view.put("distance", dbl(loops(race).get(passes.size() - 1).get("distance")));
        } else if (!"not_started".equals(state)) {
            view.put("distance", 0.0);
        }
        if (include.stream().anyMatch(i -> camel(i).equals("race"))) {
            view.put("race", raceView(race, List.of()));
        }
        if (include.stream().anyMatch(i -> camel(i).equals("event"))) {
            Map<String, Object> event = findEvent(num(participant.get("eventId")));
            view.put("event", obj("eventId", event.get("id"), "name", event.get("name"), "startDate", event.get("startDate")));
        }
        return view;
    }

    /** The splits per sport, from the timing-loop passings. */
    Object splits(Map<String, Object> participant) {
        List<Object> out = new ArrayList<>();
        OffsetDateTime start = time(participant.get("startTime"));
        if (start == null) {
            return out;
        }
        Map<String, Object> race = raceOf(participant);
        List<Map<String, Object>> loops = loops(race);
        List<OffsetDateTime> passes = passes(participant);
        OffsetDateTime previous = start;
        double legStart = 0;
        for (Map<String, Object> leg : legs(race)) {
            double legEnd = legStart + dbl(leg.get("distance"));
            List<Object> splits = new ArrayList<>();
            long legTime = 0;
            for (int i = 0; i < Math.min(passes.size(), loops.size()); i++) {
                double distance = dbl(loops.get(i).get("distance"));
                if (distance > legStart && distance <= legEnd) {
                    long duration = millis(previous, passes.get(i));
                    splits.add(obj("name", loops.get(i).get("name"), "duration", duration, "totalDuration", millis(start, passes.get(i)),
                            "distance", distance, "progressPercentage", Math.round(distance * 100 / dbl(race.get("distance")))));
                    legTime += duration;
                    previous = passes.get(i);
                }
            }
            if (!splits.isEmpty()) {
                out.add(obj("sport", leg.get("sport"), "time", legTime, "splits", splits));
            }
            legStart = legEnd;
        }
        return out;
    }

    /** One item per sport leg that the participant began. */
    Object stats(Map<String, Object> participant) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> race = raceOf(participant);
        List<Map<String, Object>> legs = legs(race);
        OffsetDateTime legStartTime = time(participant.get("startTime"));
        double legEnd = 0;
        for (int i = 0; i < legs.size() && legStartTime != null; i++) {
            legEnd += dbl(legs.get(i).get("distance"));
            OffsetDateTime legEndTime = passingAt(participant, legEnd);
            if (legEndTime == null && i == legs.size() - 1) {
                legEndTime = finishTime(participant);
            }
            out.add(obj("sport", legs.get(i).get("sport"), "distance", dbl(legs.get(i).get("distance")),
                    "startTime", iso(legStartTime), "endTime", legEndTime == null ? null : iso(legEndTime)));
            legStartTime = legEndTime;
        }
        return out;
    }

    /** The latest passing (start, timing loop, finish or GPS) of each followed participant. */
    Object lastPassings(long eventId) {
        findEvent(eventId);
        List<Object> out = new ArrayList<>();
        participantsOf(eventId).filter(p -> bool(p.get("isFollowed"))).forEach(p -> {
            Map<String, Object> race = raceOf(p);
            List<Map<String, Object>> loops = loops(race);
            List<OffsetDateTime> passes = passes(p);
            List<Map<String, Object>> candidates = new ArrayList<>();
            if (p.get("startTime") != null) {
                candidates.add(obj("type", "start", "loopName", "Start", "distance", 0.0, "time", p.get("startTime")));
            }
            for (int i = 0; i < Math.min(passes.size(), loops.size()); i++) {
                double distance = dbl(loops.get(i).get("distance"));
                candidates.add(obj("type", distance >= dbl(race.get("distance")) ? "finish" : "split",
                        "loopName", loops.get(i).get("name"), "distance", distance, "time", iso(passes.get(i))));
            }
            if (p.get("finishTime") != null) {
                candidates.add(obj("type", "finish", "loopName", "Finish", "distance", dbl(race.get("distance")), "time", p.get("finishTime")));
            }
            gpsPassings.stream().filter(g -> num(g.get("participantId")) == num(p.get("id"))).forEach(g -> candidates.add(obj("type", "gps",
                    "time", iso(Instant.ofEpochMilli(num(g.get("timestamp"))).atOffset(offset(eventId))))));
            candidates.stream().max(Comparator.comparing(c -> time(c.get("time")))).ifPresent(c -> {
                c.put("participantId", p.get("id"));
                out.add(c);
            });
        });
        return out;
    }

    List<Map<String, Object>> gpsPassings() {
        return List.copyOf(gpsPassings);
    }

    Object gpsPassing(Map<String, Object> body) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Object id = body.get("participantId");
        if (!(id instanceof Number) || participants.stream().noneMatch(p -> num(p.get("id")) == num(id))) {
            error(errors, "participantId", "must name a known participant");
        }
        if (!(body.get("latitude") instanceof Number lat) || Math.abs(lat.doubleValue()) > 90) {
            error(errors, "latitude", "must be a number from -90 to 90");
        }
        if (!(body.get("longitude") instanceof Number lon) || Math.abs(lon.doubleValue()) > 180) {
            error(errors, "longitude", "must be a number from -180 to 180");
        }
        if (!(body.get("timestamp") instanceof Number)) {
            error(errors, "timestamp", "must be epoch milliseconds");
        }
        if (!errors.isEmpty()) {
            throw new ApiException(422, "Invalid passing", errors);
        }
        gpsPassings.add(body);
        return body;
    }

    // Notifications

    Object notifications(Req r) {
        long eventId = r.id(1);
        return EventServer.page(r, maps(section(eventId, "notifications")).stream()
                .sorted(Comparator.comparing((Map<String, Object> n) -> time(n.get("createdAt"))).reversed())
                .map(n -> {
                    Map<String, Object> view = without(n, "participantId");
                    if (n.get("participantId") != null) {
                        view.put("participant", participantView(findParticipant(num(n.get("participantId"))), List.of()));
                    }
                    return view;
                }).toList());
    }

    Object unread(long eventId) {
        return obj("count", maps(section(eventId, "notifications")).stream().filter(n -> !bool(n.get("read"))).count());
    }

    Object read(long eventId, Long id) {
        List<Map<String, Object>> notifications = maps(section(eventId, "notifications"));
        if (id != null && notifications.stream().noneMatch(n -> num(n.get("id")) == id)) {
            throw new ApiException(404, "Notification not found");
        }
        notifications.stream().filter(n -> id == null || num(n.get("id")) == id).forEach(n -> n.put("read", true));
        return unread(eventId);
    }

    // Profile

    Object profile(Long eventId) {
        return profileView(eventId);
    }

    Object createProfile(Long eventId, Map<String, Object> body) {
        if (eventId == null) {
            if (profile != null) {
                throw new ApiException(409, "A profile exists already");
            }
            Map<String, Object> created = obj("id", nextId++);
            List<Runnable> changes = changes(body, created, null, null);
            profile = created;
            password = null;
            profileSettings = null;
            eventProfiles.clear();
            changes.forEach(Runnable::run);
            return profileView(null);
        }
        requireProfile();
        findEvent(eventId);
        if (eventProfiles.containsKey(eventId)) {
            throw new ApiException(409, "The profile exists already for this event");
        }
        Map<String, Object> created = new LinkedHashMap<>();
        List<Runnable> changes = changes(body, profile, created, eventId);
        eventProfiles.put(eventId, created);
        changes.forEach(Runnable::run);
        return profileView(eventId);
    }

    Object updateProfile(Long eventId, Map<String, Object> body) {
        Map<String, Object> own = requireProfile();
        changes(body, own, eventId == null ? null : eventProfile(eventId), eventId).forEach(Runnable::run);
        return profileView(eventId);
    }

    Object deleteProfile() {
        requireProfile();
        profile = null;
        password = null;
        profileSettings = null;
        eventProfiles.clear();
        settings.values().forEach(s -> s.remove("startNumber"));
        files.keySet().removeIf(path -> path.endsWith("profile/avatar"));
        return obj();
    }

    Object profileEvents() {
        requireProfile();
        return events.stream().filter(e -> eventProfiles.containsKey(num(e.get("id")))).map(e -> eventView(e, List.of())).toList();
    }

    Object unlink(long eventId) {
        eventProfile(eventId).remove("participantId");
        settings.get(eventId).remove("startNumber");
        return profileView(eventId);
    }

    Object avatar(Req r, Long eventId) throws IOException {
        Map<String, Object> owner = eventId == null ? requireProfile() : eventProfile(eventId);
        Part part = r.parts().stream().filter(p -> p.name().equals("avatar") && p.bytes().length > 0).findFirst()
                .orElseThrow(() -> new ApiException(422, "No avatar uploaded", "avatar", "is required"));
        files.put(r.path, new Blob(imageType(part), part.bytes()));
        owner.put("avatarUrl", r.base() + r.path + "?v=" + nextId++);
        return profileView(eventId);
    }

    Object file(String path) {
        Blob blob = files.get(path);
        if (blob == null) {
            throw new ApiException(404, "No file at " + path);
        }
        return blob;
    }

    /** The timeline updates about the linked participant, and the selfies sent from here. */
    Object activity(long eventId) {
        Object linked = eventProfile(eventId).get("participantId");
        List<Map<String, Object>> out = new ArrayList<>(ownSelfies.getOrDefault(eventId, List.of()));
        maps(section(eventId, "timeline")).stream()
                .filter(u -> linked != null && u.get("participantId") != null && num(u.get("participantId")) == num(linked))
                .forEach(u -> out.add(update(u, eventId)));
        out.sort(Comparator.comparing((Map<String, Object> u) -> time(u.get("timestamp")), Comparator.nullsFirst(Comparator.naturalOrder())).reversed());
        return out;
    }

    private Map<String, Object> profileView(Long eventId) {
        Map<String, Object> view = new LinkedHashMap<>(requireProfile());
        if (eventId == null) {
            view.put("eventSettings", profileSettings);
            return view;
        }
        Map<String, Object> ep = eventProfile(eventId);
        for (String key : List.of("role", "avatarUrl", "privateAccount")) {
            if (ep.get(key) != null) {
                view.put(key, ep.get(key));
            }
        }
        if (ep.get("participantId") != null) {
            view.put("participant", participantView(findParticipant(num(ep.get("participantId"))), List.of("race")));
        }
        view.put("eventSettings", settings.get(eventId));
        return view;
    }

    private Map<String, Object> requireProfile() {
        if (profile == null) {
            throw new ApiException(404, "No profile");
        }
        return profile;
    }

    private Map<String, Object> eventProfile(long eventId) {
        findEvent(eventId);
        requireProfile();
        Map<String, Object> ep = eventProfiles.get(eventId);
        if (ep == null) {
            throw new ApiException(404, "No profile for this event");
        }
        return ep;
    }

    /** Checks a profile body (snake or camel keys) and returns its changes, or throws 422 with every error. */
    private List<Runnable> changes(Map<String, Object> body, Map<String, Object> target, Map<String, Object> ep, Long eventId) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        List<Runnable> changes = new ArrayList<>();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            change(entry.getKey(), entry.getValue(), body, target, ep, eventId, errors, changes);
        }
        if (!errors.isEmpty()) {
            throw new ApiException(422, "The profile is not valid", errors);
        }
        return changes;
    }

    private void change(String key, Object value, Map<String, Object> body, Map<String, Object> target, Map<String, Object> ep,
                        Long eventId, Map<String, List<String>> errors, List<Runnable> changes) {
        String text = value instanceof String s ? s.trim() : null;
        switch (alias(key)) {
            case "firstName", "lastName" -> check(text != null && !text.isEmpty(), errors, key, "must not be empty",
                    changes, () -> target.put(key, text));
            case "email" -> check(text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), errors, key, "must be an email address",
                    changes, () -> target.put(key, text));
            case "gender" -> check(List.of("male", "female", "other").contains(text), errors, key, "must be male, female or other",
                    changes, () -> target.put(key, text));
            case "country" -> check(text != null && text.matches("[A-Za-z]{2}"), errors, key, "must be a two-letter country code",
                    changes, () -> target.put(key, text.toUpperCase(Locale.ROOT)));
            case "privateAccount" -> check(value instanceof Boolean, errors, key, "must be true or false",
                    changes, () -> (ep != null ? ep : target).put("privateAccount", value));
            case "role" -> check(text != null && (text.isEmpty() || ROLES.contains(text)), errors, key, "must be one of " + ROLES,
                    changes, () -> (ep != null ? ep : target).put(key, text.isEmpty() ? null : text));
            case "dateOfBirth" -> {
                LocalDate date = null;
                try {
                    date = LocalDate.parse(String.valueOf(text));
                } catch (DateTimeParseException e) {
                    // reported below
                }
                String day = date == null || date.isAfter(LocalDate.now()) ? null : date.toString();
                check(day != null, errors, key, "must be a past date as yyyy-MM-dd", changes, () -> target.put(key, day));
            }
            case "password" -> check(text != null && text.length() >= 8, errors, key, "must have at least 8 characters",
                    changes, () -> password = text);
            case "newPassword" -> {
                if (!Objects.equals(body.get("oldPassword"), password)) {
                    error(errors, "oldPassword", "is not correct");
                }
                check(text != null && text.length() >= 8, errors, key, "must have at least 8 characters", changes, () -> password = text);
            }
            case "eventSettings" -> {
                if (value instanceof Map) {
                    map(value).forEach((k, v) -> change(k, v, body, target, ep, eventId, errors, changes));
                } else {
                    error(errors, key, "must be an object");
                }
            }
            case "startNumber" -> {
                String number = value == null ? "" : str(value).trim();
                Map<String, Object> linked = eventId == null || number.isEmpty() ? null : participantsOf(eventId)
                        .filter(p -> number.equalsIgnoreCase(str(p.get("startNumber")))).findFirst().orElse(null);
                check(eventId == null || number.isEmpty() || linked != null, errors, key, "no participant has this start number", changes, () -> {
                    settingsFor(eventId).put(key, number.isEmpty() ? null : number);
                    if (ep != null) {
                        ep.put("participantId", linked == null ? null : linked.get("id"));
                    }
                });
            }
            case "participantId" -> {
                Map<String, Object> linked = eventId == null || !(value instanceof Number n) ? null : participantsOf(eventId)
                        .filter(p -> num(p.get("id")) == n.longValue()).findFirst().orElse(null);
                check(linked != null, errors, key, "must name a participant of this event", changes, () -> {
                    ep.put("participantId", linked.get("id"));
                    settingsFor(eventId).put("startNumber", linked.get("startNumber"));
                });
            }
            default -> {
                if (FLAGS.contains(alias(key))) {
                    check(value instanceof Boolean, errors, key, "must be true or false", changes, () -> settingsFor(eventId).put(alias(key), value));
                }
            }
        }
    }

    private static void check(boolean valid, Map<String, List<String>> errors, String field, String text, List<Runnable> changes, Runnable change) {
        if (valid) {
            changes.add(change);
        } else {
            error(errors, field, text);
        }
    }

    private Map<String, Object> settingsFor(Long eventId) {
        if (eventId != null) {
            return settings.get(eventId);
        }
        if (profileSettings == null) {
            profileSettings = settingsDefaults();
        }
        return profileSettings;
    }

    Object updateSettings(long eventId, Map<String, Object> body, boolean replace) {
        findEvent(eventId);
        Map<String, List<String>> errors = new LinkedHashMap<>();
        Map<String, Object> next = replace ? settingsDefaults() : new LinkedHashMap<>(settings.get(eventId));
        next.put("id", eventId);
        body.forEach((key, value) -> {
            if (FLAGS.contains(alias(key)) && value instanceof Boolean) {
                next.put(alias(key), value);
            } else if (FLAGS.contains(alias(key))) {
                error(errors, key, "must be true or false");
            } else if (replace && key.equals("startNumber")) {
                next.put(key, value == null ? null : str(value));
            } else if (!key.equals("id")) {
                error(errors, key, "is not a setting");
            }
        });
        if (!errors.isEmpty()) {
            throw new ApiException(422, "The settings are not valid", errors);
        }
        settings.put(eventId, next);
        return next;
    }

    // Push tokens

    Object registerPushToken(Map<String, Object> body) {
        if (!(body.get("token") instanceof String token) || token.isBlank()) {
            throw new ApiException(422, "Invalid push token", "token", "is required");
        }
        Map<String, Object> pushToken = pushTokens.stream().filter(t -> token.equals(t.get("token"))).findFirst().orElse(null);
        if (pushToken == null) {
            pushToken = obj("id", nextId++, "token", token);
            pushTokens.add(pushToken);
        }
        if (body.get("platform") != null) {
            pushToken.put("platform", str(body.get("platform")));
        }
        return obj("data", pushToken);
    }

    /** Removes the tokens that match every given id, token and platform parameter. */
    Object deletePushTokens(Map<String, String> query) {
        Map<String, String> match = new LinkedHashMap<>();
        query.forEach((key, value) -> {
            if (List.of("id", "token", "platform").contains(camel(key))) {
                match.put(camel(key), value);
            }
        });
        if (match.isEmpty()) {
            throw new ApiException(400, "Name the push token to delete", "token", "is required");
        }
        int before = pushTokens.size();
        pushTokens.removeIf(t -> match.entrySet().stream().allMatch(m -> m.getValue().equals(str(t.get(m.getKey())))));
        if (pushTokens.size() == before) {
            throw new ApiException(404, "Push token not found");
        }
        return obj();
    }

    // Races and rankings

    Object races(long eventId, List<String> include) {
        findEvent(eventId);
        return racesOf(eventId).map(race -> raceView(race, include)).toList();
    }

    Map<String, Object> race(long eventId, long id) {
        findEvent(eventId);
        return racesOf(eventId).filter(race -> num(race.get("id")) == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "Race not found"));
    }

    Map<String, Object> raceView(Map<String, Object> race, List<String> include) {
        Map<String, Object> view = without(race, "eventId", "route", "timingLoops", "registerUrl", "markers", "program", "rankings", "legs");
        List<Map<String, Object>> entrants = participants.stream().filter(p -> num(p.get("raceId")) == num(race.get("id"))).toList();
        Map<String, Object> stats = new LinkedHashMap<>(map(race.getOrDefault("stats", new LinkedHashMap<>())));
        stats.put("participants", entrants.size());
        stats.put("starters", entrants.stream().filter(p -> !"not_started".equals(p.get("state"))).count());
        stats.put("finishers", entrants.stream().filter(p -> "finished".equals(p.get("state"))).count());
        stats.put("males", entrants.stream().filter(p -> "male".equals(p.get("gender"))).count());
        stats.put("females", entrants.stream().filter(p -> "female".equals(p.get("gender"))).count());
        view.put("stats", stats);
        for (String key : include) {
            switch (camel(key)) {
                case "route" -> view.put("route", race.get("route"));
                case "timelines", "timingLoops" -> view.put("timingLoops", race.get("timingLoops"));
                case "registerUrl" -> view.put("registerUrl", race.get("registerUrl"));
                default -> { }
            }
        }
        return view;
    }

    Object markers(Map<String, Object> race) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> loop : loops(race)) {
            out.add(obj("id", loop.get("id"), "name", loop.get("name"), "type", "timing_loop",
                    "latitude", loop.get("latitude"), "longitude", loop.get("longitude"), "loop", loop.get("id")));
        }
        out.addAll(list(race.get("markers")));
        return out;
    }

    Object program(Map<String, Object> race) {
        return maps(race.get("program")).stream().sorted(Comparator.comparing(item -> time(item.get("startTime")))).toList();
    }

    Object rankings(Map<String, Object> race) {
        return maps(race.get("rankings")).stream().map(ranking -> {
            Map<String, Object> view = obj("id", ranking.get("id"), "raceId", race.get("id"));
            view.putAll(without(ranking, "id", "criteria"));
            return view;
        }).toList();
    }

    /** The race's participants in ranking order, narrowed by the ranking, the query and any other query parameter. */
    Object rankingResults(Req r) {
        long eventId = r.id(1);
        Map<String, Object> race = race(eventId, r.id(2));
        Map<String, Object> ranking = maps(race.get("rankings")).stream().filter(x -> num(x.get("id")) == r.id(3)).findFirst()
                .orElseThrow(() -> new ApiException(404, "Ranking not found"));
        Map<String, String> filters = new LinkedHashMap<>();
        map(ranking.getOrDefault("criteria", new LinkedHashMap<>())).forEach((key, value) -> filters.put(key, str(value)));
        List<Map<String, Object>> ranked = participants.stream().filter(p -> num(p.get("raceId")) == num(race.get("id")))
                .map(p -> participantView(p, List.of())).filter(v -> fieldsMatch(v, filters)).toList();
        r.query.forEach((key, value) -> {
            if (!List.of("page", "itemsPerPage", "query").contains(key)) {
                filters.put(camel(key), value);
            }
        });
        String q = r.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> results = ranked.stream().filter(v -> fieldsMatch(v, filters))
                .filter(v -> q.isEmpty() || contains(v.get("firstName") + " " + v.get("lastName"), q) || q.equalsIgnoreCase(str(v.get("startNumber"))))
                .sorted(Comparator.comparingInt((Map<String, Object> v) -> STATE_ORDER.indexOf(str(v.get("state"))))
                        .thenComparingLong(v -> v.get("raceTime") == null ? Long.MAX_VALUE : num(v.get("raceTime")))
                        .thenComparingDouble(v -> -dbl(v.get("distance")))
                        .thenComparingLong(v -> num(v.get("id"))))
                .toList();
        Object linked = profile == null || !eventProfiles.containsKey(eventId) ? null : eventProfiles.get(eventId).get("participantId");
        Map<String, Object> own = linked == null ? null
                : ranked.stream().filter(v -> num(v.get("id")) == num(linked)).findFirst().orElse(null);
        Map<String, Object> page = EventServer.page(r, results);
        return obj("data", page.get("items"), "pagination", page.get("pagination"), "meta", obj("name", ranking.get("name"), "participant", own));
    }

    private static boolean fieldsMatch(Map<String, Object> view, Map<String, String> filters) {
        return filters.entrySet().stream().allMatch(f -> {
            Object value = view.get(f.getKey());
            if (value instanceof Number n && f.getValue().matches("-?\\d+(\\.\\d+)?")) {
                return n.doubleValue() == Double.parseDouble(f.getValue());
            }
            return value != null && str(value).equalsIgnoreCase(f.getValue());
        });
    }

    // Timeline, selfies, widgets and the other event sections

    Object timeline(Req r) {
        long eventId = r.id(1);
        Map<String, Object> page = EventServer.page(r, maps(section(eventId, "timeline")).stream().map(u -> update(u, eventId)).toList());
        boolean first = r.query.getOrDefault("page", "1").equals("1");
        return obj("updates", page.get("items"), "header", first ? header(eventId) : List.of(),
                "shortcuts", first ? widgets(eventId) : List.of(), "pagination", page.get("pagination"));
    }

    /** The timeline's header: a countdown to the event's start, the participants' figures, then the event's buttons. */
    private List<Object> header(long eventId) {
        Map<String, Object> event = findEvent(eventId);
        List<Map<String, Object>> entrants = participantsOf(eventId).toList();
        List<Object> out = new ArrayList<>();
        out.add(obj("type", "counter", "title", event.get("name"), "date", event.get("startDate")));
        out.add(obj("type", "statistics", "statistics", List.of(
                obj("value", entrants.size(), "subtitle", "Participants"),
                obj("value", entrants.stream().filter(p -> !"not_started".equals(p.get("state"))).count(), "subtitle", "Started"),
                obj("value", entrants.stream().filter(p -> "finished".equals(p.get("state"))).count(), "subtitle", "Finished"))));
        for (Map<String, Object> button : maps(section(eventId, "buttons"))) {
            Map<String, Object> view = obj("type", "button");
            view.putAll(button);
            out.add(view);
        }
        return out;
    }

    /** A ListUpdate from a timeline entry: articles and participants are referred to by id, sponsors by category. */
    private Map<String, Object> update(Map<String, Object> entry, long eventId) {
        String type = str(entry.get("type"));
        return switch (type) {
            case "article" -> articleUpdate(article(eventId, num(entry.get("articleId"))));
            case "participant_started", "participant_finished" -> {
                Map<String, Object> participant = findParticipant(num(entry.get("participantId")));
                boolean started = type.equals("participant_started");
                OffsetDateTime at = entry.get("timestamp") != null ? time(entry.get("timestamp"))
                        : started ? time(participant.get("startTime")) : finishTime(participant);
                yield obj("type", type, "participant", participantView(participant, List.of()),
                        "title", name(participant) + (started ? " started" : " finished"), "timestamp", at == null ? null : iso(at));
            }
            case "sponsors", "partners" -> obj("type", type, "sponsors", maps(section(eventId, "sponsors")).stream()
                    .filter(c -> Objects.equals(c.get("name"), entry.get("category"))).flatMap(c -> list(c.get("sponsors")).stream()).toList());
            default -> new LinkedHashMap<>(entry);
        };
    }

    private Map<String, Object> articleUpdate(Map<String, Object> article) {
        return "featured".equals(article.get("type"))
                ? obj("type", "featured", "id", article.get("id"), "title", article.get("title"), "imageUrl", article.get("imageUrl"),
                "subtitle", article.get("subtitle"), "time", article.get("date"))
                : obj("type", "general", "id", article.get("id"), "title", article.get("title"), "subtitle", article.get("subtitle"),
                "imageUrl", article.get("imageUrl"), "sponsored", bool(article.get("sponsored")), "timestamp", article.get("date"));
    }

    /** Each "image" part becomes a selfie; with allow_event_use=true it also shows in the timeline. */
    Object uploadSelfies(Req r) throws IOException {
        long eventId = r.id(1);
        findEvent(eventId);
        List<Part> parts = r.parts();
        boolean shared = parts.stream().anyMatch(p -> p.name().equals("allow_event_use")
                && new String(p.bytes(), StandardCharsets.UTF_8).trim().equalsIgnoreCase("true"));
        List<Object> out = new ArrayList<>();
        for (Part part : parts) {
            if (part.name().equals("image") && part.bytes().length > 0) {
                long id = nextId++;
                String path = "events/" + eventId + "/selfies/" + id;
                files.put(path, new Blob(imageType(part), part.bytes()));
                Map<String, Object> selfie = obj("type", "selfie", "id", id, "imageUrl", r.base() + path, "timestamp", iso(now(eventId)), "clickable", true);
                ownSelfies.computeIfAbsent(eventId, k -> new ArrayList<>()).add(0, selfie);
                if (shared) {
                    section(eventId, "timeline").add(0, selfie);
                }
                out.add(selfie);
            }
        }
        if (out.isEmpty()) {
            throw new ApiException(422, "No image uploaded", "image", "is required");
        }
        return out;
    }

    Object deleteSelfie(long eventId, long id) {
        findEvent(eventId);
        Map<String, Object> selfie = ownSelfies.getOrDefault(eventId, List.of()).stream().filter(s -> num(s.get("id")) == id)
                .findFirst().orElseThrow(() -> new ApiException(404, "Selfie not found"));
        ownSelfies.get(eventId).remove(selfie);
        section(eventId, "timeline").remove(selfie);
        files.remove("events/" + eventId + "/selfies/" + id);
        return obj();
    }

    Object widgets(long eventId) {
        return maps(section(eventId, "widgets")).stream().map(w -> pick(w, "id", "title", "subtitle", "type", "alias", "icon")).toList();
    }

    Object widget(long eventId, long id) {
        return maps(section(eventId, "widgets")).stream().filter(w -> num(w.get("id")) == id).findFirst()
                .map(w -> pick(w, "id", "title", "text", "type", "url", "imageUrl"))
                .orElseThrow(() -> new ApiException(404, "Widget not found"));
    }

    /** A list section of an event's data file (articles, timeline, sponsors...), made empty when absent. */
    List<Object> section(long eventId, String key) {
        return list(data(eventId).computeIfAbsent(key, k -> new ArrayList<>()));
    }

    // Lookups

    private Map<String, Object> data(long eventId) {
        findEvent(eventId);
        return eventData.get(eventId);
    }

    private Map<String, Object> findEvent(long id) {
        return events.stream().filter(e -> num(e.get("id")) == id).findFirst().orElseThrow(() -> new ApiException(404, "Event not found"));
    }

    private Map<String, Object> findParticipant(long id) {
        return participants.stream().filter(p -> num(p.get("id")) == id).findFirst().orElseThrow(() -> new ApiException(404, "Participant not found"));
    }

    private Stream<Map<String, Object>> participantsOf(long eventId) {
        return participants.stream().filter(p -> num(p.get("eventId")) == eventId);
    }

    private Stream<Map<String, Object>> racesOf(long eventId) {
        return races.stream().filter(race -> num(race.get("eventId")) == eventId);
    }

    private Map<String, Object> raceOf(Map<String, Object> participant) {
        return races.stream().filter(race -> num(race.get("id")) == num(participant.get("raceId"))).findFirst().orElseThrow();
    }

    private static List<Map<String, Object>> loops(Map<String, Object> race) {
        return maps(race.get("timingLoops"));
    }

    private static List<Map<String, Object>> legs(Map<String, Object> race) {
        return race.get("legs") != null ? maps(race.get("legs")) : List.of(obj("sport", race.get("sport"), "distance", race.get("distance")));
    }

    private static List<OffsetDateTime> passes(Map<String, Object> participant) {
        return list(participant.get("passings")).stream().map(Json::time).toList();
    }

    private OffsetDateTime passingAt(Map<String, Object> participant, double distance) {
        List<Map<String, Object>> loops = loops(raceOf(participant));
        List<OffsetDateTime> passes = passes(participant);
        for (int i = 0; i < Math.min(passes.size(), loops.size()); i++) {
            if (dbl(loops.get(i).get("distance")) == distance) {
                return passes.get(i);
            }
        }
        return null;
    }

    private OffsetDateTime finishTime(Map<String, Object> participant) {
        if (participant.get("finishTime") != null) {
            return time(participant.get("finishTime"));
        }
        List<OffsetDateTime> passes = passes(participant);
        return "finished".equals(participant.get("state")) && !passes.isEmpty() && passes.size() == loops(raceOf(participant)).size()
                ? passes.get(passes.size() - 1) : null;
    }

    private Long raceTime(Map<String, Object> participant) {
        OffsetDateTime start = time(participant.get("startTime"));
        OffsetDateTime finish = finishTime(participant);
        return start == null || finish == null ? null : millis(start, finish);
    }

    private int rank(Map<String, Object> participant, boolean byGender) {
        long own = raceTime(participant);
        return 1 + (int) participants.stream().filter(p -> p != participant && num(p.get("raceId")) == num(participant.get("raceId")))
                .filter(p -> "finished".equals(p.get("state")) && (!byGender || Objects.equals(p.get("gender"), participant.get("gender"))))
                .map(this::raceTime).filter(time -> time != null && time < own).count();
    }

    private ZoneOffset offset(long eventId) {
        return time(findEvent(eventId).get("startDate")).getOffset();
    }

    private OffsetDateTime now(long eventId) {
        return OffsetDateTime.now(offset(eventId));
    }

    // Helpers

    private static Map<String, Object> settingsDefaults() {
        return obj("newsletter", false, "general", true, "liveTracking", true, "useGps", false, "liveTrackingAllSettings", false,
                "liveTrackingFavouritesSettings", true, "liveTrackingFollowingSettings", true);
    }

    private static String name(Map<String, Object> participant) {
        return (participant.get("firstName") + " " + participant.get("lastName")).trim();
    }

    private static String imageType(Part part) {
        return part.type() == null || part.type().contains("*") ? "image/jpeg" : part.type();
    }

    private static String alias(String key) {
        return ALIASES.getOrDefault(key, key);
    }
}
