/*
 * Loads the seed JSON into nested LinkedHashMaps and ArrayLists. Whole numbers become Integer and
 * other numbers become Double. A string of the form "@<n>d<rest>" becomes today's date plus n
 * days, followed by rest. initDoc fills a document's counts from its row texts, repeating _lines
 * up to _rows, and gives defaults to each part. units turns docs into parts, or into whole-doc
 * units when a doc has no parts. s, i, d and eq read and compare values loosely through their
 * string forms, and clean drops "_" keys before anything is sent.
 */
package com.ue.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The portal's data: plain java.util maps and lists (so tests in any class loader can use them), seeded from data.json.
 *  Keys starting with "_" are internal and never sent. Synchronize on this object when changing it from a test. */
public class State {
    static final String[] ROLE = {"", "interpreterUserId", "editUserId", "proofreadUserId"};
    static final String[] DONE_AT = {"", "interpreterCompleteTime", "editCompleteTime", "proofreadCompleteTime"};
    static final String[] WORDS = {"", "tranWordcount", "editWordcount", "proofWordcount"};
    static final String[] FINISH = {"", "transtask_finishper", "edittask_finishper", "prooftask_finishper"};
    static final String[] ROLE_NAME = {"", "翻译", "编辑", "校对"};
    static final int WHOLE = 100000;
    private static final Pattern REL_DATE = Pattern.compile("^@([+-]?\\d+)d(.*)$");
    private static final Pattern WORD = Pattern.compile("[\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}\\p{IsHangul}]|[\\p{L}\\p{N}&&[^\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}\\p{IsHangul}]]+");

    public final Map<String, Object> root;
    /** S3 key ("projectId/docId/name") → uploaded bytes; filled by an S3 handler, read when a doc is imported. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<String, byte[]>());
    /** "docId/name" → bytes of the last export, served by the download URL. */
    public final Map<String, byte[]> exports = Collections.synchronizedMap(new HashMap<String, byte[]>());
    /** "userId:taskId" (team) or "userId:plattask_id" (platform) of tasks the user has opened. */
    public final Set<String> reads = Collections.synchronizedSet(new HashSet<String>());
    /** Dedup analyses by uuid, and delete results by uuid. */
    public final Map<String, Map<String, Object>> analyses = new HashMap<>();
    public final Map<String, Integer> deleted = new HashMap<>();

    @SuppressWarnings("unchecked")
    public State(String path) throws Exception {
        root = (Map<String, Object>) conv(new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        for (Map<String, Object> d : list("docs")) initDoc(d);
        for (Map<String, Object> t : list("platTasks")) {
            Map<String, Object> doc = doc(t.get("doc_id")), part = doc;
            if (doc == null) continue;
            for (Map<String, Object> sec : list(doc, "result")) if (eq(sec.get("sectorId"), t.get("sector_id"))) part = sec;
            t.putIfAbsent("doc_name", part == doc ? doc.get("doc_name") : part.get("sectorname"));
            t.putIfAbsent("wordcount", i(part.get("tranWordcount")));
            t.putIfAbsent("money_all", money(d(t.get("price")) * i(t.get("wordcount")) / 1000));
            t.putIfAbsent("money_topay", t.get("money_all"));
        }
    }

    static Object conv(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), conv(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(conv(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            BigDecimal b = e.getAsBigDecimal();
            try { return b.intValueExact(); } catch (ArithmeticException x) { return b.doubleValue(); }
        }
        Matcher m = REL_DATE.matcher(e.getAsString());
        return m.matches() ? LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2) : e.getAsString();
    }

    // ---- generic access ----
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        Object l = root.get(key);
        if (l == null) root.put(key, l = new ArrayList<>());
        return (List<Map<String, Object>>) l;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object l = m.get(key);
        if (l == null) m.put(key, l = new ArrayList<>());
        return (List<Map<String, Object>>) l;
    }

    public Map<String, Object> find(String list, String field, Object value) {
        for (Map<String, Object> m : list(list)) if (eq(m.get(field), value)) return m;
        return null;
    }

    public int nextId(String list, String field) {
        int max = 0;
        for (Map<String, Object> m : list(list)) max = Math.max(max, i(m.get(field)));
        return max + 1;
    }

    public Map<String, Object> user(Object id) { return find("users", "userId", id); }
    public Map<String, Object> project(Object id) { return find("projects", "project_id", id); }
    public Map<String, Object> doc(Object id) { return find("docs", "doc_id", id); }
    public Map<String, Object> team(Object id) { return find("teams", "teamId", id); }

