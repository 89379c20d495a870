/*
 * Lists a project's fee documents in an expandable list, lets the user tick the ones that still
 * have unpaid orders, and turns that selection into a payment. requestForOrders loads the
 * documents, marks which have unpaid orders, counts the payable ones into totalNum, works out the
 * payer type and then fetches coupons. The selection lives in the adapter's checked map, mirrored
 * by checkNum and totalPay, which dataChanged recomputes. Pressing pay runs onClick,
 * requestOrderData, showPayDialog, showPasswordDialog, confirmPwd and payOrders in that order, and
 * the list is then reloaded. setOrderList only runs when setBundle was called before the view is
 * created.
 */
package com.ue.ueapplication.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.ProjectDetailActivity;
import com.ue.ueapplication.adapter.PayWayAdapter;
import com.ue.ueapplication.adapter.ProjectOrdersAdapter;
import com.ue.ueapplication.bean.PayOrderDataBean;
import com.ue.ueapplication.bean.ProjectOderListBean;
import com.ue.ueapplication.bean.QueryYouHuiQuanBean;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.widgets.OrderPayDialog;
import com.ue.ueapplication.widgets.PasswordDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailOrdersFragment extends Fragment implements View.OnClickListener,OnRefreshListener{
    Unbinder unbinder;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.cb_choose_all)
    CheckBox cbChooseAll;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.ll_all_pay)
    LinearLayout llAllPay;
    @BindView(R.id.refresh_orders)
    SmartRefreshLayout refreshOrders;
    @BindView(R.id.btn_to_pay)
    TextView btnToPay;
    @BindView(R.id.order_list)
    ExpandableListView orderList;

    public PasswordDialog passwordDialog;
    private ProjectOrdersAdapter adapter;
    private Bundle bundle;
    /**
     * Group rows of the list; row index i matches key i in the adapter's checked map, which the
     * loops below rely on.
     */
    private List<ProjectOderListBean.Result.FeeResultBean.DocListBean> datas;
    /**
     * Read from the bundle in onCreateView; teamId is also sent with every payment request.
     */
    private int projectId,teamId;
    /**
     * Sum of not_pai_fee over the checked rows, kept at two decimals and rebuilt from zero by
     * dataChanged.
     */
    private BigDecimal totalPay;
    /**
     * Number of checked payable rows; the pay button does nothing while it is 0.
     */
    private long checkNum;
    /**
     * Payment flag taken from the order list response; onClick refuses to pay when it is 0.
     */
    private int isPay=0;
    /**
     * Set just before code changes the choose-all box so its listener skips selectAll or
     * selectNone for that one change.
     */
    private boolean checkForUser;
    private HttpHelper httpUtil;
    /**
     * Count of payable rows, meaning rows whose status is null or not 1, or that have an unpaid
     * order; reaching it with checkNum ticks choose-all.
     */
    private int totalNum=0;
    /**
     * "owner", "vm" or empty, taken from the first order of the first document and sent with the
     * password check and the payment.
     */
    private String paid_user_type;

    /**
     * Reply of the payOrderData request; the pay dialog reads the total and the ue_mode,
     * ue_coupons and money balances from it.
     */
    PayOrderDataBean payOrderData;
    OrderPayDialog payDialog;
    /**
     * Coupons shown in the pay dialog; it is replaced only when the coupon query returns a
     * non-empty result.
     */
    private List<QueryYouHuiQuanBean.YouHuiQuan> youHuiQuanList;

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Shared instance handed out by instance(); onDestroy clears it only when it still points at
     * the fragment being destroyed, so a newer instance is kept.
     */
    private static ProjectDetailOrdersFragment fragment;
    public ProjectDetailOrdersFragment() {
    }

    public static synchronized ProjectDetailOrdersFragment instance() {
        if (fragment == null) {
            fragment = new ProjectDetailOrdersFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_detail_orders, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reset before setOrderList, which prints this value into the total label.
        totalPay=BigDecimal.ZERO;
        if (bundle != null) {
            projectId = bundle.getInt("projectId");
            teamId = bundle.getInt("teamId");
            // Must run after ButterKnife.bind because it wires the bound list, box and refresh
            // layout.
            setOrderList();
        }
        if (getActivity() != null) {
            // Only with a network is httpUtil created and the list loaded; otherwise the loading
            // view is swapped for the empty content and a snackbar.
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                httpUtil = new HttpHelper();
                requestForOrders();
            } else {
                SnackbarUtils.showErrorSnackbar(getActivity(),
                        ((ProjectDetailActivity) getActivity()).actionView, R.string.network_diss);
                loading.setVisibility(View.GONE);
                refreshOrders.setVisibility(View.VISIBLE);
                llAllPay.setVisibility(View.VISIBLE);
            }
        }
        btnToPay.setOnClickListener(this);
        return view;
    }

    private void setOrderList(){
        checkForUser=false;
        payDialog=new OrderPayDialog(getActivity());
        // The label starts at zero; doubleValue prints BigDecimal.ZERO as 0.0.
        tvToPay.setText(Html.fromHtml("总价: <strong><font color='#EB5858'>"+totalPay.doubleValue()+
                "</font><strong>马刀"));
        datas =new ArrayList<>();
        youHuiQuanList=new ArrayList<>();
        adapter=new ProjectOrdersAdapter(getActivity(), datas);
        orderList.setAdapter(adapter);
        refreshOrders.setOnRefreshListener(this);
        // Only pull-to-refresh is used; it goes to onRefresh.
        refreshOrders.setEnableLoadmore(false);
        adapter.setListener(new ProjectOrdersAdapter.OrderActionListener() {
    @Override
            public void onItemChecked(int groupPosition) {
                ProjectOderListBean.Result.FeeResultBean.DocListBean curItem = datas.get(groupPosition);
                // A change counts only for a payable row, the same test selectAll and totalNum
                // use. For example, with 3 payable rows and 2 checked, checking the third gives
                // checkNum 3, equal to totalNum, so choose-all is ticked with checkForUser set and
                // its listener does not run selectAll again.
                if (adapter.getCheckedMap().get(groupPosition) && (curItem.getStatus()==null||curItem.getStatus()!=1||curItem.isHasNotpaid())) {
                    checkNum++;
                    if(checkNum==totalNum){
                        checkForUser=true;
                        cbChooseAll.setChecked(true);
                    }
                } else if (!adapter.getCheckedMap().get(groupPosition) && (curItem.getStatus()==null||curItem.getStatus()!=1||curItem.isHasNotpaid())){
                    checkNum--;
                    if(cbChooseAll.isChecked()){
                        checkForUser=true;
                        cbChooseAll.setChecked(false);
                    }
                }
                // Recomputes the total and the button text and refreshes the list.
                dataChanged(false);
            }

            @Override
            public void onItemExpanded(int groupPosition) {
                // The adapter asks for expand and collapse because group taps are consumed below.
                orderList.expandGroup(groupPosition);
            }

            @Override
            public void onItemCollapsed(int groupPosition) {
                orderList.collapseGroup(groupPosition);
            }
        });
        orderList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so rows open and close only through the
                // adapter callbacks.
                return true;
            }
        });
        cbChooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made by code with checkForUser set is ignored; the flag is cleared
                // after each change, so only one change is skipped.
                if (!checkForUser){
                    if (isChecked) {
                        selectAll();
                    }else {
                        selectNone(false);
                    }
                }
                checkForUser=false;
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll(){
        // Fully paid rows, with status 1 and no unpaid order, stay unchecked; the rest are checked
        // and counted, so checkNum ends at the same count totalNum was built from.
        checkNum =0;
        for (int i = 0; i< datas.size(); i++){
            ProjectOderListBean.Result.FeeResultBean.DocListBean curItem = datas.get(i);
            if(curItem.getStatus()!=null&&curItem.getStatus()==1&&!curItem.isHasNotpaid())
                adapter.getCheckedMap().put(i,false);
            else {
                adapter.getCheckedMap().put(i, true);
                checkNum++;
            }
        }
        dataChanged(false);
    }

    /**
     * 取消全选
     */
    private void selectNone(boolean skipNotify){
        // If the box was ticked, this fires its listener, which runs selectNone(false) once more
        // because checkForUser is false here.
        cbChooseAll.setChecked(false);
        for (int i = 0; i< datas.size(); i++){
            adapter.getCheckedMap().put(i,false);
        }
        checkNum=0;
        // skipNotify lets callers that refresh the adapter themselves, or reload right after, skip
        // a second notify.
        dataChanged(skipNotify);
    }

    /**
     * 数据改变时需刷新支付金额和支付按钮显示的内容
     */
    private void dataChanged(boolean skipNotify){
        // Rebuilt from zero over every row instead of being adjusted by the changed row.
        totalPay=BigDecimal.ZERO;
        if(!skipNotify)
            adapter.notifyDataSetChanged();
        for (int i=0;i< datas.size();i++){
            // Needs an entry in the checked map for each row index, which initCheckedMap,
            // selectAll and selectNone provide.
            if (adapter.getCheckedMap().get(i)){
                BigDecimal a=new BigDecimal(datas.get(i).getNot_pai_fee());
                // Rounding is applied after each addition: 0 + 10.005 becomes 10.00 under
                // HALF_DOWN, and adding 2.5 then gives 12.50.
                totalPay=totalPay.add(a).setScale(2,BigDecimal.ROUND_HALF_DOWN);
            }
        }
        // The count on the button is checkNum; the label prints totalPay through doubleValue, so
        // 12.50 shows as 12.5.
        btnToPay.setText("支付("+ checkNum +")");
        tvToPay.setText(Html.fromHtml("总价: <strong><font color='#EB5858'>"+totalPay.doubleValue()+
                "</font><strong>马刀"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the row list that the adapter and the checked-map loops read.
        datas.clear();
        synchronized (ProjectDetailOrdersFragment.class) {
            if (fragment == this)
                fragment = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null; onError returns early when refreshOrders is null.
        unbinder.unbind();
    }

    /**
     * 展示支付信息
     */
    private void showPayDialog(){
        // Shown first, then filled with the total and the pay-way list.
        payDialog.show();
        // Pay-way rows are read by position in the confirm handler: 0 coupon, 1 ue_mode balance, 2
        // money, 3 ue_coupons.
        final PayWayAdapter payWayAdapter=new PayWayAdapter(payOrderData,youHuiQuanList,getActivity());
        payDialog.payTotal.setText(Html.fromHtml("应付<strong><font color='#EB5858'>"+payOrderData.getInfo().getResult().getTotal()+
                "</font></strong>马刀"));
        payDialog.payWay.setAdapter(payWayAdapter);
        payDialog.payWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the check of any row except position 2, whose state taps never
                // change.
                if (position!=2){
                    payWayAdapter.getCheckStates().put(position,!payWayAdapter.getCheckStates().get(position));
                    payWayAdapter.notifyDataSetChanged();
                }
            }
        });
        payDialog.confirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first; the password dialog's back button shows it again.
                payDialog.dismiss();
                double totalPayed=totalPay.doubleValue();
                // With no coupons and all three balances at zero, the flow stops with an
                // insufficient-balance message.
                if ((youHuiQuanList==null|| youHuiQuanList.size()==0)&&payOrderData.getUe_coupons()==0&&
                        Double.parseDouble(payOrderData.getUe_mode())==0&&Double.parseDouble(payOrderData.getMoney())==0){
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,"余额不足！");
                    return;
                }
                String couponId="";
                double couponMoney=0;
                // A checked coupon that covers the whole total goes straight to the password step
                // with only the coupon. For example, total 50 and coupon 60 give
                // showPasswordDialog(0, 0, 0, 60, id).
                if (payWayAdapter.getCheckStates().get(0)) {
                    couponId=payWayAdapter.getCouponId();
                    couponMoney=Double.parseDouble(payWayAdapter.getCouponMoney());
                    if (couponMoney>=totalPayed) {
                        showPasswordDialog(0,0,0,couponMoney,couponId);
                        return;
                    }
                }
                double totalPayedTemp,ueMode=0,ueCoupons=0,money=0;
                // When the ue_mode balance covers what is left after the coupon, it pays only that
                // remainder. For example, total 50, coupon 20 and balance 40 leave 30, giving (0,
                // 0, 30, 20, id). Otherwise the whole balance is used and the next ways cover the
                // rest.
                if (payWayAdapter.getCheckStates().get(1)){
                    ueMode= Double.parseDouble(payOrderData.getUe_mode());
                    totalPayedTemp=totalPayed-couponMoney;
                    if (ueMode>=totalPayedTemp){
                        showPasswordDialog(0,0,totalPayedTemp,couponMoney,couponId);
                        return;
                    }else{
                        ueMode= Double.parseDouble(payOrderData.getUe_mode());
                    }
                }
                // ue_coupons may pay at most half of what is left after the coupon and ue_mode,
                // rounded to cents. For example, total 100 and ue_mode 40 leave 60, whose half is
                // 30; a balance of 50 is capped to 30.00, while a balance of 10 stays 10.
                if (payWayAdapter.getCheckStates().get(3)){
                    ueCoupons=payOrderData.getUe_coupons();
                    totalPayedTemp=(totalPayed-couponMoney-ueMode)/2;
                    if (ueCoupons>=totalPayedTemp){
                        ueCoupons= Double.parseDouble(format1(totalPayedTemp+""));
                    }else{
                        ueCoupons=payOrderData.getUe_coupons();
                    }
                }
                // Money covers whatever is left, and only here does this path open the password
                // dialog. Continuing the example, 100 - 0 - 40 - 30 gives 30.00. If row 2 is
                // unchecked and no earlier branch returned, the handler ends without a dialog.
                if (payWayAdapter.getCheckStates().get(2)){
                    BigDecimal total=new BigDecimal(totalPayed);
                    BigDecimal coupon=new BigDecimal(couponMoney);
                    BigDecimal mode=new BigDecimal(ueMode);
                    BigDecimal coins=new BigDecimal(ueCoupons);
                    // new BigDecimal(double) keeps the exact binary value of each double; the
                    // final setScale rounds the result to cents.
                    money=total.subtract(coupon).subtract(mode).subtract(coins).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
                    showPasswordDialog(money,ueCoupons,ueMode,couponMoney,couponId);
                }
            }
        });
    }

    /**
     * The amounts are fixed here and captured by the listeners. The argument order is money,
     * ueCoupons, ueMode, then the coupon amount and id.
     */
    private void showPasswordDialog(final double money,final double ueCoupons,final double ueMode,
                                    final double deductionMoney,final String deductionId){
        // A new dialog is made on each call; the field keeps the latest so confirmPwd's reply can
        // dismiss it.
        passwordDialog =new PasswordDialog(getActivity());
        passwordDialog.show();
        passwordDialog.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
                payDialog.show();
            }
        });
        passwordDialog.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The password is checked only on the keyboard's done action; returning false
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    confirmPwd(money,ueCoupons,ueMode,deductionMoney,deductionId,passwordDialog.etPassword.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Rounds to two decimals half-down and returns the plain string, for example "30.125" gives
     * "30.12" and "30" gives "30.00".
     */
    public static String format1(String num) {
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, RoundingMode.HALF_DOWN);
        return bd.toString();
    }

    /**
     * 获取订单列表
     */
    private void requestForOrders() {
        // Posts projectId and teamId; the path includes the "index" value stored in UserPrefs.
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("teamId", teamId);
        String mUrl = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(getActivity()).
                getString("index", new String[]{""}) + "projectManager/getDocFeeByProject";
        httpUtil.postFormRequest(mUrl, param, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Derived state is reset before parsing, so a reload keeps no old rows, counts
                    // or payer type.
                    paid_user_type="";
                    datas.clear();
                    totalNum=0;
                    // The refresh animation ends as successful before the body is parsed, even if
                    // parsing then fails.
                    refreshOrders.finishRefresh(true);
                    ProjectOderListBean oderListBean = new Gson().fromJson(response, ProjectOderListBean.class);
                    if (oderListBean != null && oderListBean.getCode() == 200) {
                        // Only the first fee result's document list is used; an empty or missing
                        // list shows the empty state.
                        if (oderListBean.getResult()!=null&&
                                oderListBean.getResult().getFeeResult()!=null&&
                                !oderListBean.getResult().getFeeResult().isEmpty()&&
                                oderListBean.getResult().getFeeResult().get(0).
                                        getDocList()!=null&&
                                oderListBean.getResult().getFeeResult().get(0).
                                        getDocList().size()>0) {
                            isPay=oderListBean.getResult().getIsPay();
                            datas.addAll(oderListBean.getResult().getFeeResult().get(0).
                                    getDocList());

                            ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean oderListBean1 =
                                    datas.get(0).getOderList().get(0);
                            // The payer is "owner" when the owner id equals the user id, "vm" when
                            // the vm id does, and stays empty otherwise.
                            if (oderListBean1.getOwer_id().equals(oderListBean1.getUser_id())) {
                                paid_user_type = "owner";
                            }else if (oderListBean1.getVm_id().equals(oderListBean1.getUser_id())){
                                paid_user_type="vm";
                            }
                            // The loading view stays up until the coupon reply arrives, because
                            // only that reply's success handler hides it on this path.
                            requestYouHuiQuan();

                            for (int i=0;i<oderListBean.getResult().getFeeResult().get(0).getDocList().size();i++){
                                ProjectOderListBean.Result.FeeResultBean.DocListBean docListBean=
                                        oderListBean.getResult().getFeeResult().get(0).getDocList().get(i);
                                // hasNotpaid becomes true at the first order with status "0" and
                                // the loop stops there; a document with no orders keeps the flag
                                // as parsed.
                                for (int j=0;docListBean.getOderList()!=null&&docListBean.getOderList().size()>0&&j<docListBean.getOderList().size();j++){
                                    if (docListBean.getOderList().get(j).getOrder_status().equals("0")) {
                                        docListBean.setHasNotpaid(true);
                                        break;
                                    }else {
                                        docListBean.setHasNotpaid(false);
                                    }
                                }
                                // Same payable test as the checkbox handlers, so totalNum and a
                                // full checkNum agree.
                                if (docListBean.getStatus()==null||docListBean.getStatus()!=1||docListBean.isHasNotpaid()) {
                                    totalNum++;
                                }
                            }
                            // Built after the rows are added so the checked map has an entry for
                            // each of them.
                            adapter.initCheckedMap();
                            adapter.setEmptyState(oderListBean.getResult().getFeeResult().get(0).getDocList().size());
                        } else {
                            adapter.setEmptyState(0);
                            loading.setVisibility(View.GONE);
                            refreshOrders.setVisibility(View.VISIBLE);
                            llAllPay.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Clears any earlier selection and totals without a second notify, since
                        // the adapter was notified just above.
                        selectNone(true);
                    } else {
                        loading.setVisibility(View.GONE);
                        refreshOrders.setVisibility(View.VISIBLE);
                        llAllPay.setVisibility(View.VISIBLE);
                        SnackbarUtils.showErrorSnackbarText(getActivity(),
                                ((ProjectDetailActivity) getActivity()).actionView,
                                oderListBean == null ? "数据解析失败" : oderListBean.getMessage().toString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    loading.setVisibility(View.GONE);
                    refreshOrders.setVisibility(View.VISIBLE);
                    llAllPay.setVisibility(View.VISIBLE);
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,"数据解析失败");
                }
            }

            @Override
            public void onError(String message) {
                // The view may have been unbound by the time the error arrives.
                if (refreshOrders == null)
                    return;
                refreshOrders.finishRefresh(false);
                loading.setVisibility(View.GONE);
                refreshOrders.setVisibility(View.VISIBLE);
                llAllPay.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        SnackbarUtils.showErrorSnackbar(getActivity(),
                                ((ProjectDetailActivity) getActivity()).actionView, R.string.network_diss);
                    } else {
                        SnackbarUtils.showErrorSnackbar(getActivity(),
                                ((ProjectDetailActivity) getActivity()).actionView, R.string.load_error);
                    }
                }
            }
        });
    }

    private void requestOrderData(){
        // Nothing is requested while no row is checked.
        if(checkNum ==0) return;
        List orderIdList=new ArrayList();
        for(int i = 0; i<adapter.getCheckedMap().size(); i++){
            // Only checked rows with an unpaid order contribute, and within them only orders whose
            // status is "0".
            if (adapter.getCheckedMap().get(i)&&datas.get(i).isHasNotpaid()){
                for (int j=0;j<datas.get(i).getOderList().size();j++){
                    ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean oderListBean=
                            datas.get(i).getOderList().get(j);
                    if (oderListBean.getOrder_status().equals("0"))orderIdList.add(oderListBean.getOrder_pay_document_id());
                }
            }
        }

        String mUrl= "http://www.portal.example/PortalProduct/"+UserPrefs.getInstance(getActivity()).
                getString("index", new String[]{""})+"projectManager/payOrderData";
        Map<String, Object> params=new HashMap<>();
        // List.toString gives "[12, 34]"; stripping the brackets and spaces sends "12,34". An
        // empty list sends an empty string.
        params.put("orderIds",orderIdList.toString().substring(1, orderIdList.toString().length()-1).replaceAll(" ",""));
        params.put("teamId",teamId);
        httpUtil.postFormRequest(mUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    payOrderData = new Gson().fromJson(response,PayOrderDataBean.class);
                    if(payOrderData!=null&&payOrderData.getCode()==200){
                        // showPayDialog reads payOrderData, so the dialog opens only after this
                        // field is set.
                        showPayDialog();
                    } else {
                        SnackbarUtils.showErrorSnackbar(getActivity(),
                                ((ProjectDetailActivity) getActivity()).actionView, R.string.load_error);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,"数据解析失败");
                }
            }
        });
    }

    private void requestYouHuiQuan(){
        // The coupon query is skipped when no rows were loaded.
        if(datas.size()<=0)return;
        String mUrl= "http://www.portal.example/PortalManage/"+UserPrefs.getInstance(getActivity()).
                getString("index", new String[]{""})+"wallet/queryYhquan.do";
        Map<String, Object> params=new HashMap<>();
        // Asks for the first page of up to 100 coupons with status "F".
        params.put("pagenum",1);
        params.put("pagesize",100);
        params.put("quan_status","F");
        httpUtil.postFormRequest(mUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                // The content is revealed whether or not the body parses.
                loading.setVisibility(View.GONE);
                refreshOrders.setVisibility(View.VISIBLE);
                llAllPay.setVisibility(View.VISIBLE);
                try {
                    QueryYouHuiQuanBean youHuiQuanBean = new Gson().fromJson(response,QueryYouHuiQuanBean.class);
                    if(youHuiQuanBean!=null&&youHuiQuanBean.getCode()==200&&
                            youHuiQuanBean.getResult()!=null&&youHuiQuanBean.getResult().size()>0){
                        youHuiQuanList=youHuiQuanBean.getResult();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认支付
     */
    private void payOrders(double money,double ueCoupons,double ueMode,
                                         double deductionMoney,String deductionId){
        String mUrl= "http://www.portal.example/PortalManage/"+UserPrefs.getInstance(getActivity()).
                getString("index", new String[]{""})+"order/orderPay";
        Map<String,Object> param=new HashMap<>();
        // The order ids are rebuilt from the current checks in the same way as in confirmPwd.
        List orderIdList=new ArrayList();
        for(int i = 0; i<adapter.getCheckedMap().size(); i++){
            if (adapter.getCheckedMap().get(i)&&datas.get(i).isHasNotpaid()){
                for (int j=0;j<datas.get(i).getOderList().size();j++){
                    ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean oderListBean=
                            datas.get(i).getOderList().get(j);
                    if (oderListBean.getOrder_status().equals("0"))orderIdList.add(oderListBean.getOrder_pay_document_id());
                }
            }
        }
        param.put("order_id",orderIdList.toString().substring(1, orderIdList.toString().length()-1).replaceAll(" ",""));
        param.put("paid_user_type",paid_user_type);
        param.put("teamId",teamId);
        param.put("ue_coupons",ueCoupons);
        param.put("ue_mode",ueMode);
        param.put("money",money);
        // Coupon fields are sent only when a coupon was chosen; the confirm handler passes an
        // empty id when the coupon row is unchecked.
        if (!TextUtils.isEmpty(deductionId)){
            param.put("deduction_money",deductionMoney);
            param.put("deduction_id",deductionId);
        }
        httpUtil.postFormRequest(mUrl, param, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                SuccessBean bean = null;
                try {
                    bean = new Gson().fromJson(response,SuccessBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(bean!=null&&bean.getCode()== 200){
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,"支付成功！");
                    // The list is reloaded on both outcomes so the rows show the server's order
                    // status.
                    requestForOrders();
                }else {
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,bean == null ? "数据解析失败" : bean.getMessage().toString());
                    requestForOrders();
                }
            }
        });
    }

    /**
     * 验证支付密码
     */
    private void confirmPwd(final double money,final double ueCoupons,final double ueMode,
                            final double deductionMoney,final String deductionId,String payPassword){
        // Sends the password together with the same amounts and order ids that payOrders will send
        // after a 200 reply.
        String mUrl= "https://www.portal.example/PortalManage/"+UserPrefs.getInstance(getActivity()).
                getString("index", new String[]{""})+"order/yzpaypwd.do";
        Map<String, Object> params=new HashMap<>();
        List orderIdList=new ArrayList();
        for(int i = 0; i<adapter.getCheckedMap().size(); i++){
            if (adapter.getCheckedMap().get(i)&&datas.get(i).isHasNotpaid()){
                for (int j=0;j<datas.get(i).getOderList().size();j++){
                    ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean oderListBean=
                            datas.get(i).getOderList().get(j);
                    if (oderListBean.getOrder_status().equals("0"))orderIdList.add(oderListBean.getOrder_pay_document_id());
                }
            }
        }
        params.put("ue_coupons",ueCoupons);
        params.put("ue_mode",ueMode);
        params.put("money",money);
        params.put("paid_user_type",paid_user_type);
        params.put("order_id",orderIdList.toString().substring(1, orderIdList.toString().length()-1).replaceAll(" ",""));
        params.put("teamId",teamId);
        params.put("ownerId",teamId);
        params.put("payPass",payPassword);
        if (!TextUtils.isEmpty(deductionId)){
            params.put("deduction_money",deductionMoney);
            params.put("deduction_id",deductionId);
        }
        httpUtil.postFormRequest(mUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    SuccessBean successBean=new Gson().fromJson(response,SuccessBean.class);
                    // The password dialog is closed before the result is acted on.
                    if (passwordDialog!=null&&passwordDialog.isShowing())passwordDialog.dismiss();
                    if(successBean!=null&&successBean.getCode()==200){
                        payOrders(money,ueCoupons,ueMode,deductionMoney,deductionId);
                    }else {
                        SnackbarUtils.showErrorSnackbarText(getActivity(),
                                ((ProjectDetailActivity) getActivity()).actionView,successBean == null ? "数据解析失败" : successBean.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (passwordDialog!=null&&passwordDialog.isShowing())passwordDialog.dismiss();
                    SnackbarUtils.showErrorSnackbarText(getActivity(),
                            ((ProjectDetailActivity) getActivity()).actionView,"数据解析失败");
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the selection without a notify, then reloads; requestForOrders resets and
        // notifies itself.
        selectNone(true);
        requestForOrders();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_to_pay){
            // Nothing happens while no row is checked.
            if(checkNum ==0) return;
            String paidPeople="";
            ProjectOderListBean.Result.FeeResultBean.DocListBean.OderListBean oderListBean1 =
                    datas.get(0).getOderList().get(0);
            // The payer type is worked out the same way as in requestForOrders; paying is refused
            // when neither id matches or isPay is 0.
            if (oderListBean1.getOwer_id().equals(oderListBean1.getUser_id())) {
                paidPeople = "owner";
            }else if (oderListBean1.getVm_id().equals(oderListBean1.getUser_id())){
                paidPeople="vm";
            }
            if (TextUtils.isEmpty(paidPeople)||isPay==0){
                SnackbarUtils.showErrorSnackbar(getActivity(),
                        ((ProjectDetailActivity) getActivity()).actionView,R.string.no_permission_to_pay);
                return;
            }
            requestOrderData();
        }
    }
}
