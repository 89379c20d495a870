/*
 * Holds a response with a code, a message and a list of SplitBean parts. Each part gives the word
 * count, row count and start and end row numbers of one section, plus a docName that the sample
 * response does not contain. All numeric part values are doubles, so a whole count such as 1600 is
 * held as 1600.0. SplitBean.toString writes the four numeric fields as a JSON-style object and
 * leaves docName out.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class SplitCountBean implements Serializable {

    /**
     * message : 请求成功
     * code : 200
     * result : [{"wordcount":1600,"end_rownum":0,"rowcount":60,"start_rownum":0},{"wordcount":499,"end_rownum":0,"rowcount":18,"start_rownum":0},{"wordcount":305,"end_rownum":0,"rowcount":10,"start_rownum":0},{"wordcount":1015,"end_rownum":0,"rowcount":36,"start_rownum":0},{"wordcount":1432,"end_rownum":0,"rowcount":51,"start_rownum":0},{"wordcount":736,"end_rownum":0,"rowcount":25,"start_rownum":0},{"wordcount":2979,"end_rownum":0,"rowcount":111,"start_rownum":0},{"wordcount":2679,"end_rownum":0,"rowcount":93,"start_rownum":0},{"wordcount":1270,"end_rownum":0,"rowcount":46,"start_rownum":0},{"wordcount":1250,"end_rownum":0,"rowcount":44,"start_rownum":0},{"wordcount":1513,"end_rownum":0,"rowcount":49,"start_rownum":0},{"wordcount":2817,"end_rownum":0,"rowcount":106,"start_rownum":0}]
     */

    private String message;
    private int code;
    /**
     * Null until setResult is called, so the list must be checked before use.
     */
    private List<SplitBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SplitBean> getResult() {
        return result;
    }

    public void setResult(List<SplitBean> result) {
        this.result = result;
    }

    public static class SplitBean implements Serializable {
        /**
         * wordcount : 1600
         * end_rownum : 0
         * rowcount : 60
         * start_rownum : 0
         */

        private double wordcount;
        /**
         * In the sample every part has start_rownum and end_rownum 0, so only wordcount and
         * rowcount carry figures there.
         */
        private double end_rownum;
        private double rowcount;
        private double start_rownum;

        /**
         * Not part of the sample response and not written by toString, so it holds only what a
         * caller sets through setDocName.
         */
        private String docName;

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public double getWordcount() {
            return wordcount;
        }

        public void setWordcount(double wordcount) {
            this.wordcount = wordcount;
        }

        public double getEnd_rownum() {
            return end_rownum;
        }

        public void setEnd_rownum(double end_rownum) {
            this.end_rownum = end_rownum;
        }

        public double getRowcount() {
            return rowcount;
        }

        public void setRowcount(double rowcount) {
            this.rowcount = rowcount;
        }

        public double getStart_rownum() {
            return start_rownum;
        }

        public void setStart_rownum(double start_rownum) {
            this.start_rownum = start_rownum;
        }

        @Override
        public String toString() {
            // Builds text in the shape of the sample entries but with double formatting. For
            // example, wordcount 1600, end_rownum 0, rowcount 60 and start_rownum 0 give
            // {"wordcount":1600.0,"end_rownum":0.0,"rowcount":60.0,"start_rownum":0.0}.
            return "{" +
                    "\"wordcount\":" + wordcount +
                    ",\"end_rownum\":" + end_rownum +
                    ",\"rowcount\":" + rowcount +
                    ",\"start_rownum\":" + start_rownum +
                    '}';
        }
    }
}
