// Stand-in for the platform's backend: its data, held in memory. Riders, merchants, users,
// orders, ratings and settings come from stubs/backend/seed.json (field names as in the app's
// beans); SMS codes, sessions, feedback, transfers and upload tokens are added while it runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Seed times may be written relative to the start: "now", "now-25m", "now+20m", "now-3h", "now-2d". */
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([mhd]))?");

    final JsonObject settings;
    final Map<String, JsonObject> riders = new LinkedHashMap<>();    // by Id
    final Map<String, JsonObject> merchants = new LinkedHashMap<>(); // by CompanyID
    final Map<String, JsonObject> users = new LinkedHashMap<>();     // by RUserID
    final Map<String, JsonObject> orders = new LinkedHashMap<>();    // by OrderNo
    final List<JsonObject> ratings = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();      // phone -> code not yet used
    final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    final Map<String, String> sessions = new HashMap<>();   // refresh_token -> rider Id
    final Map<String, List<String>> transfers = new HashMap<>(); // rider Id -> times of transfer offers
    final Map<String, Set<String>> told = new HashMap<>();  // rider Id + route -> orders already told of
    final Set<String> uploadTokens = new HashSet<>();
    final Set<String> seedFiles = new TreeSet<>();          // "/Files/..." paths the seed names

    private State(JsonObject seed) {
        resolveTimes(seed);
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("riders")) {
            riders.put(str(e.getAsJsonObject(), "Id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            merchants.put(str(e.getAsJsonObject(), "CompanyID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "RUserID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.put(str(e.getAsJsonObject(), "OrderNo"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("ratings")) {
            ratings.add(e.getAsJsonObject());
        }
    }

    static State load(File seedFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    // ---- read access for tests -------------------------------------------------------------

    /** The last code "sent by SMS" to this phone (also printed as "[SMS] phone code"), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The rider record (UserBean fields; Lat/Lng is the last reported position). */
    public synchronized JsonObject rider(String id) {
        return riders.get(id);
    }

    public synchronized JsonObject riderByPhone(String phone) {
        for (JsonObject r : riders.values()) {
            if (phone != null && phone.equals(str(r, "Phone"))) {
                return r;
            }
        }
        return null;
    }

    /** The rider a refresh_token belongs to, or null when the token is unknown. */
    public synchronized String riderOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The order record (ListBean.OlistBean fields plus the stand-in's own: PickUpCode, RiderImages, ...). */
    public synchronized JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized int orderStatus(String orderNo) {
        return intv(orders.get(orderNo), "orderStatu");
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized Set<String> uploadTokens() {
        return new HashSet<>(uploadTokens);
    }

    // ---- used by the routes and the socket ---------------------------------------------------

    synchronized void locate(String riderId, double lat, double lng) {
        JsonObject r = riders.get(riderId);
        if (r != null && (lat != 0 || lng != 0)) {
            r.addProperty("Lat", lat);
            r.addProperty("Lng", lng);
            r.addProperty("LocateTime", now());
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, TIME);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intv(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Replaces relative seed times by "yyyy-MM-dd HH:mm:ss" and notes the "/Files/..." paths. */
    private JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveTimes(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveTimes(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE.matcher(s);
            if (m.matches()) {
                LocalDateTime t = LocalDateTime.now();
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(1));
                    t = m.group(2).equals("m") ? t.plusMinutes(n) : m.group(2).equals("h") ? t.plusHours(n) : t.plusDays(n);
                }
                return new JsonPrimitive(t.format(TIME));
            }
            if (s.startsWith("/Files/")) {
                seedFiles.add(s);
            }
        }
        return e;
    }
}
