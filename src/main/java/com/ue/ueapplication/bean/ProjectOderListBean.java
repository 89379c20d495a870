/*
 * Read-only tree of a project's orders grouped by document. A consumer walks result, then
 * feeResult, then docList, then oderList, then scaleList, ending at priced lines with a name,
 * quantity and fee. Any level can be null because no field has an initializer. Only the document
 * level can be changed afterwards, through its two flags.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectOderListBean implements Serializable {

    private int code;
    private String message;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * isPay is an int, not a boolean, and this class attaches no meaning to its values.
         */
        private int isPay;
        private List<FeeResultBean> feeResult;

        public int getIsPay() {
            return isPay;
        }

        public List<FeeResultBean> getFeeResult() {
            return feeResult;
        }

        public static class FeeResultBean {

            private List<DocListBean> docList;

            public List<DocListBean> getDocList() {
                return docList;
            }

            public static class DocListBean {

                /**
                 * Boxed Integer, unlike the other int fields, so a missing status stays null and
                 * unboxing it into an int throws NullPointerException.
                 */
                private Integer status;
                /**
                 * Both fee amounts are strings; parse them before comparing or adding.
                 */
                private String not_pai_fee;
                private String paid_fee;
                private String document_name;
                private List<OderListBean> oderList;
                /**
                 * hasNotpaid and expand are the only fields in the tree with setters, so they are
                 * the only values callers can change after the tree is built.
                 */
                private boolean hasNotpaid;
                private boolean expand;

                public Integer getStatus() {
                    return status;
                }

                public String getNot_pai_fee() {
                    return not_pai_fee;
                }

                public String getPaid_fee() {
                    return paid_fee;
                }

                public String getDocument_name() {
                    return document_name;
                }

                public List<OderListBean> getOderList() {
                    return oderList;
                }

                public boolean isHasNotpaid() {
                    return hasNotpaid;
                }

                public void setHasNotpaid(boolean hasNotpaid) {
                    this.hasNotpaid = hasNotpaid;
                }

                public boolean isExpand() {
                    return expand;
                }

                public void setExpand(boolean expand) {
                    this.expand = expand;
                }

                public static class OderListBean {

                    /**
                     * Order identifiers and the order status are strings, so equality checks must
                     * use equals rather than ==.
                     */
                    private String ower_id;
                    private String user_id;
                    private String vm_id;
                    private String order_status;
                    private String order_pay_document_id;
                    private List<ScaleListBean> scaleList;

                    public String getOwer_id() {
                        return ower_id;
                    }

                    public String getUser_id() {
                        return user_id;
                    }

                    public String getVm_id() {
                        return vm_id;
                    }

                    public String getOrder_status() {
                        return order_status;
                    }

                    public String getOrder_pay_document_id() {
                        return order_pay_document_id;
                    }

                    public List<ScaleListBean> getScaleList() {
                        return scaleList;
                    }

                    public static class ScaleListBean {

                        private String name;
                        private int quantity;
                        /**
                         * fee is a double, so summing many lines can carry binary rounding; for
                         * example, 0.1 + 0.2 gives 0.30000000000000004.
                         */
                        private double fee;

                        public String getName() {
                            return name;
                        }

                        public int getQuantity() {
                            return quantity;
                        }

                        public double getFee() {
                            return fee;
                        }
                    }
                }
            }
        }
    }
}
