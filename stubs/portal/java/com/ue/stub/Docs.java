package com.ue.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ue.stub.PortalServer.Req;
import com.ue.stub.State.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.ue.stub.PortalServer.err;
import static com.ue.stub.PortalServer.ok;
import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.ROLE;
import static com.ue.stub.State.d;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.i;
import static com.ue.stub.State.map;
import static com.ue.stub.State.s;

/** Documents: list, delete, dedup, split, export and download, upload and import. */
final class Docs {
    static void register(PortalServer s) {
        s.route("projectManager/showTransDocBlockTask", Docs::list);
        s.route("projectManager/deleteTransDoc", Docs::delete);
        s.route("projectManager/docDelResult", r -> state().deleted.containsKey(r.s("uuid")) ? map("code", state().deleted.get(r.s("uuid")), "message", "") : err(400, "删除任务不存在"));
        s.route("projectManager/preprocessTest", Docs::preprocessTest);
        s.route("projectManager/dopreprocess", Docs::dopreprocess);
        s.route("projectManager/exporterdocByDocId.json", Docs::export);
        s.route("dl/*", Docs::download, true);
        s.route("projectManager/splitCheck.json", Docs::splitCheck);
        s.route("projectManager/splitForAndroid", Docs::split);
        s.route("projectManager/docAddForPhone", Docs::add);
        s.route("projectManager/editFileNext", Docs::editFileNext);
        s.route("projectManager/docUploadResult", Docs::uploadResult);
    }

    static boolean unpaid(Map<String, Object> doc) {
        return "1".equals(doc.get("isPay")) && ("0".equals(s(doc.get("payStatus"))) || "2".equals(s(doc.get("payStatus"))));
    }

