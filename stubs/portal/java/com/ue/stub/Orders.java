/*
 * Serves the fee, payment, pool-publishing and cancel endpoints, working on the orders, platTasks,
 * coupons and user wallets held by state(). Orders stay at order_status "0" until check, called
 * with verifyOnly false, marks them "1". Once all of a document's orders are paid, check sets its
 * payStatus to "1". pay and payPublish refuse unless PortalServer.billingPaid is set. Publishing
 * sets ROLE[1] to -2 on the document or sector, which Docs.inPool reads back. cancelPlat can reset
 * that mark to 0 and returns a paid task's money to the owner's wallet.
 */
package com.ue.stub;

import com.ue.stub.PortalServer.Req;
import com.ue.stub.State.Unit;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.ue.stub.PortalServer.err;
import static com.ue.stub.PortalServer.ok;
import static com.ue.stub.PortalServer.state;
import static com.ue.stub.State.ROLE;
import static com.ue.stub.State.d;
import static com.ue.stub.State.eq;
import static com.ue.stub.State.i;
import static com.ue.stub.State.map;
import static com.ue.stub.State.money;
import static com.ue.stub.State.s;

/** Fees and orders per document, balances and coupons, payment (billing: unpaid unless PortalServer.billingPaid), pool publishing (free for a team with _signed 1), cancels. */
final class Orders {
    static final String UNPAID = "在线支付暂不可用，订单未支付";

    static void register(PortalServer s) {
        s.route("projectManager/getDocFeeByProject", Orders::fees);
        s.route("projectManager/payOrderData", Orders::payData);
        s.route("wallet/queryYhquan.do", Orders::coupons);
        s.route("order/yzpaypwd.do", r -> check(r, true));
        s.route("order/orderPay", Orders::pay);
        s.route("task/plattaskChecksigned", r -> state().team(r.i("teamId")) != null && i(state().team(r.i("teamId")).get("_signed")) == 1
                ? ok() : err(400, "团队未签约，发布任务需先支付"));
        s.route("task/plattaskPublish", Orders::publish);
        s.route("order/payPartTimeOrder", Orders::payPublish);
        s.route("task/plattaskCancel", Orders::cancelPlat);
        s.route("projectManager/semiBatchcancel", Orders::cancelTeam);
    }

    @SuppressWarnings("unchecked")
    static double fee(Map<String, Object> order) {
        double sum = 0;
        for (Map<String, Object> x : (List<Map<String, Object>>) order.get("scaleList")) sum += i(x.get("quantity")) * d(x.get("fee"));
        return sum;
    }

    static Object fees(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权查看该项目");
        List<Object> docList = new ArrayList<>();
        for (Map<String, Object> doc : state().docs(p.get("project_id"))) {
            List<Object> orders = new ArrayList<>();
            double unpaid = 0, paid = 0;
            for (Map<String, Object> o : state().list("orders")) {
                if (!eq(o.get("doc_id"), doc.get("doc_id"))) continue;
                if ("1".equals(o.get("order_status"))) paid += fee(o); else unpaid += fee(o);
                orders.add(map("order_pay_document_id", o.get("order_pay_document_id"), "order_status", o.get("order_status"),
                        "ower_id", s(p.get("owner_id")), "vm_id", s(p.get("vm_id")), "user_id", s(r.uid), "scaleList", o.get("scaleList")));
            }
            if (!orders.isEmpty()) docList.add(map("document_name", doc.get("doc_name"), "not_pai_fee", money(unpaid), "paid_fee", money(paid),
                    "status", unpaid > 0 ? 0 : 1, "oderList", orders));
        }
        boolean payer = eq(p.get("owner_id"), r.uid) || eq(p.get("vm_id"), r.uid);
        return ok(map("isPay", payer ? 1 : 0, "feeResult", Arrays.asList(map("docList", docList))));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> wallet(Object teamId) {
        Map<String, Object> u = state().user(teamId);
        return u == null ? null : (Map<String, Object>) u.get("wallet");
    }

    static List<Map<String, Object>> unpaidOrders(String csv) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (String id : csv.split(",")) {
            Map<String, Object> o = state().find("orders", "order_pay_document_id", id.trim());
            if (o == null || !"0".equals(o.get("order_status"))) return null;
            r.add(o);
        }
        return r;
    }

    static double total(List<Map<String, Object>> orders) {
        double t = 0;
        for (Map<String, Object> o : orders) t += fee(o);
        return d(money(t));
    }

