// Stand-in for the app's HTTP backend, written for local runs and tests.
// The in-memory data: entities, lookups and the figures computed from them.
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/** All state. Callers hold the monitor of this object (BackendServer locks it per request). */
final class Store {
    static final SecureRandom RNG = new SecureRandom();
    static final long GB = 1024L * 1024 * 1024;

    final BackendServer server;
    private final Map<String, Integer> counters = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final Map<String, EnrollToken> enrollTokens = new HashMap<>();
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final Map<Integer, FileRec> files = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<Alert> alerts = new ArrayList<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, CloudUpload> cloudUploads = new HashMap<>();
    final Map<String, Integer> oauthStates = new HashMap<>();
    final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    final Map<Integer, Attachment> attachments = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Boolean> flags = new LinkedHashMap<>();
    final List<Plan> plans = List.of(
            new Plan(1, "FREE", "Free", 0, 0, 1, 5, 1, 3, 10),
            new Plan(2, "BASIC", "Basic", 499, 4990, 3, 100, 5, 5, 100),
            new Plan(3, "PRO", "Pro", 999, 9990, 10, 1000, 20, 10, 1000),
            new Plan(4, "POWER", "Power", 1999, 19990, -1, 5000, 50, 25, 5000));

    long changeSeq = 0;
    String appVersion = "1.0.0";
    int chunkSize = 5 * 1024 * 1024;
    long tokenTtlSeconds = 0; // 0: access tokens never expire

    Store(BackendServer server) {
        this.server = server;
        flags.put("paymentsEnabled", true);
        flags.put("integrationsEnabled", true);
    }

    // ------------------------------------------------------------------ helpers

    int nextId(String kind) {
        return counters.merge(kind, 1, Integer::sum);
    }

    static String now() {
        return iso(Instant.now());
    }

