/*
 * Registers the project handlers on PortalServer; each reads the request's fields and reads or
 * changes the shared State maps in place. view builds the copy of a project that is sent. It sums
 * word counts over the project's docs and counts units per role that are assigned or at least 100%
 * finished. list, byId, add, byOwner and report go through view. canOpen and visible decide access
 * by owner, vm_id, share list or team membership.
 */
package com.ue.stub;

import com.google.gson.JsonParser;
import com.ue.stub.PortalServer.Req;
import com.ue.stub.State.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ue.stub.PortalServer.GSON;
import static com.ue.stub.PortalServer.err;
import static com.ue.stub.PortalServer.ok;
import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.FINISH;
import static com.ue.stub.State.ROLE;
import static com.ue.stub.State.d;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.i;
import static com.ue.stub.State.map;
import static com.ue.stub.State.s;

/** Project list/detail/create/update, tools (memory, termbase, MT), export settings, supervision, reports, team data. */
final class Projects {
    static void register(PortalServer s) {
        s.route("projectManager/getProjectList", Projects::list);
        s.route("projectManager/getProjectById", Projects::byId);
        s.route("projectManager/addProjectViewData", Projects::teams);
        s.route("projectManager/addProject", Projects::add);
        s.route("projectManager/updateProject", Projects::update);
        s.route("projectManager/saveMemTool", Projects::saveMemTool);
        s.route("projectManager/showCorpusDocListByProject", Projects::corpus);
        s.route("projectManager/batchSaveCorpusUseState", Projects::saveCorpus);
        s.route("projectManager/asignioconfig", Projects::ioconfig);
        s.route("projectManager/projectQueryByOwner", Projects::byOwner);
        s.route("team/productreport", Projects::report);
        s.route("team/getTeamGroups", r -> member(r) ? ok(State.list(state().team(r.i("teamId")), "groups")) : err(403, "无权查看该团队"));
        s.route("team/getTeamUserData", r -> member(r) ? ok(State.list(state().team(r.i("teamId")), "members")) : err(403, "无权查看该团队"));
    }

    static boolean member(Req r) { return state().team(r.i("teamId")) != null && state().member(r.i("teamId"), r.uid); }

    /** Owner, manager (vm) or a share user may open a project. */
    static boolean canOpen(Map<String, Object> p, Object uid) {
        return p != null && (eq(p.get("owner_id"), uid) || eq(p.get("vm_id"), uid)
                || Arrays.asList(s(p.get("shareusers")).split(",")).contains(s(uid)));
    }

    static boolean visible(Map<String, Object> p, Object uid) { return canOpen(p, uid) || state().member(p.get("owner_id"), uid); }

