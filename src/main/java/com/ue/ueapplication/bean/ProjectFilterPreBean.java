/*
 * Holds a response envelope with a status code, message, timestamp string and type, plus a list of
 * per-file records. Each FileListBean carries one document's identity, row range, segment and word
 * counts, payment and package fields, a list of CostBean price entries and a display flag. Every
 * class here is a mutable holder made of getter and setter pairs with no logic, so call order does
 * not matter. Every value stays at its Java default (0, false or null) until its setter runs.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared here and on both nested classes, so the whole tree can go through Java
 * serialization as long as the List objects placed in result and costList are serializable too.
 */
public class ProjectFilterPreBean implements Serializable {

    /**
     * code and type are plain ints that default to 0 when never set; nothing in this class checks
     * or interprets their values.
     */
    private int code;
    private String message;
    /**
     * The timestamp is kept as a raw String and is not parsed, so whatever format a caller stores
     * comes back unchanged.
     */
    private String timeStamp;
    private int type;
    /**
     * result is null until setResult runs, which is a different state from an empty list.
     */
    private List<FileListBean> result;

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

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored reference itself, so a change made through it is seen by every other
     * holder of this bean.
     */
    public List<FileListBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setResult(List<FileListBean> result) {
        this.result = result;
    }

    /**
     * One record per file. Field names use the same snake_case and mixed-case spellings as the
     * keys listed in the comment below, so each field can be matched to its key by name.
     */
    public static class FileListBean implements Serializable {
        /**
         filepath (string, optional): 目标文件存放位置 ,
         doc_name (string, optional): 文件名称 ,
         project_id (number, optional): 项目ID ,
         proof_segcount (number, optional): 校对段落数 ,
         edit_segcount (number, optional): 编辑段落数 ,
         sharepre_wordcount (number, optional): 共享预译字数 ,
         edit_wordcount (number, optional): 已编辑字数 ,
         selfpre_wordcount (number, optional): 自翻/匹配字数 ,
         sharepre_segcount (number, optional): 共享预译段落数 ,
         sector_count (number, optional): 片区数 ,
         doc_id (number, optional): 项目文件ID ,
         upload_time (string, optional): 上传时间 ,
         no_segcount (number, optional): 未处理段落数 ,
         no_wordcount (number, optional): 未处理字数 ,
         selfpre_segcount (number, optional): 自翻/匹配段落数 ,
         end_rownum (number, optional): 结束行 ,
         doc_status (number, optional): 文件状态 ,
         proof_wordcount (number, optional): 已校对字数 ,
         dup_wordcount (number, optional): 内重字数 ,
         start_rownum (number, optional): 开始行 ,
         selfpre_SegCount (integer, optional): 自翻/匹配段落数 ,
         segcount (number, optional): 总段落数 ,
         is_pay (number, optional): 是否支付 ,
         config (string, optional): 预处理参数 ,
         selfpre_WordCount (integer, optional): 自翻/匹配字数 ,
         dup_SegCount (integer, optional): 内重段落数 ,
         dup_segcount (number, optional): 内重段落数 ,
         tran_wordcount (number, optional): 已翻译字数 ,
         no_SegCount (integer, optional): 未处理段落数 ,
         dup_WordCount (integer, optional): 内重字数 ,
         no_WordCount (integer, optional): 未处理字数 ,
         targetlangkey (string, optional): 目标语言 ,
         sharedpre_SegCount (integer, optional): 共享预译段落数 ,
         sharedpre_WordCount (integer, optional): 共享预译字数
         */
        private String filepath;
        private String doc_name;
        /**
         * IDs and most counts are doubles, so a whole number such as 12 is held as 12.0. A caller
         * that needs an integer has to cast, which drops any fractional part, e.g. 12.7 becomes
         * 12.
         */
        private double project_id;
        private double proof_segcount;
        private double edit_segcount;
        private double sharepre_wordcount;
        private double edit_wordcount;
        private double selfpre_wordcount;
        private double sharepre_segcount;
        private double sector_count;
        private double doc_id;
        private String upload_time;
        private double no_segcount;
        private double no_wordcount;
        private double selfpre_segcount;
        /**
         * start_rownum and end_rownum are independent fields, and no code here keeps the start at
         * or below the end.
         */
        private double end_rownum;
        private double doc_status;
        private double proof_wordcount;
        private double dup_wordcount;
        private double start_rownum;
        /**
         * The mixed-case int fields such as selfpre_SegCount sit beside lowercase double fields of
         * similar names such as selfpre_segcount. They are separate storage, so setting one leaves
         * the other at its own value, 0 by default.
         */
        private int selfpre_SegCount;
        private double segcount;
        /**
         * is_pay and the later pay_status are two distinct doubles, and this class does not derive
         * one from the other.
         */
        private double is_pay;
        private String config;
        private int selfpre_WordCount;
        /**
         * dup_SegCount and the next field dup_segcount differ only in case and type. Java treats
         * them as two fields, each with its own accessor pair.
         */
        private int dup_SegCount;
        private double dup_segcount;
        private double tran_wordcount;
        private int no_SegCount;
        private int dup_WordCount;
        private int no_WordCount;
        private String targetlangkey;
        /**
         * The int pair is spelled sharedpre_ while the double pair earlier is spelled sharepre_.
         * Each accessor uses its own field's spelling exactly, so the two pairs are not linked.
         */
        private int sharedpre_SegCount;
        private int sharedpre_WordCount;
        /**
         * Stored like tran_wordcount, and no relation between the two values is enforced.
         */
        private double tran_segcount;
        private double pay_status;

