// Stand-in for PowerGson (com.coco.gson.power, a GsonFactory fork), which no registry here serves.
package com.coco.gson.power;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told about a JSON value whose type does not fit the field it was meant for. */
public interface JsonParseExceptionCallback {

    /**
     * @param typeToken the type that was being read
     * @param fieldName the field whose value did not fit
     * @param jsonToken the kind of value the JSON actually held there
     */
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