    /** The project as sent: stored fields plus counts computed from its documents and parts. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> defs = (Map<String, Object>) state().root.get("defaults");
        for (String k : new String[]{"inconfig", "outconfig"}) if (p.get(k) == null) p.put(k, GSON.toJson(defs.get(k)));
        Map<String, Object> v = new LinkedHashMap<>(p);
        String[] sums = {"wordcount", "no_wordcount", "dup_wordcount", "selfpre_wordcount", "sharepre_wordcount", "mt_wordcount"};
        for (String k : sums) {
            int n = 0;
            for (Map<String, Object> doc : state().docs(p.get("project_id"))) n += i(doc.get(k));
            // The app keeps wordcount as an Object and parses its text as an int, so it goes as a string.
            v.put(k, k.equals("wordcount") ? (Object) String.valueOf(n) : n);
        }
        int[] count = new int[4], fin = new int[4];
        for (Unit u : state().units())
            if (u.project == p) for (int r = 1; r <= 3; r++) {
                if (i(u.t().get(ROLE[r])) != 0) count[r]++;
                if (d(u.t().get(FINISH[r])) >= 100) fin[r]++;
            }
        v.put("trancount", count[1]); v.put("editcount", count[2]); v.put("proofcount", count[3]);
        v.put("tranfinishcount", fin[1]); v.put("editfinishcount", fin[2]); v.put("prooffinishcount", fin[3]);
        v.put("taskcount", count[1] + count[2] + count[3]);
        v.put("taskfinishcount", fin[1] + fin[2] + fin[3]);
        return v;
    }

    static Map<String, Object> paged(List<Map<String, Object>> all, int num, int size) {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> p : Auth.page(all, num, size)) views.add(view(p));
        return map("code", 200, "message", "", "pageinfo", map("pagecount", all.size(), "pagenum", num, "pagesize", size), "result", views);
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> l) {
        l.sort((a, b) -> s(b.get("create_time")).compareTo(s(a.get("create_time"))));
        return l;
    }

    static Object list(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> p : state().list("projects")) if (visible(p, r.uid)) mine.add(p);
        return paged(newestFirst(mine), r.i("page"), r.i("limit"));
    }

    static Object byId(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (p == null || !visible(p, r.uid)) return err(404, "项目不存在");
        Map<String, Object> v = view(p);
        v.put("code", 200);
        return v;
    }

    static Object teams(Req r) {
        List<Object> mine = new ArrayList<>();
        for (Map<String, Object> t : state().list("teams"))
            if (state().member(t.get("teamId"), r.uid)) mine.add(map("teamId", t.get("teamId"), "teanName", t.get("teanName"), "facePath", t.get("facePath")));
        return ok(map("myteamlength", mine.size(), "myteam", mine));
    }

    @SuppressWarnings("unchecked")
    static Object add(Req r) {
        State st = state();
        int owner = r.i("ownerId");
        if (st.team(owner) == null || !st.member(owner, r.uid)) return err(400, "请选择所属团队");
        if (r.s("projectName").trim().isEmpty()) return err(400, "项目名称不能为空");
        Map<String, Object> langs = (Map<String, Object>) st.root.get("languages");
        String deadline = r.s("deallineTime");
        Map<String, Object> p = map("project_id", st.nextId("projects", "project_id"), "project_name", r.s("projectName").trim(),
                "owner_id", owner, "owner_name", st.userName(owner), "vm_id", r.uid, "vm_name", st.userName(r.uid),
                "sourcelangkey", r.s("sourcelangkey"), "targetlangkey", r.s("targetlangkey"),
                "sourcelangname", langs.get(r.s("sourcelangkey")), "targetlangname", langs.get(r.s("targetlangkey")),
                "label_idname_list", r.s("fields"), "dealline_time", deadline.length() == 16 ? deadline + ":00" : deadline,
                "create_time", State.now(), "remark", r.s("remark"), "nowstep", 1, "project_status", 0, "memtool_id", null,
                "ifallmem", 0, "ifallshare", 0, "shareusers", "", "isPay", 0, "payStatus", 0);
        st.list("projects").add(p);
        return ok(view(p));
    }

    static Object update(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!canOpen(p, r.uid)) return err(403, "无权修改该项目");
        if (r.s("projectName").trim().isEmpty()) return err(400, "项目名称不能为空");
        p.put("project_name", r.s("projectName").trim());
        p.put("remark", r.s("remark"));
        return ok();
    }

    static Object saveMemTool(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!canOpen(p, r.uid)) return err(403, "无权修改该项目");
        p.put("memtool_id", r.s("memId").isEmpty() ? null : r.s("memId"));
        return ok();
    }

    /** Per corpus type: list, id field, project field of used ids, of updatable ids, of the use-all flag. */
    static String[] corpusKeys(String type) {
        switch (type) {
            case "tmx": return new String[]{"tmx_dbid", "memstore_id_list", "updatable_memid", "ifallmem"};
            case "tbx": return new String[]{"tbx_dbid", "termstore_id_list", "updatable_termid", null};
            case "share": return new String[]{"tmx_dbid", "shareids", null, "ifallshare"};
            default: return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Object corpus(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        String[] k = corpusKeys(r.s("corpusType"));
        if (!canOpen(p, r.uid) || k == null) return err(400, "参数错误");
        List<String> used = Arrays.asList(s(p.get(k[1])).split(",")), upd = Arrays.asList(k[2] == null ? new String[0] : s(p.get(k[2])).split(","));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : State.list((Map<String, Object>) state().root.get("corpus"), r.s("corpusType"))) {
            if (!eq(c.get("sourcelangkey"), p.get("sourcelangkey")) || !eq(c.get("targetlangkey"), p.get("targetlangkey"))) continue;
            if (!r.s("corpusType").equals("share") && !eq(c.get("owner_id"), p.get("owner_id"))) continue;
            Map<String, Object> v = new LinkedHashMap<>(c);
            v.put("isUse", used.contains(s(c.get(k[0]))));
            v.put("isUpdateId", upd.contains(s(c.get(k[0]))));
            out.add(v);
        }
        return map("code", 200, "message", "", "pagenum", 1, "pagesize", out.size(), "pagecount", out.size(), "result", out);
    }

    static Object saveCorpus(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        String[] k = corpusKeys(r.s("corpusType"));
        if (!canOpen(p, r.uid) || k == null) return err(400, "参数错误");
        p.put(k[1], r.s("idList"));
        if (k[2] != null) p.put(k[2], r.s("updatecorpusId"));
        if (k[3] != null) p.put(k[3], r.i(k[3]));
        return ok();
    }

    static Object ioconfig(Req r) {
        Map<String, Object> p = state().project(r.i("project_id"));
        if (!canOpen(p, r.uid)) return err(403, "无权修改该项目");
        try {
            new JsonParser().parse(r.s("outconfig")).getAsJsonObject();
            if (!r.s("inconfig").isEmpty()) new JsonParser().parse(r.s("inconfig")).getAsJsonObject();
        } catch (RuntimeException e) {
            return err(400, "配置格式错误");
        }
        if (!r.s("inconfig").isEmpty()) p.put("inconfig", r.s("inconfig"));
        p.put("outconfig", r.s("outconfig"));
        return ok();
    }

    static Object byOwner(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> p : state().list("projects")) {
            if (!eq(p.get("owner_id"), r.uid) && !eq(p.get("vm_id"), r.uid)) continue;
            if (!s(p.get("project_name")).contains(r.s("projectNameKeyword"))) continue;
            if (r.i("vmId") != 0 && !eq(p.get("vm_id"), r.i("vmId"))) continue;
            if (!r.s("sourcelangkey").isEmpty() && !eq(p.get("sourcelangkey"), r.s("sourcelangkey"))) continue;
            if (!r.s("targetlangkey").isEmpty() && !eq(p.get("targetlangkey"), r.s("targetlangkey"))) continue;
            mine.add(p);
        }
        return paged(newestFirst(mine), r.i("pagenum"), r.i("pagesize"));
    }