        private double vm_id;  //套餐id/推荐语言id
        private String vm_name; //套餐名称
        private double cad_pagecount; //cad 页数
        private String unid;
        /**
         * As ints, these counts can hold at most 2,147,483,647. The double counts represent every
         * whole number up to 2^53 exactly.
         */
        private int mt_WordCount;       //机客字数
        private int mt_SegCount;        //机客段落数
        private boolean isDo; //是否满足下单需求(不满足需求不提供在线下单功能）
        /**
         * wordcount is only stored. It is not summed from the per-category word counts above, so
         * it can disagree with them when only some of them are set.
         */
        private double wordcount; //总字数
        /**
         * Like wordcount, totalMoney is only stored, and nothing here adds up costList. For
         * example, entries with money 10.0 and 5.5 leave totalMoney at whatever was last set,
         * which is 0.0 by default.
         */
        private double totalMoney; // 套餐总额

        public String getTargetlangkey() {
            return targetlangkey;
        }

        public void setTargetlangkey(String targetlangkey) {
            this.targetlangkey = targetlangkey;
        }

        public double getWordcount() {
            return wordcount;
        }

        public void setWordcount(double wordcount) {
            this.wordcount = wordcount;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public double getTran_wordcount() {
            return tran_wordcount;
        }

        public void setTran_wordcount(double tran_wordcount) {
            this.tran_wordcount = tran_wordcount;
        }

        public double getNo_wordcount() {
            return no_wordcount;
        }

        public void setNo_wordcount(double no_wordcount) {
            this.no_wordcount = no_wordcount;
        }

        public double getDup_segcount() {
            return dup_segcount;
        }

        public void setDup_segcount(double dup_segcount) {
            this.dup_segcount = dup_segcount;
        }

        public double getCad_pagecount() {
            return cad_pagecount;
        }

        public void setCad_pagecount(double cad_pagecount) {
            this.cad_pagecount = cad_pagecount;
        }

        public double getVm_id() {
            return vm_id;
        }

        public void setVm_id(double vm_id) {
            this.vm_id = vm_id;
        }

        /**
         * 支付状态
         */
        public double getPay_status() {
            return pay_status;
        }

        public void setPay_status(double pay_status) {
            this.pay_status = pay_status;
        }

        public double getTran_segcount() {
            return tran_segcount;
        }

        public void setTran_segcount(double tran_segcount) {
            this.tran_segcount = tran_segcount;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getDoc_name() {
            return doc_name;
        }

        public void setDoc_name(String doc_name) {
            this.doc_name = doc_name;
        }

        public double getProject_id() {
            return project_id;
        }

        public void setProject_id(double project_id) {
            this.project_id = project_id;
        }

        public double getProof_segcount() {
            return proof_segcount;
        }

        public void setProof_segcount(double proof_segcount) {
            this.proof_segcount = proof_segcount;
        }

        public double getEdit_segcount() {
            return edit_segcount;
        }

        public void setEdit_segcount(double edit_segcount) {
            this.edit_segcount = edit_segcount;
        }

        public String getVm_name() {
            return vm_name;
        }

        public void setVm_name(String vm_name) {
            this.vm_name = vm_name;
        }

        public double getSharepre_wordcount() {
            return sharepre_wordcount;
        }

        public void setSharepre_wordcount(double sharepre_wordcount) {
            this.sharepre_wordcount = sharepre_wordcount;
        }

        public double getEdit_wordcount() {
            return edit_wordcount;
        }

        public void setEdit_wordcount(double edit_wordcount) {
            this.edit_wordcount = edit_wordcount;
        }

        public double getSelfpre_wordcount() {
            return selfpre_wordcount;
        }

        public void setSelfpre_wordcount(double selfpre_wordcount) {
            this.selfpre_wordcount = selfpre_wordcount;
        }

        public double getSharepre_segcount() {
            return sharepre_segcount;
        }

        public void setSharepre_segcount(double sharepre_segcount) {
            this.sharepre_segcount = sharepre_segcount;
        }

        public double getSector_count() {
            return sector_count;
        }

        public void setSector_count(double sector_count) {
            this.sector_count = sector_count;
        }

        public double getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(double doc_id) {
            this.doc_id = doc_id;
        }

        public String getUpload_time() {
            return upload_time;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }

        public double getNo_segcount() {
            return no_segcount;
        }

        public void setNo_segcount(double no_segcount) {
            this.no_segcount = no_segcount;
        }

        public double getSelfpre_segcount() {
            return selfpre_segcount;
        }

        public void setSelfpre_segcount(double selfpre_segcount) {
            this.selfpre_segcount = selfpre_segcount;
        }

        public double getEnd_rownum() {
            return end_rownum;
        }

        public void setEnd_rownum(double end_rownum) {
            this.end_rownum = end_rownum;
        }

        public double getDoc_status() {
            return doc_status;
        }

        public void setDoc_status(double doc_status) {
            this.doc_status = doc_status;
        }

        public double getProof_wordcount() {
            return proof_wordcount;
        }

        public void setProof_wordcount(double proof_wordcount) {
            this.proof_wordcount = proof_wordcount;
        }

        public double getDup_wordcount() {
            return dup_wordcount;
        }

        public void setDup_wordcount(double dup_wordcount) {
            this.dup_wordcount = dup_wordcount;
        }

        public double getStart_rownum() {
            return start_rownum;
        }

        public void setStart_rownum(double start_rownum) {
            this.start_rownum = start_rownum;
        }

        public double getSegcount() {
            return segcount;
        }

        public void setSegcount(double segcount) {
            this.segcount = segcount;
        }

        public double getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(double is_pay) {
            this.is_pay = is_pay;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public int getNo_WordCount() {
            return no_WordCount;
        }

        public void setNo_WordCount(int no_WordCount) {
            this.no_WordCount = no_WordCount;
        }

        public int getNo_SegCount() {
            return no_SegCount;
        }

        public void setNo_SegCount(int no_SegCount) {
            this.no_SegCount = no_SegCount;
        }

        public int getSelfpre_WordCount() {
            return selfpre_WordCount;
        }

        public void setSelfpre_WordCount(int selfpre_WordCount) {
            this.selfpre_WordCount = selfpre_WordCount;
        }

        public int getSelfpre_SegCount() {
            return selfpre_SegCount;
        }

        public void setSelfpre_SegCount(int selfpre_SegCount) {
            this.selfpre_SegCount = selfpre_SegCount;
        }

        public int getDup_WordCount() {
            return dup_WordCount;
        }

        public void setDup_WordCount(int dup_WordCount) {
            this.dup_WordCount = dup_WordCount;
        }

        public int getDup_SegCount() {
            return dup_SegCount;
        }

        public void setDup_SegCount(int dup_SegCount) {
            this.dup_SegCount = dup_SegCount;
        }

        public int getSharedpre_WordCount() {
            return sharedpre_WordCount;
        }

        public void setSharedpre_WordCount(int sharedpre_WordCount) {
            this.sharedpre_WordCount = sharedpre_WordCount;
        }

        public int getSharedpre_SegCount() {
            return sharedpre_SegCount;
        }

        public void setSharedpre_SegCount(int sharedpre_SegCount) {
            this.sharedpre_SegCount = sharedpre_SegCount;
        }

        public int getMt_WordCount() {
            return mt_WordCount;
        }

        public void setMt_WordCount(int mt_WordCount) {
            this.mt_WordCount = mt_WordCount;
        }

        public int getMt_SegCount() {
            return mt_SegCount;
        }

        public void setMt_SegCount(int mt_SegCount) {
            this.mt_SegCount = mt_SegCount;
        }

        /**
         * Boolean getter for the field isDo. Bean naming puts the is prefix in front of the field
         * name, which yields isIsDo.
         */
        public boolean isIsDo() {
            return isDo;
        }

        public void setIsDo(boolean isDo) {
            this.isDo = isDo;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * 套餐价钱
         */
        private List<CostBean> costList;

        /**
         * Shares the list reference the same way result does, and returns null until setCostList
         * runs.
         */
        public List<CostBean> getCostList() {
            return costList;
        }

        /**
         * Keeps the given list reference as is, so the caller and this record see the same
         * entries.
         */
        public void setCostList(List<CostBean> costList) {
            this.costList = costList;
        }

        /**
         * One price entry inside costList. It holds an amount, a quantity and two string tags but
         * computes nothing from them, so money is not multiplied by quantity here.
         */
        public static class CostBean implements Serializable {
            private double money;
            /**
             * Defaults to 0 when unset. An int, unlike the double money field beside it.
             */
            private int quantity;
            private String type;
            private String ext;

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }
        }

        /**
         * 套餐是否展开
         */
        private boolean expand;

        /**
         * expand has no tie to the file data and is false until setExpand runs. It is a
         * non-transient field, so Java serialization writes it out with the rest of the record.
         */
        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
