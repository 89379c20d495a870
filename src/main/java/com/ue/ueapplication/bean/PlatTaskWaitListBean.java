/*
 * Holds one page of waiting task records: a status code, a message, paging numbers in PageinfoBean
 * and the records as a list of PlatTaskWaitBean. Every class here is a plain mutable holder with a
 * getter and setter per field and no validation or computed values, so each value read back is the
 * last one set or the Java default. The outer class and PlatTaskWaitBean implement Serializable,
 * and each record carries an isRead flag beside its data fields.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable marks instances for Java object serialization. No serialVersionUID is declared, so
 * the JVM derives one from the class shape, and adding or removing fields changes it.
 */
public class PlatTaskWaitListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until set; the paging numbers are stored as given, with no check that pagenum lies
     * within pagecount.
     */
    private PageinfoBean pageinfo;
    /**
     * Held by reference: the setter keeps the caller's list object, so later edits to it show
     * through getResult. It is null until set, not an empty list.
     */
    private List<PlatTaskWaitBean> result;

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

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<PlatTaskWaitBean> getResult() {
        return result;
    }

    public void setResult(List<PlatTaskWaitBean> result) {
        this.result = result;
    }

    /**
     * Static nested holder for paging values. All three ints default to 0, and nothing here
     * derives pagecount from pagesize or checks the values against each other.
     */
    public static class PageinfoBean {

        /**
         * Stored exactly as given; nothing recomputes it when pagenum or pagesize change.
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
     * One waiting task record; as a static nested class it has no link to the enclosing list
     * instance.
     */
    public static class PlatTaskWaitBean implements Serializable {

        /**
         * Ids are primitive ints defaulting to 0; plattask_id below is the only id kept as a
         * String.
         */
        private int vm_id;
        private String vm_phone;
        private String vm_name;
        private int project_id;
        private int doc_id;
        private int task_id;

        /**
         * Text and status fields hold exactly what is set; trail_status and cut_status are ints
         * with no enforced range.
         */
        private String trail_content;
        private int cut_status;
        private int trail_status;
        private String create_time;
        private int ispay;
        private int word_com;
        private int wordcount;

        /**
         * A boxed Double, unlike the primitive fields, so it is null until set. Unboxing a null
         * into a double, as in double p = bean.getCut_percent(), throws NullPointerException.
         */
        private Double cut_percent;
        /**
         * Times are kept as text and never parsed here, so comparing deadlines needs parsing by
         * the caller.
         */
        private String trail_endtime;
        /**
         * Money amounts stay Strings even though price is a double, so totals need parsing before
         * any arithmetic.
         */
        private String money_all;
        private String money_gen;
        private String project_name;
        private String publish_endtime;
        private String memo;
        private String plattask_id;

        private String deadline_time;
        private String doc_name;
        /**
         * A primitive double here, while PlatTaskPublishBean keeps price as a String. Values move
         * between the two beans only through conversion, and an unset price reads 0.0.
         */
        private double price;
        private int plattask_status;
        private int tasktype;
        private String sourcelangkey;
        private String targetlangkey;
        private String label_idname_list;
        /**
         * The language key and name fields are separate Strings; nothing keeps a key and its name
         * consistent.
         */
        private String sourcelangname;
        private String targetlangname;
        private String money_topay;
        /**
         * A camel-case name, unlike the snake_case fields around it; its accessors are getTeamName
         * and setTeamName.
         */
        private String teamName;
        private int owner_id;
        private String user_name;

        public String getTrail_content() {
            return trail_content;
        }

        public void setTrail_content(String trail_content) {
            this.trail_content = trail_content;
        }

        public int getCut_status() {
            return cut_status;
        }

        public void setCut_status(int cut_status) {
            this.cut_status = cut_status;
        }

        public int getTrail_status() {
            return trail_status;
        }

        public void setTrail_status(int trail_status) {
            this.trail_status = trail_status;
        }

        /**
         * Instance fields can sit anywhere in a class body, so this one, is_signed and sector_id
         * behave like the fields declared above despite their placement.
         */
        private boolean isRead;

        public Double getCut_percent() {
            return cut_percent;
        }

        public void setCut_percent(Double cut_percent) {
            this.cut_percent = cut_percent;
        }

        public String getTrail_endtime() {
            return trail_endtime;
        }

        public void setTrail_endtime(String trail_endtime) {
            this.trail_endtime = trail_endtime;
        }

        public String getPublish_endtime() {
            return publish_endtime;
        }

        public void setPublish_endtime(String publish_endtime) {
            this.publish_endtime = publish_endtime;
        }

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

        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getTargetlangname() {
            return targetlangname;
        }

        public void setTargetlangname(String targetlangname) {
            this.targetlangname = targetlangname;
        }

        public int getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(int owner_id) {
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

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getIs_signed() {
            return is_signed;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        private int is_signed;

        public int getVm_id() {
            return vm_id;
        }

        public void setVm_id(int vm_id) {
            this.vm_id = vm_id;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(String doc_name) {
            this.doc_name = doc_name;
        }

        /**
         * Returns 0.0 when never set, since a primitive double cannot be null.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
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

        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }


        public int getPlattask_status() {
            return plattask_status;
        }

        public void setPlattask_status(int plattask_status) {
            this.plattask_status = plattask_status;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLabel_idname_list() {
            return label_idname_list;
        }

        public void setLabel_idname_list(String label_idname_list) {
            this.label_idname_list = label_idname_list;
        }

        public int getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(int doc_id) {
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

        public int getSector_id() {
            return sector_id;
        }

        public void setSector_id(int sector_id) {
            this.sector_id = sector_id;
        }

        private int sector_id;

        public String getMoney_topay() {
            return money_topay;
        }

        public void setMoney_topay(String money_topay) {
            this.money_topay = money_topay;
        }

        public int getWord_com() {
            return word_com;
        }

        public void setWord_com(int word_com) {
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


        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        /**
         * With the is prefix and setRead, JavaBeans naming exposes the property as read, not
         * isRead; it is false until set.
         */
        public boolean isRead() {
            return isRead;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public void setRead(boolean read) {
            isRead = read;
        }
    }
}
