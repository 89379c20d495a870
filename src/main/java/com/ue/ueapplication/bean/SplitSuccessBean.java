/*
 * Holds a response that lists the parts a document was split into, as a code, a message and a list
 * of ResultBean entries. Each entry identifies its part by sector_id, unid, doc_id, project_id and
 * doc_name, and gives a row range through start_rownum and end_rownum. It also carries segment and
 * word counts for the tran_, edit_ and proof_ stages next to an overall segcount and wordcount.
 * Numeric values, identifiers included, are doubles, while create_time stays text; the classes
 * only store and return what is set.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class SplitSuccessBean implements Serializable {

    /**
     * code : 200
     * message : 请求成功
     * result : [{"sector_id":4287187501.0,"unid":"000000002","doc_id":312272.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":40.0,"end_rownum":14.0,"sector_status":1.0,"tran_segcount":52.0,"tran_wordcount":1701.0,"edit_segcount":52.0,"edit_wordcount":1701.0,"proof_segcount":52.0,"proof_wordcount":1701.0,"segcount":52.0,"wordcount":1701.0,"create_time":"2023-03-28 15:08:51"},{"sector_id":4287187502.0,"unid":"000000003","doc_id":312273.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":51.0,"end_rownum":30.0,"sector_status":1.0,"tran_segcount":46.0,"tran_wordcount":1515.0,"edit_segcount":46.0,"edit_wordcount":1515.0,"proof_segcount":46.0,"proof_wordcount":1515.0,"segcount":46.0,"wordcount":1515.0,"create_time":"2023-03-28 15:08:51"},{"sector_id":4287187503.0,"unid":"000000005","doc_id":312274.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":101.0,"end_rownum":51.0,"sector_status":1.0,"tran_segcount":51.0,"tran_wordcount":1679.0,"edit_segcount":51.0,"edit_wordcount":1679.0,"proof_segcount":51.0,"proof_wordcount":1679.0,"segcount":51.0,"wordcount":1679.0,"create_time":"2023-03-28 15:08:51"},{"sector_id":4287187504.0,"unid":"000000001","doc_id":312275.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":145.0,"end_rownum":102.0,"sector_status":1.0,"tran_segcount":44.0,"tran_wordcount":1468.0,"edit_segcount":44.0,"edit_wordcount":1468.0,"proof_segcount":44.0,"proof_wordcount":1468.0,"segcount":44.0,"wordcount":1468.0,"create_time":"2023-03-28 15:08:51"},{"sector_id":4287187505.0,"unid":"000000007","doc_id":312276.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":166.0,"end_rownum":146.0,"sector_status":1.0,"tran_segcount":21.0,"tran_wordcount":723.0,"edit_segcount":21.0,"edit_wordcount":723.0,"proof_segcount":21.0,"proof_wordcount":723.0,"segcount":21.0,"wordcount":723.0,"create_time":"2023-03-28 15:08:51"},{"sector_id":4287187500.0,"unid":"000000008","doc_id":312271.0,"project_id":1080048.0,"doc_name":"咖啡百科.docx","start_rownum":1.0,"end_rownum":39.0,"sector_status":1.0,"tran_segcount":46.0,"tran_wordcount":1444.0,"edit_segcount":46.0,"edit_wordcount":1444.0,"proof_segcount":46.0,"proof_wordcount":1444.0,"segcount":46.0,"wordcount":1444.0,"create_time":"2023-03-28 15:08:51"}]
     */

    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before iterating the parts.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so entries can be built without an enclosing SplitSuccessBean.
     */
    public static class ResultBean implements Serializable {
        /**
         * sector_id : 4287187501.0
         * unid : 000000002
         * doc_id : 312272.0
         * project_id : 1080048.0
         * doc_name : 咖啡百科.docx
         * start_rownum : 40.0
         * end_rownum : 14.0
         * sector_status : 1.0
         * tran_segcount : 52.0
         * tran_wordcount : 1701.0
         * edit_segcount : 52.0
         * edit_wordcount : 1701.0
         * proof_segcount : 52.0
         * proof_wordcount : 1701.0
         * segcount : 52.0
         * wordcount : 1701.0
         * create_time : 2023-03-28 15:08:51
         */

        private double sector_id;
        /**
         * unid is text, so leading zeros as in 000000002 are kept; stored as a number they would
         * be dropped.
         */
        private String unid;
        /**
         * Identifiers are doubles, which hold whole numbers up to 2^53 exactly. The sample
         * sector_id 4287187501.0 is above the int maximum of 2147483647 and fits without loss, but
         * an (int) cast clamps it to 2147483647.
         */
        private double doc_id;
        private double project_id;
        private String doc_name;
        /**
         * The row range is stored as given; nothing here checks or orders start_rownum against
         * end_rownum.
         */
        private double start_rownum;
        private double end_rownum;
        /**
         * Status is a double, as in the sample value 1.0; comparing it with an int such as 1 works
         * through numeric promotion.
         */
        private double sector_status;
        /**
         * tran_, edit_ and proof_ each have their own segment and word count. In the sample all
         * three match the overall figures, e.g. 52.0 segments and 1701.0 words, but they are
         * stored separately and can hold different values.
         */
        private double tran_segcount;
        private double tran_wordcount;
        private double edit_segcount;
        private double edit_wordcount;
        private double proof_segcount;
        private double proof_wordcount;
        /**
         * The overall totals are stored values, not sums of the stage counts; setting a stage
         * count leaves them unchanged.
         */
        private double segcount;
        private double wordcount;
        /**
         * Kept as the text from the response; nothing here parses it into a date or time.
         */
        private String create_time;

        /**
         * Returns a double, so String.valueOf gives scientific notation for large ids, e.g.
         * 4.287187501E9; converting to long first gives 4287187501.
         */
        public double getSector_id() {
            return sector_id;
        }

        public void setSector_id(double sector_id) {
            this.sector_id = sector_id;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public double getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(double doc_id) {
            this.doc_id = doc_id;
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

        public double getStart_rownum() {
            return start_rownum;
        }

        public void setStart_rownum(double start_rownum) {
            this.start_rownum = start_rownum;
        }

        public double getEnd_rownum() {
            return end_rownum;
        }

        public void setEnd_rownum(double end_rownum) {
            this.end_rownum = end_rownum;
        }

        public double getSector_status() {
            return sector_status;
        }

        public void setSector_status(double sector_status) {
            this.sector_status = sector_status;
        }

        public double getTran_segcount() {
            return tran_segcount;
        }

        public void setTran_segcount(double tran_segcount) {
            this.tran_segcount = tran_segcount;
        }

        public double getTran_wordcount() {
            return tran_wordcount;
        }

        public void setTran_wordcount(double tran_wordcount) {
            this.tran_wordcount = tran_wordcount;
        }

        public double getEdit_segcount() {
            return edit_segcount;
        }

        public void setEdit_segcount(double edit_segcount) {
            this.edit_segcount = edit_segcount;
        }

        public double getEdit_wordcount() {
            return edit_wordcount;
        }

        public void setEdit_wordcount(double edit_wordcount) {
            this.edit_wordcount = edit_wordcount;
        }

        public double getProof_segcount() {
            return proof_segcount;
        }

        public void setProof_segcount(double proof_segcount) {
            this.proof_segcount = proof_segcount;
        }

        public double getProof_wordcount() {
            return proof_wordcount;
        }

        public void setProof_wordcount(double proof_wordcount) {
            this.proof_wordcount = proof_wordcount;
        }

        public double getSegcount() {
            return segcount;
        }

        public void setSegcount(double segcount) {
            this.segcount = segcount;
        }

        public double getWordcount() {
            return wordcount;
        }

        public void setWordcount(double wordcount) {
            this.wordcount = wordcount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
