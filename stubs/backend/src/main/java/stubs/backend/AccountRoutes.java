// Stand-in for the app's HTTP backend, written for local runs and tests.
// Auth, users, plans, billing, feature flags and the update-check files.
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Res;
import stubs.backend.Store.Plan;
import stubs.backend.Store.Session;
import stubs.backend.Store.User;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AccountRoutes {
    static final String GOOGLE_TOKEN_PREFIX = "stub-google-id-token:";
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.-]{3,30}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final List<String> PREF_BOOLS = List.of("web_dark_mode", "android_dark_mode",
            "email_quota_warnings", "email_product_updates", "email_weekly_summary");

    private final BackendServer server;
    private final Store st;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.st = server.store;
    }

    void register() {
        BackendServer s = server;
        s.route("POST", "/api/auth/register", this::register);
        s.route("POST", "/api/auth/token", this::login);
        s.route("POST", "/api/auth/refresh", this::refresh);
        s.route("POST", "/api/auth/logout", this::logout);
        s.route("POST", "/api/auth/logout-all", r -> {
            final int uid = st.user(r).id;
            st.sessions.removeIf(x -> x.userId == uid);
            return Res.done("Signed out everywhere").header("Set-Cookie", "refresh_token=; Path=/; Max-Age=0; HttpOnly; SameSite=Lax");
        });
        s.route("POST", "/api/auth/oauth", this::oauth);
        s.route("GET", "/api/auth/check-email", r -> Res.ok(map("available",
                r.q("email") != null && EMAIL.matcher(r.q("email").trim()).matches() && st.userByEmail(r.q("email").trim()) == null)));
        s.route("GET", "/api/auth/check-username", r -> Res.ok(map("available",
                r.q("username") != null && USERNAME.matcher(r.q("username").trim()).matches() && st.userByUsername(r.q("username").trim()) == null)));
        s.route("POST", "/api/auth/forgot-password", this::forgotPassword);
        s.route("POST", "/api/auth/verify-reset-code", this::verifyResetCode);
        s.route("POST", "/api/auth/reset-password", this::resetPassword);
        s.route("POST", "/api/auth/revoke-session", this::revokeSession);

        s.route("GET", "/api/users/me", r -> Res.ok(st.user(r).toJson()));
        s.route("DELETE", "/api/users/me", this::deleteAccount);
        s.route("GET", "/api/users/me/plan", r -> Res.ok(usage(st.user(r))));
        s.route("PUT", "/api/users/me/preferences", this::preferences);
        s.route("POST", "/api/users/me/change-password", this::changePassword);
        s.route("POST", "/api/users/me/set-password", this::setPassword);
        s.route("GET", "/api/users/me/transfer-history", this::transferHistory);
        s.route("GET", "/api/users/me/sessions", this::listSessions);
        s.route("GET", "/api/users/me/export", this::export);
        s.route("DELETE", "/api/users/me/subscription", this::cancelSubscription);

        s.route("GET", "/api/plans", r -> Res.ok(st.plans.stream().map(Plan::toJson).toList()));
        s.route("POST", "/api/billing/create-order", this::createOrder);
        s.route("GET", "/api/feature-flags", r -> Res.ok(st.flags));

        s.route("GET", "/android-app-version.txt", r -> Res.text(200, "text/plain; charset=utf-8", st.appVersion + "\n"));
        s.route("GET", "/vendor-android-app.apk", r -> new Res(200, "application/vnd.android.package-archive", apkBytes()));

        s.route("POST", "/stub/app-version", r -> {
            st.appVersion = r.req("version").trim();
            return Res.ok(map("version", st.appVersion));
        });
        s.route("POST", "/stub/feature-flags", r -> {
            for (String k : r.json().keySet()) if (r.bool(k) != null) st.flags.put(k, r.bool(k));
            return Res.ok(st.flags);
        });
        s.route("GET", "/stub/config", r -> Res.ok(config()));
        s.route("POST", "/stub/config", r -> {
            if (r.integer("chunk_size_bytes") != null) st.chunkSize = Math.max(1, r.integer("chunk_size_bytes"));
            if (r.lng("token_ttl_seconds") != null) st.tokenTtlSeconds = Math.max(0, r.lng("token_ttl_seconds"));
            return Res.ok(config());
        });
        s.route("POST", "/stub/users/plan", this::stubSetPlan);
        s.route("GET", "/stub/checkout/{orderId}", r -> {
            Map<String, Object> o = st.orders.get(r.p("orderId"));
            if (o == null) throw err(404, "Order not found");
            return Res.text(200, "text/html; charset=utf-8", "<html><body><h1>Checkout</h1><p>Order " + o.get("order_id")
                    + ": " + o.get("plan_name") + " (" + o.get("billing_period") + "), " + o.get("amount") + " " + o.get("currency")
                    + ".</p><p>Status: " + o.get("status") + ". This local stand-in never takes payments.</p></body></html>");
        });
        s.route("GET", "/stub/log", r -> Res.text(200, "text/plain; charset=utf-8", String.join("\n", server.log()) + "\n"));
    }

    private Map<String, Object> config() {
        return map("chunk_size_bytes", st.chunkSize, "token_ttl_seconds", st.tokenTtlSeconds, "app_version", st.appVersion);
    }

    private Res tokenRes(Session s, User u) {
        return Res.ok(map("access_token", s.token, "token_type", "bearer", "username", u.username))
                .header("Set-Cookie", "refresh_token=" + s.refresh + "; Path=/; HttpOnly; SameSite=Lax");
    }

    private static void checkNewPassword(String pw) {
        if (pw.length() < 8) throw err(400, "Password must be at least 8 characters");
    }

    // ------------------------------------------------------------------ auth

    private Res register(Req r) {
        String username = r.req("username").trim(), email = r.req("email").trim(), pw = r.req("password");
        String first = r.req("first_name").trim(), last = r.req("last_name").trim();
        if (!USERNAME.matcher(username).matches())
            throw err(400, "Username must be 3-30 characters: letters, digits, '.', '_' or '-'");
        if (!EMAIL.matcher(email).matches()) throw err(400, "Enter a valid email address");
        checkNewPassword(pw);
        if (st.userByUsername(username) != null) throw err(400, "Username already taken");
        if (st.userByEmail(email) != null) throw err(400, "Email already registered");
        User u = st.newUser(username, email, first, last, "LOCAL");
        u.phone = r.str("phone_number");
        st.setPassword(u, pw);
        server.log("registered user " + u.id + " " + username + " <" + email + ">");
        return Res.json(201, u.toJson());
    }

    private Res login(Req r) {
        String name = r.req("username").trim();
        User u = st.userByLogin(name);
        if (u != null && u.passwordHash == null)
            throw err(400, "This account signs in with Google. Use Google sign-in, then set a password in settings.");
        if (u == null || !Store.checkPassword(u, r.req("password"))) throw err(401, "Incorrect username or password");
        return tokenRes(st.openSession(u, r), u);
    }

    private Session fromBearerOrCookie(Req r) {
        Session s = st.bearerSession(r);
        if (s != null) return s;
        String rt = r.cookie("refresh_token");
        if (rt != null) for (Session x : st.sessions) if (x.refresh.equals(rt)) return x;
        return null;
    }

    private Res refresh(Req r) {
        Session s = fromBearerOrCookie(r);
        if (s == null) throw err(401, "Session expired. Please sign in again.");
        st.rotate(s);
        return tokenRes(s, st.users.get(s.userId));
    }

    private Res logout(Req r) {
        Session s = fromBearerOrCookie(r);
        if (s == null) throw err(401, "Not authenticated");
        st.sessions.remove(s);
        return Res.done("Signed out").header("Set-Cookie", "refresh_token=; Path=/; Max-Age=0; HttpOnly; SameSite=Lax");
    }

    private User googleUser(String idToken, boolean create) {
        if (idToken == null || !idToken.startsWith(GOOGLE_TOKEN_PREFIX)) throw err(401, "Invalid Google token");
        String email = idToken.substring(GOOGLE_TOKEN_PREFIX.length()).trim();
        if (!EMAIL.matcher(email).matches()) throw err(401, "Invalid Google token");
        User u = st.userByEmail(email);
        if (u != null || !create) return u;
        String local = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_.-]", "");
        if (local.length() < 3) local = local + "user";
        String username = local;
        for (int i = 2; st.userByUsername(username) != null; i++) username = local + i;
        String first = Character.toUpperCase(local.charAt(0)) + local.substring(1);
        u = st.newUser(username, email, first, "", "GOOGLE");
        server.log("registered user " + u.id + " " + username + " <" + email + "> via Google");
        return u;
    }

    private Res oauth(Req r) {
        String provider = r.str("provider") == null ? "GOOGLE" : r.str("provider");
        if (!provider.equalsIgnoreCase("GOOGLE")) throw err(400, "Unsupported sign-in provider: " + provider);
        User u = googleUser(r.req("access_token"), true);
        return tokenRes(st.openSession(u, r), u);
    }

    private Res forgotPassword(Req r) {
        User u = st.userByLogin(r.req("usernameOrEmail").trim());
        if (u == null) throw err(404, "No account found with that username or email");
        u.resetCode = String.format("%06d", Store.RNG.nextInt(1_000_000));
        u.resetCodeExpires = Instant.now().plus(10, ChronoUnit.MINUTES);
        u.resetAttempts = 0;
        server.log("reset code for " + u.email + ": " + u.resetCode);
        int at = u.email.indexOf('@');
        String masked = u.email.charAt(0) + "***" + u.email.substring(at);
        return Res.ok(map("user_id", u.id, "masked_email", masked));
    }

    private Res verifyResetCode(Req r) {
        Integer id = r.integer("userId");
        User u = id == null ? null : st.users.get(id);
        if (u == null || u.resetCode == null) throw err(400, "No reset code was requested. Start again.");
        if (Instant.now().isAfter(u.resetCodeExpires)) {
            u.resetCode = null;
            throw err(400, "The code has expired. Request a new one.");
        }
        if (u.resetAttempts >= 5) throw err(429, "Too many attempts. Request a new code.");
        if (!u.resetCode.equals(r.req("code").trim())) {
            u.resetAttempts++;
            throw err(400, "Incorrect code");
        }
        u.resetCode = null;
        u.resetSession = Store.token("rs_");
        u.resetSessionExpires = Instant.now().plus(15, ChronoUnit.MINUTES);
        return Res.ok(map("session_token", u.resetSession));
    }

    private Res resetPassword(Req r) {
        String tok = r.req("session_token");
        User found = null;
        for (User u : st.users.values())
            if (tok.equals(u.resetSession) && Instant.now().isBefore(u.resetSessionExpires)) found = u;
        if (found == null) throw err(400, "Reset session is invalid or has expired. Start again.");
        String pw = r.req("new_password");
        checkNewPassword(pw);
        st.setPassword(found, pw);
        found.resetSession = null;
        final int uid = found.id;
        st.sessions.removeIf(s -> s.userId == uid);
        server.log("password reset for user " + found.id);
        return Res.done("Password updated");
    }

    private Res revokeSession(Req r) {
        Session cur = st.bearerSession(r);
        User u;
        if (cur != null) u = st.users.get(cur.userId);
        else if (r.str("username") != null) {
            u = st.userByLogin(r.str("username").trim());
            if (u == null || !Store.checkPassword(u, r.str("password"))) throw err(401, "Incorrect username or password");
        } else if (r.str("google_access_token") != null) {
            u = googleUser(r.str("google_access_token"), false);
            if (u == null) throw err(401, "Invalid Google token");
        } else throw err(401, "Not authenticated");
        String id = r.req("session_id");
        Session target = null;
        for (Session s : st.sessionsOf(u)) if (s.id.equals(id)) target = s;
        if (target == null) throw err(404, "Session not found");
        st.sessions.remove(target);
        return Res.done("Session revoked");
    }

    // ------------------------------------------------------------------ users/me

    private Res preferences(Req r) {
        User u = st.user(r);
        for (String k : PREF_BOOLS) if (r.bool(k) != null) u.prefs.put(k, r.bool(k));
        if (r.str("android_accent") != null) u.prefs.put("android_accent", r.str("android_accent").toUpperCase());
        return Res.ok(u.toJson());
    }

    private Res changePassword(Req r) {
        Session s = st.session(r, false);
        User u = st.users.get(s.userId);
        if (u.passwordHash == null) throw err(400, "No password is set on this account. Set one first.");
        if (!Store.checkPassword(u, r.req("current_password"))) throw err(400, "Current password is incorrect");
        String pw = r.req("new_password");
        checkNewPassword(pw);
        if (Store.checkPassword(u, pw)) throw err(400, "New password must differ from the current one");
        st.setPassword(u, pw);
        st.sessions.removeIf(x -> x.userId == u.id && x != s);
        st.rotate(s);
        return tokenRes(s, u);
    }

    private Res setPassword(Req r) {
        Session s = st.session(r, false);
        User u = st.users.get(s.userId);
        if (u.passwordHash != null) throw err(400, "A password is already set. Use change password instead.");
        String pw = r.req("new_password");
        checkNewPassword(pw);
        st.setPassword(u, pw);
        st.rotate(s);
        return tokenRes(s, u);
    }

    private Res deleteAccount(Req r) {
        User u = st.user(r);
        st.deleteUser(u);
        server.log("deleted user " + u.id + " " + u.username);
        return Res.done("Account deleted");
    }

    private Res transferHistory(Req r) {
        User u = st.user(r);
        List<Object> out = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (int i = 29; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            out.add(map("date", d.toString(), "bytes", u.transfers.getOrDefault(d, 0L)));
        }
        return Res.ok(out);
    }

    private Res listSessions(Req r) {
        Session cur = st.session(r, false);
        List<Object> out = new ArrayList<>();
        for (Session s : st.sessionsOf(st.users.get(cur.userId))) {
            Map<String, Object> m = s.info();
            m.put("is_current", s == cur);
            out.add(m);
        }
        return Res.ok(out);
    }

    private Res export(Req r) {
        User u = st.user(r);
        Map<String, Object> m = map("exported_at", Store.now(), "user", u.toJson(), "usage", usage(u));
        m.put("sessions", st.sessionsOf(u).stream().map(Session::info).toList());
        m.put("devices", st.devicesOf(u).stream().map(st::deviceJson).toList());
        List<Object> files = new ArrayList<>();
        for (Store.FileRec f : st.filesOf(u)) {
            Map<String, Object> fj = st.fileJson(f);
            fj.put("path", "/" + f.path);
            files.add(fj);
        }
        m.put("files", files);
        m.put("transfer_history", u.transfers.entrySet().stream().map(e -> map("date", e.getKey().toString(), "bytes", e.getValue())).toList());
        m.put("integrations", st.accounts.values().stream().filter(a -> a.userId == u.id)
                .map(a -> map("id", a.id, "provider", a.provider, "providerEmail", a.email, "connectedAt", a.connectedAt)).toList());
        m.put("support_tickets", st.tickets.values().stream().filter(t -> t.userId == u.id)
                .map(t -> map("id", t.id, "subject", t.subject, "status", t.status, "createdAt", t.createdAt, "messages", t.messages)).toList());
        m.put("chat_messages", u.chat);
        m.put("orders", st.orders.values().stream().filter(o -> Integer.valueOf(u.id).equals(o.get("user_id"))).toList());
        byte[] body = BackendServer.GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
        return new Res(200, "application/json; charset=utf-8", body)
                .header("Content-Disposition", "attachment; filename=\"account-export-" + u.username + ".json\"");
    }

    Map<String, Object> usage(User u) {
        Plan p = st.planOf(u);
        List<Object> breakdown = new ArrayList<>();
        int nodes = 0;
        for (Store.Device d : st.devicesOf(u)) {
            if (!d.unenrolled) nodes++;
            breakdown.add(map("device_id", d.id, "device_name", d.name, "stored_bytes", st.storedOn(d, null)));
        }
        LocalDate reset = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1);
        return map("plan", p.toJson(), "file_count", st.filesOf(u).size(), "node_count", nodes,
                "total_stored_bytes", st.storedBytes(u), "monthly_transfer_bytes", st.monthlyTransfer(u),
                "monthly_transfer_quota_bytes", p.transferGb() * Store.GB, "max_nodes", p.maxNodes(),
                "max_client_sessions", p.maxSessions(), "client_session_count", st.sessionsOf(u).size(),
                "transfer_quota_reset_at", reset + "T00:00:00Z", "billing_period", u.billingPeriod,
                "subscription_expires_at", Store.iso(u.subExpiresAt), "subscription_status", u.subStatus,
                "node_breakdown", breakdown);
    }

    // ------------------------------------------------------------------ billing

    private Res createOrder(Req r) {
        User u = st.user(r);
        if (!st.flags.getOrDefault("paymentsEnabled", false)) throw err(403, "Payments are currently disabled");
        Plan p = st.plan(r.req("plan_name"));
        if (p == null) throw err(404, "Unknown plan: " + r.req("plan_name"));
        if (p.price() == 0) throw err(400, "The " + p.displayName() + " plan cannot be purchased");
        String period = r.req("billing_period").toUpperCase();
        if (!period.equals("MONTHLY") && !period.equals("YEARLY")) throw err(400, "billing_period must be MONTHLY or YEARLY");
        if (p.name().equals(u.planName) && "ACTIVE".equals(u.subStatus)) throw err(400, "You are already on the " + p.displayName() + " plan");
        String gateway = r.req("gateway").toUpperCase();
        String orderId = "order_" + Store.token("").substring(0, 14);
        int amount = period.equals("YEARLY") ? p.yearly() : p.price();
        boolean razorpay = gateway.equals("RAZORPAY");
        Map<String, Object> res = map("type", razorpay ? "RAZORPAY" : "REDIRECT",
                "redirect_url", razorpay ? null : server.rootUrl() + "stub/checkout/" + orderId,
                "order_id", orderId, "razorpay_key_id", razorpay ? "rzp_test_localstub" : null,
                "amount", amount, "currency", "INR", "plan_name", p.name(), "billing_period", period);
        Map<String, Object> order = new java.util.LinkedHashMap<>(res);
        order.put("user_id", u.id);
        order.put("gateway", gateway);
        order.put("status", "PENDING");
        order.put("created_at", Store.now());
        st.orders.put(orderId, order);
        server.log("order " + orderId + " created for user " + u.id + ": " + p.name() + " " + period + " via " + gateway);
        return Res.ok(res);
    }

    /** Immediate (with refund) within 7 days of the start, else at the end of the paid period. */
    private Res cancelSubscription(Req r) {
        Session cur = st.session(r, false);
        User u = st.users.get(cur.userId);
        st.planOf(u);
        if (u.planName.equals("FREE")) throw err(400, "You have no paid subscription to cancel");
        boolean immediate = u.subStartedAt == null || Instant.now().isBefore(u.subStartedAt.plus(7, ChronoUnit.DAYS));
        if (!immediate) {
            if ("CANCELLED".equals(u.subStatus)) throw err(400, "Your subscription is already cancelled");
            u.subStatus = "CANCELLED";
            return Res.ok(map("cancellation_type", "END_OF_PERIOD", "expires_at", Store.iso(u.subExpiresAt), "sessions", null));
        }
        u.planName = "FREE";
        u.billingPeriod = null;
        u.subStatus = null;
        u.subExpiresAt = null;
        u.subStartedAt = null;
        // Sessions beyond the free plan's limit are signed out, oldest first, never the caller's.
        List<Object> revoked = new ArrayList<>();
        List<Session> mine = st.sessionsOf(u);
        int excess = mine.size() - st.plan("FREE").maxSessions();
        for (Session s : mine) {
            if (excess <= 0) break;
            if (s == cur) continue;
            st.sessions.remove(s);
            revoked.add(s.info());
            excess--;
        }
        return Res.ok(map("cancellation_type", "IMMEDIATE", "expires_at", null, "sessions", revoked));
    }

    /** Puts a user on a paid plan, as if an order had been paid (the stand-in takes no payments). */
    private Res stubSetPlan(Req r) {
        String who = r.str("username") != null ? r.str("username") : r.req("email");
        User u = st.userByLogin(who);
        if (u == null) throw err(404, "No such user");
        Plan p = st.plan(r.req("plan"));
        if (p == null) throw err(404, "Unknown plan");
        String period = r.str("billing_period") == null ? "MONTHLY" : r.str("billing_period").toUpperCase();
        u.planName = p.name();
        if (p.price() == 0) {
            u.billingPeriod = null;
            u.subStatus = null;
            u.subStartedAt = null;
            u.subExpiresAt = null;
        } else {
            int ago = r.integer("started_days_ago") == null ? 0 : r.integer("started_days_ago");
            u.billingPeriod = period;
            u.subStatus = "ACTIVE";
            u.subStartedAt = Instant.now().minus(ago, ChronoUnit.DAYS);
            u.subExpiresAt = u.subStartedAt.plus(period.equals("YEARLY") ? 365 : 30, ChronoUnit.DAYS);
        }
        return Res.ok(usage(u));
    }

    // ------------------------------------------------------------------ update check

    private byte[] apkBytes() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write((st.appVersion + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bos.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
