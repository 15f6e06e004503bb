// Stand-in for the online speech service's error codes: the ways this stand-in can fail.
package com.youdao.speechsynthesizer.online;

public enum TTSErrorCode {
    /** There was no text to speak. */
    TEXT_EMPTY,
    /** The audio could not be written to the cache file. */
    FILE_WRITE_ERROR
}
