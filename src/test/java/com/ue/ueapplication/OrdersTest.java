/*
 * Robolectric tests drive the project screen's orders tab against the stub portal server: listing
 * fees per document, selecting orders, and paying through the method dialog and the password
 * dialog. openOrders logs in, opens the first project and fills the detail and orders fields, and
 * every other instance helper reads those fields, so it must run first. Payment outcomes are
 * checked in the server's state, through the order status, coupon status and the wallet balances
 * of user 101. The billingPaid flag makes the stub accept payments, and it is cleared after each
 * test so that later tests see online payment refused.
 */
package com.ue.ueapplication;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ue.stub.PortalServer;
import com.ue.stub.State;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.ProjectDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(com.ue.stub.StubTestRunner.class)
public class OrdersTest {
    /**
     * Both fields are set by openOrders and stay null until it has run.
     */
    private ProjectDetailActivity detail;
    private ExpandableListView orders;

    @Before
    public void reset() throws Exception {
        // Payments and the edits in refusalsKeepTheCodesMessages change wallets, coupons and
        // orders, so every test starts again from the seeded state.
        PortalServer.reset();
    }

    @After
    public void unpaid() {
        PortalServer.billingPaid = false;
    }

    @Test
    public void seeFeesAndItemsOfEachDocument() {
        openOrders("owner", "owner123");
        assertEquals("劳动合同.docx", text(orders.getChildAt(0), R.id.order_doc_name));
        assertEquals("10.00马刀", text(orders.getChildAt(0), R.id.order_pay));
        assertEquals(View.VISIBLE, orders.getChildAt(0).findViewById(R.id.tv_payed).getVisibility());
        assertEquals("租赁合同.xlsx", text(orders.getChildAt(1), R.id.order_doc_name));
        assertEquals("12.40马刀", text(orders.getChildAt(1), R.id.order_pay));
        assertEquals(View.GONE, orders.getChildAt(1).findViewById(R.id.tv_payed).getVisibility());
        orders.getChildAt(1).findViewById(R.id.btn_show_order_detail).performClick();
        AppDriver.settle(100);
        // Group 1's items sit right after the two groups in the flat list, at children 2 and 3.
        assertEquals("翻译 200字 x 0.06马刀/字 未付款", item(2));
        assertEquals("文件解析 200字 x 0.002马刀/字 未付款", item(3));
    }

    @Test
    public void payIsAnsweredUnpaidAndTheOrderStaysUnpaid() {
        openOrders("owner", "owner123");
        select(1);
        // One selected order of 12.40 gives the total and a count of 1; selecting it again
        // deselects it.
        assertEquals("总价: 12.4马刀 支付(1)", total());
        select(1);
        assertEquals("总价: 0.0马刀 支付(0)", total());
        AppDriver.click(detail, R.id.cb_choose_all);
        assertEquals("总价: 12.4马刀 支付(1)", total());
        ListView ways = openPayDialog();
        assertEquals("应付12.40马刀", text(ShadowDialog.getLatestDialog().findViewById(R.id.pay_total)));
        assertEquals("新用户优惠券,满减优惠券", coupons(ways));
        assertEquals("马豆支付（剩余20.00马豆）", text(ways.getChildAt(1)));
        assertEquals("马刀支付（剩余300.00马刀）", text(ways.getChildAt(2)));
        // The last method may cover only part of the total: here the most it allows is 6.20, half
        // of 12.40.
        assertEquals("马蹄支付（剩余40.00马蹄，最高可用6.20马蹄）", text(ways.getChildAt(3)));
        confirm("123456");
        assertEquals("在线支付暂不可用，订单未支付", snackbar());
        // Status "0" means the order stayed unpaid, and no balance changed.
        assertEquals("0", order("o1301").get("order_status"));
        assertEquals("20.0 40.0 300.0", balances());
    }

    @Test
    public void paidBillingSplitsCouponHalfTheRemainderInCoinsAndCashThenReloads() {
        PortalServer.billingPaid = true;
        ListView ways = payDialog();
        coupon(ways, 0);
        ways.performItemClick(ways.getChildAt(3), 3, 3);
        assertEquals("已选择10.00元优惠券", text(ways.getChildAt(0), R.id.tv_maquan_choose));
        confirm("123456");
        assertEquals("支付成功！", snackbar());
        AppDriver.waitUntil("reload", () -> orders.getChildAt(1).findViewById(R.id.tv_payed).getVisibility() == View.VISIBLE);
        // 12.40 minus the 10.00 coupon leaves 2.40, split as 1.20 from the third method's balance
        // (40.0 to 38.8) and 1.20 in cash (300.0 to 298.8). The used coupon is marked "T".
        assertEquals("20.0 38.8 298.8 T", balances() + " " + PortalServer.state().find("coupons", "COUPON_SEND_ID", "cs1").get("STATUS"));
        assertEquals("1", order("o1302").get("order_status"));
    }

    @Test
    public void aCouponOrBeansThatCoverTheTotalPayAlone() throws Exception {
        PortalServer.billingPaid = true;
        ListView ways = payDialog();
        coupon(ways, 1);
        confirm("123456");
        assertEquals("支付成功！", snackbar());
        // The second coupon covers all 12.40, so no balance changes.
        assertEquals("20.0 40.0 300.0 T", balances() + " " + PortalServer.state().find("coupons", "COUPON_SEND_ID", "cs2").get("STATUS"));

        // The server is reset to give the order back and restore the balances, then the dialog is
        // opened again.
        PortalServer.reset();
        ways = payDialog();
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        AppDriver.settle(100);
        confirm("123456");
        assertEquals("支付成功！", snackbar());
        // The first balance pays all 12.40 alone: 20.0 - 12.4 = 7.6.
        assertEquals("7.6 40.0 300.0", balances());
    }

