/*
 * Carries one page of corpus documents: an int code and message, the paging numbers pagesize,
 * pagecount and pagenum, and a list of CorpusDocBean entries. Each entry describes one database
 * with its ids, names, language keys, row count, owner, sharing and usage fields, plus two Boolean
 * flags. All members are plain getters and setters that store what they are given, without checks
 * or copies. The paging values here are ints, unlike the double paging fields of
 * ContentPreviewBean.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 语料文档列表
 */
public class CorpusDocListBean implements Serializable {

    private int code;
    private String message;
    private int pagesize;
    private int pagecount;
    private int pagenum;
    /**
     * The list is stored by reference, so changes made elsewhere after setResult show up here too;
     * it stays null until set.
     */
    private List<CorpusDocBean> result;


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

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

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

    public List<CorpusDocBean> getResult() {
        return result;
    }

    public void setResult(List<CorpusDocBean> result) {
        this.result = result;
    }

    /**
     * This class is static nested, so entries can be created and serialized without a
     * CorpusDocListBean around them.
     */
    public static class CorpusDocBean implements Serializable {

        private int tmx_dbid;
        private String tmx_dbname;
        private String sourcelangkey;
        /**
         * The language names, money, memo, create time and uuid are typed Object. Whatever value
         * was set comes back as is, so callers must check its type before casting; for example, a
         * time set as a String throws ClassCastException if cast to Long.
         */
        private Object sourcelangname;
        private String targetlangkey;
        private Object targetlangname;
        private int rowcount;
        private int owner_id;
        private String owner_name;
        /**
         * The int flags default to 0 and if_deleted defaults to false when never set. No method
         * here maps the int values to true or false.
         */
        private int if_shared;
        private boolean if_deleted;
        private int share_userid;
        private Object money;
        private int mem_status;
        private Object memo;
        private int logid;
        private Object create_time;
        private Object uuid;
        /**
         * tbx_dbid and tbx_dbname sit beside tmx_dbid and tmx_dbname as separate fields, so
         * setting one pair leaves the other unchanged.
         */
        private int tbx_dbid;
        private String tbx_dbname;
        private String sharename;
        private int ifused;
        private List<String> label_idname_list;
        /**
         * isUse and isUpdateId are Boolean wrappers, so they start as null rather than false.
         * Unboxing one into a boolean, as in if (bean.getIsUse()), throws NullPointerException
         * until a value is set.
         */
        private Boolean isUse;
        private Boolean isUpdateId;

        /**
         * Reads the isUpdateId field; this accessor pair is named getUpdateId and setUpdateId,
         * without the is prefix.
         */
        public Boolean getUpdateId() {
            return isUpdateId;
        }

        public void setUpdateId(Boolean updateId) {
            isUpdateId = updateId;
        }

        public int getTbx_dbid() {
            return tbx_dbid;
        }

        public void setTbx_dbid(int tbx_dbid) {
            this.tbx_dbid = tbx_dbid;
        }

        public String getTbx_dbname() {
            return tbx_dbname;
        }

        public void setTbx_dbname(String tbx_dbname) {
            this.tbx_dbname = tbx_dbname;
        }

        public void setLabel_idname_list(List<String> label_idname_list) {
            this.label_idname_list = label_idname_list;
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

        public int getRowcount() {
            return rowcount;
        }

        public void setRowcount(int rowcount) {
            this.rowcount = rowcount;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public int getMem_status() {
            return mem_status;
        }

        public void setMem_status(int mem_status) {
            this.mem_status = mem_status;
        }

        public int getLogid() {
            return logid;
        }

        public void setLogid(int logid) {
            this.logid = logid;
        }

        public Object getUuid() {
            return uuid;
        }

        public void setUuid(Object uuid) {
            this.uuid = uuid;
        }

        public int getTmx_dbid() {
            return tmx_dbid;
        }

        public void setTmx_dbid(int tmx_dbid) {
            this.tmx_dbid = tmx_dbid;
        }

        public String getTmx_dbname() {
            return tmx_dbname;
        }

        public void setTmx_dbname(String tmx_dbname) {
            this.tmx_dbname = tmx_dbname;
        }

        public int getShare_userid() {
            return share_userid;
        }

        public void setShare_userid(int share_userid) {
            this.share_userid = share_userid;
        }

        public int getIf_shared() {
            return if_shared;
        }

        public void setIf_shared(int if_shared) {
            this.if_shared = if_shared;
        }

        public int getIfused() {
            return ifused;
        }

        public void setIfused(int ifused) {
            this.ifused = ifused;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public int getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(int owner_id) {
            this.owner_id = owner_id;
        }

        public boolean isIf_deleted() {
            return if_deleted;
        }

        public void setIf_deleted(boolean if_deleted) {
            this.if_deleted = if_deleted;
        }

        public String getSharename() {
            return sharename;
        }

        public void setSharename(String sharename) {
            this.sharename = sharename;
        }

        /**
         * Returns the wrapper as is, which may be null. Comparing with Boolean.TRUE.equals(...)
         * treats null as false.
         */
        public Boolean getIsUse() {
            return isUse;
        }

        public void setIsUse(Boolean use) {
            isUse = use;
        }

    }
}
