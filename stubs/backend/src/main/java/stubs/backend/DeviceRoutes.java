// Stand-in for the app's HTTP backend, written for local runs and tests.
// Devices (storage nodes), their folder trees, uploads and downloads, and the /stub/nodes helpers
// that play a node's part.
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Res;
import stubs.backend.Store.Alert;
import stubs.backend.Store.Device;
import stubs.backend.Store.EnrollToken;
import stubs.backend.Store.FileRec;
import stubs.backend.Store.Plan;
import stubs.backend.Store.Session;
import stubs.backend.Store.Upload;
import stubs.backend.Store.User;
import stubs.backend.Store.Volume;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class DeviceRoutes {
    private final BackendServer server;
    private final Store st;

    DeviceRoutes(BackendServer server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        BackendServer s = server;
        s.route("GET", "/api/files", r -> {
            User u = st.user(r);
            return Res.ok(st.filesOf(u).stream().sorted(Comparator.comparingInt((FileRec f) -> f.id).reversed()).map(st::fileJson).toList());
        });
        s.route("GET", "/api/files/browse", this::browse);
        s.route("POST", "/api/files/create-folder", this::createFolder);
        s.route("POST", "/api/files/delete-item", this::deleteItem);
        s.route("POST", "/api/files/rename", this::rename);
        s.route("POST", "/api/files/move", r -> moveOrCopy(r, false));
        s.route("POST", "/api/files/copy", r -> moveOrCopy(r, true));
        s.route("POST", "/api/files/initiate-upload", this::initiateUpload);
        s.route("POST", "/api/files/upload-chunk", this::uploadChunk);
        s.route("GET", "/api/files/{fileId}", this::download);
        s.route("DELETE", "/api/files/{fileId}", this::deleteFile);

        s.route("GET", "/api/devices", r -> Res.ok(st.devicesOf(st.user(r)).stream().map(st::deviceJson).toList()));
        s.route("POST", "/api/devices/enrollment-token", this::enrollmentToken);
        s.route("GET", "/api/devices/alerts/pending", this::pendingAlerts);
        s.route("GET", "/api/devices/status-updates", this::statusUpdates);
        s.route("GET", "/api/devices/{deviceId}/volumes", r -> {
            Device d = device(r, r.pInt("deviceId"));
            return Res.ok(d.volumes.stream().map(v -> st.volumeJson(d, v)).toList());
        });
        s.route("POST", "/api/devices/{deviceId}/ping", this::ping);
        s.route("PUT", "/api/devices/{deviceId}/name", r -> {
            Device d = device(r, r.pInt("deviceId"));
            d.name = cleanName(r.req("name"), "Device name");
            st.touch(d);
            return Res.ok(st.deviceJson(d));
        });
        s.route("DELETE", "/api/devices/{deviceId}", this::deleteDevice);

        s.route("GET", "/stub/nodes", r -> Res.ok(st.devices.values().stream().map(st::deviceJson).toList()));
        s.route("POST", "/stub/nodes/enroll", this::enroll);
        s.route("POST", "/stub/nodes/{deviceId}/state", r -> {
            Device d = node(r);
            applyState(d, r);
            return Res.ok(st.deviceJson(d));
        });
        s.route("POST", "/stub/nodes/{deviceId}/alert", r -> {
            Device d = node(r);
            st.raiseAlert(d, r.str("alert_type") == null ? "CUSTOM" : r.str("alert_type"), r.req("message"));
            Alert a = st.alerts.get(st.alerts.size() - 1);
            return Res.json(201, alertJson(a));
        });
        s.route("POST", "/stub/nodes/{deviceId}/unenroll", r -> {
            Device d = node(r);
            d.unenrolled = true;
            d.online = false;
            st.touch(d);
            return Res.ok(st.deviceJson(d));
        });
    }

    // ------------------------------------------------------------------ lookups

    private Device device(Req r, int id) {
        User u = st.user(r);
        Device d = st.devices.get(id);
        if (d == null || d.ownerId != u.id) throw err(404, "Device not found");
        return d;
    }

    private Device node(Req r) {
        Device d = st.devices.get(r.pInt("deviceId"));
        if (d == null) throw err(404, "Device not found");
        return d;
    }

    /** A device that can serve file operations now: enrolled and online. */
    private Device reachable(Req r, int id) {
        Device d = device(r, id);
        if (d.unenrolled) throw err(409, "This device is no longer enrolled");
        if (!d.online) throw err(503, "Device is offline");
        return d;
    }

    private static int volKey(Device d, Integer volumeId) {
        if (volumeId == null || volumeId == 0) return 0;
        for (Volume v : d.volumes) {
            if (v.id != volumeId) continue;
            if (!v.connected) throw err(409, "Volume '" + v.label + "' is not connected");
            return v.id;
        }
        throw err(404, "Volume not found on this device");
    }

    static String cleanName(String name, String what) {
        String n = name.trim();
        if (n.isEmpty() || n.equals(".") || n.equals("..") || n.contains("/") || n.contains("\\"))
            throw err(400, what + " is not valid");
        return n;
    }

    /** "/a//b/" -> "a/b"; "" is the root. */
    static String norm(String p) {
        if (p == null) return "";
        List<String> out = new ArrayList<>();
        for (String s : p.replace('\\', '/').split("/")) {
            if (s.isEmpty() || s.equals(".")) continue;
            if (s.equals("..")) throw err(400, "Path may not contain '..'");
            out.add(s);
        }
        return String.join("/", out);
    }

    private static String parent(String p) {
        int i = p.lastIndexOf('/');
        return i < 0 ? "" : p.substring(0, i);
    }

    private static String leaf(String p) {
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static String join(String dir, String name) {
        return dir.isEmpty() ? name : dir + "/" + name;
    }

    private TreeMap<String, String> dirs(Device d, int vol) {
        return d.dirs.computeIfAbsent(vol, k -> new TreeMap<>());
    }

    private boolean isDir(Device d, int vol, String p) {
        return p.isEmpty() || dirs(d, vol).containsKey(p);
    }

    private FileRec fileAt(Device d, int vol, String p) {
        for (FileRec f : st.files.values()) if (f.deviceId == d.id && f.volKey == vol && f.path.equals(p)) return f;
        return null;
    }

    private boolean exists(Device d, int vol, String p) {
        return isDir(d, vol, p) || fileAt(d, vol, p) != null;
    }

    private static boolean under(String p, String dir) {
        return dir.isEmpty() || p.equals(dir) || p.startsWith(dir + "/");
    }

    private void mkdirs(Device d, int vol, String p) {
        for (String cur = p; !cur.isEmpty(); cur = parent(cur)) dirs(d, vol).putIfAbsent(cur, Store.now());
    }

    private String uniqueName(Device d, int vol, String dir, String name) {
        if (!exists(d, vol, join(dir, name))) return name;
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 2; ; i++) {
            String n = base + " (" + i + ")" + ext;
            if (!exists(d, vol, join(dir, n))) return n;
        }
    }

    // ------------------------------------------------------------------ browsing and file operations

    private Res browse(Req r) {
        Integer id = r.qInt("device_id");
        if (id == null) throw err(422, "'device_id' is required");
        Device d = reachable(r, id);
        int vol = volKey(d, r.qInt("volume_id"));
        String path = norm(r.query.get("path"));
        if (!isDir(d, vol, path)) throw err(404, "Folder not found: /" + path);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : dirs(d, vol).entrySet()) {
            if (!parent(e.getKey()).equals(path) || e.getKey().isEmpty()) continue;
            long size = 0;
            for (FileRec f : st.files.values())
                if (f.deviceId == d.id && f.volKey == vol && under(f.path, e.getKey())) size += f.data.length;
            out.add(map("name", leaf(e.getKey()), "is_directory", true, "size_bytes", size, "modified_at", e.getValue()));
        }
        for (FileRec f : st.files.values())
            if (f.deviceId == d.id && f.volKey == vol && parent(f.path).equals(path))
                out.add(map("name", f.name, "is_directory", false, "size_bytes", (long) f.data.length, "modified_at", f.modifiedAt));
        return Res.ok(out);
    }

    private Res createFolder(Req r) {
        Device d = reachable(r, r.integer("device_id") == null ? -1 : r.integer("device_id"));
        int vol = volKey(d, r.integer("volume_id"));
        String parent = norm(r.str("path"));
        String name = cleanName(r.req("name"), "Folder name");
        if (!isDir(d, vol, parent)) throw err(404, "Folder not found: /" + parent);
        String p = join(parent, name);
        if (exists(d, vol, p)) throw err(409, "An item named '" + name + "' already exists here");
        dirs(d, vol).put(p, Store.now());
        st.touch(d);
        return Res.done("Folder created");
    }

    /** The item a request names: path, or path + "/" + name when that exists. */
    private String target(Device d, int vol, Req r) {
        String p = norm(r.req("path"));
        if (r.str("name") != null && !r.str("name").isBlank()) {
            String withName = join(p, r.str("name").trim());
            if (exists(d, vol, withName)) p = withName;
        }
        if (p.isEmpty()) throw err(400, "The root folder cannot be changed");
        if (!exists(d, vol, p)) throw err(404, "Item not found: /" + p);
        return p;
    }

    private Res deleteItem(Req r) {
        Device d = reachable(r, r.integer("device_id") == null ? -1 : r.integer("device_id"));
        int vol = volKey(d, r.integer("volume_id"));
        String p = target(d, vol, r);
        dirs(d, vol).keySet().removeIf(k -> under(k, p));
        st.files.values().removeIf(f -> f.deviceId == d.id && f.volKey == vol && under(f.path, p));
        st.touch(d);
        return Res.done("Deleted");
    }

    private Res rename(Req r) {
        Device d = reachable(r, r.integer("device_id") == null ? -1 : r.integer("device_id"));
        int vol = volKey(d, r.integer("volume_id"));
        String p = norm(r.req("path"));
        if (p.isEmpty() || !exists(d, vol, p)) throw err(404, "Item not found: /" + p);
        String newName = r.str("name") != null ? r.str("name") : r.str("dest_path") != null ? leaf(norm(r.str("dest_path"))) : null;
        if (newName == null) throw err(422, "'name' is required");
        String to = join(parent(p), cleanName(newName, "Name"));
        if (to.equals(p)) return Res.done("Renamed");
        if (exists(d, vol, to)) throw err(409, "An item named '" + leaf(to) + "' already exists here");
        relocate(d, vol, p, to, false);
        return Res.done("Renamed");
    }

    private Res moveOrCopy(Req r, boolean copy) {
        Device d = reachable(r, r.integer("device_id") == null ? -1 : r.integer("device_id"));
        int vol = volKey(d, r.integer("volume_id"));
        String p = target(d, vol, r);
        if (!r.has("dest_path")) throw err(422, "'dest_path' is required");
        String dest = norm(r.str("dest_path"));
        String to;
        if (isDir(d, vol, dest)) to = join(dest, leaf(p));
        else if (isDir(d, vol, parent(dest))) to = dest;
        else throw err(404, "Destination folder not found: /" + dest);
        if (to.equals(p)) {
            if (!copy) return Res.done("Moved");
            to = join(parent(p), uniqueName(d, vol, parent(p), leaf(p)));
        }
        if (isDir(d, vol, p) && under(to, p)) throw err(400, "A folder cannot be placed inside itself");
        if (exists(d, vol, to)) throw err(409, "An item named '" + leaf(to) + "' already exists at the destination");
        if (copy) {
            long bytes = 0;
            for (FileRec f : st.files.values()) if (f.deviceId == d.id && f.volKey == vol && under(f.path, p)) bytes += f.data.length;
            User u = st.users.get(d.ownerId);
            if (st.storedBytes(u) + bytes > st.planOf(u).storageGb() * Store.GB) throw err(403, "Storage quota exceeded");
        }
        relocate(d, vol, p, to, copy);
        return Res.done(copy ? "Copied" : "Moved");
    }

    private void relocate(Device d, int vol, String from, String to, boolean copy) {
        TreeMap<String, String> tree = dirs(d, vol);
        for (String k : new ArrayList<>(tree.keySet())) {
            if (!under(k, from)) continue;
            String nk = to + k.substring(from.length());
            tree.put(nk, copy ? Store.now() : tree.get(k));
            if (!copy) tree.remove(k);
        }
        for (FileRec f : new ArrayList<>(st.files.values())) {
            if (f.deviceId != d.id || f.volKey != vol || !under(f.path, from)) continue;
            String np = to + f.path.substring(from.length());
            FileRec g = f;
            if (copy) {
                g = new FileRec();
                g.id = st.nextId("file");
                g.ownerId = f.ownerId;
                g.deviceId = f.deviceId;
                g.volKey = f.volKey;
                g.contentType = f.contentType;
                g.data = f.data.clone();
                g.createdAt = Store.now();
                st.files.put(g.id, g);
            }
            g.path = np;
            g.name = leaf(np);
            g.modifiedAt = Store.now();
        }
        st.touch(d);
    }

    // ------------------------------------------------------------------ uploads, downloads, deletes

    private Res initiateUpload(Req r) {
        User u = st.user(r);
        String name = cleanName(r.req("filename"), "File name");
        long size = r.lng("size_bytes") == null ? -1 : r.lng("size_bytes");
        if (size < 0) throw err(422, "'size_bytes' is required");
        Device d = device(r, r.integer("device_id") == null ? -1 : r.integer("device_id"));
        if (d.unenrolled) throw err(409, "This device is no longer enrolled");
        int vol = volKey(d, r.integer("volume_id"));
        Plan p = st.planOf(u);
        if (size > p.maxFileGb() * Store.GB)
            throw err(413, "Files on the " + p.displayName() + " plan can be at most " + p.maxFileGb() + " GB");
        if (st.storedBytes(u) + size > p.storageGb() * Store.GB) throw err(403, "Storage quota exceeded");
        if (st.monthlyTransfer(u) + size > p.transferGb() * Store.GB) throw err(403, "Monthly transfer quota exceeded");
        Upload up = new Upload();
        up.id = "txn_" + Store.token("").substring(0, 20);
        up.userId = u.id;
        up.deviceId = d.id;
        up.volKey = vol;
        up.filename = name;
        up.folder = norm(r.str("folder_path"));
        up.contentType = r.str("content_type") == null ? "application/octet-stream" : r.str("content_type");
        up.size = size;
        st.uploads.put(up.id, up);
        return Res.ok(map("transaction_id", up.id, "chunk_size_bytes", st.chunkSize));
    }

    private Res uploadChunk(Req r) {
        User u = st.user(r);
        String tx = r.q("transaction_id");
        Upload up = tx == null ? null : st.uploads.get(tx);
        if (up == null || up.userId != u.id) throw err(404, "Upload not found or expired");
        Device d = st.devices.get(up.deviceId);
        if (d == null) throw err(404, "Device not found");
        if (d.unenrolled) throw err(409, "This device is no longer enrolled");
        if (!d.online) throw err(503, "device_offline_retry");
        Integer index = r.qInt("chunk_index"), total = r.qInt("total_chunks");
        if (index == null || total == null || total < 1) throw err(422, "'chunk_index' and 'total_chunks' are required");
        if (up.totalChunks == null) up.totalChunks = total;
        if (!up.totalChunks.equals(total)) throw err(400, "total_chunks changed during the upload");
        if (index < 0 || index >= total) throw err(400, "chunk_index out of range");
        up.chunks.put(index, r.body);
        if (up.chunks.size() < total)
            return Res.ok(map("status", "received", "chunk_index", String.valueOf(index),
                    "received_chunks", String.valueOf(up.chunks.size()), "total_chunks", String.valueOf(total)));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] c : up.chunks.values()) all.writeBytes(c);
        st.uploads.remove(up.id);
        mkdirs(d, up.volKey, up.folder);
        FileRec f = new FileRec();
        f.id = st.nextId("file");
        f.ownerId = u.id;
        f.deviceId = d.id;
        f.volKey = up.volKey;
        f.name = uniqueName(d, up.volKey, up.folder, up.filename);
        f.path = join(up.folder, f.name);
        f.contentType = up.contentType;
        f.data = all.toByteArray();
        f.createdAt = f.modifiedAt = Store.now();
        st.files.put(f.id, f);
        st.addTransfer(u, f.data.length);
        st.touch(d);
        if (f.data.length != up.size) server.log("upload " + up.id + ": declared " + up.size + " bytes, received " + f.data.length);
        return Res.ok(map("status", "complete", "file_id", String.valueOf(f.id), "filename", f.name,
                "size_bytes", String.valueOf(f.data.length), "path", "/" + f.path));
    }

    private FileRec ownFile(Req r) {
        User u = st.user(r);
        FileRec f = st.files.get(r.pInt("fileId"));
        if (f == null || f.ownerId != u.id) throw err(404, "File not found");
        return f;
    }

    private Res download(Req r) {
        FileRec f = ownFile(r);
        Device d = st.devices.get(f.deviceId);
        if (d.unenrolled) throw new BackendServer.ApiError(409, map("detail", "The device holding this file is no longer enrolled", "deviceName", d.name));
        if (!d.online) throw err(503, "Device is offline");
        byte[] data = f.data;
        int status = 200;
        String range = r.header("Range");
        String contentRange = null;
        if (range != null && range.startsWith("bytes=") && data.length > 0) {
            String[] se = range.substring(6).split(",")[0].split("-", 2);
            long start, end;
            if (se[0].isEmpty()) {
                start = Math.max(0, data.length - Long.parseLong(se[1]));
                end = data.length - 1;
            } else {
                start = Long.parseLong(se[0]);
                end = se.length > 1 && !se[1].isEmpty() ? Math.min(Long.parseLong(se[1]), data.length - 1) : data.length - 1;
            }
            if (start >= data.length || start > end)
                return new Res(416, null, new byte[0]).header("Content-Range", "bytes */" + data.length);
            contentRange = "bytes " + start + "-" + end + "/" + data.length;
            data = Arrays.copyOfRange(data, (int) start, (int) end + 1);
            status = 206;
        }
        st.addTransfer(st.users.get(f.ownerId), data.length);
        Res res = new Res(status, f.contentType, data)
                .header("Content-Disposition", "attachment; filename=\"" + f.name.replace("\"", "") + "\"")
                .header("Accept-Ranges", "bytes");
        if (contentRange != null) res.header("Content-Range", contentRange);
        return res;
    }

    private Res deleteFile(Req r) {
        FileRec f = ownFile(r);
        Device d = st.devices.get(f.deviceId);
        boolean force = "true".equalsIgnoreCase(r.q("force"));
        if (d.unenrolled && !force)
            throw new BackendServer.ApiError(409, map("detail", "The device holding this file is no longer enrolled",
                    "error_code", "DEVICE_UNENROLLED", "deviceName", d.name, "deviceId", d.id, "fileId", f.id));
        st.files.remove(f.id);
        if (d.unenrolled && st.storedOn(d, null) == 0) st.removeDevice(d);
        else st.touch(d);
        return Res.done("File deleted");
    }

    // ------------------------------------------------------------------ devices

    private Res enrollmentToken(Req r) {
        User u = st.user(r);
        String name = cleanName(r.req("name"), "Device name");
        Plan p = st.planOf(u);
        long nodes = st.devicesOf(u).stream().filter(d -> !d.unenrolled).count();
        if (p.maxNodes() >= 0 && nodes >= p.maxNodes())
            throw err(403, "Your " + p.displayName() + " plan allows " + p.maxNodes() + " node" + (p.maxNodes() == 1 ? "" : "s") + ". Upgrade to add more.");
        EnrollToken t = new EnrollToken();
        t.token = "enr_" + Store.token("").substring(0, 24);
        t.userId = u.id;
        t.name = name;
        t.expires = Instant.now().plus(15, ChronoUnit.MINUTES);
        st.enrollTokens.put(t.token, t);
        server.log("enrollment token for user " + u.id + " (" + name + "): " + t.token);
        return Res.ok(map("enrollment_token", t.token, "expires_in", "900"));
    }

    private Map<String, Object> alertJson(Alert a) {
        return map("id", a.id, "device_id", a.deviceId, "device_name", a.deviceName, "alert_type", a.type, "message", a.message);
    }

    private Res pendingAlerts(Req r) {
        Session s = st.session(r, false);
        List<Object> out = new ArrayList<>();
        for (Alert a : st.alerts) if (a.userId == s.userId && a.id > s.alertSeen) out.add(alertJson(a));
        if (!st.alerts.isEmpty()) s.alertSeen = Math.max(s.alertSeen, st.alerts.get(st.alerts.size() - 1).id);
        return Res.ok(out);
    }

    private Res statusUpdates(Req r) {
        Session s = st.session(r, false);
        List<Object> out = new ArrayList<>();
        for (Device d : st.devicesOf(st.users.get(s.userId))) {
            if (d.seq <= s.statusSeq) continue;
            out.add(map("id", d.id, "is_online", d.online && !d.unenrolled, "available_storage_gb", st.availableGb(d),
                    "last_seen", d.lastSeen, "battery_level", d.battery, "is_charging", d.battery == null ? null : d.charging,
                    "battery_temperature", d.temperature,
                    "volumes", d.volumes.stream().map(v -> {
                        Map<String, Object> m = st.volumeJson(d, v);
                        m.remove("last_seen");
                        return m;
                    }).toList()));
        }
        s.statusSeq = st.changeSeq;
        return Res.ok(out);
    }

    private Res ping(Req r) {
        Device d = device(r, r.pInt("deviceId"));
        boolean ok = d.online && !d.unenrolled;
        if (ok) d.lastSeen = Store.now();
        return Res.ok(map("reachable", ok, "latency_ms", ok ? d.latencyMs : null));
    }

    private Res deleteDevice(Req r) {
        Device d = device(r, r.pInt("deviceId"));
        if (st.storedOn(d, null) > 0) {
            // Its files stay listed; deleting one then needs force=true.
            d.unenrolled = true;
            d.online = false;
            st.touch(d);
        } else {
            st.removeDevice(d);
        }
        server.log("device " + d.id + " removed by its owner");
        return Res.done("Device removed");
    }

    // ------------------------------------------------------------------ the node's side

    private Res enroll(Req r) {
        EnrollToken t = st.enrollTokens.get(r.req("token").trim());
        if (t == null) throw err(404, "Unknown enrollment token");
        st.enrollTokens.remove(t.token);
        if (Instant.now().isAfter(t.expires)) throw err(410, "Enrollment token expired");
        User u = st.users.get(t.userId);
        if (u == null) throw err(404, "The token's account no longer exists");
        Plan p = st.planOf(u);
        if (p.maxNodes() >= 0 && st.devicesOf(u).stream().filter(x -> !x.unenrolled).count() >= p.maxNodes())
            throw err(403, "The account's plan allows no more nodes");
        Device d = new Device();
        d.id = st.nextId("device");
        d.ownerId = u.id;
        d.name = r.str("name") != null && !r.str("name").isBlank() ? r.str("name").trim() : t.name;
        d.createdAt = d.lastSeen = Store.now();
        d.online = true;
        st.devices.put(d.id, d);
        applyState(d, r);
        server.log("device " + d.id + " '" + d.name + "' enrolled for user " + u.id);
        Map<String, Object> m = st.deviceJson(d);
        m.put("device_id", d.id);
        return Res.json(201, m);
    }

    /** Applies a node's report; raises alerts when it goes offline or runs low on storage/battery. */
    private void applyState(Device d, Req r) {
        boolean wasOnline = d.online && !d.unenrolled;
        double availBefore = st.availableGb(d);
        Integer batteryBefore = d.battery;
        if (r.bool("online") != null) d.online = r.bool("online");
        if (r.integer("battery_level") != null) d.battery = Math.max(0, Math.min(100, r.integer("battery_level")));
        if (r.bool("is_charging") != null) d.charging = r.bool("is_charging");
        if (r.dbl("battery_temperature") != null) d.temperature = r.dbl("battery_temperature");
        if (r.dbl("storage_total_gb") != null) d.totalGb = r.dbl("storage_total_gb");
        if (r.dbl("storage_used_gb") != null) d.usedGb = r.dbl("storage_used_gb");
        if (r.integer("latency_ms") != null) d.latencyMs = r.integer("latency_ms");
        if (r.has("volumes")) {
            if (!r.json().get("volumes").isJsonArray()) throw err(422, "'volumes' must be a list");
            List<Volume> seen = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("volumes")) {
                JsonObject o = e.getAsJsonObject();
                String uuid = o.has("uuid") ? o.get("uuid").getAsString() : "vol-" + (d.volumes.size() + seen.size() + 1);
                Volume v = d.volumes.stream().filter(x -> uuid.equals(x.uuid)).findFirst().orElse(null);
                if (v == null) {
                    v = new Volume();
                    v.id = st.nextId("volume");
                    v.uuid = uuid;
                    d.volumes.add(v);
                }
                boolean wasConnected = v.connected;
                v.label = o.has("label") ? o.get("label").getAsString() : (v.label == null ? uuid : v.label);
                if (o.has("total_bytes")) v.totalBytes = o.get("total_bytes").getAsLong();
                if (o.has("free_bytes")) v.freeBytes = o.get("free_bytes").getAsLong();
                v.connected = !o.has("is_connected") || o.get("is_connected").getAsBoolean();
                if (v.connected) v.lastSeen = Store.now();
                if (wasConnected && !v.connected)
                    st.raiseAlert(d, "VOLUME_DISCONNECTED", "Drive '" + v.label + "' was disconnected from " + d.name);
                seen.add(v);
            }
            for (Volume v : d.volumes) if (!seen.contains(v)) v.connected = false;
        }
        boolean online = d.online && !d.unenrolled;
        if (online) d.lastSeen = Store.now();
        if (wasOnline && !online) st.raiseAlert(d, "DEVICE_OFFLINE", d.name + " went offline");
        double avail = st.availableGb(d);
        if (d.totalGb > 0 && avail < d.totalGb * 0.1 && availBefore >= d.totalGb * 0.1)
            st.raiseAlert(d, "STORAGE_LOW", d.name + " is almost full (" + avail + " GB free)");
        if (d.battery != null && d.battery <= 15 && !d.charging && (batteryBefore == null || batteryBefore > 15))
            st.raiseAlert(d, "BATTERY_LOW", d.name + " battery is at " + d.battery + "%");
        st.touch(d);
    }
}
