/*
 * Holds an int code, a message, one PageInfoBean and a list of ResultBean records. Each record
 * carries many counters and strings, plus two nested option holders, InConfig and OutConfig.
 * Nearly every member is a plain getter or setter that stores or returns its field as given, with
 * no validation, copying or state shared between instances. The one step with behavior is
 * setInconfig, which parses its JSON string with Gson and overwrites inConfig, so the order of
 * setInconfig and setInConfig calls decides which typed value remains. All four classes implement
 * Serializable, so the whole object graph can go through Java serialization.
 */
package com.ue.ueapplication.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start at their Java defaults (code 0, everything else null) until their setters run, so
 * callers must null-check pageinfo and result before using them.
 */
public class ProjectListBean implements Serializable {

    /**
     * A never-set code reads as 0, which cannot be told apart from a code explicitly set to 0.
     */
    private int code;
    private String message;
    /**
     * One paging object for the whole list; it stays null unless setPageinfo is called.
     */
    private PageInfoBean pageinfo;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * adding or removing items through either side changes what this bean holds; passing null
     * stores null.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageInfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
/**
 * Static nested, so it can be created and serialized without a ProjectListBean instance. Its three
 * ints are independent: nothing checks that pagenum lies within pagecount or that pagesize is
 * positive. A pagesize left at its default of 0 makes any int division by it throw
 * ArithmeticException.
 */
public static class PageInfoBean implements Serializable {

    private int pagecount;
    private int pagenum;
    private int pagesize;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}

    /**
     * One record of the result list, also static nested. Ints default to 0 and strings to null,
     * and three fields are typed Object. inconfig and inConfig differ only by letter case and are
     * distinct Java fields: one holds the raw string, the other the parsed InConfig.
     */
    public static class ResultBean implements Serializable {
        private int project_id;
        private String project_name;
        private int owner_id;
        private String owner_name;
        /**
         * Each language key and its name are stored separately, and nothing keeps a key and its
         * name consistent when only one of them is set.
         */
        private String sourcelangkey;
        private String targetlangkey;
        private String sourcelangname;
        private String targetlangname;
        /**
         * Held as one String rather than a collection, and never split or parsed in this class, so
         * any list structure inside the text is left to the caller; the same holds for the other
         * *_list, shareids and shareusers strings.
         */
        private String label_idname_list;
        private int vm_id;
        private String vm_name;
        /**
         * Kept as text exactly as given, with no date parsing or format check, so comparing two
         * such strings orders them by characters and not by time; create_time is handled the same
         * way.
         */
        private String dealline_time;

