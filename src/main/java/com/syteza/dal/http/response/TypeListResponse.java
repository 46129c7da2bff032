/*
 * Gson shape of the category list: the base status and message plus a list of categories, each a
 * code and a display name, and null when the answer has no data field.
 */
package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

import java.util.List;

/**
 * The movie categories.
 */
public class TypeListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseModel {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
