/*
 * Supplies the request host, read from the meowword.book.host system property or a built-in
 * default when the property is unset.
 */
package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestServer;

public class BookServer implements IRequestServer {

    @Override
    public String getHost() {
        return System.getProperty("meowword.book.host", "https://api.vocabserver.example/");
    }
}
