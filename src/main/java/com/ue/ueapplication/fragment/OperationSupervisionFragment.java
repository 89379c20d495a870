/*
 * Shows a paged list of projects fetched by a form POST, with pull-to-refresh, load-more and a
 * filter popup that narrows results by source and target language. onCreateView binds the views,
 * wires the listeners in setData and requests page 1 with no filter. The filter popup and its
 * nested language picker write the chosen language's display text and key into the
 * sourceLan/targetLan TextViews, and their tags later become the request's language keys. All
 * request paths share beanList and page: refresh and confirm clear the list and reset to page 1,
 * while load-more increments page and appends.
 */
package com.ue.ueapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.MainEnterpriseActivity;
import com.ue.ueapplication.activity.SupervisionDetailActivity;
import com.ue.ueapplication.activity.SupervisionProjectSearchActivity;
import com.ue.ueapplication.adapter.OperationSupervisionAdapter;
import com.ue.ueapplication.adapter.PopListAdater;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.AssetReader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CustomerListView;
import com.ue.ueapplication.widgets.CalendarPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationSupervisionFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Single shared instance that instance() creates on first use; its fields outlive each view
     * created by onCreateView.
     */
    private static OperationSupervisionFragment fragment;
    @BindView(R.id.refresh_supervision)
    SmartRefreshLayout refreshSupervision;
    @BindView(R.id.supervision_list)
    ListView supervisionList;
    Unbinder unbinder;
    @BindView(R.id.to_search)
    TextView toSearch;
    @BindView(R.id.avi)
    LinearLayout loading;
    @BindView(R.id.rl_supervision)
    RelativeLayout rlSupervision;
    @BindView(R.id.ll_root)
    LinearLayout toastView;
    private HttpHelper httpUtil;
    private List<ProjectListBean.ResultBean> beanList;
    /**
     * 1-based page number sent as pagenum; each request asks for 8 items per page.
     */
    private int page = 1;
    private OperationSupervisionAdapter adapter;
    private CalendarPopupWindow filterPopupWindow;
    private CalendarPopupWindow lanPopupWindow;
    private UserPrefs sharePreUtil;
    /**
     * Full language list parsed from the asset by requestForLanguages; the picker, checkIsFiltered
     * and the search all read it, so it must be loaded before the picker opens.
     */
    private ArrayList<LanguageBean.Language> lans;
    /**
     * sourceLan and targetLan exist only once the filter popup has been shown and stay null until
     * then; the text holds the shown label and the tag holds the language key, where an empty tag
     * means no filter.
     */
    private TextView sourceLan;
    private TextView targetLan;
    private ImageView exchange;

    /**
     * Synchronized so two threads cannot both see null and create two instances.
     */
    public static synchronized OperationSupervisionFragment instance() {
        if (fragment == null)
            fragment = new OperationSupervisionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_supervision, container, false);
        unbinder = ButterKnife.bind(this, view);
        setData();
        // page is reset here because the fragment instance, and so this field, survives across
        // view recreations.
        page = 1;
        // Clears language keys left by an earlier popup, so load-more on this fresh unfiltered
        // list does not send a stale filter.
        if (sourceLan != null)
            sourceLan.setTag("");
        if (targetLan != null)
            targetLan.setTag("");
        // Without a network no request is made; the spinner is hidden and the list container shown
        // instead.
        if (getActivity() != null && NetworkUtil.isNetworkAvailable(getActivity())) {
            requestForProjectByCondition("", "", 0, "");
        } else {
            rlSupervision.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Creates the list, HTTP helper and preferences; the adapter is given beanList, and the
     * request callback appends to that list and then calls notifyDataSetChanged.
     */
    private void setData() {
        beanList = new ArrayList<>();
        httpUtil = new HttpHelper();
        sharePreUtil = UserPrefs.getInstance(getActivity());
        // This fragment implements both OnRefreshListener and OnLoadmoreListener, so it registers
        // itself for each.
        refreshSupervision.setOnLoadmoreListener(this);
        refreshSupervision.setOnRefreshListener(this);
        adapter = new OperationSupervisionAdapter(getActivity(), beanList);
        supervisionList.setAdapter(adapter);
        supervisionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds and null check skip clicks on a position that is not in beanList, for
                // example just after a refresh cleared it; the bean is passed to the detail screen
                // as the Serializable extra "bean".
                if (beanList.size() > 0 && beanList.size() > position && beanList.get(position) != null) {
                    Intent intent = new Intent(getActivity(), SupervisionDetailActivity.class);
                    intent.putExtra("bean", (Serializable) beanList.get(position));
                    startActivity(intent);
                }
            }
        });
        toSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SupervisionProjectSearchActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Filter button handler, wired by the binding class; lans is reloaded here, and the picker
     * that reads it opens only on a later tap inside the popup.
     */
    @OnClick(R.id.filter)
    public void onViewClicked() {
        //筛选项目弹出框
        showFilterPopwindow();

        requestForLanguages();

    }

    private void showFilterPopwindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_filter, null, false);
        // A new full-screen popup is built on every open, so sourceLan, targetLan and exchange are
        // reassigned to the new popup's views and the previous labels are not carried over.
        filterPopupWindow = new CalendarPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        filterPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        filterPopupWindow.setFocusable(true);
        filterPopupWindow.setOutsideTouchable(false);
        // The popup is anchored on the host's main view, which requires the host activity to be a
        // MainEnterpriseActivity.
        filterPopupWindow.showAtLocation(((MainEnterpriseActivity) getActivity()).main, Gravity.NO_GRAVITY, 0, 0);

        sourceLan = (TextView) view.findViewById(R.id.source_lan);
        targetLan = (TextView) view.findViewById(R.id.target_lan);
        exchange = (ImageView) view.findViewById(R.id.exchange);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupWindow.dismiss();
            }
        });


        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps only when both sides have text and neither shows its placeholder label;
                // text and tag are swapped together so each key stays with its label.
                if (!TextUtils.isEmpty(sourceLan.getText().toString())
                        && !TextUtils.isEmpty(targetLan.getText().toString())) {
                    // 切换原先源语言和目标语言
                    if (!"源语言".equals(sourceLan.getText().toString())
                            && !"目标语言".equals(targetLan.getText().toString())) {
                        String tempStr = sourceLan.getText().toString();
                        String tempKey = (String) sourceLan.getTag();

                        sourceLan.setText(targetLan.getText());
                        sourceLan.setTag(targetLan.getTag());
                        targetLan.setText(tempStr);
                        targetLan.setTag(tempKey);
                    }
                }
            }
        });
        // Reset restores both placeholder labels, empties both keys and reloads lans, which also
        // drops the chosen flags set in the picker because new objects are created.
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 源语言置空
                sourceLan.setText("源语言");
                sourceLan.setTag("");
                // 目标语言置空
                targetLan.setText("目标语言");
                targetLan.setTag("");
                requestForLanguages();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Confirm checks the keys, not the labels: an empty source or target key, or two
                // identical keys, stops with a toast; otherwise it clears the list, returns to
                // page 1, requests with both keys and closes the popup.
                if (TextUtils.isEmpty((String) sourceLan.getTag())) {
                    Toast.makeText(getActivity(), "源语言不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty((String) targetLan.getTag())) {
                    Toast.makeText(getActivity(), "目标语言不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sourceLan.getTag().equals(targetLan.getTag())) {
                    Toast.makeText(getActivity(), "源语言和目标语言不能相同！", Toast.LENGTH_SHORT).show();
                    return;
                }

                beanList.clear();
                page = 1;
                requestForProjectByCondition((String) sourceLan.getTag(), (String) targetLan.getTag(), 0, "");
                filterPopupWindow.dismiss();
            }
        });
        sourceLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguagePopwindow("源语言", sourceLan);
            }
        });
        targetLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguagePopwindow("目标语言", targetLan);
            }
        });
    }

    /**
     * from is the heading shown in the picker; textView is the source or target TextView that
     * receives the picked language's value as text and its key as tag.
     */
    private void showLanguagePopwindow(String from, final TextView textView) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_languange_filter, null, false);
        lanPopupWindow = new CalendarPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lanPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        lanPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        lanPopupWindow.setFocusable(true);
        lanPopupWindow.setOutsideTouchable(false);
        lanPopupWindow.showAtLocation(((MainEnterpriseActivity) getActivity()).main, Gravity.NO_GRAVITY, 0, 0);
        final LinearLayout lanListContainer = (LinearLayout) view.findViewById(R.id.ll_lan);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lanPopupWindow.dismiss();
            }
        });
        final TextView sourceLanFrom = (TextView) view.findViewById(R.id.from);
        sourceLanFrom.setText(from);
        // Recent picks are stored as two parallel string lists, values and keys, where the same
        // index describes one language; the loop below reads both at index j.
        final List<String> recentLanValue = sharePreUtil.getStringList("recentlyfilterlanvalue");
        final List<String> recentLanKey = sharePreUtil.getStringList("recentlyfilterlanvaluekey");
        final List<LanguageBean.Language> recentLanguages = new ArrayList<>();
        for (int j = 0; j < recentLanValue.size(); j++) {
            LanguageBean.Language language = new LanguageBean.Language();
            language.setChoosed(false);
            language.setDictionaryValue(recentLanValue.get(j));
            language.setDictionaryKey(recentLanKey.get(j));
            recentLanguages.add(language);
        }

        final CustomerListView filterLanListView = (CustomerListView) view.findViewById(R.id.filter_lan_list);
        final PopListAdater popAdapter = new PopListAdater(getActivity(), lans);
        // Marks as chosen the entry in lans whose value equals the current label before the
        // adapter draws the list.
        checkIsFiltered(textView);
        filterLanListView.setAdapter(popAdapter);
        filterLanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < popAdapter.getItems().size(); i++) {
                    if (i == position) {
                        LanguageBean.Language language = (LanguageBean.Language) popAdapter.getItems().get(i);
                        language.setChoosed(true);
                        textView.setText(language.getDictionaryValue());
                        textView.setTag(language.getDictionaryKey());
                        // The recent list keeps at most three entries: with [A, B, C] stored,
                        // picking D drops the head from both the preferences and the local lists
                        // to give [B, C, D]. A language that is already listed is not moved.
                        if (!recentLanValue.contains(language.getDictionaryValue())) {
                            if (recentLanValue.size() >= 3) {
                                sharePreUtil.popStringListHead("recentlyfilterlanvalue");
                                sharePreUtil.popStringListHead("recentlyfilterlanvaluekey");
                                recentLanValue.remove(0);
                                recentLanKey.remove(0);
                                recentLanValue.add(language.getDictionaryValue());
                                recentLanKey.add(language.getDictionaryKey());
                            } else {
                                recentLanValue.add(language.getDictionaryValue());
                                recentLanKey.add(language.getDictionaryKey());
                            }
                        }
                        // Both lists are written back on every pick so the two stored lists keep
                        // the same length and order.
                        sharePreUtil.setStringList("recentlyfilterlanvalue", recentLanValue);
                        sharePreUtil.setStringList("recentlyfilterlanvaluekey", recentLanKey);
                    } else {
                        ((LanguageBean.Language) popAdapter.getItems().get(i)).setChoosed(false);
                    }
                }
                lanPopupWindow.dismiss();

            }
        });
        //最近选择的语言
        CustomerListView recently = (CustomerListView) view.findViewById(R.id.recently_choosed_filter_lan);
        recently.setAdapter(new PopListAdater(getActivity(), recentLanguages));
        recently.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick from the recent list sets the label and key but leaves the stored recent
                // order unchanged.
                for (int i = 0; i < recentLanguages.size(); i++) {
                    if (i == position) {
                        recentLanguages.get(i).setChoosed(true);
                        textView.setText(recentLanguages.get(i).getDictionaryValue());
                        textView.setTag(recentLanguages.get(i).getDictionaryKey());
                    } else {
                        recentLanguages.get(i).setChoosed(false);
                    }
                }
                lanPopupWindow.dismiss();
            }
        });
        //搜说框
        final SearchView searchView = (SearchView) view.findViewById(R.id.search_lan);
        final List<LanguageBean.Language> searchResults = new ArrayList<>();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering runs only on submit, since text changes return false. An empty query
                // changes nothing; otherwise the recent section and keyboard are hidden and the
                // main list shows the entries of lans whose value contains the query as a
                // case-sensitive substring.
                if (!s.isEmpty()) {
                    searchResults.clear();
                    lanListContainer.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    searchView.clearFocus();
                    for (int j = 0; j < lans.size(); j++) {
                        if (lans.get(j).getDictionaryValue().contains(s)) {
                            searchResults.add(lans.get(j));
                        }
                    }
                    popAdapter.setItems(searchResults);
                    popAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                return false;
            }
        });
    }

    /**
     * Sets chosen to true on each entry whose value exactly equals the label and to false on all
     * others.
     */
    private void checkIsFiltered(TextView textView) {
        for (int i = 0; i < lans.size(); i++) {
            if (lans.get(i).getDictionaryValue().equals(textView.getText().toString())) {
                lans.get(i).setChoosed(true);
            } else {
                lans.get(i).setChoosed(false);
            }
        }
    }


    /**
     * Replaces lans with a new list on each call by parsing the asset's JSON with Gson and taking
     * its result entries.
     */
    private void requestForLanguages() {
        lans = new ArrayList<>();

        String json = AssetReader.readAsset(getActivity(), "alllanguage.txt");
        LanguageBean bean = new Gson().fromJson(json, LanguageBean.class);
        lans.addAll(bean.getResult());
    }

    //根据源语言/目标语言/项目名称/项目状态 进行过滤，模糊查询
    private void requestForProjectByCondition(String sourceLang, String targetLang, int vmId, String projectName) {
        // The path embeds the "index" value read from preferences.
        String path = "https://www.portal.example/PortalProduct/" + sharePreUtil.getString("index") + "projectManager/projectQueryByOwner";
        Map<String, Object> map = new HashMap<>();
        // Form fields: page number, name keyword, vmId, page size 8 and the two language keys,
        // sent as empty strings when unset.
        map.put("pagenum", page);
        map.put("projectNameKeyword", projectName.isEmpty() ? "" : projectName);
        map.put("vmId", vmId);
        map.put("pagesize", 8);
        map.put("sourcelangkey", TextUtils.isEmpty(sourceLang)?"":sourceLang);
        map.put("targetlangkey", TextUtils.isEmpty(targetLang)?"":targetLang);
        // A first-page request re-enables load-more, which onLoadmore may have marked finished on
        // an earlier list.
        if (page == 1)
            refreshSupervision.setLoadmoreFinished(false);
        httpUtil.postFormRequest(path, map, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                // The binding nulls refreshSupervision on unbind, so a response that arrives after
                // the view is destroyed returns here without touching views.
                if (refreshSupervision == null) {
                    return;
                }
                try {
                    ProjectListBean bean = new Gson().fromJson(result, ProjectListBean.class);
                    // Only code 200 appends results; the page info count is handed to
                    // setEmptyMode, and onLoadmore later compares it with the number of items
                    // loaded.
                    if (bean != null && bean.getCode() == 200) {
                        beanList.addAll(bean.getResult());
                        if (bean.getPageinfo()!=null){
                            adapter.setEmptyMode(bean.getPageinfo().getPagecount());
                        }
                        adapter.notifyDataSetChanged();
                        refreshSupervision.finishLoadmore(true);
                        refreshSupervision.finishRefresh(true);
                        loading.setVisibility(View.GONE);
                        rlSupervision.setVisibility(View.VISIBLE);
                    } else {
                        if (bean != null) {
                            SnackbarUtils.showErrorSnackbarText(getActivity(), toastView, bean.getMessage());
                        }
                        loading.setVisibility(View.GONE);
                        rlSupervision.setVisibility(View.VISIBLE);
                        refreshSupervision.finishLoadmore(false);
                        refreshSupervision.finishRefresh(false);

                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON leaves the list unchanged and ends both refresh and load-more
                    // as failed.
                    e.printStackTrace();
                    loading.setVisibility(View.GONE);
                    rlSupervision.setVisibility(View.VISIBLE);
                    refreshSupervision.finishLoadmore(false);
                    refreshSupervision.finishRefresh(false);
                }
            }

            @Override
            public void onError(String result) {
                // Rolls back the page so the next load-more asks for the same page again; this
                // happens before the null check, so page stays consistent even when the view is
                // gone.
                if (page > 1)
                    page--;
                if (refreshSupervision == null) {
                    return;
                }
                refreshSupervision.finishLoadmore(false);
                refreshSupervision.finishRefresh(false);
                loading.setVisibility(View.GONE);
                rlSupervision.setVisibility(View.VISIBLE);
                // Shows a network message when offline and a generic load error otherwise.
                if (getActivity() != null) {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        SnackbarUtils.showErrorSnackbar(getActivity(), toastView, R.string.network_diss);
                    } else {
                        SnackbarUtils.showErrorSnackbar(getActivity(), toastView, R.string.load_error);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the next page only when the stored count exceeds 8, exceeds the loaded items
        // and at least 8 are loaded: a count of 20 with 8 loaded fetches page 2, while 20 with 20
        // loaded marks loading finished. The filter keys come from the popup tags, or are empty if
        // the popup was never opened.
        if (adapter.getEmptyMode() > 8 && adapter.getEmptyMode() > beanList.size()&&beanList.size()>=8) {
            page++;
         requestForProjectByCondition(sourceLan != null&&sourceLan.getTag() != null ? (String)sourceLan.getTag(): "", targetLan != null&&targetLan.getTag() != null ? (String) targetLan.getTag(): "",  0, "");
        } else {
            refreshLayout.setLoadmoreFinished(true);
            SnackbarUtils.showErrorSnackbar(getActivity(), toastView, R.string.no_more_data);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh drops any language filter: it empties both keys and reloads page 1 unfiltered.
        page = 1;

        beanList.clear();
        if (sourceLan != null)
            sourceLan.setTag("");
        if (targetLan != null)
            targetLan.setTag("");
        requestForProjectByCondition("", "", 0, "");
    }

}
