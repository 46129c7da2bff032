package com.syteza.dal.http.response;

import com.syteza.app.model.BaseModel;

/**
 * The fields every answer of the API server carries: its status (0 on success) and a message.
 */
public class BaseResponse extends BaseModel {
    public static final int SUCCESS = 0;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Every status but 0 counts as failure. A missing status field reads as 0, which counts as
     * success.
     */
    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
