package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/**
 * Stand-in for the Gson factory library's callback: told about each value whose JSON type did not
 * fit the Java type (the value was then left at its default).
 */
public interface JsonCallback {

    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
