/*
 * Read-only payment-order response: a code, a money amount and two other text fields, a double for
 * coupons, and a nested info record whose result holds a total string.
 */
package com.ue.ueapplication.bean;

import java.io.Serializable;

public class PayOrderDataBean implements Serializable {

    private int code;
    /**
     * Money and the nested total are strings while coupons is a double, so any arithmetic across
     * them needs a conversion first.
     */
    private String money;
    private String ue_mode;
    private double ue_coupons;
    private String kymt;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getUe_mode() {
        return ue_mode;
    }

    public double getUe_coupons() {
        return ue_coupons;
    }

    public String getKymt() {
        return kymt;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private String total;

            public String getTotal() {
                return total;
            }
        }
    }
}
