package com.renvorio.shoppingguide.model.response;

/**
 * The API's answer: status 0 and the data, or another status.
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
