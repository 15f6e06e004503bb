// Stand-in for the com.hjq.http request library (own code, only the members this app calls).
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