        private int project_status;
        /**
         * Typed Object while its setter takes an int, so after setWordcount(120), getWordcount
         * returns a boxed Integer 120, and callers must cast or test with instanceof before doing
         * arithmetic.
         */
        private Object wordcount;
        private String user_idname_list;
        /**
         * Both the field and its setter are typed Object, so any value can be stored here, but
         * Java serialization of this bean only succeeds if the value is itself Serializable;
         * otherwise writeObject throws NotSerializableException.
         */
        private Object finish_per;
        private String memstore_id_list;
        private String updatable_memid;
        private String termstore_id_list;
        private String updatable_termid;
        /**
         * nowstep and project_status are bare ints with no range check, so any value set is
         * returned unchanged.
         */
        private int nowstep;
        private String remark;
        private String memtool_id;
        /**
         * Same rule as finish_per: any object is accepted, and the value must be Serializable for
         * the enclosing bean to serialize.
         */
        private Object labelValueList;
        /**
         * isPay, payStatus, ifallmem and ifallshare are ints rather than booleans, so any int is
         * accepted and callers decide which values count as on.
         */
        private int isPay;
        private int payStatus;
        private String unid;
        /**
         * Raw string form. setInconfig also refreshes inConfig from it, but inConfig can still be
         * set on its own, so the two can disagree after setInConfig is called.
         */
        private String inconfig;
        /**
         * Stored alone: setOutconfig does not touch outConfig, so the string and the typed
         * OutConfig change independently of each other.
         */
        private String outconfig;
        /**
         * Stays null until setInconfig parses a non-empty string or setInConfig supplies an
         * object.
         */
        private InConfig inConfig;
        private OutConfig outConfig;
        private int ifallmem;
        private String shareids;
        private int ifallshare;
        /**
         * taskfinishcount is not bounded by taskcount here. A caller turning the two into a ratio
         * must handle a taskcount of 0, because int division by zero throws ArithmeticException,
         * and should divide as double, since 3 / 4 in int arithmetic truncates to 0.
         */
        private int taskcount;
        private int taskfinishcount;
        /**
         * Stored as a double, so fee sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, which matters when totals are compared for equality or shown
         * unformatted.
         */
        private double total_fee;
        private String create_time;
        /**
         * Word and segment counts come as separate int pairs for each category, and nothing here
         * adds them up or checks them against any total.
         */
        private int tran_wordcount;
        private String shareusers;
        private int no_wordcount;
        private int no_segcount;
        private int selfpre_wordcount;
        private int selfpre_segcount;
        private int dup_wordcount;
        private int dup_segcount;
        private int sharepre_wordcount;
        private int sharepre_segcount;
        private int mt_wordcount;
        private int mt_segcount;
        /**
         * Step counts and their finished counterparts are independent ints, and no check keeps a
         * finished count at or below its matching total.
         */
        private int trancount;
        private int editcount;
        private int proofcount;
        private int tranfinishcount;
        private int editfinishcount;
        private int prooffinishcount;
        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(int owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getSourcelangkey() {
            return sourcelangkey;
        }

        public void setSourcelangkey(String sourcelangkey) {
            this.sourcelangkey = sourcelangkey;
        }

        public String getTargetlangkey() {
            return targetlangkey;
        }

        public void setTargetlangkey(String targetlangkey) {
            this.targetlangkey = targetlangkey;
        }

        public String getSourcelangname() {
            return sourcelangname;
        }

        public void setSourcelangname(String sourcelangname) {
            this.sourcelangname = sourcelangname;
        }

        public String getTargetlangname() {
            return targetlangname;
        }

        public void setTargetlangname(String targetlangname) {
            this.targetlangname = targetlangname;
        }

        public String getLabel_idname_list() {
            return label_idname_list;
        }

        public void setLabel_idname_list(String label_idname_list) {
            this.label_idname_list = label_idname_list;
        }

        public int getVm_id() {
            return vm_id;
        }

        public void setVm_id(int vm_id) {
            this.vm_id = vm_id;
        }

        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }

        public String getDealline_time() {
            return dealline_time;
        }

        public void setDealline_time(String dealline_time) {
            this.dealline_time = dealline_time;
        }

        public int getProject_status() {
            return project_status;
        }

        public void setProject_status(int project_status) {
            this.project_status = project_status;
        }

        public Object getWordcount() {
            return wordcount;
        }

        /**
         * Takes an int even though the field is Object, so the value is autoboxed to Integer.
         * Compare results with equals: for values outside the small-integer cache, such as 1000,
         * two boxed values may be distinct objects, and == between them can be false.
         */
        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public String getUser_idname_list() {
            return user_idname_list;
        }

        public void setUser_idname_list(String user_idname_list) {
            this.user_idname_list = user_idname_list;
        }

        public Object getFinish_per() {
            return finish_per;
        }

        public void setFinish_per(Object finish_per) {
            this.finish_per = finish_per;
        }

        public String getMemstore_id_list() {
            return memstore_id_list;
        }

        public void setMemstore_id_list(String memstore_id_list) {
            this.memstore_id_list = memstore_id_list;
        }

        public String getUpdatable_memid() {
            return updatable_memid;
        }

        public void setUpdatable_memid(String updatable_memid) {
            this.updatable_memid = updatable_memid;
        }

        public String getTermstore_id_list() {
            return termstore_id_list;
        }

        public void setTermstore_id_list(String termstore_id_list) {
            this.termstore_id_list = termstore_id_list;
        }

        public String getUpdatable_termid() {
            return updatable_termid;
        }

        public void setUpdatable_termid(String updatable_termid) {
            this.updatable_termid = updatable_termid;
        }

        public int getNowstep() {
            return nowstep;
        }

