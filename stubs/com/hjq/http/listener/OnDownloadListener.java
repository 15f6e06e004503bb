// Stand-in for the com.hjq.http request library (own code, only the members this app calls):
// download callbacks, all on the main thread: onStart, onProgress..., onComplete or onError, onEnd.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    void onStart(File file);

    /** progress: 0..100, reported when it changes and the length is known */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
