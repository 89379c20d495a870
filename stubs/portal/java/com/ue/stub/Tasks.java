package com.ue.stub;

import com.ue.stub.PortalServer.Req;
import com.ue.stub.State.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ue.stub.PortalServer.err;
import static com.ue.stub.PortalServer.ok;
import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.DONE_AT;
import static com.ue.stub.State.FINISH;
import static com.ue.stub.State.ROLE;
import static com.ue.stub.State.ROLE_NAME;
import static com.ue.stub.State.WORDS;
import static com.ue.stub.State.d;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.i;
import static com.ue.stub.State.map;
import static com.ue.stub.State.s;

/** Team tasks (parts dispatched to the team: role id -1), platform (pool) tasks, trials, ongoing work, source preview, assignment. */
final class Tasks {
    static void register(PortalServer s) {
        s.route("task/app/querySemi", Tasks::teamWaiting);
        s.route("task/app/queryOldSemi", Tasks::teamHistory);
        s.route("task/app/readSemi", r -> read(r, r.s("taskId")));
        s.route("task/app/acceptSemi", Tasks::acceptTeam);
        s.route("task/app/filterto", r -> platList(r, 0, false));
        s.route("task/filterTrail", r -> platList(r, 0, true));
        s.route("task/app/platformTask", r -> platList(r, 1, false));
        s.route("task/app/readPlatformTask", r -> read(r, r.s("platTaskId")));
        s.route("task/app/acceptPlatformTask", Tasks::acceptPlat);
        s.route("task/app/getsource", Tasks::teamSource);
        s.route("task/app/queryPlatformSource", Tasks::platSource);
        s.route("task/app/getTask", Tasks::teamOngoing);
        s.route("projectManager/updateTask", Tasks::assign);
    }

    static Object read(Req r, String taskId) {
        state().reads.add(r.uid + ":" + taskId);
        return ok();
    }

    static String labels(Object idNames) {
        StringBuilder b = new StringBuilder();
        for (String x : s(idNames).split(",")) if (!x.isEmpty()) b.append(b.length() > 0 ? "、" : "").append(x.substring(x.indexOf('_') + 1));
        return b.toString();
    }

    static Map<String, Object> pageInfo(int total, int num, int size) { return map("pagecount", total, "pagenum", num, "pagesize", size); }

    static Map<String, Object> teamTask(Unit u, int role, Object uid) {
        Map<String, Object> p = u.project;
        int taskId = u.id() * 10 + role;
        boolean read = state().reads.contains(uid + ":" + taskId);
        Object deadline = u.t().get(DONE_AT[role]) != null ? u.t().get(DONE_AT[role]) : p.get("dealline_time");
        return map("sectorId", u.id(), "ownerId", p.get("owner_id"), "taskId", taskId, "vmId", p.get("vm_id"), "taskName", u.name(),
                "projectName", p.get("project_name"), "deadLineTime", deadline, "memo", p.get("remark"), "labels", labels(p.get("label_idname_list")),
                "sourceLangValue", p.get("sourcelangname"), "targetLangValue", p.get("targetlangname"), "taskType", ROLE_NAME[role],
                "wordCount", i(u.t().get(WORDS[role])), "read", read, "isRead", read);
    }

    static Object teamWaiting(Req r) {
        List<Object> all = new ArrayList<>();
        for (Unit u : state().units())
            if (state().member(u.project.get("owner_id"), r.uid))
                for (int role = 1; role <= 3; role++) if (i(u.t().get(ROLE[role])) == -1) all.add(teamTask(u, role, r.uid));
        return map("code", 200, "message", "", "pageInfo", pageInfo(all.size(), r.i("pageNum"), r.i("pageSize")),
                "result", Auth.page(all, r.i("pageNum"), r.i("pageSize")));
    }