    /** Sums the owner's projects created in [begintime, endtime] per language pair. */
    static Object report(Req r) {
        int owner = r.i("owner_id");
        if (!state().member(owner, r.uid)) return err(403, "无权查看该报表");
        String from = r.s("begintime"), to = r.s("endtime");
        String[] keys = {"wordcount", "no_wordcount", "dup_wordcount", "selfpre_wordcount", "sharepre_wordcount", "mt_wordcount"};
        Map<String, Map<String, Object>> pairs = new LinkedHashMap<>();
        for (Map<String, Object> p : newestFirst(new ArrayList<>(state().list("projects")))) {
            String day = s(p.get("create_time")).length() >= 10 ? s(p.get("create_time")).substring(0, 10) : "";
            if (!eq(p.get("owner_id"), owner) || day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            String pair = s(p.get("sourcelangname")) + "-" + s(p.get("targetlangname"));
            Map<String, Object> row = pairs.get(pair);
            if (row == null) pairs.put(pair, row = map("language_pair", pair, "project_count", 0, "rowcount", 0));
            Map<String, Object> v = view(p);
            row.put("project_count", i(row.get("project_count")) + 1);
            for (Map<String, Object> doc : state().docs(p.get("project_id"))) row.put("rowcount", i(row.get("rowcount")) + i(doc.get("_rows")));
            for (String k : keys) row.put(k, i(row.get(k)) + i(v.get(k)));
        }
        return map("owner_id", owner, "current", State.now(), "code", 200, "message", "", "result", new ArrayList<>(pairs.values()));
    }
}
