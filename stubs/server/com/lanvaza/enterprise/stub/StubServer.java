/*
 * Stand-in for the app's REST server and upload server, for tests and for starting the app
 * against. All state is held in memory, loaded at start from a JSON data file.
 */
package com.lanvaza.enterprise.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final long DAY = 24L * 3600 * 1000;
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"",
            Pattern.CASE_INSENSITIVE);

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    private static class User {
        String id, email, password, name, phone, website, avatarUrl;
    }

    private static class Membership {
        int right;
        String title;

        Membership(int right, String title) {
            this.right = right;
            this.title = title;
        }
    }

    private static class Org {
        String id, name, description, logo;
        long created, expired;
        Map<String, Membership> members = new LinkedHashMap<>();
        List<String> projectIds = new ArrayList<>();
        JsonArray dividers = new JsonArray();
    }

    private static class Project {
        String id, orgId, name, category, description, logo;
        List<String> members = new ArrayList<>();
    }

    private static class Team {
        String id, orgId, name;
        // user id -> id of the team-membership record
        Map<String, String> members = new LinkedHashMap<>();
        List<String> projectIds = new ArrayList<>();
    }

    private static class Task {
        String projectId, executor;
        boolean done;
        long created, due;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static class Req {
        String method;
        String[] p;
        Map<String, String> q = new HashMap<>();
        String auth;
        String contentType;
        byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            p = Arrays.stream(ex.getRequestURI().getPath().split("/"))
                    .filter(s -> !s.isEmpty()).toArray(String[]::new);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    String key = i < 0 ? pair : pair.substring(0, i);
                    String value = i < 0 ? "" : pair.substring(i + 1);
                    q.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            auth = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = ex.getRequestBody().readAllBytes();
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /**
     * Loads the data file and starts serving on 127.0.0.1; port 0 picks any free port.
     */
    public static StubServer start(int port, File dataFile) throws IOException {
        StubServer server = new StubServer(port);
        server.load(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------- data file ----------------------

    private void load(String text) {
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "_id");
            u.email = str(o, "email");
            u.password = str(o, "password");
            updateProfile(u, o);
            users.put(u.id, u);
        }
        for (JsonElement e : root.getAsJsonArray("organizations")) {
            JsonObject o = e.getAsJsonObject();
            Org g = addOrg(str(o, "_id"), o);
            g.created = now - days(o, "createdDaysAgo");
            g.expired = now + days(o, "expiresInDays");
            for (JsonElement m : o.getAsJsonArray("members")) {
                JsonObject mo = m.getAsJsonObject();
                g.members.put(str(mo, "user"),
                        new Membership(mo.get("hasRight").getAsInt(), str(mo, "title")));
            }
            for (JsonElement pe : o.getAsJsonArray("projects")) {
                JsonObject po = pe.getAsJsonObject();
                addProject(g, str(po, "_id"), po).members = ids(po, "members");
            }
            if (o.has("dividers")) {
                g.dividers = o.getAsJsonArray("dividers");
            }
            if (o.has("teams")) {
                for (JsonElement te : o.getAsJsonArray("teams")) {
                    JsonObject to = te.getAsJsonObject();
                    Team t = addTeam(g, str(to, "_id"), str(to, "name"));
                    for (String uid : ids(to, "members")) {
                        t.members.put(uid, "m" + nextId++);
                    }
                    t.projectIds = ids(to, "projects");
                }
            }
        }
        for (JsonElement e : root.getAsJsonArray("tasks")) {
            JsonObject o = e.getAsJsonObject();
            Task k = new Task();
            k.projectId = str(o, "project");
            k.executor = str(o, "executor");
            k.done = o.has("done") && o.get("done").getAsBoolean();
            k.created = now - days(o, "createdDaysAgo");
            k.due = o.has("dueInDays") ? now + days(o, "dueInDays") : Long.MAX_VALUE;
            tasks.add(k);
        }
    }

    private static long days(JsonObject o, String key) {
        return o.has(key) ? (long) (o.get(key).getAsDouble() * DAY) : 0;
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    // ---------------------- dispatch ----------------------

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object reply;
            synchronized (this) {
                reply = route(r);
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = isPng(out) ? "image/png" : "application/octet-stream";
            } else {
                out = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException
                | UnsupportedOperationException | IllegalArgumentException e) {
            code = 400;
            out = error("Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] error(String message) {
        return gson.toJson(json("message", message)).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isPng(byte[] b) {
        return b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private static boolean at(Req r, String method, String... pattern) {
        if (!r.method.equals(method) || r.p.length != pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equals(r.p[i])) {
                return false;
            }
        }
        return true;
    }

    private Object route(Req r) {
        String[] p = r.p;
        if (at(r, "POST", "oauth2", "token")) return login(r);
        if (at(r, "POST", "users")) return signUp(r);
        if (at(r, "GET", "files", "*")) return file(p[1]);
        if (at(r, "POST", "upload")) return upload(me(r), r);
        if (at(r, "GET", "users")) return findUsers(me(r), r.q.get("email"));
        if (at(r, "GET", "users", "me")) return user(me(r));
        if (at(r, "PUT", "users", "*")) return updateUser(me(r), p[1], body(r));
        if (at(r, "GET", "organizations")) return orgList(me(r));
        if (at(r, "POST", "organizations")) return createOrg(me(r), body(r));
        if (at(r, "PUT", "organizations", "*")) return editOrg(me(r), p[1], body(r));
        if (at(r, "GET", "organizations", "*", "members")) return orgMembers(me(r), p[1]);
        if (at(r, "POST", "organizations", "*", "members")) {
            return addOrgMembers(me(r), p[1], body(r));
        }
        if (at(r, "DELETE", "organizations", "*", "members", "*")) {
            return removeOrgMember(me(r), p[1], p[3]);
        }
        if (at(r, "PUT", "organizations", "*", "members", "*", "*")) {
            return setRole(me(r), p[1], p[3], p[4]);
        }
        if (at(r, "GET", "organizations", "*", "statistic")) return statistic(me(r), p[1], r.q);
        if (at(r, "POST", "teams")) return createTeam(me(r), body(r));
        if (at(r, "PUT", "teams", "*")) return renameTeam(me(r), p[1], body(r));
        if (at(r, "DELETE", "teams", "*")) return deleteTeam(me(r), p[1]);
        if (at(r, "GET", "teams", "*", "members")) return teamMembers(me(r), p[1]);
        if (at(r, "POST", "teams", "*", "members")) return addTeamMembers(me(r), p[1], body(r));
        if (at(r, "DELETE", "teams", "*", "members", "*")) {
            return removeTeamMember(me(r), p[1], p[3]);
        }
        if (at(r, "DELETE", "teams", "*", "members")) return removeTeamMember(me(r), p[1], null);
        if (at(r, "PUT", "teams", "*", "projects", "*")) {
            return teamProject(me(r), p[1], p[3], true);
        }
        if (at(r, "DELETE", "teams", "*", "projects", "*")) {
            return teamProject(me(r), p[1], p[3], false);
        }
        if (at(r, "GET", "projects")) return projectList(me(r), r.q);
        if (at(r, "POST", "projects")) return createProject(me(r), body(r));
        throw new Fail(404, "Not found");
    }

    private User me(Req r) {
        String auth = r.auth == null ? "" : r.auth.trim();
        String userId = auth.startsWith("OAuth2 ") ? tokens.get(auth.substring(7).trim()) : null;
        check(userId != null && users.containsKey(userId), 401, "Unauthorized");
        return users.get(userId);
    }

    private static JsonObject body(Req r) {
        JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
        check(e.isJsonObject(), 400, "Expected a JSON object");
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String name(String name) {
        check(!blank(name), 400, "Name is required");
        return name.trim();
    }

    private String newId(String prefix, Map<String, ?> taken) {
        String id;
        do {
            id = prefix + nextId++;
        } while (taken.containsKey(id));
        return id;
    }

    private static String date(long millis) {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date(millis));
    }

    private static void check(boolean ok, int code, String message) {
        if (!ok) {
            throw new Fail(code, message);
        }
    }

    // builds an object from key/value pairs; null values are left out of the reply
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) pairs[i], v.toString());
            }
        }
        return o;
    }

    // ---------------------- replies ----------------------

    private static JsonObject user(User u) {
        return json("_id", u.id, "name", u.name, "email", u.email, "phone", u.phone,
                "website", u.website, "avatarUrl", u.avatarUrl);
    }

    private static JsonObject member(User u, Membership m, String memberId) {
        JsonObject o = user(u);
        o.addProperty("_memberId", memberId);
        o.addProperty("title", m == null ? null : m.title);
        o.addProperty("hasRight", m == null ? 0 : m.right);
        return o;
    }

    private JsonObject org(Org g, User me) {
        Membership m = g.members.get(me.id);
        return json("_id", g.id, "name", g.name, "description", g.description, "logo", g.logo,
                "hasRight", m == null ? 0 : m.right, "created", date(g.created),
                "plan", json("expired", date(g.expired)),
                "projectIds", gson.toJsonTree(g.projectIds), "dividers", g.dividers);
    }

    private static JsonObject team(Team t) {
        return json("_id", t.id, "_organizationId", t.orgId, "name", t.name,
                "membersCount", t.members.size(), "projectsCount", t.projectIds.size());
    }

    private static JsonObject project(Project p) {
        return json("_id", p.id, "_organizationId", p.orgId, "name", p.name,
                "category", p.category, "description", p.description, "logo", p.logo);
    }

    // ---------------------- auth and users ----------------------

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject auth(User u) {
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, u.id);
        return json("accessToken", token, "user", user(u));
    }

    private JsonObject login(Req r) {
        User u = byEmail(r.q.get("email"));
        check(u != null && u.password != null && u.password.equals(r.q.get("password")), 401,
                "Wrong email or password");
        return auth(u);
    }

    private JsonObject signUp(Req r) {
        String email = r.q.get("email");
        String password = r.q.get("password");
        check(!blank(email) && !blank(password), 400, "Email and password are required");
        check(byEmail(email) == null, 409, "Email already taken");
        User u = new User();
        u.id = newId("u", users);
        u.email = email.trim();
        u.password = password;
        u.name = r.q.get("name");
        users.put(u.id, u);
        return auth(u);
    }

    private JsonArray findUsers(User me, String email) {
        JsonArray out = new JsonArray();
        User u = byEmail(email);
        if (u != null) {
            out.add(member(u, null, null));
        }
        return out;
    }

    private static void updateProfile(User u, JsonObject o) {
        u.name = or(str(o, "name"), u.name);
        u.phone = or(str(o, "phone"), u.phone);
        u.website = or(str(o, "website"), u.website);
        u.avatarUrl = or(str(o, "avatarUrl"), u.avatarUrl);
    }

    private static String or(String value, String fallback) {
        return value != null ? value : fallback;
    }

    private JsonObject updateUser(User me, String id, JsonObject o) {
        check(me.id.equals(id), 403, "Only your own profile can be changed");
        updateProfile(me, o);
        return user(me);
    }

    // ---------------------- organizations ----------------------

    private Org orgOf(String id, User me) {
        Org g = id == null ? null : orgs.get(id);
        check(g != null, 404, "No such organization");
        check(g.members.containsKey(me.id), 403, "Not a member of this organization");
        return g;
    }

    private static void requireAdmin(Org g, User me) {
        check(g.members.get(me.id).right >= 1, 403, "Admin or owner right needed");
    }

    private JsonArray orgList(User me) {
        JsonArray out = new JsonArray();
        for (Org g : orgs.values()) {
            if (g.members.containsKey(me.id)) {
                out.add(org(g, me));
            }
        }
        return out;
    }

    private JsonObject createOrg(User me, JsonObject o) {
        name(str(o, "name"));
        Org g = addOrg(newId("o", orgs), o);
        g.created = System.currentTimeMillis();
        g.expired = g.created + 30 * DAY;
        g.members.put(me.id, new Membership(2, null));
        return org(g, me);
    }

    private Org addOrg(String id, JsonObject o) {
        Org g = new Org();
        g.id = id;
        g.name = str(o, "name").trim();
        g.description = str(o, "description");
        g.logo = str(o, "logo");
        orgs.put(g.id, g);
        return g;
    }

    private JsonObject editOrg(User me, String id, JsonObject o) {
        Org g = orgOf(id, me);
        requireAdmin(g, me);
        g.name = str(o, "name") == null ? g.name : name(str(o, "name"));
        g.description = or(str(o, "description"), g.description);
        g.logo = or(str(o, "logo"), g.logo);
        return org(g, me);
    }

    private JsonArray orgMembers(User me, String id) {
        Org g = orgOf(id, me);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Membership> e : g.members.entrySet()) {
            out.add(member(users.get(e.getKey()), e.getValue(), null));
        }
        return out;
    }

    private static List<String> emails(JsonObject o) {
        check(o.get("email") != null && o.get("email").isJsonArray(), 400, "email must be a list");
        return ids(o, "email");
    }

    private JsonArray addOrgMembers(User me, String id, JsonObject o) {
        Org g = orgOf(id, me);
        requireAdmin(g, me);
        JsonArray out = new JsonArray();
        for (String email : emails(o)) {
            User u = byEmail(email);
            if (u == null || g.members.containsKey(u.id)) {
                continue;
            }
            Membership m = new Membership(0, null);
            g.members.put(u.id, m);
            out.add(member(u, m, null));
        }
        return out;
    }

    private JsonObject removeOrgMember(User me, String id, String userId) {
        Org g = orgOf(id, me);
        if (!me.id.equals(userId)) {
            requireAdmin(g, me);
        }
        check(g.members.remove(userId) != null, 404, "Not a member of this organization");
        for (Team t : teams.values()) {
            if (t.orgId.equals(g.id)) {
                t.members.remove(userId);
            }
        }
        return org(g, me);
    }

    private JsonObject setRole(User me, String id, String userId, String role) {
        Org g = orgOf(id, me);
        requireAdmin(g, me);
        int right = Arrays.asList("member", "admin", "owner").indexOf(role);
        check(right >= 0, 400, "Unknown role " + role);
        Membership m = g.members.get(userId);
        check(m != null, 404, "Not a member of this organization");
        m.right = right;
        return member(users.get(userId), m, null);
    }

    // ---------------------- statistics ----------------------

    private static long parseDate(String s) {
        try {
            // a raw "+" in the query string arrives decoded as a space
            return new SimpleDateFormat(DATE_FORMAT).parse(s.trim().replace(' ', '+')).getTime();
        } catch (ParseException e) {
            throw new Fail(400, "Bad date " + s);
        }
    }

    private JsonArray statistic(User me, String id, Map<String, String> q) {
        Org g = orgOf(id, me);
        String base = q.get("base") == null ? "" : q.get("base");
        JsonArray out = new JsonArray();
        if (base.equals("team")) {
            for (Team t : teams.values()) {
                if (t.orgId.equals(g.id)) {
                    out.add(team(t));
                }
            }
            return out;
        }
        check(base.isEmpty() || base.equals("project"), 400, "Unknown base " + base);
        long now = System.currentTimeMillis();
        String start = q.get("startDate");
        String end = q.get("endDate");
        boolean none = blank(start) && blank(end);
        long from = none ? now - 30 * DAY : blank(start) ? Long.MIN_VALUE : parseDate(start);
        long to = none ? now : blank(end) ? Long.MAX_VALUE : parseDate(end);
        boolean all = "true".equals(q.get("all"));
        for (String key : base.isEmpty() ? g.members.keySet() : g.projectIds) {
            int done = 0, undo = 0, expired = 0;
            for (Task k : tasks) {
                boolean inRange = all || k.created >= from && k.created <= to;
                if (inRange && g.projectIds.contains(k.projectId)
                        && key.equals(base.isEmpty() ? k.executor : k.projectId)) {
                    done += k.done ? 1 : 0;
                    undo += k.done ? 0 : 1;
                    expired += !k.done && k.due < now ? 1 : 0;
                }
            }
            if (base.isEmpty()) {
                out.add(json("name", users.get(key).name, "doneCount", done,
                        "undoCount", undo, "expiredCount", expired));
            } else {
                out.add(json("name", projects.get(key).name,
                        "membersCount", projects.get(key).members.size(),
                        "undoCount", undo, "doneCount", done));
            }
        }
        return out;
    }

    // ---------------------- teams ----------------------

    private Team teamOf(String id, User me) {
        Team t = id == null ? null : teams.get(id);
        check(t != null, 404, "No such team");
        orgOf(t.orgId, me);
        return t;
    }

    private JsonObject createTeam(User me, JsonObject o) {
        Org g = orgOf(str(o, "_organizationId"), me);
        return team(addTeam(g, newId("t", teams), name(str(o, "name"))));
    }

    private Team addTeam(Org g, String id, String name) {
        Team t = new Team();
        t.id = id;
        t.orgId = g.id;
        t.name = name;
        teams.put(t.id, t);
        return t;
    }

    private JsonObject renameTeam(User me, String id, JsonObject o) {
        Team t = teamOf(id, me);
        t.name = name(str(o, "name"));
        return team(t);
    }

    private JsonObject deleteTeam(User me, String id) {
        teams.remove(teamOf(id, me).id);
        return json();
    }

    private JsonArray teamMembers(User me, String id) {
        Team t = teamOf(id, me);
        Org g = orgs.get(t.orgId);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : t.members.entrySet()) {
            out.add(member(users.get(e.getKey()), g.members.get(e.getKey()), e.getValue()));
        }
        return out;
    }

    private JsonArray addTeamMembers(User me, String id, JsonObject o) {
        Team t = teamOf(id, me);
        Org g = orgs.get(t.orgId);
        JsonArray out = new JsonArray();
        for (String email : emails(o)) {
            User u = byEmail(email);
            if (u == null || !g.members.containsKey(u.id) || t.members.containsKey(u.id)) {
                continue;
            }
            String memberId = "m" + nextId++;
            t.members.put(u.id, memberId);
            out.add(member(u, g.members.get(u.id), memberId));
        }
        return out;
    }

    // userId null means the caller leaves the team
    private JsonObject removeTeamMember(User me, String id, String userId) {
        Team t = teamOf(id, me);
        t.members.remove(userId == null ? me.id : userId);
        return json();
    }

    private JsonObject teamProject(User me, String id, String projectId, boolean add) {
        Team t = teamOf(id, me);
        Project p = projects.get(projectId);
        check(p != null && p.orgId.equals(t.orgId), 404, "No such project in this organization");
        if (!add) {
            t.projectIds.remove(projectId);
        } else if (!t.projectIds.contains(projectId)) {
            t.projectIds.add(projectId);
        }
        return json();
    }

    // ---------------------- projects ----------------------

    private JsonArray projectList(User me, Map<String, String> q) {
        List<String> ids;
        if (q.get("_teamId") != null) {
            ids = teamOf(q.get("_teamId"), me).projectIds;
        } else if (q.get("_organizationId") != null) {
            ids = orgOf(q.get("_organizationId"), me).projectIds;
        } else {
            throw new Fail(400, "_organizationId or _teamId is required");
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            out.add(project(projects.get(id)));
        }
        return out;
    }

    private JsonObject createProject(User me, JsonObject o) {
        Org g = orgOf(str(o, "_organizationId"), me);
        name(str(o, "name"));
        Project p = addProject(g, newId("p", projects), o);
        p.members.add(me.id);
        return project(p);
    }

    private Project addProject(Org g, String id, JsonObject o) {
        Project p = new Project();
        p.id = id;
        p.orgId = g.id;
        p.name = str(o, "name").trim();
        p.category = str(o, "category");
        p.description = str(o, "description");
        p.logo = str(o, "logo");
        projects.put(p.id, p);
        g.projectIds.add(p.id);
        return p;
    }

    // ---------------------- upload ----------------------

    private JsonObject upload(User me, Req r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.toLowerCase().indexOf("boundary=");
        check(type.toLowerCase().startsWith("multipart/form-data") && b >= 0, 400,
                "Expected multipart/form-data");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged
        String body = "\r\n" + new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("\r\n--" + boundary), -1)) {
            int head = part.indexOf("\r\n\r\n");
            if (!part.startsWith("\r\n") || head < 0) {
                continue;
            }
            Matcher m = PART_NAME.matcher(part.substring(0, head));
            if (m.find() && m.group(1).equals("file")) {
                String id = "f" + nextId++;
                files.put(id, part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
                return json("thumbnailUrl", url() + "/files/" + id);
            }
        }
        throw new Fail(400, "No file part");
    }

    private byte[] file(String id) {
        byte[] data = files.get(id);
        check(data != null, 404, "No such file");
        return data;
    }
}
