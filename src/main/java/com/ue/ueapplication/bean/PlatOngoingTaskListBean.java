/*
 * Holds a paged list response: an integer code, a message, a PageinfoBean with page count, number
 * and size, and a list of PlatOngoingTaskBean entries. Every accessor just reads or assigns its
 * field, so no paging maths or validation happens here. The outer class and both nested classes
 * implement Serializable, so a response with its page data and list can go through Java's default
 * serialization as a single object graph.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
   *   平台订单
 */
public class PlatOngoingTaskListBean implements Serializable{

    /**
     * A primitive int that reads 0 until set, the same as an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until setPageinfo is called, so a chained read such as getPageinfo().getPagenum() on a
     * fresh instance throws NullPointerException.
     */
    private PageinfoBean pageinfo;
    /**
     * Null until set and stored by reference in setResult, so the caller and this bean share the
     * same list object.
     */
    private List<PlatOngoingTaskBean> result;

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

    public List<PlatOngoingTaskBean> getResult() {
        return result;
    }

    public void setResult(List<PlatOngoingTaskBean> result) {
        this.result = result;
    }

    /**
     * This is a separate type from the PageinfoBean nested in PlatTaskFilterTrailListBean, even
     * though the fields match. An instance of one cannot be assigned to the other; each field has
     * to be copied across.
     */
    public static class PageinfoBean implements Serializable{

        /**
         * The three values are stored exactly as set, and nothing checks pagenum against pagecount
         * or that pagesize is positive. A caller deciding whether more pages remain has to compare
         * them itself, for example pagenum 3 with pagecount 3 means the last page.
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
     * Static, so it exists without an outer instance. It must stay Serializable because the outer
     * result list is written element by element during default serialization.
     */
    public static class PlatOngoingTaskBean implements Serializable{

        private int doc_id;
        private String create_time;
        private int plattask_status;
        private int wordcount;
        private String deadline_time;
        /**
         * price is a double here, while PayPartBean and FilterTrailBean hold price as a String.
         * Moving a value between them needs explicit conversion, such as Double.parseDouble on the
         * text, which throws NumberFormatException for non-numeric input and NullPointerException
         * for null.
         */
        private double price;
        private String label_idname_list;
        private String memo;
        private int user_id;
        /**
         * user_phone and accept_time are Strings here, whereas PayPartBean types the same names as
         * Object, so values cannot be passed between the two without a type check.
         */
        private String user_phone;
        private String accept_time;
        private String project_name;
        private String sourcelangkey;
        private String targetlangkey;
        private String sourcelangname;
        private int tasktype;
        private String targetlangname;
        private String vm_name;
        private String vm_phone;
        private String doc_name;
        private String plattask_id;
        private int task_id;

        /**
         * sector_id, is_signed, word_com, vm_id, owner_id, project_id and ispay are ints that read
         * 0 when never set.
         */
        private int sector_id;
        private int is_signed;
        private int word_com;
        private int vm_id;
        private String user_name;
        private int owner_id;
        private int project_id;
        /**
         * money_gen, money_topay and money_all are kept as text, unlike price, so any sum of them
         * with price needs parsing first.
         */
        private String money_gen;
        private String money_topay;
        private String money_all;
        private int ispay;

        /**
         * Accessors follow a different order from the fields. Only the set of fields and
         * non-private method signatures feeds the computed serialVersionUID, not their order, so
         * reordering is harmless while adding or removing a method is not.
         */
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
         * Returns the primitive value, so an unset price reads 0.0.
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

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }

        /**
         * Returns the stored text unchanged; any date parsing and its failure handling belong to
         * the caller.
         */
        public String getAccept_time() {
            return accept_time;
        }

        public void setAccept_time(String accept_time) {
            this.accept_time = accept_time;
        }


        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }


        /**
         * Returns the raw int status with no mapping to named states; unset reads 0.
         */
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

        public String getMoney_topay() {
            return money_topay;
        }

        public void setMoney_topay(String money_topay) {
            this.money_topay = money_topay;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * word_com and wordcount are separate ints, and nothing here keeps one within the other.
         */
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

    }




}
