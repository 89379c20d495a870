/*
 * Holds a response made of an integer code, a message and a list of PayPartBean entries. Each
 * PayPartBean can carry its own nested list of UsersBean entries. Every member is a private field
 * with a getter and setter that only read or assign it, so none of these classes parse, check or
 * compute anything. All three classes implement Serializable, so a whole response, nested lists
 * included, can be written and read back through Java's default serialization as one object graph.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, including its fields
 * and non-private method signatures. Adding, removing or retyping a field or accessor changes that
 * value, and previously serialized instances then fail to deserialize with an
 * InvalidClassException.
 */
public class PayPartSuccessBean implements Serializable {

    /**
     * A primitive int starts at 0, so an instance whose code was never set reads the same as one
     * explicitly set to 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setResult is called, so callers that iterate it must check for null first;
     * an empty list is kept exactly as given.
     */
    private List<PayPartBean> result;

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

    public List<PayPartBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getResult, and the reverse is also true.
     */
    public void setResult(List<PayPartBean> result) {
        this.result = result;
    }

    /**
     * Being static, it can be created and serialized without an enclosing PayPartSuccessBean. It
     * has to stay Serializable because default serialization of the outer result list writes every
     * element and throws NotSerializableException for any element that is not.
     */
    public static class PayPartBean implements Serializable {

        private String plattask_id;
        /**
         * The int fields here, owner_id through tasktype, default to 0 when unset, so a zero id
         * cannot be told apart from a missing one.
         */
        private int owner_id;
        private int is_signed;
        private int vm_id;
        private String vm_phone;
        private int project_id;
        private int doc_id;
        private int sector_id;
        private int task_id;
        private String create_time;
        private int plattask_status;
        private int wordcount;
        private String deadline_time;
        /**
         * price, money_all, money_topay and money_gen are held as text with no numeric checks. A
         * caller doing arithmetic must parse them itself and handle null or non-numeric text,
         * since Double.parseDouble throws on either.
         */
        private String price;
        private String label_idname_list;
        private String money_all;
        private String money_topay;
        private int ispay;
        private String money_gen;
        private String memo;
        private int user_id;
        /**
         * user_phone, accept_time and taskend_time are typed Object, so any value can be stored in
         * them. Serializing the bean succeeds only if the value held at that moment is null or
         * itself serializable.
         */
        private Object user_phone;
        private Object accept_time;
        private Object taskend_time;
        private int word_com;
        private String project_name;
        private String sourcelangkey;
        private String targetlangkey;
        private String sourcelangname;
        private String targetlangname;
        private String vm_name;
        private String doc_name;
        private int tasktype;
        private String user_name;
        /**
         * Like result, this list is null until set and is stored by reference in setUsers, not
         * copied.
         */
        private List<UsersBean> users;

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
         * Returns the raw Object, so callers must check its runtime type, for example with
         * instanceof String, before casting, or a ClassCastException follows.
         */
        public Object getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(Object user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * Same Object typing as user_phone. Turning the value into a date or time is left to the
         * caller, which must first find out what type was stored.
         */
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

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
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

        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(String doc_name) {
            this.doc_name = doc_name;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * Static and Serializable for the same reason as PayPartBean: the users list of each
         * PayPartBean is written element by element during default serialization.
         */
        public static class UsersBean implements Serializable {

            private int user_id;
            /**
             * Defaults to 0; its accessors sit at the end of the class, but method order has no
             * effect on behaviour or on the computed serialVersionUID.
             */
            private int if_msg;
            private int user_level;
            /**
             * user_label, name and facePath are typed Object, so callers must cast them after a
             * type check, and serialization needs each held value to be serializable or null.
             */
            private Object user_label;
            private Object name;
            private Object facePath;
            /**
             * evalScore is a double and star is an int, and setStar stores whatever it is given
             * without deriving it from evalScore.
             */
            private double evalScore;
            private int star;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getUser_level() {
                return user_level;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            public Object getUser_label() {
                return user_label;
            }

            public void setUser_label(Object user_label) {
                this.user_label = user_label;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getFacePath() {
                return facePath;
            }

            public void setFacePath(Object facePath) {
                this.facePath = facePath;
            }

            public double getEvalScore() {
                return evalScore;
            }

            public void setEvalScore(double evalScore) {
                this.evalScore = evalScore;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            /**
             * Reads the field declared second in this class; the accessor simply returns it,
             * giving 0 when never set.
             */
            public int getIf_msg() {
                return if_msg;
            }

            public void setIf_msg(int if_msg) {
                this.if_msg = if_msg;
            }
        }
    }
}
