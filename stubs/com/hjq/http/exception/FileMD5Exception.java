// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// a downloaded file whose MD5 differs from the one the server announced.
package com.hjq.http.exception;

public final class FileMD5Exception extends HttpException {

    public FileMD5Exception(String message) {
        super(message);
    }
}