    static Object payData(Req r) {
        List<Map<String, Object>> orders = unpaidOrders(r.s("orderIds"));
        Map<String, Object> w = wallet(r.i("teamId"));
        if (orders == null || w == null) return err(400, "订单不存在或已支付");
        double total = total(orders), coupons = d(w.get("ue_coupons"));
        return map("code", 200, "message", "", "ue_mode", money(d(w.get("ue_mode"))), "money", money(d(w.get("money"))), "ue_coupons", coupons,
                "kymt", money(Math.min(coupons, total / 2)), "info", map("result", map("total", money(total))));
    }

    static Object coupons(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Map<String, Object> c : state().list("coupons")) {
            if (!eq(c.get("USER_ID"), r.uid)) continue;
            if ("F".equals(c.get("STATUS")) && s(c.get("END_DATE")).compareTo(today) < 0) c.put("STATUS", "L");
            if (r.s("quan_status").isEmpty() || r.s("quan_status").equals(c.get("STATUS"))) mine.add(c);
        }
        return ok(Auth.page(mine, r.i("pagenum"), r.i("pagesize")));
    }

    /** Checks the pay password and that coupon + 马豆 + 马蹄 + 马刀 cover the orders within the team's balances; pays when asked. */
    static Object check(Req r, boolean verifyOnly) {
        if (verifyOnly && !eq(r.user().get("payPass"), r.s("payPass"))) return err(400, "支付密码错误");
        List<Map<String, Object>> orders = unpaidOrders(r.s("order_id"));
        Map<String, Object> w = wallet(r.i("teamId"));
        if (orders == null || w == null) return err(400, "订单不存在或已支付");
        Map<String, Object> doc0 = state().doc(orders.get(0).get("doc_id"));
        Map<String, Object> p = doc0 == null ? null : state().project(doc0.get("project_id"));
        if (p == null || !(eq(p.get("owner_id"), r.uid) || eq(p.get("vm_id"), r.uid))) return err(403, "无支付权限");
        Map<String, Object> coupon = null;
        if (!r.s("deduction_id").isEmpty()) {
            coupon = state().find("coupons", "COUPON_SEND_ID", r.s("deduction_id"));
            if (coupon == null || !"F".equals(coupon.get("STATUS")) || !eq(coupon.get("USER_ID"), r.uid)) return err(400, "优惠券不可用");
        }
        double mode = r.d("ue_mode"), coins = r.d("ue_coupons"), cash = r.d("money"), quan = coupon == null ? 0 : d(coupon.get("MONEY"));
        if (mode > d(w.get("ue_mode")) + 0.005 || coins > d(w.get("ue_coupons")) + 0.005 || cash > d(w.get("money")) + 0.005) return err(400, "余额不足");
        if (quan + mode + coins + cash + 0.005 < total(orders)) return err(400, "支付金额不足");
        if (verifyOnly) return ok();
        w.put("ue_mode", d(money(d(w.get("ue_mode")) - mode)));
        w.put("ue_coupons", d(money(d(w.get("ue_coupons")) - coins)));
        w.put("money", d(money(d(w.get("money")) - cash)));
        if (coupon != null) coupon.put("STATUS", "T");
        for (Map<String, Object> o : orders) o.put("order_status", "1");
        for (Map<String, Object> o : orders) {
            Map<String, Object> doc = state().doc(o.get("doc_id"));
            boolean all = true;
            for (Map<String, Object> x : state().list("orders")) all &= !eq(x.get("doc_id"), o.get("doc_id")) || "1".equals(x.get("order_status"));
            if (doc != null && all) doc.put("payStatus", "1");
        }
        return ok();
    }

    static Object pay(Req r) {
        return PortalServer.billingPaid ? check(r, false) : err(400, UNPAID);
    }

    static Map<String, Object> target(Map<String, Object> doc, int sectorId) {
        if (sectorId == -1 || sectorId == 0) return doc;
        for (Map<String, Object> sec : State.list(doc, "result")) if (eq(sec.get("sectorId"), sectorId)) return sec;
        return null;
    }

    static Object publish(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.i("docId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        if (doc == null || !eq(doc.get("project_id"), p.get("project_id"))) return err(404, "文档不存在");
        if (Docs.unpaid(doc)) return err(400, "该文档付费后，才能发布任务");
        Map<String, Object> t = target(doc, r.i("sectorId"));
        if (t == null) return err(404, "任务不存在");
        if (i(t.get(ROLE[1])) != 0) return err(400, "该任务已指派或已发布");
        if (r.d("price") <= 0 || r.s("labelIdnameList").isEmpty() || r.s("vmPhone").isEmpty()) return err(400, "请填写完整的发布信息");
        int n = 0;
        for (Map<String, Object> x : state().list("platTasks")) n = Math.max(n, i(s(x.get("plattask_id")).replaceAll("\\D", "")));
        String id = "pt" + (n + 1), deadline = r.s("deadlineTime");
        String topay = money(r.d("price") * r.i("wordcount") / 1000);
        Map<String, Object> task = map("plattask_id", id, "owner_id", p.get("owner_id"), "vm_id", p.get("vm_id"), "vm_name", p.get("vm_name"),
                "vm_phone", r.s("vmPhone"), "project_id", p.get("project_id"), "project_name", p.get("project_name"), "doc_id", doc.get("doc_id"),
                "sector_id", r.i("sectorId"), "task_id", n + 1, "doc_name", t == doc ? doc.get("doc_name") : t.get("sectorname"),
                "create_time", State.now(), "deadline_time", deadline.length() == 16 ? deadline + ":00" : deadline, "price", r.d("price"),
                "label_idname_list", r.s("labelIdnameList"), "memo", r.s("memo"), "sourcelangkey", p.get("sourcelangkey"),
                "targetlangkey", p.get("targetlangkey"), "sourcelangname", p.get("sourcelangname"), "targetlangname", p.get("targetlangname"),
                "tasktype", 1, "wordcount", r.i("wordcount"), "word_com", 0, "money_all", topay, "money_topay", topay, "money_gen", "0.00",
                "ispay", 0, "plattask_status", 0, "trail_status", r.i("needTrail"), "trail_endtime", r.s("trailEndtime"),
                "trail_content", r.s("trailContent"), "publish_endtime", r.s("publishEndAfterTime"), "user_id", 0, "is_signed", 0,
                "cut_status", 0, "cut_percent", 0.0, "teamName", s(state().team(p.get("owner_id")) == null ? "" : state().team(p.get("owner_id")).get("teanName")));
        state().list("platTasks").add(task);
        t.put(ROLE[1], -2);
        if (t != doc) t.put("transtask_plattaskid", id);
        return map("code", 200, "message", "", "result", Arrays.asList(task));
    }

    static Object payPublish(Req r) {
        if (!PortalServer.billingPaid) return err(400, "在线支付暂不可用，任务未支付");
        Map<String, Object> t = state().find("platTasks", "plattask_id", r.s("order_id"));
        Map<String, Object> w = wallet(r.i("team_id"));
        if (t == null || w == null) return err(404, "订单不存在");
        if (i(t.get("ispay")) == 1) return err(400, "订单已支付");
        if (!eq(r.user().get("payPass"), r.s("pay_password"))) return err(400, "支付密码错误");
        double due = d(t.get("money_topay"));
        if (d(w.get("money")) + 0.005 < due) return err(400, "余额不足");
        w.put("money", d(money(d(w.get("money")) - due)));
        t.put("ispay", 1);
        return map("code", 200, "message", "", "result", new ArrayList<>());
    }

    static Object cancelPlat(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        Map<String, Object> t = state().find("platTasks", "plattask_id", r.s("plattaskId"));
        if (t == null || !eq(t.get("project_id"), p.get("project_id")) || i(t.get("plattask_status")) != 0) return err(401, "没有待取消的任务");
        state().list("platTasks").remove(t);
        Map<String, Object> w = wallet(t.get("owner_id"));
        if (i(t.get("ispay")) == 1 && w != null) w.put("money", d(money(d(w.get("money")) + d(t.get("money_topay")))));
        Unit u = Tasks.platUnit(t);
        if (u != null && i(u.t().get(ROLE[1])) == -2) {
            u.t().put(ROLE[1], 0);
            if (u.sec != null) u.sec.put("transtask_plattaskid", null);
        }
        return ok();
    }

    static Object cancelTeam(Req r) {
        Map<String, Object> p = state().project(r.i("projectId"));
        Map<String, Object> doc = state().doc(r.i("transDocId"));
        if (!Projects.canOpen(p, r.uid)) return err(403, "无权操作该项目");
        Map<String, Object> t = doc == null || !eq(doc.get("project_id"), p.get("project_id")) ? null : target(doc, r.i("sectorId"));
        int n = 0;
        if (t != null) for (int k = 1; k <= 3; k++) if (i(t.get(ROLE[k])) == -1) { t.put(ROLE[k], 0); n++; }
        return n == 0 ? err(401, "没有待取消的任务") : ok();
    }
}
