// Stand-in for the online speech service's callback: exactly one of these hears about each request.
package com.youdao.speechsynthesizer.online;

public interface YoudaoSpeechSynthesizerListener {

    void onResult(TTSResult result, String requestId, int serialId, String extra);

    void onError(TTSErrorCode errorCode, String requestId, int serialId, String extra);
}
