/*
 * Runs a project search screen with two modes, by manager name or by project name, driven from a
 * custom action-bar SearchView. On start it loads the language list from an asset and restores the
 * recent-search lists from UserPrefs. It also posts one unfiltered project query to build a map
 * from manager name to manager id. Submitting a query calls searchProjects, which refills the
 * shared projects list behind the result ListView; tapping a result opens
 * SupervisionDetailActivity. A full-screen filter popup, with a nested language picker that
 * remembers recent picks, reruns the same search with source and target language keys. searchType
 * (0 manager, 1 name) decides which recent list is shown or cleared and which ids or keywords are
 * sent.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.OperationSupervisionAdapter;
import com.ue.ueapplication.adapter.PopListAdater;
import com.ue.ueapplication.adapter.StringListAdapter;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.AssetReader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CalendarPopupWindow;
import com.ue.ueapplication.widgets.CustomerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the action-bar views, the filter button and the delete-recent icon in one
 * switch on the view id.
 */
public class SupervisionProjectSearchActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.recent_list)
    ListView recentSearchList;
    @BindView(R.id.searched_project_list)
    ListView searchedProjectList;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.del_recent_search)
    ImageView delRecentSearch;
    @BindView(R.id.ll_recent_search)
    LinearLayout llRecentSearch;
    private StringListAdapter recentSearchAdapter;
    /**
     * Project-name queries already submitted, stored under "recentlysearchkey"; new entries are
     * appended here and the whole list is written back, with duplicates skipped and no size limit.
     */
    private List<String> recentNames;
    /**
     * Manager-name queries already submitted, stored under "recentlysearchmanagerkey"; only names
     * found in vmIdMap are ever added.
     */
    private List<String> recentManagers;
    private UserPrefs prefsHelper;
    private TextView managerOrNameView;
    private SearchView searchView;
    private TextView cancelSearchView;
    private HttpHelper httpClient;
    /**
     * Sent as pagenum; nothing here changes it, so every search asks for page 1 with the page size
     * of 8 set in searchProjects.
     */
    private int pageNum=1;
    /**
     * 0 means search by manager, 1 by project name; set by the mode popup and by each submit, and
     * read by the clear-recent button and the filter confirm.
     */
    private int searchType=0;
    private OperationSupervisionAdapter projectAdapter;
    private List<ProjectListBean.ResultBean> projects;
    /**
     * Maps manager display name to vm_id, filled when the loadVmIds response arrives; a manager
     * query runs only if its text is an exact key here, and a repeated name keeps the id of its
     * last project.
     */
    private HashMap<String,Integer> vmIdMap;
    private CalendarPopupWindow filterPopup;
    private TextView sourceLanView;
    private TextView targetLanView;
    private ImageView exchangeView;
    /**
     * Full language list parsed from the asset; each entry's choosed flag is overwritten by
     * markChosenLanguage and by picker taps.
     */
    private ArrayList<LanguageBean.Language> languages;
    private CalendarPopupWindow languagePopup;
    private Map<String, Object> languageParams;
    private ImageView searchDelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_project_search);
        // Binding must come before initViews, which sets adapters and listeners on the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        loadVmIds();
        // Runs after initViews because it reads prefsHelper, which initViews creates.
        initRecentSearch();
    }

    private void initViews() {
        prefsHelper = UserPrefs.getInstance(this);
        httpClient=new HttpHelper();
        projects=new ArrayList<>();
        vmIdMap=new HashMap<>();
        languageParams=new HashMap<>();
        loadLanguages();
        // The adapter wraps the projects list itself, so searches clear and refill that same list
        // and call notifyDataSetChanged rather than replacing it.
        projectAdapter=new OperationSupervisionAdapter(this,projects);
        searchedProjectList.setAdapter(projectAdapter);
        searchedProjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips taps whose position is outside the current list or whose entry is null.
                if(projects.size()>0&&projects.size()>position&&(projects.get(position)!=null)){
                    Intent intent = new Intent(SupervisionProjectSearchActivity.this, SupervisionDetailActivity.class);
                    // The cast means ResultBean must implement Serializable, otherwise this line
                    // throws ClassCastException at run time.
                    intent.putExtra("bean",(Serializable)projects.get(position));
                    startActivity(intent);
                }

            }
        });
        filter.setOnClickListener(this);
    }

    private void initRecentSearch() {
        recentManagers=prefsHelper.getStringList("recentlysearchmanagerkey");
        recentNames=prefsHelper.getStringList("recentlysearchkey");
        // The screen starts in manager mode (searchType 0), so the recent list first shows the
        // manager names.
        recentSearchAdapter=new StringListAdapter(this,recentManagers);
        recentSearchList.setAdapter(recentSearchAdapter);
        recentSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing true as the submit flag runs onQueryTextSubmit with the tapped text, so
                // a recent entry starts a full search and, in manager mode, is checked against
                // vmIdMap again.
                searchView.setQuery((CharSequence) recentSearchAdapter.getItem(position),true);
            }
        });
        delRecentSearch.setOnClickListener(this);
    }

    @Override
    public void initActionBar() {
        // Replaces the action bar content with a custom layout whose delete, cancel and mode views
        // report to this activity's onClick; initSearchView runs last because it looks up its view
        // inside actionBarView.
        actionBar = getSupportActionBar();
        actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_supervision_project_search, null, false);
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        searchDelView = actionBarView.findViewById(R.id.search_del);
        searchDelView.setOnClickListener(this);
        cancelSearchView = actionBarView.findViewById(R.id.cancel_search);
        cancelSearchView.setOnClickListener(this);
        managerOrNameView = actionBarView.findViewById(R.id.manager_or_name);
        managerOrNameView.setOnClickListener(this);
        initSearchView();

    }

    private void showSearchWayPopup() {
        // Opens a small drop-down under the mode label with two choices; each choice sets
        // searchType, the query hint and the label text, swaps the matching recent list into the
        // adapter and empties the query.
        View view = LayoutInflater.from(this).
                inflate(R.layout.pop_search_way, null, false);
        final CalendarPopupWindow popup = new CalendarPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a non-null background, which together with setFocusable lets a back
        // press close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.popwin_anim_style);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        // Anchors the popup 10 pixels below the mode label.
        popup.showAsDropDown(managerOrNameView,0,10);
        final TextView byManagerView=view.findViewById(R.id.tv_by_manager);
        final TextView byNameView=view.findViewById(R.id.tv_by_name);
        byManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType=0;
                searchView.setQueryHint("输入" + byManagerView.getText());
                // An empty query is not submitted by SearchView, so this only clears the field and
                // starts no search.
                searchView.setQuery("",true);
                managerOrNameView.setText(byManagerView.getText());
                // Swaps the adapter to the manager list; the name choice below does the same with
                // recentNames.
                recentSearchAdapter.setItems(recentManagers);
                recentSearchAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
        byNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType=1;
                searchView.setQueryHint("输入" + byNameView.getText());
                searchView.setQuery("",true);
                managerOrNameView.setText(byNameView.getText());
                recentSearchAdapter.setItems(recentNames);
                recentSearchAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
    }

    private void initSearchView() {
        // Restyles the SearchView's inner text field, found by the search_src_text id, to grey
        // 14sp text, 80 pixels high and centred vertically.
        searchView=actionBarView.findViewById(R.id.search_manager_or_name);
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setTextSize(14);
        textView.setTextColor(Color.GRAY);
        textView.setHeight(80);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Hides the keyboard and clears focus so the result list is visible after a
                // submit.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (imm != null) {

                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                }
                searchView.clearFocus();
                projectAdapter.notifyDataSetChanged();
                llRecentSearch.setVisibility(View.GONE);
                // The mode is read from the label text, not from searchType: when the label equals
                // the literal 项目名称 text the query is a project-name keyword, searched with vmId 0
                // and no language keys.
                if(managerOrNameView.getText().equals("项目名称")){
                    if(!recentNames.contains(query)){
                        recentNames.add(query);
                        prefsHelper.setStringList("recentlysearchkey",recentNames);
                    }
                    searchType=1;
                    searchProjects("","",0,query);

                }else{
                    // In manager mode the query must be an exact key of vmIdMap; before loadVmIds
                    // has answered, or for an unknown name, a snackbar is shown, the recent list
                    // is left unchanged, and returning false lets SearchView handle the submit
                    // itself.
                    if(vmIdMap.get(query)==null){
                        SnackbarUtils.showSnackbarWithHeightText(SupervisionProjectSearchActivity.this,actionBarView,getString(R.string.no_match_manager));
                        return false;
                    }
                    if(!recentManagers.contains(query)){
                        recentManagers.add(query);
                        prefsHelper.setStringList("recentlysearchmanagerkey",recentManagers);
                    }

                    // Sends the mapped id with an empty keyword, for example a map entry "A" to 17
                    // gives vmId=17 and projectNameKeyword ""; the null check above ensures the
                    // Integer has a value to unbox.
                    searchProjects("","",vmIdMap.get(query),"");
                    searchType=0;
                }


                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both branches show the recent-search panel; only the clear icon depends on
                // whether any text is present.
                if (newText.length()>0){
                    llRecentSearch.setVisibility(View.VISIBLE);
                    searchDelView.setVisibility(View.VISIBLE);
                }else{
                    searchDelView.setVisibility(View.GONE);
                    llRecentSearch.setVisibility(View.VISIBLE);
                }

                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.manager_or_name:
                showSearchWayPopup();
                break;
            case R.id.cancel_search:
                finish();
                break;
            case R.id.del_recent_search:
                // Clears only the recent list of the current mode, both in prefs and in memory,
                // then refreshes the adapter.
                if(searchType==0){
                    prefsHelper.removeStringList("recentlysearchmanagerkey");
                    recentManagers.clear();
                }else if(searchType==1){
                    prefsHelper.removeStringList("recentlysearchkey");
                    recentNames.clear();
                }

                recentSearchAdapter.notifyDataSetChanged();
                break;
            case R.id.filter:
                showFilterPopup();
                break;
            case R.id.search_del:
                // Passing false clears the text without submitting, so the current results stay on
                // screen.
                searchView.setQuery("",false);
                searchView.clearFocus();
                break;
        }
    }

    private void showFilterPopup() {
        // Builds a new full-screen filter popup on every open and reassigns the language views to
        // it; each label keeps its display text, and its view tag holds the language key that
        // confirm sends.
        View view = LayoutInflater.from(this).
                inflate(R.layout.pop_filter, null, false);
        filterPopup = new CalendarPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.popwin_anim_style);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(false);
        filterPopup.showAtLocation(actionBarView, Gravity.NO_GRAVITY,0, 0);

        sourceLanView=view.findViewById(R.id.source_lan);
        targetLanView=view.findViewById(R.id.target_lan);
        exchangeView=view.findViewById(R.id.exchange);

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
        exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 交换语言
                if(!TextUtils.isEmpty(sourceLanView.getText().toString())&&!TextUtils.isEmpty(targetLanView.getText().toString())){
                    String original=sourceLanView.getText().toString();
                    String tag= (String) sourceLanView.getTag();
                    sourceLanView.setText(targetLanView.getText());
                    sourceLanView.setTag(targetLanView.getTag());
                    targetLanView.setText(original);
                    targetLanView.setTag(tag);
                }else{
                    return;
                }
            }
        });
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both tags so confirm refuses to search until both languages are picked
                // again, and reloads the language list, which drops the previous choosed flags.
                sourceLanView.setText("源语言");
                sourceLanView.setTag("");
                targetLanView.setText("目标语言");
                targetLanView.setTag("");
                loadLanguages();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: source key set, target key set, keys different; a null tag
                // counts as empty to TextUtils.isEmpty, so it gets the same message.
                if(TextUtils.isEmpty((String)sourceLanView.getTag())){
                    Toast.makeText(SupervisionProjectSearchActivity.this,"源语言不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty((String)targetLanView.getTag())){
                    Toast.makeText(SupervisionProjectSearchActivity.this,"目标语言不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(sourceLanView.getTag().equals(targetLanView.getTag())){
                    Toast.makeText(SupervisionProjectSearchActivity.this,"源语言和目标语言不能相同！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The manager id is looked up from the current query text; only manager mode
                // requires it, and name mode sends vmId 0 with the query as the keyword.
                Integer vmId=vmIdMap.get(searchView.getQuery().toString());
                if(searchType==0&&vmId==null){
                    Toast.makeText(SupervisionProjectSearchActivity.this,getString(R.string.no_match_manager), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears the shown results at once, so old rows disappear while the filtered
                // request is pending.
                projects.clear();
                projectAdapter.notifyDataSetChanged();
                if(searchType==0){
                    // vmId is non-null here because manager mode returned above when the lookup
                    // failed.
                    searchProjects((String) sourceLanView.getTag(),(String) targetLanView.getTag(),vmId,"");
                }else if(searchType==1){
                    searchProjects((String) sourceLanView.getTag(),(String) targetLanView.getTag(),0,searchView.getQuery().toString());
                }
                filterPopup.dismiss();
            }
        });
        sourceLanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageSelector("源语言",sourceLanView);
            }
        });
        targetLanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageSelector("目标语言",targetLanView);
            }
        });

    }

    //展示语言选择器
    private void showLanguageSelector(String languageType, final TextView target){
        // Opens a full-screen picker for one label, listing recently picked languages and all
        // languages; a pick writes the language's display value to the label's text and its key to
        // the label's tag, then closes the picker.
        View view=LayoutInflater.from(this).inflate(R.layout.pop_languange_filter, null, false);
        languagePopup = new CalendarPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        languagePopup.setBackgroundDrawable(new BitmapDrawable());
        languagePopup.setAnimationStyle(R.style.popwin_anim_style);
        languagePopup.setFocusable(true);
        languagePopup.setOutsideTouchable(false);
        languagePopup.showAtLocation(actionBarView, Gravity.NO_GRAVITY,0, 0);
        final LinearLayout languageLayout = view.findViewById(R.id.ll_lan);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languagePopup.dismiss();
            }
        });
        ((TextView)view.findViewById(R.id.from)).setText(languageType);
        // Recent languages are kept as two parallel pref lists, display values and keys, paired by
        // index; the loop follows the value list, so the key list must be at least as long.
        final List<String> savedLanguage = prefsHelper.getStringList("recentlyfilterlanvalue");
        final List<String> savedLanguageKey = prefsHelper.getStringList("recentlyfilterlanvaluekey");
        final List<LanguageBean.Language> recentLanguages=new ArrayList<>();
        for (int i = 0; i < savedLanguage.size(); i++) {
            LanguageBean.Language language=new LanguageBean.Language();
            language.setChoosed(false);
            language.setDictionaryValue(savedLanguage.get(i));
            language.setDictionaryKey(savedLanguageKey.get(i));
            recentLanguages.add(language);
        }
        //所有语言
        CustomerListView lanListView=view.findViewById(R.id.filter_lan_list);
        final PopListAdater languageAdapter=new PopListAdater(SupervisionProjectSearchActivity.this, languages);
        // Marks as chosen the entry whose display value equals the label's current text, so the
        // existing choice is highlighted when the list opens.
        markChosenLanguage(target);
        lanListView.setAdapter(languageAdapter);
        lanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks the adapter's current items, which may be search results rather than the
                // full list, marking only the tapped entry chosen and clearing the rest.
                for (int i = 0; i < languageAdapter.getItems().size(); i++) {
                    if(i==position){
                        LanguageBean.Language choosedLan= (LanguageBean.Language) languageAdapter.getItems().get(i);
                        choosedLan.setChoosed(true);
                        // Which parameter key is stored depends on the target view's id; any other
                        // id is recorded as the target language.
                        if(target.getId()==R.id.show_source){
                            languageParams.put("sourcelangkey",choosedLan.getDictionaryKey());
                        }else{
                            languageParams.put("targetlangkey",choosedLan.getDictionaryKey());
                        }
                        target.setText(choosedLan.getDictionaryValue());
                        target.setTag(choosedLan.getDictionaryKey());
                        // A new value is appended, and once three are stored the oldest at index 0
                        // is dropped first; for example [A, B, C] plus D becomes [B, C, D].
                        if(!savedLanguage.contains(choosedLan.getDictionaryValue())){
                            if(savedLanguage.size()>=3){
                                prefsHelper.popStringListHead("recentlyfilterlanvalue");
                                prefsHelper.removeStringList("recentlyfilterlanvaluekey");
                                savedLanguage.remove(0);
                                savedLanguageKey.remove(0);
                                savedLanguage.add(choosedLan.getDictionaryValue());
                                savedLanguageKey.add(choosedLan.getDictionaryKey());
                            }else {
                                savedLanguage.add(choosedLan.getDictionaryValue());
                                savedLanguageKey.add(choosedLan.getDictionaryKey());
                            }
                        }
                        // Both lists are written back on every tap, even when the picked language
                        // was already recent.
                        prefsHelper.setStringList("recentlyfilterlanvalue",savedLanguage);
                        prefsHelper.setStringList("recentlyfilterlanvaluekey",savedLanguageKey);
                    }else{
                        ((LanguageBean.Language)languageAdapter.getItems().get(i)).setChoosed(false);
                    }
                }

                languagePopup.dismiss();
            }
        });
        //最近选择语言
        CustomerListView rlanListView=view.findViewById(R.id.recently_choosed_filter_lan);
        final PopListAdater rLanadapter=new PopListAdater(SupervisionProjectSearchActivity.this,recentLanguages);
        rlanListView.setAdapter(rLanadapter);
        rlanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a recent language sets the label and tag the same way but does not
                // reorder or persist the recent list.
                for (int i = 0; i < recentLanguages.size(); i++) {
                    if(i==position){
                        recentLanguages.get(i).setChoosed(true);
                        if(target.getId()==R.id.source_lan){
                            languageParams.put("sourcelangkey",recentLanguages.get(i).getDictionaryKey());
                        }else {
                            languageParams.put("targetlangkey",recentLanguages.get(i).getDictionaryKey());

                        }
                        target.setText(recentLanguages.get(i).getDictionaryValue());
                        target.setTag(recentLanguages.get(i).getDictionaryKey());
                    }else {
                        recentLanguages.get(i).setChoosed(false);
                    }
                }
                languagePopup.dismiss();
            }
        });
        final SearchView searchLanView=view.findViewById(R.id.search_lan);
        final List<LanguageBean.Language> searchResults=new ArrayList<>();
        searchLanView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Matches by case-sensitive substring on the display value over the full list,
                // hides the ll_lan section and puts the matches into the all-languages adapter, so
                // its click handler then indexes the filtered items.
                if(!query.isEmpty()){
                    searchResults.clear();
                    languageLayout.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    if (imm != null) {

                        imm.hideSoftInputFromWindow(searchLanView.getWindowToken(), 0);

                    }
                    searchLanView.clearFocus();
                    for (int i = 0; i < languages.size(); i++) {
                        if(languages.get(i).getDictionaryValue().contains(query)){
                            searchResults.add(languages.get(i));
                        }
                    }
                    languageAdapter.setItems(searchResults);
                    languageAdapter.notifyDataSetChanged();
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false means typing does not filter; only a submit does.
                return false;
            }
        });
    }

    /**
     * 标记已选语言
     * @param target
     */
    private void markChosenLanguage(TextView target) {
        // Matching is by display text, so every entry with that text is marked, and a label still
        // showing placeholder text marks none.
        for (int i = 0; i < languages.size(); i++) {
            if(languages.get(i).getDictionaryValue().equals(target.getText().toString())){
                languages.get(i).setChoosed(true);
            }else{
                languages.get(i).setChoosed(false);
            }
        }

    }

    private void loadLanguages() {
        // Builds a new list on every call and fills it from the result array of the asset's JSON,
        // parsed with Gson on the calling thread.
        languages=new ArrayList<>();
        String value=AssetReader.readAsset(this,"alllanguage.txt");
        LanguageBean bean= new Gson().fromJson(value, LanguageBean.class);
        languages.addAll(bean.getResult());
    }

    private void searchProjects(String sourceLang,String targetLang,int vmId,String projectName) {
        // The endpoint path includes the "index" string from prefs, so the request URL depends on
        // that saved value.
        String url="https://www.translation-portal.example/PortalProduct/"+prefsHelper.getString("index")+"projectManager/projectQueryByOwner";
        Map<String,Object> params=new HashMap<>();

        params.put("pagenum",pageNum);//页编号
       if(projectName.isEmpty()) {
            params.put("projectNameKeyword","");//项目名称关键词
        }else{
            params.put("projectNameKeyword",projectName);//项目名称关键词
        }
        params.put("vmId",vmId);//项目经理ID
        // Each request asks for 8 projects; with pageNum fixed at 1 only the first 8 matches are
        // shown.
        params.put("pagesize",8);//每页数量
        params.put("sourcelangkey",sourceLang);//源语言
        params.put("targetlangkey",targetLang);//目标语言
        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                // Each response first empties the list, hides the recent panel and shows the
                // filter button, so the filter becomes available only after a first response; a
                // non-200 code or a JSON syntax error leaves the list empty.
                projects.clear();
                projectAdapter.notifyDataSetChanged();
                llRecentSearch.setVisibility(View.GONE);
                filter.setVisibility(View.VISIBLE);
                try {
                    ProjectListBean bean=new Gson().fromJson(response,ProjectListBean.class);
                    if(bean!=null&&bean.getCode()==200){
                        projects.addAll(bean.getResult());
                        projectAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void loadVmIds() {
        // Queries the same endpoint with vmId 0 and empty page, page size and language fields,
        // then maps each returned project's vm_name to its vm_id; manager searches are rejected
        // until this response has been processed.
        String url="https://www.translation-portal.example/PortalProduct/"+prefsHelper.getString("index")+"projectManager/projectQueryByOwner";
        Map<String,Object> params=new HashMap<>();
        params.put("pagenum","");//页编号
        params.put("projectNameKeyword","");//项目名称关键词
        params.put("vmId",0);//项目经理ID
        params.put("pagesize","");//每页数量
        params.put("sourcelangkey","");//源语言
        params.put("targetlangkey","");//目标语言
        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    ProjectListBean bean=new Gson().fromJson(response,ProjectListBean.class);
                    if(bean!=null&&bean.getCode()==200){
                        // A null or empty result leaves the map unchanged, so every manager query
                        // then ends with the no-match message.
                        if(bean.getResult()!=null&&bean.getResult().size()>0){
                            for (int i = 0; i < bean.getResult().size(); i++) {
                                ProjectListBean.ResultBean  resultBean = bean.getResult().get(i);
                                vmIdMap.put(resultBean.getVm_name(),resultBean.getVm_id());
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
