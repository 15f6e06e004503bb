// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// an api object; its declared fields become the request parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** Path appended to the server host, e.g. "learn/queryList". */
    String getApi();
}