    static String iso(Instant i) {
        return i == null ? null : i.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String token(String prefix) {
        byte[] b = new byte[24];
        RNG.nextBytes(b);
        return prefix + HexFormat.of().formatHex(b);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double gb(long bytes) {
        return Math.round(bytes * 100.0 / GB) / 100.0;
    }

    // ------------------------------------------------------------------ users and sessions

    static final class User {
        int id;
        String username, email, firstName, lastName, phone, authProvider, salt, passwordHash;
        String createdAt, usernameUpdatedAt;
        final Map<String, Object> prefs = new LinkedHashMap<>();
        String planName = "FREE", billingPeriod, subStatus;
        Instant subStartedAt, subExpiresAt;
        final TreeMap<LocalDate, Long> transfers = new TreeMap<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        String resetCode, resetSession;
        Instant resetCodeExpires, resetSessionExpires;
        int resetAttempts;

        Map<String, Object> toJson() {
            Map<String, Object> m = map("id", id, "username", username, "email", email, "first_name", firstName,
                    "last_name", lastName, "phone_number", phone, "is_active", true, "is_admin", false,
                    "auth_provider", authProvider, "has_password_set", passwordHash != null,
                    "username_updated_at", usernameUpdatedAt);
            m.putAll(prefs);
            m.put("created_at", createdAt);
            return m;
        }

        String displayName() {
            String n = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            return n.isEmpty() ? username : n;
        }
    }

    static final class Session {
        String id, token, refresh, deviceId, clientType, label, timezone, createdAt;
        int userId;
        Instant tokenExpires;
        long statusSeq;
        int alertSeen;

        Map<String, Object> info() {
            return map("id", id, "device_label", label, "client_type", clientType, "created_at", createdAt);
        }
    }

    User newUser(String username, String email, String first, String last, String provider) {
        User u = new User();
        u.id = nextId("user");
        u.username = username;
        u.email = email;
        u.firstName = first;
        u.lastName = last;
        u.authProvider = provider;
        u.createdAt = now();
        u.prefs.put("android_dark_mode", false);
        u.prefs.put("web_dark_mode", false);
        u.prefs.put("android_accent", "CYAN");
        u.prefs.put("email_quota_warnings", true);
        u.prefs.put("email_product_updates", false);
        u.prefs.put("email_weekly_summary", false);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = token("");
        u.passwordHash = hash(u.salt, password);
    }

    static boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    User userByUsername(String name) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(name)) return u;
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User userByLogin(String usernameOrEmail) {
        User u = userByUsername(usernameOrEmail);
        return u != null ? u : userByEmail(usernameOrEmail);
    }

    List<Session> sessionsOf(User u) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions) if (s.userId == u.id) out.add(s);
        return out;
    }

    /** The session named by "Authorization: Bearer ..."; 401 if absent or unknown. */
    Session session(BackendServer.Req r, boolean allowExpired) {
        Session s = bearerSession(r);
        if (s == null) throw err(401, "Not authenticated");
        if (!allowExpired && s.tokenExpires != null && Instant.now().isAfter(s.tokenExpires))
            throw err(401, "Token expired");
        return s;
    }

    Session bearerSession(BackendServer.Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String tok = h.substring(7).trim();
        for (Session s : sessions) if (s.token.equals(tok)) return s;
        return null;
    }

    User user(BackendServer.Req r) {
        return users.get(session(r, false).userId);
    }

    /** Opens (or, for the same X-Device-Id, replaces) a session; 409 past the plan's session limit. */
    Session openSession(User u, BackendServer.Req r) {
        String deviceId = r.header("X-Device-Id");
        if (deviceId == null || deviceId.isBlank()) deviceId = "anonymous-" + UUID.randomUUID();
        Session old = null;
        for (Session s : sessionsOf(u)) if (deviceId.equals(s.deviceId)) old = s;
        if (old != null) {
            sessions.remove(old);
        } else {
            List<Session> active = sessionsOf(u);
            int max = planOf(u).maxSessions;
            if (active.size() >= max) {
                List<Object> list = new ArrayList<>();
                for (Session s : active) list.add(s.info());
                throw new BackendServer.ApiError(409, map("error_code", "SESSION_LIMIT_REACHED",
                        "detail", "Session limit reached: your plan allows " + max + " signed-in devices. Sign out of one to continue.",
                        "max_sessions", max, "sessions", list));
            }
        }
        Session s = new Session();
        s.id = old != null ? old.id : UUID.randomUUID().toString();
        s.createdAt = old != null ? old.createdAt : now();
        s.userId = u.id;
        s.deviceId = deviceId;
        s.clientType = r.header("X-Client-Type") != null ? r.header("X-Client-Type") : "API";
        s.label = r.header("X-Device-Label") != null ? r.header("X-Device-Label") : "Unknown device";
        s.timezone = r.header("X-Timezone");
        s.statusSeq = changeSeq;
        s.alertSeen = alerts.isEmpty() ? 0 : alerts.get(alerts.size() - 1).id;
        rotate(s);
        sessions.add(s);
        return s;
    }

    void rotate(Session s) {
        s.token = token("at_");
        s.refresh = token("rt_");
        s.tokenExpires = tokenTtlSeconds > 0 ? Instant.now().plusSeconds(tokenTtlSeconds) : null;
    }

    // ------------------------------------------------------------------ plans and usage

    record Plan(int id, String name, String displayName, int price, Integer yearly, int maxNodes, int storageGb,
                int maxFileGb, int maxSessions, int transferGb) {
        Map<String, Object> toJson() {
            return map("id", id, "name", name, "display_name", displayName, "price_cents", price,
                    "yearly_price_cents", yearly, "max_nodes", maxNodes, "storage_quota_gb", storageGb,
                    "max_file_size_gb", maxFileGb, "max_client_sessions", maxSessions,
                    "monthly_transfer_quota_gb", transferGb);
        }
    }

    Plan plan(String name) {
        for (Plan p : plans) if (p.name.equalsIgnoreCase(name)) return p;
        return null;
    }

    /** The user's plan; a cancelled subscription past its end date falls back to FREE here. */
    Plan planOf(User u) {
        if (u.subExpiresAt != null && Instant.now().isAfter(u.subExpiresAt)) {
            u.planName = "FREE";
            u.billingPeriod = null;
            u.subStatus = null;
            u.subExpiresAt = null;
            u.subStartedAt = null;
        }
        return plan(u.planName);
    }

    List<FileRec> filesOf(User u) {
        List<FileRec> out = new ArrayList<>();
        for (FileRec f : files.values()) if (f.ownerId == u.id) out.add(f);
        return out;
    }

    long storedBytes(User u) {
        long n = 0;
        for (FileRec f : filesOf(u)) n += f.data.length;
        return n;
    }

    long storedOn(Device d, Integer volKey) {
        long n = 0;
        for (FileRec f : files.values())
            if (f.deviceId == d.id && (volKey == null || f.volKey == volKey)) n += f.data.length;
        return n;
    }

    void addTransfer(User u, long bytes) {
        u.transfers.merge(LocalDate.now(ZoneOffset.UTC), bytes, Long::sum);
    }

    long monthlyTransfer(User u) {
        LocalDate first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
        long n = 0;
        for (Map.Entry<LocalDate, Long> e : u.transfers.tailMap(first, true).entrySet()) n += e.getValue();
        return n;
    }

    List<Device> devicesOf(User u) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.ownerId == u.id) out.add(d);
        return out;
    }

    // ------------------------------------------------------------------ devices and files

    static final class Volume {
        int id;
        String uuid, label, lastSeen;
        long totalBytes, freeBytes;
        boolean connected = true;
    }

    static final class Device {
        int id, ownerId;
        String name, createdAt, lastSeen;
        boolean online, unenrolled, charging;
        Integer battery, latencyMs = 20;
        Double temperature;
        double totalGb = 100, usedGb = 0;
        final List<Volume> volumes = new ArrayList<>();
        /** Folder path ("a/b", no leading slash) to modified time, per volume key (0 = own storage). */
        final Map<Integer, TreeMap<String, String>> dirs = new HashMap<>();
        long seq;
    }

    static final class FileRec {
        int id, ownerId, deviceId, volKey;
        String path, name, contentType, createdAt, modifiedAt;
        byte[] data;
    }

    static final class Upload {
        String id, filename, folder, contentType;
        int userId, deviceId, volKey;
        long size;
        Integer totalChunks;
        final TreeMap<Integer, byte[]> chunks = new TreeMap<>();
    }

    static final class EnrollToken {
        String token, name;
        int userId;
        Instant expires;
    }

    static final class Alert {
        int id, userId, deviceId;
        String deviceName, type, message, createdAt;
    }

    Map<String, Object> deviceJson(Device d) {
        return map("id", d.id, "name", d.name, "total_storage_gb", d.totalGb,
                "available_storage_gb", availableGb(d), "is_online", d.online && !d.unenrolled,
                "is_unenrolled", d.unenrolled, "last_seen", d.lastSeen, "created_at", d.createdAt,
                "owner_id", d.ownerId, "battery_level", d.battery, "is_charging", d.charging ? Boolean.TRUE : d.battery == null ? null : Boolean.FALSE,
                "battery_temperature", d.temperature);
    }

    double availableGb(Device d) {
        return Math.max(0, Math.round((d.totalGb - d.usedGb - storedOn(d, null) / (double) GB) * 100) / 100.0);
    }

    Map<String, Object> volumeJson(Device d, Volume v) {
        return map("id", v.id, "uuid", v.uuid, "label", v.label, "total_bytes", v.totalBytes,
                "free_bytes", Math.max(0, v.freeBytes - storedOn(d, v.id)), "is_connected", v.connected,
                "last_seen", v.lastSeen);
    }

    Map<String, Object> fileJson(FileRec f) {
        Device d = devices.get(f.deviceId);
        return map("id", f.id, "filename", f.name, "size_bytes", (long) f.data.length, "content_type", f.contentType,
                "created_at", f.createdAt, "owner_device_id", d == null ? null : d.id,
                "owner_device_name", d == null ? null : d.name, "owner_user_id", f.ownerId);
    }

    void touch(Device d) {
        d.seq = ++changeSeq;
    }

    void raiseAlert(Device d, String type, String message) {
        Alert a = new Alert();
        a.id = nextId("alert");
        a.userId = d.ownerId;
        a.deviceId = d.id;
        a.deviceName = d.name;
        a.type = type;
        a.message = message;
        a.createdAt = now();
        alerts.add(a);
        server.log("alert " + type + " for device " + d.id + ": " + message);
    }

    void removeDevice(Device d) {
        devices.remove(d.id);
        files.values().removeIf(f -> f.deviceId == d.id);
        uploads.values().removeIf(up -> up.deviceId == d.id);
        alerts.removeIf(a -> a.deviceId == d.id);
    }

    // ------------------------------------------------------------------ integrations, support

    static final class Account {
        int id, userId;
        String provider, email, displayName, connectedAt, rootName;
        final Map<String, Item> items = new LinkedHashMap<>();
    }

    static final class Item {
        String id, name, mimeType, modifiedAt, parentId;
        boolean folder;
        byte[] data;
    }

    static final class CloudUpload {
        String id, name, mimeType, parentId;
        int accountId;
        long size;
        Instant expires;
    }

    static final class Ticket {
        int id, userId;
        String subject, status = "open", createdAt, closedAt;
        boolean newAdminMessages;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    static final class Attachment {
        int id, ticketId;
        String filename, contentType;
        byte[] data;
    }

    // ------------------------------------------------------------------ account removal

    void deleteUser(User u) {
        sessions.removeIf(s -> s.userId == u.id);
        for (Device d : devicesOf(u)) removeDevice(d);
        files.values().removeIf(f -> f.ownerId == u.id);
        uploads.values().removeIf(up -> up.userId == u.id);
        enrollTokens.values().removeIf(t -> t.userId == u.id);
        alerts.removeIf(a -> a.userId == u.id);
        for (Account a : new ArrayList<>(accounts.values())) if (a.userId == u.id) accounts.remove(a.id);
        for (Ticket t : new ArrayList<>(tickets.values())) {
            if (t.userId != u.id) continue;
            tickets.remove(t.id);
            attachments.values().removeIf(a -> a.ticketId == t.id);
        }
        orders.values().removeIf(o -> Integer.valueOf(u.id).equals(o.get("user_id")));
        users.remove(u.id);
    }
}
