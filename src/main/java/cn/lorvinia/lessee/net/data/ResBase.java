/*
 * Generic reply wrapper. Each annotated field also accepts its alternate key, so errorCode,
 * errorMsg and result fill code, message and data.
 */
package cn.lorvinia.lessee.net.data;

import com.google.gson.annotations.SerializedName;

public class ResBase<T> {
    @SerializedName(value = "code",alternate = "errorCode")
    public String code;
    @SerializedName(value = "message",alternate = "errorMsg")
    public String message;
    @SerializedName(value = "data",alternate = "result")
    public T data;
    public boolean success;
}
