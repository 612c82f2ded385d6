package com.calterix.net;

/**
 * The backend's reply: code 0 is success; data is null on any failure.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    private T data;

    public T getData() {
        return data;
    }
}