    /** The project's documents named in a csv of ids (an id may carry a "_ext" suffix). */
    static List<Map<String, Object>> docs(Map<String, Object> p, String csv) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (String id : csv.split(",")) {
            Map<String, Object> doc = state().doc(id.split("_")[0].trim());
            if (doc != null && eq(doc.get("project_id"), p.get("project_id")) && !r.contains(doc)) r.add(doc);
        }
        return r;
    }

    static Object list(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (p == null || !Projects.visible(p, r.uid)) return err(403, "无权查看该项目");
        return ok(state().docs(p.get("project_id")));
    }

    static boolean inPool(Map<String, Object> doc) {
        for (Map<String, Object> t : state().list("platTasks")) if (eq(t.get("doc_id"), doc.get("doc_id"))) return true;
        for (Unit u : state().units()) if (u.doc == doc && i(u.t().get(ROLE[1])) == -2) return true;
        return false;
    }

    static Object delete(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        List<Map<String, Object>> docs = docs(p, r.s("transdocId"));
        if (docs.isEmpty()) return err(400, "文档不存在");
        for (Map<String, Object> doc : docs) if (inPool(doc)) return err(402, "存在平台任务，请先取消再操作");
        Set<Object> ids = new HashSet<>();
        for (Map<String, Object> doc : docs) ids.add(doc.get("doc_id"));
        state().list("docs").removeAll(docs);
        state().list("orders").removeIf(o -> ids.contains(o.get("doc_id")));
        String uuid = UUID.randomUUID().toString();
        state().deleted.put(uuid, 200);
        PortalServer.get().push(r.s("socketId"), uuid, map("type", 14, "code", 200, "message", "", "result", uuid));
        return ok(uuid);
    }

    // ---- dedup: preprocessTest analyses (WS type 5), dopreprocess applies (WS type 8) ----
    @SuppressWarnings("unchecked")
    static Set<String> memory(Map<String, Object> p, String type, String idsKey, String allKey) {
        Set<String> segs = new HashSet<>();
        List<String> used = Arrays.asList(s(p.get(idsKey)).split(","));
        for (Map<String, Object> c : State.list((Map<String, Object>) state().root.get("corpus"), type))
            if ((used.contains(s(c.get("tmx_dbid"))) || i(p.get(allKey)) == 1) && c.get("_segs") != null
                    && (type.equals("share") || eq(c.get("owner_id"), p.get("owner_id")))) segs.addAll((List<String>) c.get("_segs"));
        return segs;
    }

    @SuppressWarnings("unchecked")
    static Object preprocessTest(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        List<Map<String, Object>> docs = docs(p, r.s("docIds"));
        if (docs.isEmpty()) return err(400, "请选择文档");
        for (Map<String, Object> doc : docs) if (unpaid(doc)) return err(400, "该文档付费后，才能进行去重");
        String lock = (r.s("lockList") + "00000").substring(0, 5);
        int min = r.i("minlength");
        boolean mt = lock.charAt(4) == '1' && !r.s("mt").isEmpty() && !r.s("mt").equals("0");
        Set<String> team = lock.charAt(2) == '1' ? memory(p, "tmx", "memstore_id_list", "ifallmem") : new HashSet<String>();
        Set<String> share = lock.charAt(3) == '1' ? memory(p, "share", "shareids", "ifallshare") : new HashSet<String>();
        Map<String, Object> rates = (Map<String, Object>) state().root.get("rates");
        Set<String> seen = new HashSet<>();
        List<Object> result = new ArrayList<>();
        Map<String, Object> cls = new LinkedHashMap<>();
        boolean any = false;
        for (Map<String, Object> doc : docs) {
            if (!"1".equals(r.s("ifdupall"))) seen.clear();
            int[] seg = new int[5], wc = new int[5];
            List<Integer> c = new ArrayList<>();
            for (String row : State.rows(doc, "_lines")) {
                int w = State.words(row), k;
                if (w < min) k = 0;
                else if (lock.charAt(1) == '1' && seen.contains(row)) k = 1;
                else if (team.contains(row)) k = 2;
                else if (share.contains(row)) k = 3;
                else k = mt ? 4 : 0;
                seen.add(row);
                c.add(k);
                seg[k]++;
                wc[k] += w;
            }
            any |= seg[1] + seg[2] + seg[3] + seg[4] > 0;
            cls.put(s(doc.get("doc_id")), c);
            int total = i(doc.get("wordcount")), saved = wc[1] + wc[2] + wc[3];
            double qc = saved * d(rates.get("qc")), gx = total * d(rates.get("gx"));
            result.add(map("doc_id", doc.get("doc_id"), "doc_name", doc.get("doc_name"), "project_id", p.get("project_id"),
                    "wordcount", total, "segcount", c.size(), "no_SegCount", seg[0], "no_WordCount", wc[0], "dup_SegCount", seg[1], "dup_WordCount", wc[1],
                    "selfpre_SegCount", seg[2], "selfpre_WordCount", wc[2], "sharedpre_SegCount", seg[3], "sharedpre_WordCount", wc[3],
                    "mt_SegCount", seg[4], "mt_WordCount", wc[4], "totalMoney", d(State.money(qc + gx)),
                    "costList", Arrays.asList(map("type", "qc", "quantity", saved, "money", d(State.money(qc))),
                            map("type", "gx", "quantity", total, "money", d(State.money(gx))))));
        }
        String uuid = UUID.randomUUID().toString();
        state().analyses.put(uuid, map("projectId", p.get("project_id"), "cls", cls, "result", result));
        PortalServer.get().push(r.s("socketId"), uuid, any ? map("type", 5, "code", 200, "message", "", "result", result)
                : map("type", 5, "code", 202, "message", "没有可去重结果", "result", new ArrayList<>()));
        return ok(uuid);
    }

    @SuppressWarnings("unchecked")
    static Object dopreprocess(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> a = state().analyses.get(r.s("uuid"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        if (a == null || !eq(a.get("projectId"), p.get("project_id"))) return err(400, "去重数据已失效，请重新预处理");
        Map<String, Object> cls = (Map<String, Object>) a.get("cls");
        int done = 0;
        for (Map<String, Object> doc : docs(p, r.s("docIds"))) {
            List<Object> c = (List<Object>) cls.get(s(doc.get("doc_id")));
            if (c == null) continue;
            done++;
            doc.put("_cls", c);
            String[] keys = {"no_wordcount", "dup_wordcount", "selfpre_wordcount", "sharepre_wordcount", "mt_wordcount"};
            int[] wc = new int[5];
            List<String> rows = State.rows(doc, "_lines");
            for (int k = 0; k < rows.size() && k < c.size(); k++) wc[i(c.get(k))] += State.words(rows.get(k));
            for (int k = 0; k < 5; k++) doc.put(keys[k], wc[k]);
            doc.put("tranWordcount", State.transWords(doc, 1, rows.size()));
            for (Map<String, Object> sec : State.list(doc, "result"))
                sec.put("tranWordcount", State.transWords(doc, i(sec.get("start_rownum")), i(sec.get("end_rownum"))));
            for (Object o : (List<Object>) a.get("result")) {
                Map<String, Object> res = (Map<String, Object>) o;
                if (!eq(res.get("doc_id"), doc.get("doc_id")) || d(res.get("totalMoney")) <= 0) continue;
                List<Object> scale = new ArrayList<>();
                for (Object cost : (List<Object>) res.get("costList")) {
                    Map<String, Object> m = (Map<String, Object>) cost;
                    if (i(m.get("quantity")) > 0) scale.add(map("name", eq(m.get("type"), "qc") ? "文件去重" : "文件解析", "quantity", m.get("quantity"),
                            "fee", d(m.get("money")) / i(m.get("quantity"))));
                }
                state().list("orders").add(map("order_pay_document_id", "o" + UUID.randomUUID().toString().substring(0, 8), "doc_id", doc.get("doc_id"),
                        "order_status", "0", "scaleList", scale));
            }
        }
        if (done == 0) return err(400, "没有可去重的文档");
        state().analyses.remove(r.s("uuid"));
        PortalServer.get().push(r.s("socketId"), r.s("uuid"), map("type", 8, "code", 200, "message", "", "result", map("code", 200)));
        return ok(r.s("uuid"));
    }

    // ---- export over WebSocket (type 3) and the download URL ----
    static String base(Object name) {
        String n = s(name);
        return n.substring(n.lastIndexOf('/') + 1);
    }

    static byte[] content(Map<String, Object> doc, String exportType) {
        StringBuilder b = new StringBuilder();
        for (String row : State.rows(doc, "1".equals(exportType) ? "_tlines" : "_lines")) b.append(row).append('\n');
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Object export(Req r) throws Exception {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        List<Map<String, Object>> docs = docs(p, r.s("docIds"));
        if (docs.isEmpty()) return err(400, "请选择文档");
        int sent = 0;
        for (Map<String, Object> doc : docs) {
            if (unpaid(doc) || i(doc.get("docStatus")) > 4) continue;
            String id = s(doc.get("doc_id")), name = base(doc.get("doc_name"));
            state().exports.put(id + "/" + name, content(doc, r.s("exporttype")));
            String url = "http://www.service.example/dl/" + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            PortalServer.get().push(r.s("socketId"), id, map("type", 3, "code", 200, "message", "",
                    "result", map("filePath", Arrays.asList(url), "path", doc.get("doc_name"), "documentId", id)));
            sent++;
        }
        return sent == 0 ? err(400, "没有可导出的文档") : map("code", 200, "message", "导出中");
    }

    static Object download(Req r) throws Exception {
        String[] seg = r.path.split("/");
        if (seg.length < 3) return new MockResponse().setResponseCode(404);
        String name = URLDecoder.decode(seg[2], "UTF-8");
        byte[] bytes = state().exports.get(seg[1] + "/" + name);
        if (bytes == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }

    // ---- split ----
    static Object splitCheck(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.i("docId"));
        if (!Projects.canOpen(p, r.uid) || doc == null || !eq(doc.get("project_id"), p.get("project_id"))) return err(403, "无权操作该文档");
        if (unpaid(doc)) return err(400, "该文档付费后，才能进行拆分");
        List<Double> targets = new ArrayList<>();
        for (String x : r.s("list").split(",", -1)) {
            if (x.trim().isEmpty()) return err(400, "拆分字数格式错误");
            targets.add(d(x));
        }
        if (targets.size() < 2) return err(400, "至少拆分为2份");
        int rows = State.rows(doc, "_lines").size(), k = 1;
        double sum = 0;
        for (double t : targets) sum += t;
        if (Math.abs(sum - State.transWords(doc, 1, rows)) > 0.001) return err(400, "拆分字数与文档字数不符");
        List<Object> parts = new ArrayList<>();
        for (int j = 0; j < targets.size(); j++) {
            int start = k, acc = 0;
            while (k <= rows) {
                int w = State.transWords(doc, k, k);
                boolean last = j == targets.size() - 1;
                if (!last && acc > 0 && (acc + w / 2.0 >= targets.get(j) || rows - k + 1 <= targets.size() - 1 - j)) break;
                acc += w;
                k++;
            }
            parts.add(k > start ? map("wordcount", acc, "start_rownum", start, "end_rownum", k - 1, "rowcount", k - start)
                    : map("wordcount", 0, "start_rownum", 0, "end_rownum", 0, "rowcount", 0));
        }
        return ok(parts);
    }

    static Object split(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.i("docId"));
        if (!Projects.canOpen(p, r.uid) || doc == null || !eq(doc.get("project_id"), p.get("project_id"))) return err(403, "无权操作该文档");
        if (unpaid(doc)) return err(400, "该文档付费后，才能进行拆分");
        for (Unit u : state().units()) if (u.doc == doc) for (int k = 1; k <= 3; k++) if (i(u.t().get(ROLE[k])) != 0) return err(400, "文档已有任务，不能拆分");
        JsonArray parts;
        try {
            parts = new JsonParser().parse(r.s("testResult")).getAsJsonArray();
        } catch (RuntimeException e) {
            return err(400, "拆分结果无效");
        }
        int rows = State.rows(doc, "_lines").size(), next = 1;
        for (JsonElement e : parts) {
            int from = e.getAsJsonObject().get("start_rownum").getAsInt(), to = e.getAsJsonObject().get("end_rownum").getAsInt();
            if (from != next || to < from) return err(400, "拆分结果无效");
            next = to + 1;
        }
        if (parts.size() < 2 || next != rows + 1) return err(400, "拆分结果无效");
        String name = s(doc.get("doc_name")), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String stem = name.substring(0, name.length() - ext.length());
        List<Map<String, Object>> secs = State.list(doc, "result");
        secs.clear();
        int id = state().nextSectorId(), n = 0;
        for (JsonElement e : parts)
            secs.add(map("sectorId", id + n, "sectorname", stem + "_" + (++n) + ext, "start_rownum", e.getAsJsonObject().get("start_rownum").getAsInt(),
                    "end_rownum", e.getAsJsonObject().get("end_rownum").getAsInt()));
        state().initDoc(doc);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sec : secs)
            out.add(map("sector_id", sec.get("sectorId"), "doc_id", doc.get("doc_id"), "project_id", p.get("project_id"), "doc_name", sec.get("sectorname"),
                    "start_rownum", sec.get("start_rownum"), "end_rownum", sec.get("end_rownum"), "wordcount", sec.get("wordcount"),
                    "tran_wordcount", sec.get("tranWordcount"), "segcount", sec.get("rowcount"), "create_time", State.now()));
        return ok(out);
    }

    // ---- upload: docAddForPhone (STS keys, S3 key), editFileNext, docUploadResult (import) ----
    static String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(UUID.randomUUID().toString().replace("-", ""));
        return b.substring(0, n).toUpperCase();
    }

    static Object add(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        int type = i(r.user().get("userType"));
        if (!Projects.canOpen(p, r.uid) || type >= 3) return err(403, "当前用户无法上传文件");
        String name = base(r.s("name"));
        if (name.isEmpty()) return err(400, "文件名不能为空");
        for (Map<String, Object> doc : state().docs(p.get("project_id"))) if (name.equals(doc.get("doc_name"))) return err(400, "文件重名！");
        int id = state().nextId("docs", "doc_id");
        String key = p.get("project_id") + "/" + id + "/" + name;
        Map<String, Object> doc = map("doc_id", id, "doc_name", name, "project_id", p.get("project_id"), "docStatus", 9, "wordcount", 0,
                "upload_time", State.now(), "_key", key, "result", new ArrayList<>());
        state().initDoc(doc);
        state().list("docs").add(doc);
        Map<String, Object> sts = map("accessKeyId", "STS" + hex(17), "secretAccessKey", hex(40), "sessionToken", hex(64), "filePath", key, "doc_id", s(id), "bucket", "jeemaa");
        state().list("stsKeys").add(sts);
        return ok(sts);
    }

    static Object editFileNext(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.s("docIds"));
        if (!Projects.canOpen(p, r.uid) || doc == null || !eq(doc.get("project_id"), p.get("project_id"))) return err(403, "无权操作该文档");
        if (!r.s("inconfig").isEmpty()) doc.put("_inconfig", r.s("inconfig"));
        doc.put("docStatus", 10);
        p.put("nowstep", Math.max(5, i(p.get("nowstep"))));
        return ok(UUID.randomUUID().toString());
    }

    static Object uploadResult(Req r) throws Exception {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权查看该项目");
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map<String, Object> doc : docs(p, r.s("docIds"))) {
            if (i(doc.get("docStatus")) == 10) importDoc(doc);
            result.put(s(doc.get("doc_id")), map("doc_status", doc.get("docStatus")));
        }
        return ok(result);
    }

    /** Reads the uploaded bytes: text lines, or the paragraphs of an Office zip (docx/xlsx/pptx). */
    static void importDoc(Map<String, Object> doc) throws Exception {
        // The SDK percent-encodes a key's special characters twice, so S3 keeps "1/42/%E6%8A%A5.docx": read the doc's folder.
        String folder = s(doc.get("_key")).replaceFirst("[^/]*$", "");
        byte[] bytes = null;
        synchronized (state().uploads) {
            for (Map.Entry<String, byte[]> e : state().uploads.entrySet()) if (e.getKey().startsWith(folder)) bytes = e.getValue();
        }
        List<String> lines = new ArrayList<>();
        if (bytes != null) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
                StringBuilder b = new StringBuilder();
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    if (!e.getName().matches("word/document\\.xml|xl/sharedStrings\\.xml|ppt/slides/slide\\d+\\.xml")) continue;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                    b.append(out.toString("UTF-8").replaceAll("</(w:p|a:p|si)>", "\n").replaceAll("<[^>]+>", "")
                            .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")).append('\n');
                }
                text = b.toString();
            }
            for (String line : text.split("\r?\n"))
                if (State.words(line) > 0 && !line.matches(".*[\\x00-\\x08\\uFFFD].*") && lines.size() < 500) lines.add(line.trim());
        }
        if (lines.isEmpty()) {
            doc.put("docStatus", 8);
            return;
        }
        doc.put("_lines", lines);
        doc.put("_rows", lines.size());
        for (String k : new String[]{"tranWordcount", "editWordcount", "proofWordcount", "no_wordcount"}) doc.remove(k);
        state().initDoc(doc);
        doc.put("docStatus", 0);
    }
}
