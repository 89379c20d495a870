/*
 * Holds fixed, in-memory lists of font names grouped by script, a list of color display names with
 * a name-to-value map, and a separate group of .shx font names, all filled once by the
 * constructor. Most scripts have a base list and an "All" list made by appending the whole shx
 * list to a set of names, so shxFonts must be filled before any All list is built. Getters return
 * the instance's own lists rather than copies, so a caller that edits one changes what every later
 * caller of that instance sees.
 */
package com.ue.ueapplication.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontList {
    /**
     * Base Latin list; allLatinFonts is this list followed by shxFonts.
     */
    private List<String> latinFonts = new ArrayList<>();
    private List<String> allLatinFonts = new ArrayList<>();
    private List<String> chineseSimplifiedFonts = new ArrayList<>();
    /**
     * Not built from chineseSimplifiedFonts: it holds six of those twenty names followed by
     * shxFonts.
     */
    private List<String> chineseSimplifiedFontsAll = new ArrayList<>();
    private List<String> traditionalChineseFonts = new ArrayList<>();
    private List<String> traditionalChineseFontsAll = new ArrayList<>();
    private List<String> thaiFonts = new ArrayList<>();
    private List<String> thaiFontsAll = new ArrayList<>();
    private List<String> koreanFonts = new ArrayList<>();
    private List<String> koreanFontsAll = new ArrayList<>();
    private List<String> japaneseFonts = new ArrayList<>();
    private List<String> japaneseFontsAll = new ArrayList<>();
    /**
     * colorNames sets display order and colorValues maps each of those names to a value; both must
     * be edited together so every listed name still has a value.
     */
    private List<String> colorNames = new ArrayList<>();
    private Map<String, String> colorValues = new HashMap<>();
    /**
     * Kept apart from shxFonts and never appended to any All list.
     */
    private List<String> extraShxFonts = new ArrayList<>();
    /**
     * Shared tail of every All list.
     */
    private List<String> shxFonts = new ArrayList<>();

    public FontList() {
        // Must run first: every init*All method copies shxFonts with addAll at the moment it runs,
        // so filling it later would leave those lists without the shx names.
        initShxFonts();
        initLatinFonts();
        // Each All list is built after its base list for the same reason; allLatinFonts gets 25
        // Latin names and then 59 shx names, 84 entries in all.
        initAllLatinFonts();
        initChineseSimplifiedFonts();
        initChineseSimplifiedFontsAll();
        initTraditionalChineseFonts();
        initTraditionalChineseFontsAll();
        initThaiFonts();
        initThaiFontsAll();
        initKoreanFonts();
        initKoreanFontsAll();
        initJapaneseFonts();
        initJapaneseFontsAll();
        initColorNames();
        initColorValues();
        // Its position in the sequence does not matter, since no other list copies extraShxFonts.
        initExtraShxFonts();
    }

    private void initShxFonts() {
        // ArrayList keeps insertion order, so this order is the order callers and every All list
        // see.
        shxFonts.add("AcadEref.shx");
        shxFonts.add("aehalf.shx");
        shxFonts.add("AMDTSymbols.shx");
        shxFonts.add("amgdt.shx");
        shxFonts.add("amgdtans.shx");
        shxFonts.add("bold.shx");
        shxFonts.add("Cdm.shx");
        shxFonts.add("CDM_NC.shx");
        shxFonts.add("complex.shx");
        shxFonts.add("dim.shx");
        shxFonts.add("exthalf2.shx");
        shxFonts.add("extslim2.shx");
        shxFonts.add("g12f13.shx");
        shxFonts.add("g13f12d.shx");
        shxFonts.add("g13f12w.shx");
        shxFonts.add("beitc.shx");
        shxFonts.add("gbenor.shx");
        shxFonts.add("GENISO.shx");
        shxFonts.add("geniso12.shx");
        shxFonts.add("GENLTSHP.shx");
        shxFonts.add("GENPRESE.shx");
        shxFonts.add("gothice.shx");
        shxFonts.add("gothicg.shx");
        shxFonts.add("gothici.shx");
        shxFonts.add("greekc.shx");
        shxFonts.add("greeks.shx");
        shxFonts.add("hand1.shx");
        shxFonts.add("iges1001.shx");
        shxFonts.add("iges1002.shx");
        shxFonts.add("iges1003.shx");
        shxFonts.add("ISO.shx");
        shxFonts.add("isocp.shx");
        shxFonts.add("isocp2.shx");
        shxFonts.add("isocp3.shx");
        shxFonts.add("isoct.shx");
        shxFonts.add("isoct2.shx");
        shxFonts.add("isoct3.shx");
        shxFonts.add("italic.shx");
        shxFonts.add("ITALIC8.shx");
        shxFonts.add("italicc.shx");
        shxFonts.add("italict.shx");
        shxFonts.add("monotxt.shx");
        shxFonts.add("MONOTXT8.shx");
        shxFonts.add("romanc.shx");
        shxFonts.add("romand.shx");
        shxFonts.add("romans.shx");
        shxFonts.add("romant.shx");
        shxFonts.add("scriptc.shx");
        shxFonts.add("scripts.shx");
        shxFonts.add("simplex.shx");
        shxFonts.add("SIMPLEX8.shx");
        shxFonts.add("syastro.shx");
        shxFonts.add("symap.shx");
        shxFonts.add("symath.shx");
        shxFonts.add("symeteo.shx");
        shxFonts.add("symusic.shx");
        shxFonts.add("times.shx");
        shxFonts.add("timesout.shx");
        shxFonts.add("txt.shx");
    }

    private void initLatinFonts() {
        latinFonts.add("Arial");
        latinFonts.add("Arial Black");
        latinFonts.add("Arial Narrow");
        latinFonts.add("Book Antiqua");
        latinFonts.add("Bookman Old Style");
        latinFonts.add("Century Gothic");
        latinFonts.add("Comic Sans MS");
        latinFonts.add("Courier New");
        latinFonts.add("Garamond");
        latinFonts.add("Haettenschweiler");
        latinFonts.add("Impact");
        latinFonts.add("Lucida Console");
        latinFonts.add("Marlett");
        latinFonts.add("MingLiU");
        latinFonts.add("Modern");
        latinFonts.add("Monotype Corsiva");
        latinFonts.add("MS Outlook");
        latinFonts.add("Symbol");
        latinFonts.add("Tahoma");
        latinFonts.add("Times New Roman");
        latinFonts.add("Trebuchet MS");
        latinFonts.add("Verdana");
        latinFonts.add("Wingdings");
        latinFonts.add("Wingdings 2");
        latinFonts.add("Wingdings 3");
    }

    private void initAllLatinFonts() {
        // addAll copies the current elements, so later edits made through getLatinFonts do not
        // reach allLatinFonts.
        allLatinFonts.addAll(latinFonts);
        allLatinFonts.addAll(shxFonts);
    }

    private void initChineseSimplifiedFonts() {
        chineseSimplifiedFonts.add("宋体");
        chineseSimplifiedFonts.add("方正舒体");
        chineseSimplifiedFonts.add("方正姚体");
        chineseSimplifiedFonts.add("仿宋");
        chineseSimplifiedFonts.add("黑体");
        chineseSimplifiedFonts.add("华文彩云");
        chineseSimplifiedFonts.add("华文仿宋");
        chineseSimplifiedFonts.add("华文行楷");
        chineseSimplifiedFonts.add("华文琥珀");
        chineseSimplifiedFonts.add("华文楷体");
        chineseSimplifiedFonts.add("华文隶书");
        chineseSimplifiedFonts.add("华文宋体");
        chineseSimplifiedFonts.add("华文细黑");
        chineseSimplifiedFonts.add("华文新魏");
        chineseSimplifiedFonts.add("华文中宋");
        chineseSimplifiedFonts.add("楷体");
        chineseSimplifiedFonts.add("隶书");
        chineseSimplifiedFonts.add("微软雅黑");
        chineseSimplifiedFonts.add("新宋体");
        chineseSimplifiedFonts.add("幼圆");
    }

    private void initChineseSimplifiedFontsAll() {
        chineseSimplifiedFontsAll.add("宋体");
        chineseSimplifiedFontsAll.add("仿宋");
        chineseSimplifiedFontsAll.add("黑体");
        chineseSimplifiedFontsAll.add("楷体");
        chineseSimplifiedFontsAll.add("微软雅黑");
        chineseSimplifiedFontsAll.add("新宋体");
        // Yields 6 names plus 59 shx names, 65 entries.
        chineseSimplifiedFontsAll.addAll(shxFonts);
    }

    private void initTraditionalChineseFonts() {
        traditionalChineseFonts.add("MingLiU");
        traditionalChineseFonts.add("DFKai-SB");
        traditionalChineseFonts.add("Microsoft JhengHei");
        traditionalChineseFonts.add("Microsoft JhengHei UI");
        traditionalChineseFonts.add("PMingLiU");
        traditionalChineseFonts.add("MingLiU-ExtB");
        traditionalChineseFonts.add("PMingLiU-ExtB");
        traditionalChineseFonts.add("MingLiU_HKSCS");
        traditionalChineseFonts.add("MingLiU_HKSCS-ExtB");
    }

    private void initTraditionalChineseFontsAll() {
        // 9 names plus 59 shx names gives 68 entries.
        traditionalChineseFontsAll.addAll(traditionalChineseFonts);
        traditionalChineseFontsAll.addAll(shxFonts);
    }

    private void initThaiFonts() {
        thaiFonts.add("Cordia New");
        thaiFonts.add("Angsana New");
        thaiFonts.add("AngsanaUPC");
        thaiFonts.add("Browallia New");
        thaiFonts.add("BrowalliaUPC");
        thaiFonts.add("CordiaUPC");
        thaiFonts.add("DilleniaUPC");
        thaiFonts.add("EucrosiaUPC");
        thaiFonts.add("FreesiaUPC");
        thaiFonts.add("IrisUPC");
        thaiFonts.add("JasmineUPC");
        thaiFonts.add("KodchiangUPC");
        thaiFonts.add("Leelawadee");
        thaiFonts.add("LilyUPC");
    }

    private void initThaiFontsAll() {
        // 14 names plus 59 shx names gives 73 entries.
        thaiFontsAll.addAll(thaiFonts);
        thaiFontsAll.addAll(shxFonts);
    }

    private void initKoreanFonts() {
        koreanFonts.add("Batang");
        koreanFonts.add("BatangChe");
        koreanFonts.add("Dotum");
        koreanFonts.add("DotumChe");
        koreanFonts.add("Gulim");
        koreanFonts.add("GulimChe");
        koreanFonts.add("Gungsuh");
        koreanFonts.add("GungsuhChe");
        koreanFonts.add("Malgun Gothic");
    }

    private void initKoreanFontsAll() {
        // 9 names plus 59 shx names gives 68 entries.
        koreanFontsAll.addAll(koreanFonts);
        koreanFontsAll.addAll(shxFonts);
    }

    private void initJapaneseFonts() {
        japaneseFonts.add("MS Mincho");
        japaneseFonts.add("Meiryo");
        japaneseFonts.add("Meiryo UI");
        japaneseFonts.add("MS Gothic");
        japaneseFonts.add("MS PGothic");
        japaneseFonts.add("MS PGothic");
        japaneseFonts.add("MS UI Gothic");
    }

    private void initJapaneseFontsAll() {
        // The 7 entries added above plus 59 shx names gives 66 entries.
        japaneseFontsAll.addAll(japaneseFonts);
        japaneseFontsAll.addAll(shxFonts);
    }

    private void initColorNames() {
        colorNames.add("原文颜色");
        colorNames.add("黑");
        colorNames.add("白");
        colorNames.add("红");
        colorNames.add("橙");
        colorNames.add("黄");
        colorNames.add("绿");
        colorNames.add("青");
        colorNames.add("蓝");
        colorNames.add("紫");
    }

    private void initColorValues() {
        // The first name maps to "auto" instead of a hex code; the others map to six-digit hex
        // strings.
        colorValues.put("原文颜色", "auto");
        colorValues.put("黑", "000000");
        colorValues.put("白", "FFFFFF");
        colorValues.put("红", "FF0000");
        colorValues.put("橙", "FF7F00");
        colorValues.put("黄", "FFFF00");
        colorValues.put("绿", "00FF00");
        colorValues.put("青", "00FFFF");
        colorValues.put("蓝", "0000FF");
        colorValues.put("紫", "FF00FF");
    }

    private void initExtraShxFonts() {
        // Reached only through getExtraShxFonts, since no other list includes these names.
        extraShxFonts.add("@extfont2.shx");
        extraShxFonts.add("bigfont.shx");
        extraShxFonts.add("chineset.shx");
        extraShxFonts.add("extfont.shx");
        extraShxFonts.add("extfont2.shx");
        extraShxFonts.add("gbcbig.shx");
        extraShxFonts.add("spec_bar.shx");
        extraShxFonts.add("spec_sl.shx");
        extraShxFonts.add("special.shx");
        extraShxFonts.add("whgdtxt.shx");
        extraShxFonts.add("whgtxt.shx");
        extraShxFonts.add("whtgtxt.shx");
        extraShxFonts.add("whtmtxt.shx");
    }

    public List<String> getLatinFonts() {
        // Returns the field itself, so a caller's additions or removals are visible to later
        // callers of this instance.
        return latinFonts;
    }

    public List<String> getAllLatinFonts() {
        return allLatinFonts;
    }

    public List<String> getChineseSimplifiedFonts() {
        return chineseSimplifiedFonts;
    }

    public List<String> getChineseSimplifiedFontsAll() {
        return chineseSimplifiedFontsAll;
    }

    public List<String> getColorNames() {
        return colorNames;
    }

    public String getColorValue(String k) {
        // Gives null for any name without a value, including names a caller adds through
        // getColorNames without a matching entry here.
        return colorValues.get(k);
    }

    public List<String> getExtraShxFonts() {
        return extraShxFonts;
    }

    public List<String> getTraditionalChineseFonts() {
        return traditionalChineseFonts;
    }

    public List<String> getTraditionalChineseFontsAll() {
        return traditionalChineseFontsAll;
    }

    public List<String> getThaiFonts() {
        return thaiFonts;
    }

    public List<String> getThaiFontsAll() {
        return thaiFontsAll;
    }

    public List<String> getKoreanFonts() {
        return koreanFonts;
    }

    public List<String> getKoreanFontsAll() {
        return koreanFontsAll;
    }

    public List<String> getJapaneseFonts() {
        return japaneseFonts;
    }

    public List<String> getJapaneseFontsAll() {
        return japaneseFontsAll;
    }
}
