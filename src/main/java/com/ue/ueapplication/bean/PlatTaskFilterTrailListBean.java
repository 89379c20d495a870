/*
 * Holds a paged list response: a code, a message, a PageinfoBean and a list of FilterTrailBean
 * entries. Unlike the sibling beans, the code and most numeric entries, including ids, statuses
 * and percentages, are held as double, while wordcount stays an int and money, price and time
 * values are text. Accessors only read or assign their fields, and every class here implements
 * Serializable for Java's default serialization.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields or non-private
 * methods change, and older serialized instances then fail to load with an InvalidClassException.
 */
public class PlatTaskFilterTrailListBean implements Serializable {

    /**
     * code is a double, so comparing it with an integer literal such as code == 1 promotes the
     * literal to 1.0 and matches whole values exactly. An unset code reads 0.0.
     */
    private double code;
    private String message;
    /**
     * Null until setPageinfo is called, so chained reads on a fresh instance throw
     * NullPointerException.
     */
    private PageinfoBean pageinfo;
    /**
     * Null until set and stored by reference, so changes through either reference are shared.
     */
    private List<FilterTrailBean> result;

    public double getCode() {
        return code;
    }

    public void setCode(double code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<FilterTrailBean> getResult() {
        return result;
    }

    public void setResult(List<FilterTrailBean> result) {
        this.result = result;
    }

    /**
     * A separate type from the PageinfoBean in PlatOngoingTaskListBean despite identical fields,
     * so values must be copied field by field between them.
     */
    public static class PageinfoBean implements Serializable {

        /**
         * These stay ints even though most numbers in this file are doubles, and nothing checks
         * their ranges or their relation to each other.
         */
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
     * Static and Serializable, because the outer result list writes each element during default
     * serialization and would fail on a non-serializable one.
     */
    public static class FilterTrailBean implements Serializable {

        /**
         * doc_id and the other id fields are doubles. Turning one into an int key needs a cast,
         * which truncates: 42.0 becomes 42, values beyond Integer.MAX_VALUE clamp to it, and NaN
         * becomes 0.
         */
        private double doc_id;
        private double cut_status;
        private String create_time;
        private double task_id;
        private double plattask_status;
        private String deadline_time;
        private double tasktype;
        /**
         * price is text here, as in PayPartBean, but a double in PlatOngoingTaskBean, so copying
         * between them needs parsing or formatting.
         */
        private String price;
        private String label_idname_list;
        private double ispay;
        private String money_gen;
        private String memo;
        private double is_signed;
        private String trail_content;
        private double vm_id;
        private String user_name;
        private String vm_name;
        private double word_com;
        private String sourcelangname;
        private String targetlangname;
        private String sourcelangkey;
        private String targetlangkey;
        private String project_name;
        private String doc_name;
        private double project_id;
        /**
         * wordcount is an int while word_com is a double. Mixing them promotes the int, so 100 -
         * 40.0 yields 60.0, and the result must be cast back if an int is wanted.
         */
        private int wordcount;
        private String vm_phone;
        private double owner_id;
        /**
         * publish_endtime and trail_endtime, like create_time and deadline_time, are stored as raw
         * text, and any parsing or comparison of these times happens outside this class.
         */
        private String publish_endtime;
        private String trail_endtime;
        private double trail_status;
        private String plattask_id;
        /**
         * cut_percent is stored as set with no range check, so neither negative values nor values
         * above 100 are rejected here.
         */
        private double cut_percent;
        private double sector_id;
        private String money_all;
        private String money_topay;

        public String getMoney_all() {
            return money_all;
        }

        public void setMoney_all(String money_all) {
            this.money_all = money_all;
        }

        public String getTargetlangkey() {
            return targetlangkey;
        }

        public void setTargetlangkey(String targetlangkey) {
            this.targetlangkey = targetlangkey;
        }

        /**
         * Returns the only int among this bean's numeric fields, giving 0 when unset.
         */
        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public double getIspay() {
            return ispay;
        }

        public void setIspay(double ispay) {
            this.ispay = ispay;
        }

        public String getTargetlangname() {
            return targetlangname;
        }

        public void setTargetlangname(String targetlangname) {
            this.targetlangname = targetlangname;
        }

        public double getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(double owner_id) {
            this.owner_id = owner_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        /**
         * Returns a double, so code that needs an int task id must cast it, with the truncation
         * described at doc_id.
         */
        public double getTask_id() {
            return task_id;
        }

        public void setTask_id(double task_id) {
            this.task_id = task_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public double getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(double is_signed) {
            this.is_signed = is_signed;
        }

        public double getVm_id() {
            return vm_id;
        }

        public void setVm_id(double vm_id) {
            this.vm_id = vm_id;
        }

        /**
         * Returns the stored value directly, 0.0 when never set; no scaling between a fraction and
         * a percentage is applied.
         */
        public double getCut_percent() {
            return cut_percent;
        }

        public void setCut_percent(double cut_percent) {
            this.cut_percent = cut_percent;
        }

        public double getProject_id() {
            return project_id;
        }

        public void setProject_id(double project_id) {
            this.project_id = project_id;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(String doc_name) {
            this.doc_name = doc_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlattask_id() {
            return plattask_id;
        }

        public void setPlattask_id(String plattask_id) {
            this.plattask_id = plattask_id;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }

        public String getTrail_endtime() {
            return trail_endtime;
        }

        public void setTrail_endtime(String trail_endtime) {
            this.trail_endtime = trail_endtime;
        }

        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }


        public double getPlattask_status() {
            return plattask_status;
        }

        public void setPlattask_status(double plattask_status) {
            this.plattask_status = plattask_status;
        }

        public double getTasktype() {
            return tasktype;
        }

        public void setTasktype(double tasktype) {
            this.tasktype = tasktype;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the text exactly as stored, null when never set.
         */
        public String getTrail_content() {
            return trail_content;
        }

        public void setTrail_content(String trail_content) {
            this.trail_content = trail_content;
        }

        public String getPublish_endtime() {
            return publish_endtime;
        }

        public void setPublish_endtime(String publish_endtime) {
            this.publish_endtime = publish_endtime;
        }

        public String getLabel_idname_list() {
            return label_idname_list;
        }

        public void setLabel_idname_list(String label_idname_list) {
            this.label_idname_list = label_idname_list;
        }

        public double getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(double doc_id) {
            this.doc_id = doc_id;
        }

        public String getVm_phone() {
            return vm_phone;
        }

        public void setVm_phone(String vm_phone) {
            this.vm_phone = vm_phone;
        }

        public String getMoney_gen() {
            return money_gen;
        }

        public void setMoney_gen(String money_gen) {
            this.money_gen = money_gen;
        }

        /**
         * trail_status is a double, so switch statements need a cast to int first, since Java does
         * not allow switching on a double.
         */
        public double getTrail_status() {
            return trail_status;
        }

        public void setTrail_status(double trail_status) {
            this.trail_status = trail_status;
        }

        public double getSector_id() {
            return sector_id;
        }

        public void setSector_id(double sector_id) {
            this.sector_id = sector_id;
        }

        public String getMoney_topay() {
            return money_topay;
        }

        public void setMoney_topay(String money_topay) {
            this.money_topay = money_topay;
        }

        public double getWord_com() {
            return word_com;
        }

        public void setWord_com(double word_com) {
            this.word_com = word_com;
        }

        public String getSourcelangkey() {
            return sourcelangkey;
        }

        public void setSourcelangkey(String sourcelangkey) {
            this.sourcelangkey = sourcelangkey;
        }

        public String getSourcelangname() {
            return sourcelangname;
        }

        public void setSourcelangname(String sourcelangname) {
            this.sourcelangname = sourcelangname;
        }

        /**
         * Like the other status fields, cut_status defaults to 0.0 and is returned without any
         * mapping or check.
         */
        public double getCut_status() {
            return cut_status;
        }

        public void setCut_status(double cut_status) {
            this.cut_status = cut_status;
        }
    }
}
