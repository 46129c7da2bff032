/*
 * Gson shape of the payment-status answer; paid reads false when the JSON omits it, since Gson
 * leaves a missing boolean at its default.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

/**
 * Whether an order is paid.
 */
public class PayResultResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private boolean paid;

        public boolean isPaid() {
            return paid;
        }
    }
}
