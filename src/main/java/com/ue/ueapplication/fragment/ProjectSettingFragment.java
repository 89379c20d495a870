/*
 * Lets the user choose export fonts, CAD text color, a CAD big-font file and CAD text size for one
 * project, then posts them as a new output config. The project comes in a Bundle given to
 * setBundle before the view is created. onCreateView parses the project's JSON config strings and
 * picks font lists by target language. It then fills six spinners from four adapters, preselects
 * the saved values and attaches listeners. Saving reads the widgets back into a new OutConfig and
 * sends it with the unchanged inconfig as a form request. When the reply code is 200, it also
 * posts that config as JSON on EventBus.
 */
package com.ue.ueapplication.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.TextStyleAdapter;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.Result;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProjectSettingFragment extends Fragment {

    @BindView(R.id.spinner_word)
    Spinner mSpinnerWord;
    @BindView(R.id.spinner_excel)
    Spinner mSpinnerExcel;
    @BindView(R.id.spinner_ppt)
    Spinner mSpinnerPPT;
    @BindView(R.id.spinner_cad_color)
    Spinner mSpinnerCadColor;
    @BindView(R.id.spinner_cad_size)
    Spinner mSpinnerCadSize;
    @BindView(R.id.spinner_cad_big_size)
    Spinner mSpinnerCadBigSize;
    @BindView(R.id.big_size_layout)
    LinearLayout mLayoutBigSize;
    @BindView(R.id.layout_cad_input_text_size)
    LinearLayout mLayoutCadInputTextSize;
    @BindView(R.id.et_cad_text_height)
    EditText mEtTextSizeHeight;
    @BindView(R.id.et_cad_text_width)
    EditText mEtTextSizeWidth;
    @BindView(R.id.cb_cad_big_size)
    CheckBox mCbBigSize;
    @BindView(R.id.cb_cad_input_text_size)
    CheckBox mCbInputTextSize;

    /**
     * One adapter per option list; the Word, Excel and PowerPoint spinners share
     * mTextStyleAdapter, so all three offer the same fonts.
     */
    private TextStyleAdapter mTextStyleAdapter;
    private TextStyleAdapter mCADTextStyleAdapter;
    private TextStyleAdapter mCADTextColorAdapter;
    private TextStyleAdapter mCADTextBigStyleAdapter;

    /**
     * Must be set through setBundle before onCreateView, because initData reads it there and every
     * later step uses the projectBean taken from it.
     */
    private Bundle bundle;
    private Unbinder unbind;
    private Dialog loadingDialog;

    private List<String> textStyleList = new ArrayList<>();
    private List<String> CADTextColorList = new ArrayList<>();
    private List<String> CADTextStyleList = new ArrayList<>();
    private List<String> CADTextBigStyleList = new ArrayList<>();

    private ProjectListBean.ResultBean projectBean;
    /**
     * Supplies the font and color name lists and maps a color name to its stored value through
     * getColorValue; preselection and saving both use that mapping.
     */
    private com.ue.ueapplication.util.FontList settingUtils = new com.ue.ueapplication.util.FontList();
    private HttpHelper httpUtil = new HttpHelper();

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_setting, container, false);
        // Binding comes before the init calls because each of them touches bound widgets; the
        // returned Unbinder is released in onDestroyView.
        unbind = ButterKnife.bind(this, view);
        // Order matters: initData fills projectBean and the lists that initSpinner and initViews
        // read, and listeners are attached only after the spinners hold their adapters and
        // preselections.
        initData();
        initDialogStyle();
        initSpinner();
        initViews();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound widget fields, so no widget may be used after this point.
        unbind.unbind();
    }

    private void initData() {
        if (bundle != null) {
            // The raw outconfig and inconfig JSON strings stay on the bean next to the parsed
            // objects; saveSetting sends the inconfig string back unchanged.
            projectBean = (ProjectListBean.ResultBean) bundle
                    .getSerializable("projectBean");
            projectBean.setOutConfig(new Gson().fromJson(projectBean.getOutconfig(), ProjectListBean.OutConfig.class));
            projectBean.setInConfig(new Gson().fromJson(projectBean.getInconfig(), ProjectListBean.InConfig.class));
        }
        // The target language key picks a short list for the Office spinners and a full list for
        // CAD; any key other than the five tested falls back to the Latin lists, and "ko" selects
        // the Korean pair.
        if ("zh-cn".equals(projectBean.getTargetlangkey())) {
            textStyleList = settingUtils.getChineseSimplifiedFonts();
            CADTextStyleList = settingUtils.getChineseSimplifiedFontsAll();
        } else if ("th".equals(projectBean.getTargetlangkey())) {
            textStyleList = settingUtils.getThaiFonts();
            CADTextStyleList = settingUtils.getThaiFontsAll();
        } else if ("ko".equals(projectBean.getTargetlangkey())) {
            textStyleList = settingUtils.getKoreanFonts();
            CADTextStyleList = settingUtils.getKoreanFontsAll();
        } else if ("ja".equals(projectBean.getTargetlangkey())) {
            textStyleList = settingUtils.getJapaneseFonts();
            CADTextStyleList = settingUtils.getJapaneseFontsAll();
        } else if ("zh-tw".equals(projectBean.getTargetlangkey())) {
            textStyleList = settingUtils.getTraditionalChineseFonts();
            CADTextStyleList = settingUtils.getTraditionalChineseFontsAll();
        } else {
            textStyleList = settingUtils.getLatinFonts();
            CADTextStyleList = settingUtils.getAllLatinFonts();
        }
        // The color and big-font lists are the same for every language.
        CADTextColorList = settingUtils.getColorNames();
        CADTextBigStyleList = settingUtils.getExtraShxFonts();
    }

    private void initDialogStyle() {
        // The dialog is created once per fragment instance and reused when the view is recreated;
        // because touches outside do not close it, it stays up until a request callback dismisses
        // it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.CustomerDialog);
        }
        loadingDialog.setContentView(R.layout.loading_view);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initSpinner() {
        mTextStyleAdapter = new TextStyleAdapter(getActivity(), textStyleList);
        mCADTextStyleAdapter = new TextStyleAdapter(getActivity(), CADTextStyleList);
        mCADTextColorAdapter = new TextStyleAdapter(getActivity(), CADTextColorList);
        mCADTextBigStyleAdapter = new TextStyleAdapter(getActivity(), CADTextBigStyleList);
        mSpinnerWord.setAdapter(mTextStyleAdapter);
        mSpinnerExcel.setAdapter(mTextStyleAdapter);
        mSpinnerPPT.setAdapter(mTextStyleAdapter);
        mSpinnerCadColor.setAdapter(mCADTextColorAdapter);
        mSpinnerCadSize.setAdapter(mCADTextStyleAdapter);
        mSpinnerCadBigSize.setAdapter(mCADTextBigStyleAdapter);
        // A single pass over the shared list preselects all three Office spinners. A saved font
        // missing from the list leaves that spinner at its default position. If the list holds a
        // name twice, the last match wins, so a font at index 3 gives setSelection(3).
        for (int i = 0; i < textStyleList.size(); i++) {
            if (textStyleList.get(i).equals(projectBean
                    .getOutConfig().getWord_export_fontfamily())) {
                mSpinnerWord.setSelection(i, true);
            }
            if (textStyleList.get(i).equals(projectBean
                    .getOutConfig().getExcel_export_fontfamily())) {
                mSpinnerExcel.setSelection(i, true);
            }
            if (textStyleList.get(i).equals(projectBean
                    .getOutConfig().getPowerpoint_export_fontfamily())) {
                mSpinnerPPT.setSelection(i, true);
            }
        }
        for (int i = 0; i < CADTextStyleList.size(); i++) {
            if (CADTextStyleList.get(i).equals(projectBean
                    .getOutConfig().getCad_export_fontfamily())) {
                mSpinnerCadSize.setSelection(i, true);
            }
        }
        // The match uses the mapped color value rather than the name, because saveSetting stores
        // the value that getColorValue returns.
        for (int i = 0; i < CADTextColorList.size(); i++) {
            if (settingUtils.getColorValue(CADTextColorList.get(i)).equals(projectBean
                    .getOutConfig().getCad_export_fontcolor())) {
                mSpinnerCadColor.setSelection(i, true);
            }
        }
        // If no entry matches the saved font file, this spinner keeps its default position.
        for (int i = 0; i < CADTextBigStyleList.size(); i++) {
            if (CADTextBigStyleList.get(i).equals(projectBean
                    .getOutConfig().getCad_export_fontfile())) {
                mSpinnerCadBigSize.setSelection(i, true);
            }
        }
    }

    private void initViews() {
        // A saved "auto" is shown as "1". saveSetting reads these fields back only when custom
        // text size is checked; otherwise the saved sizes, "auto" included, are sent unchanged.
        if ("auto".equals(projectBean.getOutConfig().getCad_export_fontheight())) {
            mEtTextSizeHeight.setText("1");
        } else {
            mEtTextSizeHeight.setText(projectBean.getOutConfig().getCad_export_fontheight());
        }
        if ("auto".equals(projectBean.getOutConfig().getCad_export_fontwidth())) {
            mEtTextSizeWidth.setText("1");
        } else {
            mEtTextSizeWidth.setText(projectBean.getOutConfig().getCad_export_fontwidth());
        }
    }

    private void initListener() {
        // Picking a .shx font checks the big-font box and makes its row clickable, so a save right
        // after includes the big-font file. Any other font unchecks the box and greys the row, and
        // saveSetting then sends an empty fontfile.
        mSpinnerCadSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // .shx fonts allow picking an additional big font file
                if (CADTextStyleList.get(position).endsWith(".shx")) {
                    mCbBigSize.setClickable(true);
                    mCbBigSize.setChecked(true);
                    mLayoutBigSize.setClickable(true);
                    mLayoutBigSize.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mCbBigSize.setClickable(false);
                    mCbBigSize.setChecked(false);
                    mLayoutBigSize.setClickable(false);
                    mLayoutBigSize.setBackgroundColor(getResources().getColor(R.color.color_1e000000));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The size inputs are shown only while this box is checked; saveSetting reads the same box
        // to decide whether to use the typed sizes.
        mCbInputTextSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLayoutCadInputTextSize.setVisibility(View.VISIBLE);
                } else {
                    mLayoutCadInputTextSize.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn_save_setting)
    public void onViewClick(View view) {
        // Only the save button has a case; clicks from other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_save_setting:
                saveSetting();
                break;
        }
    }

    private void saveSetting() {
        // A new object is filled, so only the eight fields set below are sent as the output
        // config.
        ProjectListBean.OutConfig outConfig = new ProjectListBean.OutConfig();
        outConfig.setWord_export_fontfamily(mSpinnerWord.getSelectedItem().toString());
        outConfig.setExcel_export_fontfamily(mSpinnerExcel.getSelectedItem().toString());
        outConfig.setPowerpoint_export_fontfamily(mSpinnerPPT.getSelectedItem().toString());
        // The color is stored as its mapped value, the reverse of the match done in initSpinner.
        outConfig.setCad_export_fontcolor(settingUtils.getColorValue(mSpinnerCadColor.getSelectedItem().toString()));
        outConfig.setCad_export_fontfamily(mSpinnerCadSize.getSelectedItem().toString());
        // The big-font file is sent only when its box is checked; otherwise the field is an empty
        // string.
        outConfig.setCad_export_fontfile(mCbBigSize.isChecked() ? mSpinnerCadBigSize.getSelectedItem().toString() : "");
        // When custom size is checked, the trimmed text is sent without any numeric check;
        // otherwise the previously saved height and width are kept, "auto" included.
        outConfig.setCad_export_fontheight(mCbInputTextSize.isChecked() ? mEtTextSizeHeight.getText().toString().trim() : projectBean.getOutConfig().getCad_export_fontheight());
        outConfig.setCad_export_fontwidth(mCbInputTextSize.isChecked() ? mEtTextSizeWidth.getText().toString().trim() : projectBean.getOutConfig().getCad_export_fontwidth());
        // The endpoint path is prefixed by the value stored under "index" in UserPrefs.
        String url = "http://www.translation-portal.example/PortalProduct/" +
                UserPrefs.getInstance(getActivity()).getString("index", new String[]{""}) + "projectManager/asignioconfig";
        // The form carries the project id, the owner id as vm_id, the original inconfig string and
        // the new outconfig serialized as JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("project_id", projectBean.getProject_id());
        map.put("vm_id", projectBean.getOwner_id());
        map.put("inconfig", projectBean.getInconfig());
        map.put("outconfig", new Gson().toJson(outConfig));
        // The callbacks show toasts with the application context captured here, because
        // getActivity() returns null once the fragment is detached.
        final android.content.Context appContext = getActivity().getApplicationContext();
        httpUtil.postFormRequest(url, map, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog shown here is dismissed in both onSuccess and onError.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(final String res) {
                loadingDialog.dismiss();
                Result result = new Gson().fromJson(res, Result.class);
                // Only code 200 counts as success; any other code shows the server's message in
                // the failure toast.
                if (result.getCode() == 200) {
                    Toast.makeText(appContext, "设置成功", Toast.LENGTH_SHORT).show();
                    // broadcast the saved output config to other screens
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.value = 2018091301;
                    // The payload is the same JSON sent as outconfig, so subscribers receive
                    // exactly the config just saved.
                    valueHolder.payload = new Gson().toJson(outConfig);
                    EventBus.getDefault().post(valueHolder);
                } else {
                    Toast.makeText(appContext, "设置失败：" + result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(final String ex) {
                super.onError(ex);
                loadingDialog.dismiss();
                Toast.makeText(appContext, "设置失败：" + ex, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