    static Object teamHistory(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> t : state().list("oldTeamTasks")) if (state().member(t.get("_teamId"), r.uid)) all.add(t);
        return map("code", 200, "message", "", "pageInfo", pageInfo(all.size(), r.i("pageNum"), r.i("pageSize")),
                "result", Auth.page(all, r.i("pageNum"), r.i("pageSize")));
    }

    static Object acceptTeam(Req r) {
        Unit u = state().unit(r.i("sectorId"));
        int role = r.i("taskId") % 10;
        if (u == null || role < 1 || role > 3 || r.i("taskId") / 10 != u.id()) return err(404, "任务不存在");
        if (!state().member(u.project.get("owner_id"), r.uid)) return err(403, "您不是该团队成员");
        if (i(u.t().get(ROLE[role])) != -1) return err(400, "手慢了，任务已被领取");
        u.t().put(ROLE[role], r.uid);
        return ok();
    }

    static boolean pool(Req r) { return Boolean.TRUE.equals(r.user().get("poolTranslator")); }

    static Map<String, Object> platView(Map<String, Object> t, Object uid) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.put("isRead", state().reads.contains(uid + ":" + t.get("plattask_id")));
        return v;
    }

    @SuppressWarnings("unchecked")
    static List<Object> trials(Map<String, Object> t) { return (List<Object>) (List<?>) State.list(t, "_trials"); }

    static boolean trialling(Map<String, Object> t, Object uid) {
        if (t.get("_trials") != null) for (Object u : trials(t)) if (eq(u, uid)) return true;
        return false;
    }

    /** status 0: paid tasks waiting in the pool (trial: those the user is trialling, else those the user is not); status 1: the user's ongoing tasks. */
    static Object platList(Req r, int status, boolean trial) {
        if (!pool(r)) return err(403, "您还不是译员池译员");
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> t : state().list("platTasks")) {
            if (i(t.get("plattask_status")) != status || i(t.get("ispay")) != 1) continue;
            if (status == 1 ? !eq(t.get("user_id"), r.uid) : trial != trialling(t, r.uid)) continue;
            all.add(platView(t, r.uid));
        }
        return map("code", 200, "message", "", "pageinfo", pageInfo(all.size(), r.i("pageNum"), r.i("pageSize")),
                "result", Auth.page(all, r.i("pageNum"), r.i("pageSize")));
    }

    static Unit platUnit(Map<String, Object> t) {
        Map<String, Object> doc = state().doc(t.get("doc_id"));
        if (doc == null) return null;
        return state().unit(i(t.get("sector_id")) > 0 ? i(t.get("sector_id")) : State.WHOLE + i(doc.get("doc_id")));
    }

    static Object acceptPlat(Req r) {
        if (!pool(r)) return err(403, "您还不是译员池译员");
        Map<String, Object> t = state().find("platTasks", "plattask_id", r.s("plattask_id"));
        if (t == null) return err(404, "任务不存在");
        if (i(t.get("plattask_status")) != 0 || i(t.get("ispay")) != 1) return err(400, "手慢了，任务已被领取");
        if (i(t.get("trail_status")) == 1) {
            if (!trialling(t, r.uid)) trials(t).add(r.uid);
            return ok();
        }
        t.put("plattask_status", 1);
        t.put("user_id", r.uid);
        t.put("user_name", r.user().get("userNick"));
        t.put("user_phone", r.user().get("phone"));
        t.put("accept_time", State.now());
        Unit u = platUnit(t);
        if (u != null) u.t().put(ROLE[1], r.uid);
        return ok();
    }

    static Object source(Req r, Unit u, int num, int size) {
        if (u == null) return err(404, "任务不存在");
        List<String> rows = State.rows(u.doc, "_lines");
        List<Object> all = new ArrayList<>();
        for (int k = u.from(); k <= u.to() && k <= rows.size(); k++)
            all.add(map("absolute_source", rows.get(k - 1), "sourcetxt", rows.get(k - 1), "rowType", "", "display_rownum", k));
        return map("code", 200, "message", "", "pageinfo", map("pagecount", all.size(), "pagenum", num, "pagesize", size, "startRow", (Math.max(num, 1) - 1) * size),
                "result", Auth.page(all, num, size));
    }

    static Object teamSource(Req r) {
        Unit u = state().unit(r.i("sectorId"));
        if (u != null && !state().member(u.project.get("owner_id"), r.uid)) return err(403, "您不是该团队成员");
        return source(r, u, r.i("pagenum"), r.i("pagesize"));
    }

    static Object platSource(Req r) {
        Map<String, Object> t = state().find("platTasks", "plattask_id", r.s("plattask_id"));
        if (t == null) return err(404, "任务不存在");
        if (!pool(r) && !state().member(t.get("owner_id"), r.uid)) return err(403, "您还不是译员池译员");
        return source(r, platUnit(t), r.i("pageNum"), r.i("pageSize"));
    }

    static Object teamOngoing(Req r) {
        List<Object> all = new ArrayList<>();
        for (Unit u : state().units()) {
            Map<String, Object> p = u.project;
            if (!state().member(p.get("owner_id"), r.uid)) continue;
            for (int role = 1; role <= 3; role++) {
                if (!eq(u.t().get(ROLE[role]), r.uid)) continue;
                Map<String, Object> t = teamTask(u, role, r.uid);
                t.put("vmName", p.get("vm_name"));
                t.put("teamName", s(state().team(p.get("owner_id")).get("teanName")));
                t.put("finish_per", d(u.t().get(FINISH[role])));
                t.put("labels", s(p.get("label_idname_list")));
                all.add(t);
            }
        }
        return map("code", 200, "message", "", "pageInfo", pageInfo(all.size(), r.i("pagenum"), r.i("pagesize")),
                "result", Auth.page(all, r.i("pagenum"), r.i("pagesize")));
    }

    /** Assigns (userId) or unassigns (-1; not while a later role is held) the translator/editor/proofreader (userType 1/2/3) of a whole doc (transBlockId -1) or a part. */
    static Object assign(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.i("transDocId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权指派该项目的任务");
        if (doc == null || !eq(doc.get("project_id"), p.get("project_id"))) return err(404, "文档不存在");
        if (Docs.unpaid(doc)) return err(400, "该文档付费后，才能指派任务");
        if (i(p.get("nowstep")) < 5) return err(400, "项目尚未准备完成，暂不能指派");
        Map<String, Object> t = r.i("transBlockId") == -1 ? doc : null;
        for (Map<String, Object> sec : State.list(doc, "result")) if (eq(sec.get("sectorId"), r.i("transBlockId"))) t = sec;
        int role = r.i("userType"), user = r.i("userId");
        if (t == null || role < 1 || role > 3) return err(400, "参数错误");
        if (i(t.get(ROLE[role])) == -2 || i(t.get(ROLE[1])) == -2) return err(400, "任务发布中，请先取消发布");
        if (user == -1) {
            for (int k = role + 1; k <= 3; k++) if (i(t.get(ROLE[k])) != 0) return err(400, "请先取消" + ROLE_NAME[k] + "任务");
            t.put(ROLE[role], 0);
            t.put(DONE_AT[role], null);
            return ok();
        }
        if (!state().member(p.get("owner_id"), user)) return err(400, "该译员不是团队成员");
        t.put(ROLE[role], user);
        String date = r.s("completeDate");
        if (date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) t.put(DONE_AT[role], date.length() == 16 ? date + ":00" : date);
        return ok();
    }
}
