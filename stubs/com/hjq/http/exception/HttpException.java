// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// a request failure whose message is meant for the user.
package com.hjq.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
