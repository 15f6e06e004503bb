// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// how POST parameters are encoded.
package com.hjq.http.model;

public enum BodyType {
    /** application/x-www-form-urlencoded */
    FORM,
    /** one JSON object of all parameters */
    JSON
}
