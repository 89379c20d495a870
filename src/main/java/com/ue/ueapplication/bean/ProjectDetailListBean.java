/*
 * Holds a three-level response. The top object has a numeric code, a message, six int counters and
 * a list of DocBean entries, and each DocBean carries its own list of SplitDocBean entries. All
 * three classes are plain mutable holders whose getters and setters each read or write one field,
 * with no validation, copying or derived values, so later readers see exactly what was last set.
 * Each level implements Serializable, so a whole tree can be written with Java serialization as
 * long as every element and every Object-typed value reachable from it is itself serializable. The
 * toString methods nest, so printing the top object prints every DocBean and SplitDocBean beneath
 * it.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. Fields start at Java defaults: 0 for every int and null for message and result.
 * Until a setter runs, a counter of 0 cannot be told apart from a counter that was never set, and
 * getResult returns null rather than an empty list.
 */
public class ProjectDetailListBean implements Serializable{
    /**
     * Numeric status held as given; nothing in this class checks or interprets it, so callers
     * decide which values count as success.
     */
    private int code;
    private String message;
    /**
     * The six counters are independent ints and nothing here ties them to the size of result or to
     * each other. Their sum need not equal result.size(), and any of them holds a negative value
     * if one is set.
     */
    private int unasigned_count;
    private int asigning_count;
    private int traning_count;
    private int editing_count;
    private int proofing_count;
    private int proofcom_count;

    /**
     * Holds the DocBean entries and stays null until setResult is called. setResult stores the
     * caller's list itself, so later edits to that list are visible through getResult.
     */
    private List<DocBean> result;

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

    /**
     * Getter and setter names keep the field's underscore, so bean introspection sees the property
     * as unasigned_count. Renaming either the field or the accessor pair changes that property
     * name for any code that looks properties up by name.
     */
    public int getUnasigned_count() {
        return unasigned_count;
    }

    public void setUnasigned_count(int unasigned_count) {
        this.unasigned_count = unasigned_count;
    }

    public int getAsigning_count() {
        return asigning_count;
    }

    public void setAsigning_count(int asigning_count) {
        this.asigning_count = asigning_count;
    }

    public int getTraning_count() {
        return traning_count;
    }

    public void setTraning_count(int traning_count) {
        this.traning_count = traning_count;
    }

    public int getEditing_count() {
        return editing_count;
    }

    public void setEditing_count(int editing_count) {
        this.editing_count = editing_count;
    }

    public int getProofing_count() {
        return proofing_count;
    }

    public void setProofing_count(int proofing_count) {
        this.proofing_count = proofing_count;
    }

    public int getProofcom_count() {
        return proofcom_count;
    }

