package com.ue.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.ue.stub.State.map;

/** Stand-in for the portal behind all the app's host names: http on 80 and https on 443 of stub.ip, one state. */
public class PortalServer extends Dispatcher {
    /** Billing: orders and pool publishing get paid only when a test sets this. */
    public static volatile boolean billingPaid;
    /** Delay before WebSocket pushes that follow an HTTP answer. */
    public static volatile long pushDelayMs = 300;
    /** Per-Host handlers (matched by host-name suffix), tried before the portal routes, e.g. ".amazonaws.com.cn" for S3. */
    public static final Map<String, Route> hostHandlers = new ConcurrentHashMap<>();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> CTX = new HashSet<>(Arrays.asList("PortalProduct", "PortalManage", "PortalFrame", "AppPortal",
            "AppService", "PortalService", "product", "manage", "portal", "common", "PortalSocket", "socket"));
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private static PortalServer instance;
    private static final AtomicInteger ANSWERING = new AtomicInteger();
    private static volatile long lastAnswer;

    public interface Route { Object run(Req r) throws Exception; }

    private volatile State state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Cookie (md5 device id) → logged-in user id. */
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** socketId → server side of a client's WebSocket. */
    public final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final AtomicInteger socketSeq = new AtomicInteger();
    private final List<MockWebServer> servers = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "portal-push");
        t.setDaemon(true);
        return t;
    });

    PortalServer(State state) {
        this.state = state;
        route("websocket", r -> new MockResponse().withWebSocketUpgrade(new Socket()), true);
        Auth.register(this);
        Projects.register(this);
        Docs.register(this);
        Tasks.register(this);
        Orders.register(this);
        S3.register();
    }

    /** Starts the servers once per JVM; later calls return the running instance. */
    public static synchronized PortalServer start() {
        if (instance != null) return instance;
        try {
            QUIET.setLevel(Level.WARNING);
            PortalServer s = new PortalServer(new State(System.getProperty("stub.data", "stubs/portal/data.json")));
            InetAddress ip = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
            s.listen(ip, 80, null);
            String ks = System.getProperty("stub.keystore");
            if (ks != null && new java.io.File(ks).isFile()) s.listen(ip, 443, ks);
            instance = s;
        } catch (Exception e) {
            throw new IllegalStateException("portal stand-in failed to start", e);
        }
        return instance;
    }

    public static synchronized void stop() throws Exception {
        if (instance == null) return;
        for (MockWebServer m : instance.servers) m.shutdown();
        instance.timer.shutdownNow();
        instance = null;
    }

    /** Test hook: reload the seed (stub.data) and forget all sessions. */
    public static void reset() throws Exception {
        PortalServer s = start();
        State fresh = new State(System.getProperty("stub.data", "stubs/portal/data.json"));
        synchronized (s.state) { s.state = fresh; }
        s.sessions.clear();
    }

    public static PortalServer get() { return start(); }
    public static State state() { return start().state; }

    /** Test hook: log a device (its Cookie value) in as the named user without a login request. */
    public static void login(String cookie, String userName) {
        Map<String, Object> u = state().find("users", "userName", userName);
        get().sessions.put(cookie, State.i(u.get("userId")));
    }

    private void listen(InetAddress ip, int port, String keystore) throws Exception {
        for (int attempt = 0; ; attempt++) {
            MockWebServer m = new MockWebServer();
            m.setDispatcher(this);
            m.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            if (keystore != null) m.useHttps(ssl(keystore).getSocketFactory(), false);
            try {
                m.start(ip, port);
                servers.add(m);
                return;
            } catch (BindException e) {
                if (attempt >= 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    private static SSLContext ssl(String path) throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore all = KeyStore.getInstance("JKS"), one = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(path)) { all.load(in, pass); }
        one.load(null, null);
        one.setKeyEntry("stub", all.getKey("stub", pass), pass, all.getCertificateChain("stub"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(one, pass);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        c.createSSLEngine();
        return c;
    }

    /** Registers a handler for a routed path; open routes need no logged-in session. */
    public void route(String path, Route r, boolean openRoute) {
        routes.put(path, r);
        if (openRoute) open.add(path);
    }

    public void route(String path, Route r) { route(path, r, false); }

    /** One request, as the handlers see it: routed path, form/query fields, and the session's user. */
    public static class Req {
        public final RecordedRequest raw;
        public final String host, path, cookie;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Integer uid;

        Req(RecordedRequest raw, String host, String path, String cookie, Integer uid) {
            this.raw = raw; this.host = host; this.path = path; this.cookie = cookie; this.uid = uid;
        }
        public String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        public int i(String k) { return State.i(p.get(k)); }
        public double d(String k) { return State.d(p.get(k)); }
        public Map<String, Object> user() { return state().user(uid); }
    }

    public static Map<String, Object> ok(Object result) { return map("code", 200, "message", "", "result", result); }
    public static Map<String, Object> ok() { return map("code", 200, "message", ""); }
    public static Map<String, Object> err(int code, String message) { return map("code", code, "message", message); }

    /** Test hook: whether no request is being answered and none has been for the given time. */
    public static boolean quietFor(long millis) {
        return ANSWERING.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    @Override
    public MockResponse dispatch(RecordedRequest rq) {
        ANSWERING.incrementAndGet();
        try {
            return answer(rq);
        } finally {
            lastAnswer = System.currentTimeMillis();
            ANSWERING.decrementAndGet();
        }
    }

    private MockResponse answer(RecordedRequest rq) {
        try {
            for (MockWebServer m : servers) while (m.takeRequest(0, TimeUnit.MILLISECONDS) != null) ;
            String host = State.s(rq.getHeader("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String[] pq = State.s(rq.getPath()).split("\\?", 2);
            for (Map.Entry<String, Route> h : hostHandlers.entrySet())
                if (host.endsWith(h.getKey())) return response(h.getValue().run(new Req(rq, host, pq[0], "", null)));
            List<String> seg = new ArrayList<>();
            for (String x : pq[0].split("/")) if (!x.isEmpty()) seg.add(x);
            if (!seg.isEmpty() && CTX.contains(seg.get(0))) seg.remove(0);
            if (!seg.isEmpty() && (seg.get(0).equals("personal") || seg.get(0).equals("enterprise"))) seg.remove(0);
            String path = String.join("/", seg);
            String key = routes.containsKey(path) || seg.isEmpty() ? path : seg.get(0) + "/*";
            Route route = routes.get(key);
            if (route == null) return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"not found\"}");
            boolean login = path.endsWith("android/login");
            String cookie = State.s(login && rq.getHeader("Cookies") != null ? rq.getHeader("Cookies") : rq.getHeader("Cookie"));
            Req req = new Req(rq, host, path, cookie, sessions.get(cookie));
            if (pq.length > 1) form(pq[1], req.p);
            if (State.s(rq.getHeader("Content-Type")).contains("x-www-form-urlencoded")) form(rq.getBody().readUtf8(), req.p);
            if (req.uid == null && !open.contains(key))
                return response(err(401, "登录已失效，请重新登录"));
            Object out;
            State st = state;
            synchronized (st) { out = route.run(req); }
            return response(out);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"message\":\"" + e + "\"}");
        }
    }

    private static void form(String body, Map<String, String> into) throws Exception {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            String[] x = kv.split("=", 2);
            into.put(URLDecoder.decode(x[0], "UTF-8"), x.length > 1 ? URLDecoder.decode(x[1], "UTF-8") : "");
        }
    }

    static MockResponse response(Object out) {
        if (out instanceof MockResponse) return (MockResponse) out;
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(GSON.toJson(State.clean(out)));
    }

    // ---- WebSocket (export, dedup, delete) ----
    /** Sends an inner frame {type,...} to the socket, wrapped as the client expects, after pushDelayMs. */
    public void push(String socketId, String uid, Map<String, Object> inner) {
        final WebSocket ws = sockets.get(State.s(socketId));
        if (ws == null) return;
        final String frame = GSON.toJson(map("content", GSON.toJson(State.clean(inner)), "uid", uid, "isSplit", false, "index", 0));
        timer.schedule(() -> ws.send(frame), pushDelayMs, TimeUnit.MILLISECONDS);
    }

    private class Socket extends WebSocketListener {
        private String id;

        @Override
        public void onOpen(WebSocket ws, Response response) {
            id = "S" + socketSeq.incrementAndGet();
            sockets.put(id, ws);
            ws.send(GSON.toJson(map("content", GSON.toJson(map("type", 0, "result", map("socketId", id))), "uid", id, "isSplit", false, "index", 0)));
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if ("ping".equals(text)) ws.send("pong");
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            sockets.remove(id);
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sockets.remove(id);
        }
    }
}
