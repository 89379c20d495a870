/*
 * Carries a content preview reply: an int code, a message, paging numbers in PageinfoBean and a
 * list of ResultBean rows. Each row has a row type, source text, an absolute source string and a
 * display row number. All members are plain getters and setters with no checks. The nested classes
 * are static, so they can be built and serialized on their own.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预览
 */
public class ContentPreviewBean implements Serializable {

    private PageinfoBean pageinfo;
    private List<ResultBean> result;
    private int code;
    private String message;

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

    /**
     * Prints only pageinfo and result, leaving out code and message. Because PageinfoBean has no
     * toString, pageinfo prints in Object's default form, while each row in result prints through
     * ResultBean's own toString.
     */
    @Override
    public String toString() {
        return "ContentPreviewBean{" +
                "pageinfo=" + pageinfo +
                ", result=" + result +
                '}';
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * All four paging values are doubles, so they default to 0.0. A page count of 2 arrives as 2.0
     * and needs a cast before it can be used as an int index.
     */
    public static class PageinfoBean implements Serializable {

        private double pagesize;
        private double pagecount;
        private double pagenum;
        private double startRow;

        public double getPagesize() {
            return pagesize;
        }

        public void setPagesize(double pagesize) {
            this.pagesize = pagesize;
        }

        public double getPagecount() {
            return pagecount;
        }

        public void setPagecount(double pagecount) {
            this.pagecount = pagecount;
        }

        public double getPagenum() {
            return pagenum;
        }

        public void setPagenum(double pagenum) {
            this.pagenum = pagenum;
        }

        public double getStartRow() {
            return startRow;
        }

        public void setStartRow(double startRow) {
            this.startRow = startRow;
        }
    }

    /**
     * display_rownum is an int kept apart from the list position, so the row shown as 5 may sit at
     * any index in result.
     */
    public static class ResultBean implements Serializable {

        private String rowType;
        private String sourcetxt;
        private String absolute_source;
        private int display_rownum;

        public String getRowType() {
            return rowType;
        }

        public void setRowType(String rowType) {
            this.rowType = rowType;
        }

        public String getSourcetxt() {
            return sourcetxt;
        }

        public void setSourcetxt(String sourcetxt) {
            this.sourcetxt = sourcetxt;
        }

        public String getAbsolute_source() {
            return absolute_source;
        }

        public void setAbsolute_source(String absolute_source) {
            this.absolute_source = absolute_source;
        }

        public int getDisplay_rownum() {
            return display_rownum;
        }

        public void setDisplay_rownum(int display_rownum) {
            this.display_rownum = display_rownum;
        }

        /**
         * Wraps the three strings in single quotes, so a null field prints as 'null' inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "SplitDocBean{" +
                    "rowType='" + rowType + '\'' +
                    ", sourcetxt='" + sourcetxt + '\'' +
                    ", absolute_source='" + absolute_source + '\'' +
                    ", display_rownum=" + display_rownum +
                    '}';
        }
    }
}