        public void setNowstep(int nowstep) {
            this.nowstep = nowstep;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMemtool_id() {
            return memtool_id;
        }

        public void setMemtool_id(String memtool_id) {
            this.memtool_id = memtool_id;
        }

        public Object getLabelValueList() {
            return labelValueList;
        }

        public void setLabelValueList(Object labelValueList) {
            this.labelValueList = labelValueList;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        /**
         * Returns the string from the last setInconfig call, not a re-serialization of inConfig,
         * so edits made to the InConfig object do not show up here.
         */
        public String getInconfig() {
            return inconfig;
        }

        /**
         * Stores the string first and then parses it, because the parse reads it back through
         * getInconfig. For a null or empty string, Gson returns null and inConfig is cleared;
         * malformed JSON throws JsonSyntaxException after the raw string is already stored. A new
         * Gson is built on each call. Example: {"word_openhidden":"1"} yields an InConfig with
         * only that field set.
         */
        public void setInconfig(String inconfig) {
            this.inconfig = inconfig;
            // the raw JSON string is parsed into its typed form as well
             inConfig = new Gson().fromJson(getInconfig(), InConfig.class);
        }

        public String getOutconfig() {
            return outconfig;
        }

        public void setOutconfig(String outconfig) {
            this.outconfig = outconfig;
        }

        /**
         * Returns the stored reference, so changes made to the returned InConfig alter this
         * record's options directly.
         */
        public InConfig getInConfig() {
            return inConfig;
        }

        /**
         * Sets the typed input options without touching inconfig. A later setInconfig call
         * overwrites this value with a freshly parsed one.
         */
        public void setInConfig(InConfig inConfig) {
            this.inConfig = inConfig;
        }

        public OutConfig getOutConfig() {
            return outConfig;
        }

        /**
         * Replaces only the typed object; outconfig keeps whatever string it held before.
         */
        public void setOutConfig(OutConfig outConfig) {
            this.outConfig = outConfig;
        }

        public int getIfallmem() {
            return ifallmem;
        }

        public void setIfallmem(int ifallmem) {
            this.ifallmem = ifallmem;
        }

        public String getShareids() {
            return shareids;
        }

        public void setShareids(String shareids) {
            this.shareids = shareids;
        }

        public int getIfallshare() {
            return ifallshare;
        }

        public void setIfallshare(int ifallshare) {
            this.ifallshare = ifallshare;
        }

        public int getTaskcount() {
            return taskcount;
        }

        public void setTaskcount(int taskcount) {
            this.taskcount = taskcount;
        }

        public int getTaskfinishcount() {
            return taskfinishcount;
        }

        public void setTaskfinishcount(int taskfinishcount) {
            this.taskfinishcount = taskfinishcount;
        }

        public double getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(double total_fee) {
            this.total_fee = total_fee;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getTran_wordcount() {
            return tran_wordcount;
        }

        public void setTran_wordcount(int tran_wordcount) {
            this.tran_wordcount = tran_wordcount;
        }

        public String getShareusers() {
            return shareusers;
        }

        public void setShareusers(String shareusers) {
            this.shareusers = shareusers;
        }

        public int getNo_wordcount() {
            return no_wordcount;
        }

        public void setNo_wordcount(int no_wordcount) {
            this.no_wordcount = no_wordcount;
        }

        public int getNo_segcount() {
            return no_segcount;
        }

        public void setNo_segcount(int no_segcount) {
            this.no_segcount = no_segcount;
        }

        public int getSelfpre_wordcount() {
            return selfpre_wordcount;
        }

        public void setSelfpre_wordcount(int selfpre_wordcount) {
            this.selfpre_wordcount = selfpre_wordcount;
        }

        public int getSelfpre_segcount() {
            return selfpre_segcount;
        }

        public void setSelfpre_segcount(int selfpre_segcount) {
            this.selfpre_segcount = selfpre_segcount;
        }

        public int getDup_wordcount() {
            return dup_wordcount;
        }

        public void setDup_wordcount(int dup_wordcount) {
            this.dup_wordcount = dup_wordcount;
        }

        public int getDup_segcount() {
            return dup_segcount;
        }

        public void setDup_segcount(int dup_segcount) {
            this.dup_segcount = dup_segcount;
        }

        public int getSharepre_wordcount() {
            return sharepre_wordcount;
        }

        public void setSharepre_wordcount(int sharepre_wordcount) {
            this.sharepre_wordcount = sharepre_wordcount;
        }

        public int getSharepre_segcount() {
            return sharepre_segcount;
        }

        public void setSharepre_segcount(int sharepre_segcount) {
            this.sharepre_segcount = sharepre_segcount;
        }

        public int getMt_wordcount() {
            return mt_wordcount;
        }

        public void setMt_wordcount(int mt_wordcount) {
            this.mt_wordcount = mt_wordcount;
        }

        public int getMt_segcount() {
            return mt_segcount;
        }

        public void setMt_segcount(int mt_segcount) {
            this.mt_segcount = mt_segcount;
        }

        public int getTrancount() {
            return trancount;
        }

        public void setTrancount(int trancount) {
            this.trancount = trancount;
        }

        public int getEditcount() {
            return editcount;
        }

        public void setEditcount(int editcount) {
            this.editcount = editcount;
        }

        public int getProofcount() {
            return proofcount;
        }

        public void setProofcount(int proofcount) {
            this.proofcount = proofcount;
        }

        public int getTranfinishcount() {
            return tranfinishcount;
        }

        public void setTranfinishcount(int tranfinishcount) {
            this.tranfinishcount = tranfinishcount;
        }

        public int getEditfinishcount() {
            return editfinishcount;
        }

        public void setEditfinishcount(int editfinishcount) {
            this.editfinishcount = editfinishcount;
        }

        public int getProoffinishcount() {
            return prooffinishcount;
        }

        public void setProoffinishcount(int prooffinishcount) {
            this.prooffinishcount = prooffinishcount;
        }

    }

    /**
     * Every option is a String rather than a boolean or number, so any text given is kept
     * unchanged. When built by setInconfig, the default Gson fills only fields whose names match
     * JSON keys exactly, leaves the others null and ignores unknown keys.
     */
    public static class InConfig implements Serializable{

        private String word_openhidden;
        private String word_opencomments;
        private String word_openinside;
        private String excel_opensheetname;
        private String excel_openhidden;
        private String excel_opencomments;
        private String excel_openinside;
        private String powerpoint_openhidden;
        private String powerpoint_opencomments;
        private String powerpoint_opennotes;
        private String powerpoint_opensegtitle;
        private String powerpoint_openinside;
        private String deal_no_translation;
        private String cad_parse_freeze_layer;
        private String cad_parse_off_layer;
        private String cad_parse_lock_layer;
        private String visio_opencomments;
        private String visio_page_name;
        private String xmind_canvas_name;
        private String xmind_opennotes;
        private String xmind_opencomments;
        /**
         * Gson fills this field only from a key spelled exactly xmind_openlables.
         */
        private String xmind_openlables;

        public String getWord_openhidden() {
            return word_openhidden;
        }

        public void setWord_openhidden(String word_openhidden) {
            this.word_openhidden = word_openhidden;
        }

        public String getWord_opencomments() {
            return word_opencomments;
        }

        public void setWord_opencomments(String word_opencomments) {
            this.word_opencomments = word_opencomments;
        }

        public String getWord_openinside() {
            return word_openinside;
        }

        public void setWord_openinside(String word_openinside) {
            this.word_openinside = word_openinside;
        }

        public String getExcel_opensheetname() {
            return excel_opensheetname;
        }

        public void setExcel_opensheetname(String excel_opensheetname) {
            this.excel_opensheetname = excel_opensheetname;
        }

        public String getExcel_openhidden() {
            return excel_openhidden;
        }

        public void setExcel_openhidden(String excel_openhidden) {
            this.excel_openhidden = excel_openhidden;
        }

        public String getExcel_opencomments() {
            return excel_opencomments;
        }

        public void setExcel_opencomments(String excel_opencomments) {
            this.excel_opencomments = excel_opencomments;
        }

        public String getExcel_openinside() {
            return excel_openinside;
        }

        public void setExcel_openinside(String excel_openinside) {
            this.excel_openinside = excel_openinside;
        }

        public String getPowerpoint_openhidden() {
            return powerpoint_openhidden;
        }

        public void setPowerpoint_openhidden(String powerpoint_openhidden) {
            this.powerpoint_openhidden = powerpoint_openhidden;
        }

        public String getPowerpoint_opencomments() {
            return powerpoint_opencomments;
        }

        public void setPowerpoint_opencomments(String powerpoint_opencomments) {
            this.powerpoint_opencomments = powerpoint_opencomments;
        }

        public String getPowerpoint_opennotes() {
            return powerpoint_opennotes;
        }

        public void setPowerpoint_opennotes(String powerpoint_opennotes) {
            this.powerpoint_opennotes = powerpoint_opennotes;
        }

        public String getPowerpoint_opensegtitle() {
            return powerpoint_opensegtitle;
        }

        public void setPowerpoint_opensegtitle(String powerpoint_opensegtitle) {
            this.powerpoint_opensegtitle = powerpoint_opensegtitle;
        }

        public String getPowerpoint_openinside() {
            return powerpoint_openinside;
        }

        public void setPowerpoint_openinside(String powerpoint_openinside) {
            this.powerpoint_openinside = powerpoint_openinside;
        }

        public String getDeal_no_translation() {
            return deal_no_translation;
        }

        public void setDeal_no_translation(String deal_no_translation) {
            this.deal_no_translation = deal_no_translation;
        }

        public String getCad_parse_freeze_layer() {
            return cad_parse_freeze_layer;
        }

        public void setCad_parse_freeze_layer(String cad_parse_freeze_layer) {
            this.cad_parse_freeze_layer = cad_parse_freeze_layer;
        }

        public String getCad_parse_off_layer() {
            return cad_parse_off_layer;
        }

        public void setCad_parse_off_layer(String cad_parse_off_layer) {
            this.cad_parse_off_layer = cad_parse_off_layer;
        }

        public String getCad_parse_lock_layer() {
            return cad_parse_lock_layer;
        }

        public void setCad_parse_lock_layer(String cad_parse_lock_layer) {
            this.cad_parse_lock_layer = cad_parse_lock_layer;
        }

        public String getVisio_opencomments() {
            return visio_opencomments;
        }

        public void setVisio_opencomments(String visio_opencomments) {
            this.visio_opencomments = visio_opencomments;
        }

        public String getVisio_page_name() {
            return visio_page_name;
        }

        public void setVisio_page_name(String visio_page_name) {
            this.visio_page_name = visio_page_name;
        }

        public String getXmind_canvas_name() {
            return xmind_canvas_name;
        }

        public void setXmind_canvas_name(String xmind_canvas_name) {
            this.xmind_canvas_name = xmind_canvas_name;
        }

        public String getXmind_opennotes() {
            return xmind_opennotes;
        }

        public void setXmind_opennotes(String xmind_opennotes) {
            this.xmind_opennotes = xmind_opennotes;
        }

        public String getXmind_opencomments() {
            return xmind_opencomments;
        }

        public void setXmind_opencomments(String xmind_opencomments) {
            this.xmind_opencomments = xmind_opencomments;
        }

        public String getXmind_openlables() {
            return xmind_openlables;
        }

        public void setXmind_openlables(String xmind_openlables) {
            this.xmind_openlables = xmind_openlables;
        }
    }

    /**
     * Eight string settings. Nothing in this file parses into this type; it reaches a record only
     * through setOutConfig.
     */
    public static class OutConfig implements Serializable{

        private String word_export_fontfamily;
        private String excel_export_fontfamily;
        private String powerpoint_export_fontfamily;
        /**
         * Width and height are strings with no numeric check. A value such as "12.5" would fail
         * Integer.parseInt but pass Double.parseDouble, so callers must handle null and
         * NumberFormatException themselves.
         */
        private String cad_export_fontwidth;
        private String cad_export_fontheight;
        private String cad_export_fontfamily;
        /**
         * Kept as given text; no file lookup or existence check happens here.
         */
        private String cad_export_fontfile;
        private String cad_export_fontcolor;

        public String getWord_export_fontfamily() {
            return word_export_fontfamily;
        }

        public void setWord_export_fontfamily(String word_export_fontfamily) {
            this.word_export_fontfamily = word_export_fontfamily;
        }

        public String getExcel_export_fontfamily() {
            return excel_export_fontfamily;
        }

        public void setExcel_export_fontfamily(String excel_export_fontfamily) {
            this.excel_export_fontfamily = excel_export_fontfamily;
        }

        public String getPowerpoint_export_fontfamily() {
            return powerpoint_export_fontfamily;
        }

        public void setPowerpoint_export_fontfamily(String powerpoint_export_fontfamily) {
            this.powerpoint_export_fontfamily = powerpoint_export_fontfamily;
        }

        public String getCad_export_fontwidth() {
            return cad_export_fontwidth;
        }

        public void setCad_export_fontwidth(String cad_export_fontwidth) {
            this.cad_export_fontwidth = cad_export_fontwidth;
        }

        public String getCad_export_fontheight() {
            return cad_export_fontheight;
        }

        public void setCad_export_fontheight(String cad_export_fontheight) {
            this.cad_export_fontheight = cad_export_fontheight;
        }

        public String getCad_export_fontfamily() {
            return cad_export_fontfamily;
        }

        public void setCad_export_fontfamily(String cad_export_fontfamily) {
            this.cad_export_fontfamily = cad_export_fontfamily;
        }

        public String getCad_export_fontfile() {
            return cad_export_fontfile;
        }

        public void setCad_export_fontfile(String cad_export_fontfile) {
            this.cad_export_fontfile = cad_export_fontfile;
        }

        /**
         * Color is text as well, with no format enforced, so any string, including null, is stored
         * and returned as is.
         */
        public String getCad_export_fontcolor() {
            return cad_export_fontcolor;
        }

        public void setCad_export_fontcolor(String cad_export_fontcolor) {
            this.cad_export_fontcolor = cad_export_fontcolor;
        }
    }

}
