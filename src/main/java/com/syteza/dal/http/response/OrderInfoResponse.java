/*
 * Gson shape of the order-creation answer: the base status and message plus a data object holding
 * the new order number.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

/**
 * A new order.
 */
public class OrderInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