    public void setProofcom_count(int proofcom_count) {
        this.proofcom_count = proofcom_count;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing DocBean entries through the
     * returned list changes this object.
     */
    public List<DocBean> getResult() {
        return result;
    }

    /**
     * Stores the reference as given, with no copy or null check; a later call replaces the whole
     * list, and the old list is no longer referenced from here.
     */
    public void setResult(List<DocBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order, quoting only message; a null
        // message prints as 'null' in quotes. result is appended through the list's own toString,
        // which for the standard java.util lists prints each DocBean's toString in brackets, so
        // the output nests down to every SplitDocBean. A null list prints result=null and an empty
        // one prints result=[]. For example, code 0, message ok, all counters 0 and an empty list
        // give ProjectDetailListBean{code=0, message='ok', unasigned_count=0, ..., result=[]}.
        return "ProjectDetailListBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", unasigned_count=" + unasigned_count +
                ", asigning_count=" + asigning_count +
                ", traning_count=" + traning_count +
                ", editing_count=" + editing_count +
                ", proofing_count=" + proofing_count +
                ", proofcom_count=" + proofcom_count +
                ", result=" + result +
                '}';
    }

    /**
     * One entry of the top-level result list. It is static nested, so it can be created without an
     * outer ProjectDetailListBean instance. It is Serializable on its own, which the outer class
     * needs because serializing the outer list writes each DocBean too.
     */
    public static class DocBean implements Serializable{
        /**
         * Like the outer counters, every int here defaults to 0 and every String or Object field
         * defaults to null until set.
         */
        private int doc_id;
        private String doc_name;
        private int wordcount;
        private String upload_time;
        /**
         * Typed Object, so it accepts a value of any runtime type. The SplitDocBean field of the
         * same name is a String, so values cannot be copied between the two without conversion.
         */
        private Object finish_per;
        private int docStatus;
        private int segcount;
        /**
         * Also Object. When the tree is serialized, whatever object is stored here must itself be
         * Serializable, or writing fails with NotSerializableException.
         */
        private Object orderList;
        /**
         * isPay and payStatus are kept as Strings, so comparisons need equals rather than ==, and
         * no mapping to a boolean or number happens here.
         */
        private String isPay;
        private String payStatus;
        /**
         * A page count kept as a String. Numeric use needs parsing by the caller, and
         * Integer.parseInt throws NumberFormatException on non-numeric text or null.
         */
        private String cadPageCount;
        /**
         * editWordcount, proofWordcount and tranWordcount sit next to wordcount but are set
         * separately; nothing here keeps them consistent with it.
         */
        private int editWordcount;
        private int proofWordcount;
        private int tranWordcount;
        /**
         * The six Wordcom and Targetwordcom ints come in pairs per task kind. No ratio or
         * percentage is derived from them in this class, and finish_per is stored independently of
         * them.
         */
        private int transtaskWordcom;
        private int transtaskTargetwordcom;
        private int edittaskWordcom;
        private int edittaskTargetwordcom;
        private int prooftaskWordcom;
        private int prooftaskTargetwordcom;
        /**
         * Interpreter, edit and proofread each have an int id paired with an Object uuid. The two
         * are set separately and never cross-checked, so an id of 0 can sit beside a non-null
         * uuid.
         */
        private int interpreterUserId;
        private Object interpreterUseruuid;
        private int editUserId;
        private Object editUseruuid;
        private int proofreadUserId;
        private Object proofreadUseruuid;
        private String filepath;
        private int target_wordcom;
        private int fill_segcount;
        private int fill_wordcount;
        private int sector_count;
        /**
         * end_rownum exists here without a start counterpart, while SplitDocBean carries both
         * start_rownum and end_rownum.
         */
        private int end_rownum;

        /**
         * A boolean flag that starts false and changes only through setExpand. It is serialized
         * like the other fields but left out of toString, so two DocBeans that print the same may
         * differ in it.
         */
        private boolean expand;

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * The nested SplitDocBean list, handled the same way as the outer result: null until set,
         * and stored and returned by reference.
         */
        private List<SplitDocBean> result;

        @Override
        public String toString() {
            // Prints every field except expand, in declaration order. doc_name, upload_time,
            // isPay, payStatus, cadPageCount and filepath are quoted. Object fields print through
            // their own toString without quotes, or as null. The trailing result recurses into
            // each SplitDocBean's toString.
            return "DocBean{" +
                    "doc_id=" + doc_id +
                    ", doc_name='" + doc_name + '\'' +
                    ", wordcount=" + wordcount +
                    ", upload_time='" + upload_time + '\'' +
                    ", finish_per=" + finish_per +
                    ", docStatus=" + docStatus +
                    ", segcount=" + segcount +
                    ", orderList=" + orderList +
                    ", isPay='" + isPay + '\'' +
                    ", payStatus='" + payStatus + '\'' +
                    ", cadPageCount='" + cadPageCount + '\'' +
                    ", editWordcount=" + editWordcount +
                    ", proofWordcount=" + proofWordcount +
                    ", tranWordcount=" + tranWordcount +
                    ", transtaskWordcom=" + transtaskWordcom +
                    ", transtaskTargetwordcom=" + transtaskTargetwordcom +
                    ", edittaskWordcom=" + edittaskWordcom +
                    ", edittaskTargetwordcom=" + edittaskTargetwordcom +
                    ", prooftaskWordcom=" + prooftaskWordcom +
                    ", prooftaskTargetwordcom=" + prooftaskTargetwordcom +
                    ", interpreterUserId=" + interpreterUserId +
                    ", interpreterUseruuid=" + interpreterUseruuid +
                    ", editUserId=" + editUserId +
                    ", editUseruuid=" + editUseruuid +
                    ", proofreadUserId=" + proofreadUserId +
                    ", proofreadUseruuid=" + proofreadUseruuid +
                    ", filepath='" + filepath + '\'' +
                    ", target_wordcom=" + target_wordcom +
                    ", fill_segcount=" + fill_segcount +
                    ", fill_wordcount=" + fill_wordcount +
                    ", sector_count=" + sector_count +
                    ", end_rownum=" + end_rownum +
                    ", result=" + result +
                    '}';
        }

        public int getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(int doc_id) {
            this.doc_id = doc_id;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(String doc_name) {
            this.doc_name = doc_name;
        }

        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        /**
         * upload_time is returned exactly as stored; no date parsing or format check happens here.
         */
        public String getUpload_time() {
            return upload_time;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }

        /**
         * Returns Object. A caller expecting a number or text has to test with instanceof first,
         * since a wrong cast throws ClassCastException.
         */
        public Object getFinish_per() {
            return finish_per;
        }

        public void setFinish_per(Object finish_per) {
            this.finish_per = finish_per;
        }

        public int getDocStatus() {
            return docStatus;
        }

        public void setDocStatus(int docStatus) {
            this.docStatus = docStatus;
        }

        public int getSegcount() {
            return segcount;
        }

        public void setSegcount(int segcount) {
            this.segcount = segcount;
        }

        public Object getOrderList() {
            return orderList;
        }

        public void setOrderList(Object orderList) {
            this.orderList = orderList;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }


        public String getCadPageCount() {
            return cadPageCount;
        }

        public void setCadPageCount(String cadPageCount) {
            this.cadPageCount = cadPageCount;
        }

        public int getEditWordcount() {
            return editWordcount;
        }

        public void setEditWordcount(int editWordcount) {
            this.editWordcount = editWordcount;
        }

        public int getProofWordcount() {
            return proofWordcount;
        }

        public void setProofWordcount(int proofWordcount) {
            this.proofWordcount = proofWordcount;
        }

        public int getTranWordcount() {
            return tranWordcount;
        }

        public void setTranWordcount(int tranWordcount) {
            this.tranWordcount = tranWordcount;
        }

        public int getTranstaskWordcom() {
            return transtaskWordcom;
        }

        public void setTranstaskWordcom(int transtaskWordcom) {
            this.transtaskWordcom = transtaskWordcom;
        }

        public int getTranstaskTargetwordcom() {
            return transtaskTargetwordcom;
        }

        public void setTranstaskTargetwordcom(int transtaskTargetwordcom) {
            this.transtaskTargetwordcom = transtaskTargetwordcom;
        }

        public int getEdittaskWordcom() {
            return edittaskWordcom;
        }

        public void setEdittaskWordcom(int edittaskWordcom) {
            this.edittaskWordcom = edittaskWordcom;
        }

        public int getEdittaskTargetwordcom() {
            return edittaskTargetwordcom;
        }

        public void setEdittaskTargetwordcom(int edittaskTargetwordcom) {
            this.edittaskTargetwordcom = edittaskTargetwordcom;
        }

        public int getProoftaskWordcom() {
            return prooftaskWordcom;
        }

        public void setProoftaskWordcom(int prooftaskWordcom) {
            this.prooftaskWordcom = prooftaskWordcom;
        }

        public int getProoftaskTargetwordcom() {
            return prooftaskTargetwordcom;
        }

        public void setProoftaskTargetwordcom(int prooftaskTargetwordcom) {
            this.prooftaskTargetwordcom = prooftaskTargetwordcom;
        }

        public int getInterpreterUserId() {
            return interpreterUserId;
        }

        public void setInterpreterUserId(int interpreterUserId) {
            this.interpreterUserId = interpreterUserId;
        }

        /**
         * The uuid getters return the Object as stored, which is whatever the matching setter last
         * received, including null.
         */
        public Object getInterpreterUseruuid() {
            return interpreterUseruuid;
        }

        public void setInterpreterUseruuid(Object interpreterUseruuid) {
            this.interpreterUseruuid = interpreterUseruuid;
        }

        public int getEditUserId() {
            return editUserId;
        }

        public void setEditUserId(int editUserId) {
            this.editUserId = editUserId;
        }

        public Object getEditUseruuid() {
            return editUseruuid;
        }

        public void setEditUseruuid(Object editUseruuid) {
            this.editUseruuid = editUseruuid;
        }

        public int getProofreadUserId() {
            return proofreadUserId;
        }

        public void setProofreadUserId(int proofreadUserId) {
            this.proofreadUserId = proofreadUserId;
        }

        public Object getProofreadUseruuid() {
            return proofreadUseruuid;
        }

        public void setProofreadUseruuid(Object proofreadUseruuid) {
            this.proofreadUseruuid = proofreadUseruuid;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        /**
         * target_wordcom is separate from the three per-task Targetwordcom values and is not
         * computed from them. For example, task values of 100, 200 and 300 leave it at whatever
         * was last set, not at 600.
         */
        public int getTarget_wordcom() {
            return target_wordcom;
        }

        public void setTarget_wordcom(int target_wordcom) {
            this.target_wordcom = target_wordcom;
        }

        public int getFill_segcount() {
            return fill_segcount;
        }

        public void setFill_segcount(int fill_segcount) {
            this.fill_segcount = fill_segcount;
        }

        public int getFill_wordcount() {
            return fill_wordcount;
        }

        public void setFill_wordcount(int fill_wordcount) {
            this.fill_wordcount = fill_wordcount;
        }

        public int getSector_count() {
            return sector_count;
        }

        public void setSector_count(int sector_count) {
            this.sector_count = sector_count;
        }

        public int getEnd_rownum() {
            return end_rownum;
        }

        public void setEnd_rownum(int end_rownum) {
            this.end_rownum = end_rownum;
        }

        /**
         * Returns the SplitDocBean list itself, so edits to the list or to its elements are seen
         * by anything else holding this DocBean.
         */
        public List<SplitDocBean> getResult() {
            return result;
        }

        /**
         * Keeps the passed reference. Passing null restores the unset state, and toString then
         * prints result=null.
         */
        public void setResult(List<SplitDocBean> result) {
            this.result = result;
        }

        /**
         * Innermost level, one element of a DocBean's result list. It is also static nested and
         * Serializable, for the same reason as DocBean: serializing a DocBean writes every
         * SplitDocBean in its list.
         */
        public static class SplitDocBean implements Serializable{
            /**
             * sectorId and the three task ids are plain ints defaulting to 0. Nothing here
             * requires them to be unique within a list, so duplicates are kept as given.
             */
            private int sectorId;
            private int interpreterTaskId;
            private int interpreterUserId;
            /**
             * Completion times are Strings stored unparsed. No date format is checked, so ordering
             * or comparing them needs parsing by the caller.
             */
            private String interpreterCompleteTime;
            /**
             * The three finishper values and finish_per are Strings here, unlike DocBean's
             * finish_per, which is Object.
             */
            private String transtask_finishper;
            private int editTaskId;
            private int editUserId;
            private String editCompleteTime;
            private String edittask_finishper;
            private int proofreadTaskId;
            private int proofreadUserId;
            private String proofreadCompleteTime;
            private String prooftask_finishper;
            private String sectorname;
            private String finish_per;
            /**
             * These word counts repeat names used in DocBean, but nothing sums them into the
             * parent: a DocBean's wordcount and the total over its result list are set
             * independently.
             */
            private int editWordcount;
            private int proofWordcount;
            private int tranWordcount;
            private int transtaskWordcom;
            private int transtaskTargetwordcom;
            private int edittaskWordcom;
            private int edittaskTargetwordcom;
            private int prooftaskWordcom;
            private int prooftaskTargetwordcom;
            private int wordcount;
            private int segcount;
            /**
             * start_rownum and end_rownum are independent ints, and no check keeps start at or
             * below end. A range such as 1 to 50 is stored as those two ints, and any count
             * derived from them, such as 50 rows, is computed outside this class.
             */
            private int start_rownum;
            private int end_rownum;
            /**
             * Per-task status codes as ints; this class defines no constants for them and passes
             * any value through unchanged.
             */
            private int transtask_taskstatus;
            private int edittask_taskstatus;
            private int prooftask_taskstatus;
            private int fill_segcount;
            private int fill_wordcount;
            private int plat_type;
            /**
             * The transtask platform task id is a String, while the edit and proof counterparts
             * are Object. Code that treats the three alike has to go through Object or toString.
             */
            private String transtask_plattaskid;
            private Object edittask_plattaskid;
            private Object prooftask_plattaskid;
            /**
             * Each task kind has a status int, a com int and a gen String, and like the rest they
             * default to 0 or null.
             */
            private int transtask_plattaskstatus;
            private int transtask_plattaskcom;
            private String transtask_plattaskgen;
            private int edittask_plattaskstatus;
            private int edittask_plattaskcom;
            private String edittask_plattaskgen;
            private int prooftask_plattaskstatus;
            private int prooftask_plattaskcom;
            private String prooftask_plattaskgen;
            /**
             * Object-typed: any value set here takes part in serialization, so it must be
             * Serializable when the tree is written.
             */
            private Object transtask_username;

            @Override
            public String toString() {
                // Quoted Strings are the completion times, the finishper values, sectorname and
                // finish_per. transtask_plattaskid and the plattaskgen Strings print without
                // quotes. Unlike DocBean, this output includes selected as its last field.
                return "SplitDocBean{" +
                        "sectorId=" + sectorId +
                        ", interpreterTaskId=" + interpreterTaskId +
                        ", interpreterUserId=" + interpreterUserId +
                        ", interpreterCompleteTime='" + interpreterCompleteTime + '\'' +
                        ", transtask_finishper='" + transtask_finishper + '\'' +
                        ", editTaskId=" + editTaskId +
                        ", editUserId=" + editUserId +
                        ", editCompleteTime='" + editCompleteTime + '\'' +
                        ", edittask_finishper='" + edittask_finishper + '\'' +
                        ", proofreadTaskId=" + proofreadTaskId +
                        ", proofreadUserId=" + proofreadUserId +
                        ", proofreadCompleteTime='" + proofreadCompleteTime + '\'' +
                        ", prooftask_finishper='" + prooftask_finishper + '\'' +
                        ", sectorname='" + sectorname + '\'' +
                        ", finish_per='" + finish_per + '\'' +
                        ", editWordcount=" + editWordcount +
                        ", proofWordcount=" + proofWordcount +
                        ", tranWordcount=" + tranWordcount +
                        ", transtaskWordcom=" + transtaskWordcom +
                        ", transtaskTargetwordcom=" + transtaskTargetwordcom +
                        ", edittaskWordcom=" + edittaskWordcom +
                        ", edittaskTargetwordcom=" + edittaskTargetwordcom +
                        ", prooftaskWordcom=" + prooftaskWordcom +
                        ", prooftaskTargetwordcom=" + prooftaskTargetwordcom +
                        ", wordcount=" + wordcount +
                        ", segcount=" + segcount +
                        ", start_rownum=" + start_rownum +
                        ", end_rownum=" + end_rownum +
                        ", transtask_taskstatus=" + transtask_taskstatus +
                        ", edittask_taskstatus=" + edittask_taskstatus +
                        ", prooftask_taskstatus=" + prooftask_taskstatus +
                        ", fill_segcount=" + fill_segcount +
                        ", fill_wordcount=" + fill_wordcount +
                        ", plat_type=" + plat_type +
                        ", transtask_plattaskid=" + transtask_plattaskid +
                        ", edittask_plattaskid=" + edittask_plattaskid +
                        ", prooftask_plattaskid=" + prooftask_plattaskid +
                        ", transtask_plattaskstatus=" + transtask_plattaskstatus +
                        ", transtask_plattaskcom=" + transtask_plattaskcom +
                        ", transtask_plattaskgen=" + transtask_plattaskgen +
                        ", edittask_plattaskstatus=" + edittask_plattaskstatus +
                        ", edittask_plattaskcom=" + edittask_plattaskcom +
                        ", edittask_plattaskgen=" + edittask_plattaskgen +
                        ", prooftask_plattaskstatus=" + prooftask_plattaskstatus +
                        ", prooftask_plattaskcom=" + prooftask_plattaskcom +
                        ", prooftask_plattaskgen=" + prooftask_plattaskgen +
                        ", transtask_username=" + transtask_username +
                        ", selected=" + selected +
                        '}';
            }

            public int getSectorId() {
                return sectorId;
            }

            public void setSectorId(int sectorId) {
                this.sectorId = sectorId;
            }

            public int getInterpreterTaskId() {
                return interpreterTaskId;
            }

            public void setInterpreterTaskId(int interpreterTaskId) {
                this.interpreterTaskId = interpreterTaskId;
            }

            public int getInterpreterUserId() {
                return interpreterUserId;
            }

            public void setInterpreterUserId(int interpreterUserId) {
                this.interpreterUserId = interpreterUserId;
            }

            public String getInterpreterCompleteTime() {
                return interpreterCompleteTime;
            }

            public void setInterpreterCompleteTime(String interpreterCompleteTime) {
                this.interpreterCompleteTime = interpreterCompleteTime;
            }

            public String getTranstask_finishper() {
                return transtask_finishper;
            }

            public void setTranstask_finishper(String transtask_finishper) {
                this.transtask_finishper = transtask_finishper;
            }

            public int getEditTaskId() {
                return editTaskId;
            }

            public void setEditTaskId(int editTaskId) {
                this.editTaskId = editTaskId;
            }

            public int getEditUserId() {
                return editUserId;
            }

            public void setEditUserId(int editUserId) {
                this.editUserId = editUserId;
            }

            public String getEditCompleteTime() {
                return editCompleteTime;
            }

            public void setEditCompleteTime(String editCompleteTime) {
                this.editCompleteTime = editCompleteTime;
            }

            public String getEdittask_finishper() {
                return edittask_finishper;
            }

            public void setEdittask_finishper(String edittask_finishper) {
                this.edittask_finishper = edittask_finishper;
            }

            public int getProofreadTaskId() {
                return proofreadTaskId;
            }

            public void setProofreadTaskId(int proofreadTaskId) {
                this.proofreadTaskId = proofreadTaskId;
            }

            public int getProofreadUserId() {
                return proofreadUserId;
            }

            public void setProofreadUserId(int proofreadUserId) {
                this.proofreadUserId = proofreadUserId;
            }

            public String getProofreadCompleteTime() {
                return proofreadCompleteTime;
            }

            public void setProofreadCompleteTime(String proofreadCompleteTime) {
                this.proofreadCompleteTime = proofreadCompleteTime;
            }

            public String getProoftask_finishper() {
                return prooftask_finishper;
            }

            public void setProoftask_finishper(String prooftask_finishper) {
                this.prooftask_finishper = prooftask_finishper;
            }

            public String getSectorname() {
                return sectorname;
            }

            public void setSectorname(String sectorname) {
                this.sectorname = sectorname;
            }

            public String getFinish_per() {
                return finish_per;
            }

            public void setFinish_per(String finish_per) {
                this.finish_per = finish_per;
            }

            public int getEditWordcount() {
                return editWordcount;
            }

            public void setEditWordcount(int editWordcount) {
                this.editWordcount = editWordcount;
            }

            public int getProofWordcount() {
                return proofWordcount;
            }

            public void setProofWordcount(int proofWordcount) {
                this.proofWordcount = proofWordcount;
            }

            public int getTranWordcount() {
                return tranWordcount;
            }

            public void setTranWordcount(int tranWordcount) {
                this.tranWordcount = tranWordcount;
            }

            public int getTranstaskWordcom() {
                return transtaskWordcom;
            }

            public void setTranstaskWordcom(int transtaskWordcom) {
                this.transtaskWordcom = transtaskWordcom;
            }

            public int getTranstaskTargetwordcom() {
                return transtaskTargetwordcom;
            }

            public void setTranstaskTargetwordcom(int transtaskTargetwordcom) {
                this.transtaskTargetwordcom = transtaskTargetwordcom;
            }

            public int getEdittaskWordcom() {
                return edittaskWordcom;
            }

            public void setEdittaskWordcom(int edittaskWordcom) {
                this.edittaskWordcom = edittaskWordcom;
            }

            public int getEdittaskTargetwordcom() {
                return edittaskTargetwordcom;
            }

            public void setEdittaskTargetwordcom(int edittaskTargetwordcom) {
                this.edittaskTargetwordcom = edittaskTargetwordcom;
            }

            public int getProoftaskWordcom() {
                return prooftaskWordcom;
            }

            public void setProoftaskWordcom(int prooftaskWordcom) {
                this.prooftaskWordcom = prooftaskWordcom;
            }

            public int getProoftaskTargetwordcom() {
                return prooftaskTargetwordcom;
            }

            public void setProoftaskTargetwordcom(int prooftaskTargetwordcom) {
                this.prooftaskTargetwordcom = prooftaskTargetwordcom;
            }

            public int getWordcount() {
                return wordcount;
            }

            public void setWordcount(int wordcount) {
                this.wordcount = wordcount;
            }

            public int getSegcount() {
                return segcount;
            }

            public void setSegcount(int segcount) {
                this.segcount = segcount;
            }

            public int getStart_rownum() {
                return start_rownum;
            }

            public void setStart_rownum(int start_rownum) {
                this.start_rownum = start_rownum;
            }

            public int getEnd_rownum() {
                return end_rownum;
            }

            public void setEnd_rownum(int end_rownum) {
                this.end_rownum = end_rownum;
            }

            public int getTranstask_taskstatus() {
                return transtask_taskstatus;
            }

            public void setTranstask_taskstatus(int transtask_taskstatus) {
                this.transtask_taskstatus = transtask_taskstatus;
            }

            public int getEdittask_taskstatus() {
                return edittask_taskstatus;
            }

            public void setEdittask_taskstatus(int edittask_taskstatus) {
                this.edittask_taskstatus = edittask_taskstatus;
            }

            public int getProoftask_taskstatus() {
                return prooftask_taskstatus;
            }

            public void setProoftask_taskstatus(int prooftask_taskstatus) {
                this.prooftask_taskstatus = prooftask_taskstatus;
            }

            public int getFill_segcount() {
                return fill_segcount;
            }

            public void setFill_segcount(int fill_segcount) {
                this.fill_segcount = fill_segcount;
            }

            public int getFill_wordcount() {
                return fill_wordcount;
            }

            public void setFill_wordcount(int fill_wordcount) {
                this.fill_wordcount = fill_wordcount;
            }

            public int getPlat_type() {
                return plat_type;
            }

            public void setPlat_type(int plat_type) {
                this.plat_type = plat_type;
            }

            public String getTranstask_plattaskid() {
                return transtask_plattaskid;
            }

            public void setTranstask_plattaskid(String transtask_plattaskid) {
                this.transtask_plattaskid = transtask_plattaskid;
            }

            /**
             * Returns Object. Comparing it with the String transtask_plattaskid through equals
             * matches only when the stored object is also a String with the same text.
             */
            public Object getEdittask_plattaskid() {
                return edittask_plattaskid;
            }

            public void setEdittask_plattaskid(Object edittask_plattaskid) {
                this.edittask_plattaskid = edittask_plattaskid;
            }

            public Object getProoftask_plattaskid() {
                return prooftask_plattaskid;
            }

            public void setProoftask_plattaskid(Object prooftask_plattaskid) {
                this.prooftask_plattaskid = prooftask_plattaskid;
            }

            public int getTranstask_plattaskstatus() {
                return transtask_plattaskstatus;
            }

            public void setTranstask_plattaskstatus(int transtask_plattaskstatus) {
                this.transtask_plattaskstatus = transtask_plattaskstatus;
            }

            public int getTranstask_plattaskcom() {
                return transtask_plattaskcom;
            }

            public void setTranstask_plattaskcom(int transtask_plattaskcom) {
                this.transtask_plattaskcom = transtask_plattaskcom;
            }

            public String getTranstask_plattaskgen() {
                return transtask_plattaskgen;
            }

            public void setTranstask_plattaskgen(String transtask_plattaskgen) {
                this.transtask_plattaskgen = transtask_plattaskgen;
            }

            public int getEdittask_plattaskstatus() {
                return edittask_plattaskstatus;
            }

            public void setEdittask_plattaskstatus(int edittask_plattaskstatus) {
                this.edittask_plattaskstatus = edittask_plattaskstatus;
            }

            public int getEdittask_plattaskcom() {
                return edittask_plattaskcom;
            }

            public void setEdittask_plattaskcom(int edittask_plattaskcom) {
                this.edittask_plattaskcom = edittask_plattaskcom;
            }

            public String getEdittask_plattaskgen() {
                return edittask_plattaskgen;
            }

            public void setEdittask_plattaskgen(String edittask_plattaskgen) {
                this.edittask_plattaskgen = edittask_plattaskgen;
            }

            public int getProoftask_plattaskstatus() {
                return prooftask_plattaskstatus;
            }

            public void setProoftask_plattaskstatus(int prooftask_plattaskstatus) {
                this.prooftask_plattaskstatus = prooftask_plattaskstatus;
            }

            public int getProoftask_plattaskcom() {
                return prooftask_plattaskcom;
            }

            public void setProoftask_plattaskcom(int prooftask_plattaskcom) {
                this.prooftask_plattaskcom = prooftask_plattaskcom;
            }

            public String getProoftask_plattaskgen() {
                return prooftask_plattaskgen;
            }

            public void setProoftask_plattaskgen(String prooftask_plattaskgen) {
                this.prooftask_plattaskgen = prooftask_plattaskgen;
            }

            /**
             * Returns Object as stored; use its toString or an instanceof check before treating it
             * as text.
             */
            public Object getTranstask_username() {
                return transtask_username;
            }

            public void setTranstask_username(Object transtask_username) {
                this.transtask_username = transtask_username;
            }

           /**
            * Declared after the getters but an ordinary instance field: it starts false, is
            * serialized with the rest and appears at the end of toString output.
            */
           private boolean selected;
            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
