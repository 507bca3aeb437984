/*
 * Gson deserializer that turns a backend JSON object into a Result, whatever key names the server
 * uses. It reads the error code from the first non-null key in a fixed list and the message from a
 * second list. It then deserializes data into the Result's type argument through the Gson context.
 * hasNonNullValue decides presence for every key, treating JSON null like a missing key, and
 * getActualTypeArgument picks the generic type for data. A missing code is logged and read as 0
 * and a bad message becomes empty, but a data failure is rethrown.
 */
package com.dalveren.sz.szhttp.adapter;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalveren.sz.szhttp.dto.Result;

import logging.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class ResultJsonDeserializer implements JsonDeserializer<Result<?>> {

    public static String TAG = "ResultJsonDeserializer";

    @Override
    public Result<?> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        Result res = new Result<>();

        // Gson's getAsJsonObject throws if the body is an array or a primitive, so only object
        // bodies get past this line.
        JsonObject jo = json.getAsJsonObject();
        // Keys are tried in order and the first non-null one wins, e.g.
        // {"code":null,"status":3,"errcode":7} gives 3. A value that can't be read as an int is
        // not caught here, unlike in the message lookup below.
        if (hasNonNullValue(jo, "code")) {
            res.err_code = jo.get("code").getAsInt();
        } else if (hasNonNullValue(jo, "status")) {
            res.err_code = jo.get("status").getAsInt();
        } else if (hasNonNullValue(jo, "error")) {
            res.err_code = jo.get("error").getAsInt();
        } else if (hasNonNullValue(jo, "error_code")) {
            res.err_code = jo.get("error_code").getAsInt();
        } else if (hasNonNullValue(jo, "err_code")) {
            res.err_code = jo.get("err_code").getAsInt();
        } else if (hasNonNullValue(jo, "errCode")) {
            res.err_code = jo.get("errCode").getAsInt();
        } else if (hasNonNullValue(jo, "errorCode")) {
            res.err_code = jo.get("errorCode").getAsInt();
        } else if (hasNonNullValue(jo, "errorcode")) {
            res.err_code = jo.get("errorcode").getAsInt();
        } else if (hasNonNullValue(jo, "errcode")) {
            res.err_code = jo.get("errcode").getAsInt();
        } else {
            // 没有错误码字段，打个异常日志
            Log.e(TAG, Log.getStackTraceString(new JsonParseException("json:" + json)));
            // Zero is used when no code key exists, so such a body reads the same as one carrying
            // code 0.
            res.err_code = 0;
        }

        try {
            // Uses the same first-non-null rule as the code lookup; if no key matches, the message
            // is an empty string.
            String errMsg = hasNonNullValue(jo, "msg") ? jo.get("msg").getAsString() :
                    hasNonNullValue(jo, "message") ? jo.get("message").getAsString() :
                            hasNonNullValue(jo, "error_msg") ? jo.get("error_msg").getAsString() :
                                    hasNonNullValue(jo, "err_msg") ? jo.get("err_msg").getAsString() :
                                            hasNonNullValue(jo, "errMsg") ? jo.get("errMsg").getAsString() :
                                                    hasNonNullValue(jo, "errorMsg") ? jo.get("errorMsg").getAsString() :
                                                            hasNonNullValue(jo, "errormsg") ? jo.get("errormsg").getAsString() :
                                                                    hasNonNullValue(jo, "errormessage") ? jo.get("errormessage").getAsString() :
                                                                            hasNonNullValue(jo, "errmsg") ? jo.get("errmsg").getAsString() : "";

            res.err_msg = errMsg;
        } catch (Throwable throwable) {
            Logger.e(TAG, Log.getStackTraceString(throwable));
            res.err_msg = "";
        }


        // A raw Result type has no type argument, so data stays null even when the JSON contains
        // it.
        if (hasNonNullValue(jo, "data") && type instanceof ParameterizedType) {
            Type t = getActualTypeArgument(0, (ParameterizedType) type);
            try {
                res.data = context.deserialize(jo.get("data"), t);
            } catch (JsonParseException e) {
                String msg = e.getMessage() + ", deserialize " + t + ", data:" + jo.get("data");
                // Rethrowing the same subclass keeps callers' catch blocks working, while the
                // message gains the target type and the raw data.
                if (e instanceof JsonIOException) {
                    throw new JsonIOException(msg, e);
                } else if (e instanceof JsonSyntaxException) {
                    throw new JsonSyntaxException(msg, e);
                } else {
                    throw new JsonParseException(msg, e);
                }
            }
        }

        return res;
    }

    public static Type getActualTypeArgument(int index, ParameterizedType type) {
        Type[] ts = type.getActualTypeArguments();
        // An index outside the argument list is a caller error and fails at once.
        if (index < 0 || index >= ts.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + ts.length + ") for " + type);
        }
        Type res = ts[index];
        // A wildcard such as Result<? extends Item> resolves to its first upper bound, Item;
        // Result<?> resolves to Object.
        if (res instanceof WildcardType) {
            res = ((WildcardType) res).getUpperBounds()[0];
        }
        return res;
    }

    public static boolean hasNonNullValue(JsonObject jo, String key) {
        // A null object counts as having no value, so callers need not check jo first.
        return jo != null
                && jo.has(key)
                && !(jo.get(key) instanceof JsonNull)
                ;
    }
}