    @Test
    public void refusalsKeepTheCodesMessages() {
        openOrders("private", "private123");
        select(1);
        AppDriver.click(detail, R.id.btn_to_pay);
        // This account is not allowed to pay, so the refusal comes before any dialog.
        assertEquals("您没有支付权限", snackbar());

        payDialog();
        confirm("111111");
        assertEquals("支付密码错误", snackbar());

        // The edits are made while holding the state object's lock, so other code that locks it
        // sees them all together.
        synchronized (PortalServer.state()) {
            wallet().put("ue_mode", 0.0);
            wallet().put("money", 0.0);
            wallet().put("ue_coupons", 0.0);
            // Marking every coupon "T" leaves none usable, along with the zeroed balances.
            for (Map<String, Object> c : PortalServer.state().list("coupons")) c.put("STATUS", "T");
        }
        payDialog();
        // The balance is checked before any password is asked for, so only the first dialog is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_confirm).performClick();
        AppDriver.settle(100);
        assertEquals("余额不足！", snackbar());
    }

    private void openOrders(String user, String password) {
        MainEnterpriseActivity main = AppDriver.login(user, password, MainEnterpriseActivity.class);
        ListView projects = main.findViewById(R.id.lv_project);
        AppDriver.waitUntil("projects", () -> projects.getAdapter() != null && projects.getAdapter().getCount() > 1);
        // The stub's project list has more than one entry; position 0 is opened without a view,
        // which the list's click handling accepts.
        projects.performItemClick(null, 0, 0);
        detail = AppDriver.next(ProjectDetailActivity.class);
        AppDriver.click(detail, R.id.rb_orders);
        orders = detail.findViewById(R.id.order_list);
        // The fees load asynchronously; the two document groups and the pay bar must all be shown
        // before tests read them.
        AppDriver.waitUntil("fees", () -> orders.getChildCount() == 2
                && detail.findViewById(R.id.ll_all_pay).getVisibility() == View.VISIBLE);
    }

    private String total() {
        return text(detail, R.id.tv_to_pay) + " " + text(detail, R.id.btn_to_pay);
    }

    /**
     * Tapping a group's row toggles its order in and out of the selection.
     */
    private void select(int row) {
        orders.getChildAt(row).findViewById(R.id.rl_order).performClick();
        AppDriver.settle(100);
    }

    /**
     * Opens the owner's orders, selects the unpaid second order and opens the pay-method dialog.
     */
    private ListView payDialog() {
        openOrders("owner", "owner123");
        select(1);
        return openPayDialog();
    }

    private ListView openPayDialog() {
        AppDriver.click(detail, R.id.btn_to_pay);
        // The dialog appears after an async step, so the test waits for it to be showing.
        AppDriver.waitUntil("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.pay_way);
    }

    /**
     * Row 0 of the method list holds the coupons, which must be expanded before one can be picked.
     */
    private static void coupon(ListView ways, int i) {
        ways.getChildAt(0).findViewById(R.id.maquan_expand).performClick();
        AppDriver.settle(100);
        ListView coupons = ways.getChildAt(0).findViewById(R.id.youhuiquan_list);
        coupons.performItemClick(coupons.getChildAt(i), i, i);
        AppDriver.settle(100);
    }

    private void confirm(String password) {
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_confirm).performClick();
        // The password dialog counts as open once the newest dialog is no longer the method
        // dialog.
        AppDriver.waitUntil("password dialog", () -> ShadowDialog.getLatestDialog() != pay);
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.et_password);
        et.setText(password);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String snackbar() {
        AppDriver.waitUntil("a message", () -> !AppDriver.snack(detail).isEmpty());
        return AppDriver.snack(detail);
    }

    private String item(int child) {
        return text(orders.getChildAt(child), R.id.fee_type) + " " + text(orders.getChildAt(child), R.id.fee_culculate) + " "
                + text(orders.getChildAt(child), R.id.fee_status);
    }

    /**
     * Reads every coupon through the adapter's getView, so entries that are not laid out are still
     * counted.
     */
    private static String coupons(ListView ways) {
        ListView list = ways.getChildAt(0).findViewById(R.id.youhuiquan_list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list), R.id.youhuiquan_name));
        return b.toString();
    }

    private static Map<String, Object> wallet() {
        return cast(PortalServer.state().user(101).get("wallet"));
    }

    /**
     * Gives the balances in a fixed order: the first, third and second methods shown in the
     * dialog, as State.d renders them.
     */
    private static String balances() {
        Map<String, Object> w = wallet();
        return State.d(w.get("ue_mode")) + " " + State.d(w.get("ue_coupons")) + " " + State.d(w.get("money"));
    }

    private static Map<String, Object> order(String id) {
        return PortalServer.state().find("orders", "order_pay_document_id", id);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * A TextView's text is returned whatever its visibility. Inside a group, only visible children
     * are joined, with no separator.
     */
    private static String text(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = ((android.view.ViewGroup) v).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE) b.append(text(c));
            }
        return b.toString();
    }
}
