// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// where requests go and how their parameters are encoded.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer {

    /** Base URL ending with "/"; the api path is appended to it. */
    String getHost();

    default BodyType getBodyType() {
        return BodyType.FORM;
    }
}
