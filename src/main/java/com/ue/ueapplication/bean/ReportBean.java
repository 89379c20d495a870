/*
 * Holds a statistics response made of a code, a message and a list of ResultBean rows, plus
 * owner_id, vm_id and current, which the sample in the comment does not contain. Each ResultBean
 * carries the counts for one language pair. Its no_, dup_, selfpre_, sharepre_ and mt_ groups each
 * hold a row, word and target word figure, kept next to the overall wordcount, rowcount and
 * target_wordcom. The expand flag is not in the sample either: it starts false and changes only
 * through setExpand. toString prints every field of a row.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {
    /**
     * A primitive int, so it reads 0 until setOwner_id is called.
     */
    private int owner_id;

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * vm_id is typed Object, so the compiler checks nothing about it; a caller must test with
     * instanceof and cast before using it as a number or as text.
     */
    public Object getVm_id() {
        return vm_id;
    }

    public void setVm_id(Object vm_id) {
        this.vm_id = vm_id;
    }

    private Object vm_id;
    /**
     * Plain text with no parsing or checks; null until setCurrent is called.
     */
    private String current;
    /**
     * code : 200
     * message : 请求成功
     * result : [{"dup_rowcount":0,"dup_targetwordcom":0,"dup_wordcount":0,"language_pair":"英语->日语","mt_rowcount":84019,"mt_targetwordcom":1554,"mt_wordcount":91327,"no_rowcount":0,"no_targetwordcom":0,"no_wordcount":0,"rowcount":84019,"selfpre_rowcount":0,"selfpre_targetwordcom":0,"selfpre_wordcount":0,"sharepre_rowcount":0,"sharepre_targetwordcom":0,"sharepre_wordcount":0,"target_wordcom":1554,"wordcount":91327}]
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so code that walks the rows must check it first.
     */
    private List<ResultBean> result;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so rows can be created and serialized without an enclosing ReportBean.
     */
    public static class ResultBean implements Serializable {
        /**
         * dup_rowcount : 0
         * dup_targetwordcom : 0
         * dup_wordcount : 0
         * language_pair : 英语->日语
         * mt_rowcount : 84019
         * mt_targetwordcom : 1554
         * mt_wordcount : 91327
         * no_rowcount : 0
         * no_targetwordcom : 0
         * no_wordcount : 0
         * rowcount : 84019
         * selfpre_rowcount : 0
         * selfpre_targetwordcom : 0
         * selfpre_wordcount : 0
         * sharepre_rowcount : 0
         * sharepre_targetwordcom : 0
         * sharepre_wordcount : 0
         * target_wordcom : 1554
         * wordcount : 91327
         */

        private String language_pair;
        /**
         * The class never computes or enforces totals. In the sample, wordcount 91327 equals
         * mt_wordcount 91327 plus zero in every other group, and rowcount 84019 matches
         * mt_rowcount.
         */
        private int wordcount;
        private int rowcount;
        /**
         * A count kept separately from wordcount; in the sample it is 1554 against a wordcount of
         * 91327, so the two figures are not interchangeable.
         */
        private int target_wordcom;
        private int no_rowcount;
        private int no_wordcount;
        private int no_targetwordcom;
        /**
         * Each group stores its row, word and target word figures in three separate ints; none of
         * them is derived from another field.
         */
        private int dup_rowcount;
        private int dup_wordcount;
        private int dup_targetwordcom;
        private int selfpre_rowcount;
        private int selfpre_wordcount;
        private int selfpre_targetwordcom;
        private int sharepre_rowcount;
        private int sharepre_wordcount;
        private int sharepre_targetwordcom;
        private int mt_rowcount;
        private int mt_wordcount;
        private int mt_targetwordcom;
        /**
         * Absent from the sample response, so it stays 0 unless setProject_count is called;
         * toString still prints it.
         */
        private int project_count;

        /**
         * Starts false on every new row and changes only through setExpand, independent of all the
         * count fields.
         */
        private boolean expand=false;

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getLanguage_pair() {
            return language_pair;
        }

        public void setLanguage_pair(String language_pair) {
            this.language_pair = language_pair;
        }

        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public int getRowcount() {
            return rowcount;
        }

        public void setRowcount(int rowcount) {
            this.rowcount = rowcount;
        }

        public int getTarget_wordcom() {
            return target_wordcom;
        }

        public void setTarget_wordcom(int target_wordcom) {
            this.target_wordcom = target_wordcom;
        }

        public int getNo_rowcount() {
            return no_rowcount;
        }

        public void setNo_rowcount(int no_rowcount) {
            this.no_rowcount = no_rowcount;
        }

        public int getNo_wordcount() {
            return no_wordcount;
        }

        public void setNo_wordcount(int no_wordcount) {
            this.no_wordcount = no_wordcount;
        }

        public int getNo_targetwordcom() {
            return no_targetwordcom;
        }

        public void setNo_targetwordcom(int no_targetwordcom) {
            this.no_targetwordcom = no_targetwordcom;
        }

        public int getDup_rowcount() {
            return dup_rowcount;
        }

        public void setDup_rowcount(int dup_rowcount) {
            this.dup_rowcount = dup_rowcount;
        }

        public int getDup_wordcount() {
            return dup_wordcount;
        }

        public void setDup_wordcount(int dup_wordcount) {
            this.dup_wordcount = dup_wordcount;
        }

        public int getDup_targetwordcom() {
            return dup_targetwordcom;
        }

        public void setDup_targetwordcom(int dup_targetwordcom) {
            this.dup_targetwordcom = dup_targetwordcom;
        }

        public int getSelfpre_rowcount() {
            return selfpre_rowcount;
        }

        public void setSelfpre_rowcount(int selfpre_rowcount) {
            this.selfpre_rowcount = selfpre_rowcount;
        }

        public int getSelfpre_wordcount() {
            return selfpre_wordcount;
        }

        public void setSelfpre_wordcount(int selfpre_wordcount) {
            this.selfpre_wordcount = selfpre_wordcount;
        }

        public int getSelfpre_targetwordcom() {
            return selfpre_targetwordcom;
        }

        public void setSelfpre_targetwordcom(int selfpre_targetwordcom) {
            this.selfpre_targetwordcom = selfpre_targetwordcom;
        }

        public int getSharepre_rowcount() {
            return sharepre_rowcount;
        }

        public void setSharepre_rowcount(int sharepre_rowcount) {
            this.sharepre_rowcount = sharepre_rowcount;
        }

        public int getSharepre_wordcount() {
            return sharepre_wordcount;
        }

        public void setSharepre_wordcount(int sharepre_wordcount) {
            this.sharepre_wordcount = sharepre_wordcount;
        }

        public int getSharepre_targetwordcom() {
            return sharepre_targetwordcom;
        }

        public void setSharepre_targetwordcom(int sharepre_targetwordcom) {
            this.sharepre_targetwordcom = sharepre_targetwordcom;
        }

        public int getMt_rowcount() {
            return mt_rowcount;
        }

        public void setMt_rowcount(int mt_rowcount) {
            this.mt_rowcount = mt_rowcount;
        }

        public int getMt_wordcount() {
            return mt_wordcount;
        }

        public void setMt_wordcount(int mt_wordcount) {
            this.mt_wordcount = mt_wordcount;
        }

        public int getMt_targetwordcom() {
            return mt_targetwordcom;
        }

        public void setMt_targetwordcom(int mt_targetwordcom) {
            this.mt_targetwordcom = mt_targetwordcom;
        }

        public int getProject_count() {
            return project_count;
        }

        public void setProject_count(int project_count) {
            this.project_count = project_count;
        }

        @Override
        public String toString() {
            // Prints the fields in declaration order inside ResultBean{...}. A freshly created row
            // gives language_pair='null', every count as 0 and expand=false.
            return "ResultBean{" +
                    "language_pair='" + language_pair + '\'' +
                    ", wordcount=" + wordcount +
                    ", rowcount=" + rowcount +
                    ", target_wordcom=" + target_wordcom +
                    ", no_rowcount=" + no_rowcount +
                    ", no_wordcount=" + no_wordcount +
                    ", no_targetwordcom=" + no_targetwordcom +
                    ", dup_rowcount=" + dup_rowcount +
                    ", dup_wordcount=" + dup_wordcount +
                    ", dup_targetwordcom=" + dup_targetwordcom +
                    ", selfpre_rowcount=" + selfpre_rowcount +
                    ", selfpre_wordcount=" + selfpre_wordcount +
                    ", selfpre_targetwordcom=" + selfpre_targetwordcom +
                    ", sharepre_rowcount=" + sharepre_rowcount +
                    ", sharepre_wordcount=" + sharepre_wordcount +
                    ", sharepre_targetwordcom=" + sharepre_targetwordcom +
                    ", mt_rowcount=" + mt_rowcount +
                    ", mt_wordcount=" + mt_wordcount +
                    ", mt_targetwordcom=" + mt_targetwordcom +
                    ", project_count=" + project_count +
                    ", expand=" + expand +
                    '}';
        }
    }
}
