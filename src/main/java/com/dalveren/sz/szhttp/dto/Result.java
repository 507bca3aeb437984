package com.dalveren.sz.szhttp.dto;

/**
 * A backend answer: its business error code and message (0 and "" when it went well) and the
 * data it carries, as ResultJsonDeserializer reads them from the servers' several spellings.
 */
public class Result<T> {
    public int err_code;
    public String err_msg;
    public T data;

    @Override
    public String toString() {
        return "Result{" +
                "err_code=" + err_code +
                ", err_msg='" + err_msg + '\'' +
                ", data=" + data +
                '}';
    }
}