    public List<Map<String, Object>> docs(Object projectId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> d : list("docs")) if (eq(d.get("project_id"), projectId)) r.add(d);
        return r;
    }

    public boolean member(Object teamId, Object uid) {
        if (eq(teamId, uid)) return true;
        Map<String, Object> t = team(teamId);
        if (t != null) for (Map<String, Object> m : list(t, "members")) if (eq(m.get("userId"), uid)) return true;
        return false;
    }

    public String userName(Object uid) {
        Map<String, Object> u = user(uid);
        return u == null ? "" : s(u.get("userNick"));
    }

    // ---- documents: rows, words, units (a split part, or the whole doc when unsplit) ----
    @SuppressWarnings("unchecked")
    public static List<String> rows(Map<String, Object> doc, String key) {
        List<String> lines = (List<String>) doc.get(key);
        if (lines == null || lines.isEmpty()) lines = (List<String>) doc.get("_lines");
        List<String> r = new ArrayList<>();
        if (lines == null || lines.isEmpty()) return r;
        for (int k = 0; k < i(doc.get("_rows")); k++) r.add(lines.get(k % lines.size()));
        return r;
    }

    public static int words(String s) {
        int n = 0;
        for (Matcher m = WORD.matcher(s); m.find(); ) n++;
        return n;
    }

    static int words(List<String> rows, int from, int to) {
        int n = 0;
        for (int k = Math.max(from, 1); k <= to && k <= rows.size(); k++) n += words(rows.get(k - 1));
        return n;
    }

    /** Words still to translate in rows from..to: all of them, less the rows a dedup run locked (_cls 1-3). */
    @SuppressWarnings("unchecked")
    public static int transWords(Map<String, Object> doc, int from, int to) {
        List<String> rows = rows(doc, "_lines");
        List<Object> cls = (List<Object>) doc.get("_cls");
        int n = 0;
        for (int k = Math.max(from, 1); k <= to && k <= rows.size(); k++) {
            int c = cls == null || k > cls.size() ? 0 : i(cls.get(k - 1));
            if (c == 0 || c == 4) n += words(rows.get(k - 1));
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    public void initDoc(Map<String, Object> d) {
        if (d.get("_lines") != null && d.get("_rows") == null) d.put("_rows", ((List<?>) d.get("_lines")).size());
        List<String> rows = rows(d, "_lines");
        if (!rows.isEmpty()) {
            d.put("wordcount", words(rows, 1, rows.size()));
            d.put("segcount", rows.size());
            d.put("end_rownum", rows.size());
        }
        int wc = i(d.get("wordcount"));
        d.putIfAbsent("tranWordcount", transWords(d, 1, rows.size()));
        for (String k : new String[]{"editWordcount", "proofWordcount", "no_wordcount"}) d.putIfAbsent(k, wc);
        for (String k : new String[]{"dup_wordcount", "selfpre_wordcount", "sharepre_wordcount", "mt_wordcount", "target_wordcom",
                "interpreterUserId", "editUserId", "proofreadUserId", "transtaskTargetwordcom", "edittaskTargetwordcom", "prooftaskTargetwordcom"})
            d.putIfAbsent(k, 0);
        d.putIfAbsent("docStatus", 0);
        d.putIfAbsent("isPay", "0");
        d.putIfAbsent("payStatus", "1");
        int n = 0;
        for (Map<String, Object> sec : list(d, "result")) {
            n++;
            int from = i(sec.get("start_rownum")), to = i(sec.get("end_rownum"));
            sec.put("wordcount", words(rows, from, to));
            sec.put("rowcount", to - from + 1);
            sec.putIfAbsent("sectorname", s(d.get("doc_name")) + "_" + n);
            sec.putIfAbsent(WORDS[1], transWords(d, from, to));
            for (int r = 1; r <= 3; r++) {
                sec.putIfAbsent(WORDS[r], sec.get("wordcount"));
                sec.putIfAbsent(ROLE[r], 0);
                sec.putIfAbsent(DONE_AT[r], null);
                sec.putIfAbsent(FINISH[r], null);
            }
            sec.putIfAbsent("transtask_plattaskid", null);
        }
        d.put("sector_count", n);
    }

    /** A unit of work: a split part, or the whole document (id WHOLE+doc_id) when it has no parts. */
    public static class Unit {
        public final Map<String, Object> project, doc, sec;
        Unit(Map<String, Object> project, Map<String, Object> doc, Map<String, Object> sec) { this.project = project; this.doc = doc; this.sec = sec; }
        public Map<String, Object> t() { return sec != null ? sec : doc; }
        public int id() { return sec != null ? i(sec.get("sectorId")) : WHOLE + i(doc.get("doc_id")); }
        public String name() { return s(sec != null ? sec.get("sectorname") : doc.get("doc_name")); }
        public int from() { return sec != null ? i(sec.get("start_rownum")) : 1; }
        public int to() { return sec != null ? i(sec.get("end_rownum")) : i(doc.get("_rows")); }
    }

    public List<Unit> units() {
        List<Unit> r = new ArrayList<>();
        for (Map<String, Object> d : list("docs")) {
            Map<String, Object> p = project(d.get("project_id"));
            if (p == null) continue;
            if (list(d, "result").isEmpty()) r.add(new Unit(p, d, null));
            else for (Map<String, Object> sec : list(d, "result")) r.add(new Unit(p, d, sec));
        }
        return r;
    }

    public Unit unit(int id) {
        for (Unit u : units()) if (u.id() == id) return u;
        return null;
    }

    public int nextSectorId() {
        int max = 0;
        for (Unit u : units()) if (u.sec != null) max = Math.max(max, u.id());
        return max + 1;
    }

    // ---- value helpers ----
    public static boolean eq(Object a, Object b) { return a != null && b != null && String.valueOf(a).equals(String.valueOf(b)); }
    public static String s(Object o) { return o == null ? "" : String.valueOf(o); }
    public static int i(Object o) { return (int) d(o); }
    public static double d(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try { return Double.parseDouble(s(o).trim()); } catch (NumberFormatException e) { return 0; }
    }
    public static String money(double v) { return new BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Deep copy without the internal "_" keys: what a caller gets to see. */
    @SuppressWarnings("unchecked")
    public static Object clean(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Entry<String, Object> e : ((Map<String, Object>) o).entrySet())
                if (!e.getKey().startsWith("_")) m.put(e.getKey(), clean(e.getValue()));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(clean(x));
            return l;
        }
        return o;
    }
}
