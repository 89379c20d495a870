package com.ue.stub;

import com.ue.stub.PortalServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ue.stub.PortalServer.err;
import static com.ue.stub.PortalServer.ok;
import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.i;
import static com.ue.stub.State.map;

/** Version check, login/logoff, messages. */
final class Auth {
    static void register(PortalServer s) {
        s.route("frame/selectNewVersionPhone", r -> ok(state().root.get("version")), true);
        s.route("frame/android/login", Auth::login, true);
        s.route("frame/logoff", Auth::logoff, true);
        s.route("user/logoff", Auth::logoff, true);
        s.route("message/app/appGetMessage", Auth::messages);
    }

    static Object login(Req r) {
        Map<String, Object> u = state().find("users", "userName", r.s("userName"));
        if (u == null || !eq(u.get("password"), r.s("userPwd"))) return err(400, "用户名或密码错误");
        if (r.cookie.isEmpty()) return err(400, "缺少设备标识");
        PortalServer.get().sessions.put(r.cookie, i(u.get("userId")));
        u.put("deviceToken", r.s("deviceToken"));
        int type = i(u.get("userType"));
        Object pool = Boolean.TRUE.equals(u.get("poolTranslator"));
        return ok(map("userId", u.get("userId"), "userName", u.get("userName"), "userNick", u.get("userNick"), "facePath", u.get("facePath"),
                "poolTranslator", pool, "isPoolTranslator", pool,
                "userLoginDetail", map("url", type >= 4 ? "/personal/index" : "/enterprise/index", "userType", type)));
    }

    static Object logoff(Req r) {
        Integer uid = PortalServer.get().sessions.get(r.cookie);
        Map<String, Object> u = state().find("users", "userName", r.s("userName"));
        if (uid != null && (u == null || !eq(u.get("userId"), uid) || !eq(u.get("password"), r.s("userPwd"))))
            return err(400, "用户名或密码错误");
        PortalServer.get().sessions.remove(r.cookie);
        return map("code", 200, "message", "退出成功");
    }

    static Object messages(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : state().list("messages")) if (eq(m.get("_to"), r.uid)) mine.add(m);
        mine.sort((a, b) -> State.s(b.get("createDate")).compareTo(State.s(a.get("createDate"))));
        return map("code", 200, "message", "", "pagecount", mine.size(), "result", page(mine, r.i("pagenum"), r.i("pagesize")));
    }

    /** 1-based page of a list; size 0 (or blank) means all. */
    static <T> List<T> page(List<T> all, int num, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(num, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
