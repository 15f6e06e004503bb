// Stand-in for the online speech service's result: where the spoken audio was saved.
package com.youdao.speechsynthesizer.online;

public final class TTSResult {

    private final String mSpeechFilePath;

    TTSResult(String speechFilePath) {
        mSpeechFilePath = speechFilePath;
    }

    /** No service is reached, so the audio's address is the local file's URI. */
    public String getSpeechUrl() {
        return "file://" + mSpeechFilePath;
    }

    public String getSpeechFilePath() {
        return mSpeechFilePath;
    }
}
