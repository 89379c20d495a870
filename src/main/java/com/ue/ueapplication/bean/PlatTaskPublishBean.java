/*
 * Holds a status code, a message and a list of task records as plain mutable holders, with one
 * getter and setter per field and no logic, checks or derived values. The outer class wraps the
 * list, and the nested static TaskPublishBean carries each record's ids, flags, counts, money
 * amounts and times. Every value read back is the last one set, or the Java default when it was
 * never set: 0 for int fields and null for String, Object and List fields.
 */
package com.ue.ueapplication.bean;

import java.util.List;

public class PlatTaskPublishBean {

    /**
     * Defaults to 0 until set; nothing in the class checks it or gives any value a fixed meaning.
     */
    private int code;
    /**
     * Null until set; stored and returned as given.
     */
    private String message;
    /**
     * Held by reference: setResult stores the caller's list itself, so later changes to that list
     * show through getResult. A bean never given a list returns null rather than an empty list.
     */
    private List<TaskPublishBean> result;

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

    public List<TaskPublishBean> getResult() {
        return result;
    }

    public void setResult(List<TaskPublishBean> result) {
        this.result = result;
    }

    /**
     * Static, so records are created without an outer PlatTaskPublishBean instance; each one is
     * one element of the result list.
     */
    public static class TaskPublishBean {

        /**
         * Kept as a String while the other ids here are int, so two values are compared with
         * equals rather than ==.
         */
        private String plattask_id;
        /**
         * Int fields such as this one read 0 when never set, so an unset value cannot be told
         * apart from a real 0.
         */
        private int owner_id;
        private int is_signed;
        private int vm_id;
        private String vm_phone;
        private int project_id;
        private int doc_id;
        private int sector_id;
        private int task_id;
        /**
         * Times are plain text with no parsing or format check here, so ordering or comparing them
         * needs parsing by the caller.
         */
        private String create_time;
        private int plattask_status;
        private int wordcount;
        private String deadline_time;
        /**
         * Price and the money fields are Strings, so any arithmetic needs parsing first, and a
         * null or non-numeric value fails there rather than here. PlatTaskWaitListBean keeps price
         * as a double instead, so values need converting between the two beans.
         */
        private String price;
        private String label_idname_list;
        private String money_all;
        private String money_topay;
        /**
         * An int flag; the bean attaches no meaning to its values and accepts any int, including
         * negatives.
         */
        private int ispay;
        private String money_gen;
        private String memo;
        private int user_id;
        /**
         * Declared as Object, so this field and the others typed Object accept any value. Callers
         * must check for null and for the type before casting, for example before using
         * getProject_name() as text.
         */
        private Object user_phone;
        private Object accept_time;
        private Object taskend_time;
        /**
         * Plain int next to the Object fields around it, so it defaults to 0 rather than null.
         */
        private int word_com;
        private Object project_name;
        private Object sourcelangkey;
        private Object targetlangkey;
        private Object sourcelangname;
        private Object targetlangname;
        private Object vm_name;
        private Object doc_name;
        private int tasktype;
        private Object user_name;
        /**
         * Also typed as Object; whatever was set, whether list, map or text, is returned unchanged
         * and is not copied.
         */
        private Object users;

        public String getPlattask_id() {
            return plattask_id;
        }

        public void setPlattask_id(String plattask_id) {
            this.plattask_id = plattask_id;
        }

        public int getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(int owner_id) {
            this.owner_id = owner_id;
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

        public String getVm_phone() {
            return vm_phone;
        }

        public void setVm_phone(String vm_phone) {
            this.vm_phone = vm_phone;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(int doc_id) {
            this.doc_id = doc_id;
        }

        public int getSector_id() {
            return sector_id;
        }

        public void setSector_id(int sector_id) {
            this.sector_id = sector_id;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getPlattask_status() {
            return plattask_status;
        }

        public void setPlattask_status(int plattask_status) {
            this.plattask_status = plattask_status;
        }

        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public String getDeadline_time() {
            return deadline_time;
        }

        public void setDeadline_time(String deadline_time) {
            this.deadline_time = deadline_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLabel_idname_list() {
            return label_idname_list;
        }

        public void setLabel_idname_list(String label_idname_list) {
            this.label_idname_list = label_idname_list;
        }

        public String getMoney_all() {
            return money_all;
        }

        public void setMoney_all(String money_all) {
            this.money_all = money_all;
        }

        public String getMoney_topay() {
            return money_topay;
        }

        public void setMoney_topay(String money_topay) {
            this.money_topay = money_topay;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getMoney_gen() {
            return money_gen;
        }

        public void setMoney_gen(String money_gen) {
            this.money_gen = money_gen;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored Object as is; a cast to a different type throws ClassCastException at
         * the caller.
         */
        public Object getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(Object user_phone) {
            this.user_phone = user_phone;
        }

        public Object getAccept_time() {
            return accept_time;
        }

        public void setAccept_time(Object accept_time) {
            this.accept_time = accept_time;
        }

        public Object getTaskend_time() {
            return taskend_time;
        }

        public void setTaskend_time(Object taskend_time) {
            this.taskend_time = taskend_time;
        }

        public int getWord_com() {
            return word_com;
        }

        public void setWord_com(int word_com) {
            this.word_com = word_com;
        }

        public Object getProject_name() {
            return project_name;
        }

        public void setProject_name(Object project_name) {
            this.project_name = project_name;
        }

        public Object getSourcelangkey() {
            return sourcelangkey;
        }

        public void setSourcelangkey(Object sourcelangkey) {
            this.sourcelangkey = sourcelangkey;
        }

        public Object getTargetlangkey() {
            return targetlangkey;
        }

        public void setTargetlangkey(Object targetlangkey) {
            this.targetlangkey = targetlangkey;
        }

        public Object getSourcelangname() {
            return sourcelangname;
        }

        public void setSourcelangname(Object sourcelangname) {
            this.sourcelangname = sourcelangname;
        }

        public Object getTargetlangname() {
            return targetlangname;
        }

        public void setTargetlangname(Object targetlangname) {
            this.targetlangname = targetlangname;
        }

        public Object getVm_name() {
            return vm_name;
        }

        public void setVm_name(Object vm_name) {
            this.vm_name = vm_name;
        }

        public Object getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(Object doc_name) {
            this.doc_name = doc_name;
        }

        /**
         * Int with no enforced range; any int that is set is returned.
         */
        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public Object getUser_name() {
            return user_name;
        }

        public void setUser_name(Object user_name) {
            this.user_name = user_name;
        }

        public Object getUsers() {
            return users;
        }

        public void setUsers(Object users) {
            this.users = users;
        }
    }
}
