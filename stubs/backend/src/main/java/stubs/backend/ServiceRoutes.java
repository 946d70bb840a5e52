// Stand-in for the app's HTTP backend, written for local runs and tests.
// Cloud-drive integrations (with a fake OAuth page and upload URL), the AI chat session and
// support tickets (with a staff-reply helper).
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import stubs.backend.BackendServer.Part;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Res;
import stubs.backend.Store.Account;
import stubs.backend.Store.Attachment;
import stubs.backend.Store.CloudUpload;
import stubs.backend.Store.Device;
import stubs.backend.Store.FileRec;
import stubs.backend.Store.Item;
import stubs.backend.Store.Ticket;
import stubs.backend.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ServiceRoutes {
    /** Where the fake OAuth page sends the browser back to (the app's callback activity). */
    static final String OAUTH_CALLBACK = "clientapp://oauth/callback";
    private static final Map<String, String> PROVIDERS = Map.of("google_drive", "My Drive", "onedrive", "OneDrive");
    private static final int PAGE_SIZE = 50;
    private static final int MAX_ATTACHMENT = 10 * 1024 * 1024;

    private final BackendServer server;
    private final Store st;

    ServiceRoutes(BackendServer server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        BackendServer s = server;
        s.route("GET", "/api/integrations", r -> {
            User u = st.user(r);
            return Res.ok(st.accounts.values().stream().filter(a -> a.userId == u.id).map(this::accountJson).toList());
        });
        s.route("GET", "/api/integrations/oauth/{provider}/authorize", this::authorize);
        s.route("GET", "/stub/oauth/authorize", this::oauthPage);
        s.route("GET", "/api/integrations/{accountId}/files", this::listCloudFiles);
        s.route("GET", "/api/integrations/{accountId}/files/{fileId}/download", r -> {
            Item it = item(account(r), r.p("fileId"));
            if (it.folder) throw err(400, "Folders cannot be downloaded");
            return new Res(200, it.mimeType, it.data)
                    .header("Content-Disposition", "attachment; filename=\"" + it.name.replace("\"", "") + "\"");
        });
        s.route("POST", "/api/integrations/{accountId}/upload-session", this::uploadSession);
        s.route("PUT", "/stub/upload/{sessionId}", this::putUpload);
        s.route("DELETE", "/api/integrations/{accountId}", r -> {
            Account a = account(r);
            st.accounts.remove(a.id);
            st.cloudUploads.values().removeIf(c -> c.accountId == a.id);
            return Res.done("Disconnected");
        });
        s.route("POST", "/api/integrations/{accountId}/files/{fileId}/rename", r -> {
            Item it = item(account(r), r.p("fileId"));
            if (it.parentId == null) throw err(400, "The root folder cannot be renamed");
            it.name = DeviceRoutes.cleanName(r.req("newName"), "Name");
            it.modifiedAt = Store.now();
            return Res.done("Renamed");
        });
        s.route("DELETE", "/api/integrations/{accountId}/files/{fileId}", r -> {
            Account a = account(r);
            Item it = item(a, r.p("fileId"));
            if (it.parentId == null) throw err(400, "The root folder cannot be deleted");
            removeItem(a, it.id);
            return Res.done("Deleted");
        });
        s.route("POST", "/api/integrations/{accountId}/folders", r -> {
            Account a = account(r);
            Item parent = item(a, r.str("parentFolderId") == null ? "root" : r.str("parentFolderId"));
            if (!parent.folder) throw err(400, "Parent is not a folder");
            return Res.json(201, itemJson(newItem(a, DeviceRoutes.cleanName(r.req("name"), "Folder name"), parent.id, true, null, null)));
        });
        s.route("GET", "/api/integrations/{accountId}/*-folder", this::appFolder);

        s.route("GET", "/api/ai/chat/session", r -> Res.ok(chatSession(st.user(r))));
        s.route("DELETE", "/api/ai/chat/clear", r -> {
            st.user(r).chat.clear();
            return Res.done("Chat cleared");
        });
        s.route("POST", "/stub/ai/chat/message", this::chatMessage);

        s.route("GET", "/api/support/tickets", r -> {
            User u = st.user(r);
            return Res.ok(st.tickets.values().stream().filter(t -> t.userId == u.id)
                    .sorted(Comparator.comparingInt((Ticket t) -> t.id).reversed()).map(this::summary).toList());
        });
        s.route("GET", "/api/support/tickets/{id}", r -> {
            Ticket t = ticket(r);
            t.newAdminMessages = false;
            return Res.ok(detail(t));
        });
        s.route("POST", "/api/support/tickets", this::createTicket);
        s.route("POST", "/api/support/tickets/{id}/messages", this::postMessage);
        s.route("POST", "/api/support/tickets/{id}/close", r -> {
            Ticket t = ticket(r);
            if (!"closed".equals(t.status)) {
                t.status = "closed";
                t.closedAt = Store.now();
            }
            return Res.done("Ticket closed");
        });
        s.route("GET", "/api/support/attachments/{id}", r -> {
            User u = st.user(r);
            Attachment a = st.attachments.get(r.pInt("id"));
            Ticket t = a == null ? null : st.tickets.get(a.ticketId);
            if (t == null || t.userId != u.id) throw err(404, "Attachment not found");
            return new Res(200, a.contentType, a.data)
                    .header("Content-Disposition", "attachment; filename=\"" + a.filename.replace("\"", "") + "\"");
        });
        s.route("GET", "/stub/tickets", r -> Res.ok(st.tickets.values().stream().map(t -> {
            Map<String, Object> m = detail(t);
            m.put("userId", t.userId);
            m.put("hasNewAdminMessages", t.newAdminMessages);
            return m;
        }).toList()));
        s.route("POST", "/stub/tickets/{id}/staff-reply", r -> {
            Ticket t = st.tickets.get(r.pInt("id"));
            if (t == null) throw err(404, "Ticket not found");
            if ("closed".equals(t.status)) throw err(400, "This ticket is closed");
            String label = r.str("sender_label") == null ? "Support Team" : r.str("sender_label");
            addMessage(t, "admin", label, r.req("message"), null);
            t.newAdminMessages = true;
            return Res.ok(detail(t));
        });
    }

    // ------------------------------------------------------------------ integrations

    private Map<String, Object> accountJson(Account a) {
        return map("id", a.id, "provider", a.provider, "providerEmail", a.email, "providerDisplayName", a.displayName,
                "connectedAt", a.connectedAt);
    }

    private Map<String, Object> itemJson(Item it) {
        return map("id", it.id, "name", it.name, "isFolder", it.folder, "mimeType", it.mimeType,
                "sizeBytes", it.folder ? null : (long) it.data.length, "modifiedAt", it.modifiedAt,
                "parentId", it.parentId, "iconLink", null);
    }

    private Account account(Req r) {
        User u = st.user(r);
        Account a = st.accounts.get(r.pInt("accountId"));
        if (a == null || a.userId != u.id) throw err(404, "Account not found");
        return a;
    }

    private static Item item(Account a, String id) {
        Item it = a.items.get(id);
        if (it == null) throw err(404, "File not found");
        return it;
    }

    private Item newItem(Account a, String name, String parentId, boolean folder, String mime, byte[] data) {
        Item it = new Item();
        it.id = parentId == null ? "root" : Store.token("").substring(0, 20);
        it.name = name;
        it.parentId = parentId;
        it.folder = folder;
        it.mimeType = folder ? "folder" : mime == null ? "application/octet-stream" : mime;
        it.data = data == null ? new byte[0] : data;
        it.modifiedAt = Store.now();
        a.items.put(it.id, it);
        return it;
    }

    private void removeItem(Account a, String id) {
        for (Item child : new ArrayList<>(a.items.values())) if (id.equals(child.parentId)) removeItem(a, child.id);
        a.items.remove(id);
    }

    private Res authorize(Req r) {
        User u = st.user(r);
        if (!st.flags.getOrDefault("integrationsEnabled", false)) throw err(403, "Integrations are currently disabled");
        String provider = r.p("provider").toLowerCase(Locale.ROOT);
        if (!PROVIDERS.containsKey(provider)) throw err(400, "Unsupported provider: " + r.p("provider"));
        String state = Store.token("st_");
        st.oauthStates.put(state, u.id);
        return Res.ok(map("authUrl", server.rootUrl() + "stub/oauth/authorize?provider=" + enc(provider)
                + "&user=" + u.id + "&state=" + state));
    }

    /** The provider's consent page: links an account and sends the browser back to the app. */
    private Res oauthPage(Req r) {
        String provider = r.q("provider") == null ? "" : r.q("provider").toLowerCase(Locale.ROOT);
        String state = r.q("state");
        Integer userId = r.qInt("user");
        if (state != null) {
            Integer owner = st.oauthStates.remove(state);
            if (owner == null || (userId != null && !owner.equals(userId))) userId = null;
            else userId = owner;
        }
        User u = userId == null ? null : st.users.get(userId);
        boolean ok = u != null && PROVIDERS.containsKey(provider) && r.q("deny") == null;
        if (ok) {
            Account a = st.accounts.values().stream().filter(x -> x.userId == u.id && x.provider.equals(provider))
                    .findFirst().orElse(null);
            if (a == null) {
                a = new Account();
                a.id = st.nextId("account");
                a.userId = u.id;
                a.provider = provider;
                a.email = u.email;
                a.displayName = u.displayName();
                a.rootName = PROVIDERS.get(provider);
                newItem(a, a.rootName, null, true, null, null);
                st.accounts.put(a.id, a);
            }
            a.connectedAt = Store.now();
            server.log("integration " + a.id + " (" + provider + ") linked for user " + u.id);
        }
        String location = OAUTH_CALLBACK + "?status=" + (ok ? "success" : "error") + "&provider=" + enc(provider);
        return Res.text(302, "text/html; charset=utf-8", "<a href=\"" + location + "\">Return to the app</a>")
                .header("Location", location);
    }

    private Res listCloudFiles(Req r) {
        Account a = account(r);
        Item folder = item(a, r.q("folderId") == null ? "root" : r.q("folderId"));
        if (!folder.folder) throw err(400, "Not a folder");
        List<Item> kids = a.items.values().stream().filter(i -> folder.id.equals(i.parentId))
                .sorted(Comparator.comparing((Item i) -> !i.folder).thenComparing(i -> i.name.toLowerCase(Locale.ROOT))).toList();
        int from = r.q("pageToken") == null ? 0 : Req.toInt(r.q("pageToken"), "pageToken");
        int to = Math.min(kids.size(), from + PAGE_SIZE);
        List<Object> crumbs = new ArrayList<>();
        for (Item c = folder; c != null; c = c.parentId == null ? null : a.items.get(c.parentId))
            crumbs.add(0, map("id", c.id, "name", c.name));
        return Res.ok(map("files", kids.subList(Math.min(from, to), to).stream().map(this::itemJson).toList(),
                "nextPageToken", to < kids.size() ? String.valueOf(to) : null, "folderPath", crumbs));
    }

    private Res uploadSession(Req r) {
        Account a = account(r);
        Item parent = item(a, r.str("parentFolderId") == null ? "root" : r.str("parentFolderId"));
        if (!parent.folder) throw err(400, "Parent is not a folder");
        CloudUpload c = new CloudUpload();
        c.id = Store.token("up_").substring(0, 27);
        c.accountId = a.id;
        c.name = DeviceRoutes.cleanName(r.req("name"), "File name");
        c.size = r.lng("sizeBytes") == null ? -1 : r.lng("sizeBytes");
        c.mimeType = r.str("mimeType");
        c.parentId = parent.id;
        c.expires = Instant.now().plus(1, ChronoUnit.HOURS);
        st.cloudUploads.put(c.id, c);
        return Res.ok(map("uploadUrl", server.rootUrl() + "stub/upload/" + c.id, "expiresAt", Store.iso(c.expires)));
    }

    private Res putUpload(Req r) {
        CloudUpload c = st.cloudUploads.remove(r.p("sessionId"));
        if (c == null) throw err(404, "Upload session not found");
        if (Instant.now().isAfter(c.expires)) throw err(410, "Upload session expired");
        Account a = st.accounts.get(c.accountId);
        if (a == null || !a.items.containsKey(c.parentId)) throw err(404, "Destination folder no longer exists");
        if (c.size >= 0 && c.size != r.body.length)
            server.log("cloud upload " + c.id + ": declared " + c.size + " bytes, received " + r.body.length);
        String mime = c.mimeType != null ? c.mimeType : r.header("Content-Type");
        Item it = newItem(a, c.name, c.parentId, false, mime, r.body);
        return Res.json(201, itemJson(it));
    }

    private Res appFolder(Req r) {
        Account a = account(r);
        String seg = r.path.substring(r.path.lastIndexOf('/') + 1);
        String base = seg.substring(0, seg.length() - "-folder".length());
        String name = Character.toUpperCase(base.charAt(0)) + base.substring(1);
        Item it = a.items.values().stream().filter(i -> i.folder && "root".equals(i.parentId) && i.name.equals(name))
                .findFirst().orElse(null);
        boolean created = it == null;
        if (created) it = newItem(a, name, "root", true, null, null);
        return Res.ok(map("folderId", it.id, "folderName", it.name, "id", it.id, "name", it.name,
                "created", String.valueOf(created)));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ AI chat

    private Map<String, Object> chatSession(User u) {
        List<FileRec> files = st.filesOf(u);
        long nodes = st.devicesOf(u).stream().filter(d -> !d.unenrolled).count();
        String greeting = "Hi " + (u.firstName == null || u.firstName.isBlank() ? u.username : u.firstName)
                + "! You have " + files.size() + " file" + (files.size() == 1 ? "" : "s") + " on " + nodes + " node"
                + (nodes == 1 ? "" : "s") + ". Ask me to find a file, or to upload one.";
        return map("messages", new ArrayList<>(u.chat), "greeting", greeting, "needsGreeting", u.chat.isEmpty());
    }

    private Map<String, Object> card(FileRec f) {
        Device d = st.devices.get(f.deviceId);
        return map("fileId", f.id, "filename", f.name, "sizeBytes", (long) f.data.length, "contentType", f.contentType,
                "deviceName", d == null ? null : d.name, "createdAt", f.createdAt);
    }

    private Map<String, Object> chatMsg(User u, String role, String content, List<Object> cards, Object wizard) {
        Map<String, Object> m = map("id", "msg_" + st.nextId("chat"), "role", role, "content", content, "visible", true,
                "fileCards", cards, "uploadWizardEvent", wizard, "createdAt", Store.now());
        u.chat.add(m);
        return m;
    }

    /** Adds the user's message and a reply computed from their files and nodes. */
    private Res chatMessage(Req r) {
        User u = st.user(r);
        String text = r.req("message");
        chatMsg(u, "user", text, null, null);
        String lower = text.toLowerCase(Locale.ROOT);
        List<FileRec> files = new ArrayList<>(st.filesOf(u));
        files.sort(Comparator.comparingInt((FileRec f) -> f.id).reversed());
        if (lower.contains("upload")) {
            List<Object> online = new ArrayList<>();
            for (Device d : st.devicesOf(u))
                if (d.online && !d.unenrolled)
                    online.add(map("id", d.id, "name", d.name, "availableStorageGb", st.availableGb(d)));
            if (online.isEmpty()) chatMsg(u, "assistant", "None of your nodes is online, so there is nowhere to upload to right now.", null, null);
            else chatMsg(u, "assistant", "Choose a file to upload, then pick a node and folder.", null,
                    map("type", "file_select", "devices", online, "deviceId", null, "deviceName", null, "folderPath", null));
        } else {
            Set<String> stop = Set.of("the", "and", "for", "find", "show", "file", "files", "my", "me", "where", "is", "are", "with", "please");
            List<String> words = new ArrayList<>();
            for (String w : lower.split("[^a-z0-9]+")) if (w.length() >= 3 && !stop.contains(w)) words.add(w);
            List<Object> cards = new ArrayList<>();
            for (FileRec f : files) {
                String n = f.name.toLowerCase(Locale.ROOT);
                if (words.stream().anyMatch(n::contains) && cards.size() < 10) cards.add(card(f));
            }
            if (!cards.isEmpty()) {
                chatMsg(u, "assistant", "I found " + cards.size() + " matching file" + (cards.size() == 1 ? "" : "s") + ".", cards, null);
            } else if (lower.contains("recent") || lower.contains("latest") || lower.contains("file")) {
                for (FileRec f : files.subList(0, Math.min(5, files.size()))) cards.add(card(f));
                chatMsg(u, "assistant", files.isEmpty() ? "You have no files yet." : "Here are your most recent files.",
                        cards.isEmpty() ? null : cards, null);
            } else {
                long total = st.storedBytes(u);
                chatMsg(u, "assistant", "You have " + files.size() + " files (" + total + " bytes) on "
                        + st.devicesOf(u).size() + " nodes. Ask me to find a file by name, or to upload one.", null, null);
            }
        }
        return Res.ok(chatSession(u));
    }

    // ------------------------------------------------------------------ support

    private Ticket ticket(Req r) {
        User u = st.user(r);
        Ticket t = st.tickets.get(r.pInt("id"));
        if (t == null || t.userId != u.id) throw err(404, "Ticket not found");
        return t;
    }

    private Map<String, Object> summary(Ticket t) {
        return map("id", t.id, "subject", t.subject, "status", t.status, "createdAt", t.createdAt, "closedAt", t.closedAt,
                "messageCount", t.messages.size(), "hasNewAdminMessages", t.newAdminMessages);
    }

    private Map<String, Object> detail(Ticket t) {
        return map("id", t.id, "subject", t.subject, "status", t.status, "createdAt", t.createdAt, "closedAt", t.closedAt,
                "messages", t.messages);
    }

    private void addMessage(Ticket t, String senderType, String label, String body, Part file) {
        List<Object> atts = new ArrayList<>();
        if (file != null) {
            if (file.data().length > MAX_ATTACHMENT) throw err(413, "Attachments can be at most 10 MB");
            Attachment a = new Attachment();
            a.id = st.nextId("attachment");
            a.ticketId = t.id;
            a.filename = file.filename() == null || file.filename().isBlank() ? "attachment" : file.filename();
            a.contentType = file.contentType() == null ? "application/octet-stream" : file.contentType();
            a.data = file.data();
            st.attachments.put(a.id, a);
            atts.add(map("id", a.id, "originalFilename", a.filename, "contentType", a.contentType, "sizeBytes", (long) a.data.length));
        }
        t.messages.add(map("id", st.nextId("ticket-message"), "senderType", senderType, "senderLabel", label,
                "body", body, "createdAt", Store.now(), "attachments", atts));
    }

    /** Text fields and the optional file of a multipart (or JSON) ticket body. */
    private static Map<String, Object> form(Req r) {
        Map<String, Object> f = new LinkedHashMap<>();
        if (r.isMultipart()) {
            for (Part p : r.parts()) {
                if (p.filename() != null) {
                    if (p.data().length > 0 || !p.filename().isEmpty()) f.put("file", p);
                } else if (p.name() != null) f.put(p.name(), p.text());
            }
        } else {
            for (String k : r.json().keySet()) if (r.str(k) != null) f.put(k, r.str(k));
        }
        if (!f.containsKey("message")) for (String alt : List.of("body", "description")) if (f.containsKey(alt)) f.put("message", f.get(alt));
        return f;
    }

    private Res createTicket(Req r) {
        User u = st.user(r);
        for (Ticket t : st.tickets.values())
            if (t.userId == u.id && !"closed".equals(t.status))
                throw new BackendServer.ApiError(409, map("detail", "An open ticket already exists", "ticket_id", t.id));
        Map<String, Object> f = form(r);
        String subject = f.get("subject") instanceof String s ? s.trim() : "";
        String message = f.get("message") instanceof String s ? s.trim() : "";
        if (subject.isEmpty()) throw err(422, "'subject' is required");
        if (subject.length() > 200) throw err(400, "Subject is too long (200 characters at most)");
        if (message.isEmpty()) throw err(422, "'message' is required");
        Ticket t = new Ticket();
        t.id = st.nextId("ticket");
        t.userId = u.id;
        t.subject = subject;
        t.createdAt = Store.now();
        st.tickets.put(t.id, t);
        addMessage(t, "user", u.displayName(), message, (Part) f.get("file"));
        server.log("ticket " + t.id + " opened by user " + u.id + ": " + subject);
        return Res.json(201, detail(t));
    }

    private Res postMessage(Req r) {
        Ticket t = ticket(r);
        if ("closed".equals(t.status)) throw err(400, "This ticket is closed");
        Map<String, Object> f = form(r);
        String message = f.get("message") instanceof String s ? s.trim() : "";
        Part file = (Part) f.get("file");
        if (message.isEmpty() && file == null) throw err(422, "A message or a file is required");
        addMessage(t, "user", st.users.get(t.userId).displayName(), message, file);
        return Res.ok(detail(t));
    }
}
