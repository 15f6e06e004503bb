// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// the parameters of one request, in insertion order.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpParams {

    private final Map<String, Object> mParams = new LinkedHashMap<>();

    /** A null key or value is ignored; a later value replaces an earlier one. */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        mParams.put(key, value);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }
}
