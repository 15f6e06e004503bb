// Stand-in for the online speech service's synthesizer: it reaches no service. For each text it
// writes a short WAV clip (a quiet tone, longer for longer text, shorter at a higher speed) to the
// cache file the parameters name and hands its path to the listener on the main thread.
package com.youdao.speechsynthesizer.online;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class YoudaoSpeechSynthesizer {

    private static final int SAMPLE_RATE = 8000;
    private static final int MILLIS_PER_CHAR = 60;

    private static final YoudaoSpeechSynthesizer INSTANCE = new YoudaoSpeechSynthesizer();

    private YoudaoSpeechSynthesizerParameters mParams;
    private int mSerialId;

    private YoudaoSpeechSynthesizer() {}

    /** The one synthesizer, now using these parameters. */
    public static YoudaoSpeechSynthesizer getInstance(YoudaoSpeechSynthesizerParameters params) {
        INSTANCE.mParams = params;
        return INSTANCE;
    }

    public void synthesizeAndCache(String text, YoudaoSpeechSynthesizerListener listener, String requestId) {
        YoudaoSpeechSynthesizerParameters params = mParams;
        int serialId = ++mSerialId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text == null || text.trim().isEmpty()) {
                listener.onError(TTSErrorCode.TEXT_EMPTY, requestId, serialId, "");
                return;
            }
            File file = new File(params.filePath, params.fileName + ".wav");
            try {
                writeClip(file, text.length(), params.speed, params.volume);
            } catch (IOException e) {
                listener.onError(TTSErrorCode.FILE_WRITE_ERROR, requestId, serialId, e.getMessage());
                return;
            }
            listener.onResult(new TTSResult(file.getPath()), requestId, serialId, "");
        });
    }

    /** 8-bit mono PCM WAV of a 440 Hz tone. */
    private static void writeClip(File file, int chars, float speed, float volume) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int samples = (int) (SAMPLE_RATE / 1000L * MILLIS_PER_CHAR * chars / speed);
        byte[] wav = new byte[44 + samples];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + samples, 4);
        putAscii(wav, 8, "WAVEfmt ");
        putInt(wav, 16, 16, 4);          // fmt chunk size
        putInt(wav, 20, 1, 2);           // PCM
        putInt(wav, 22, 1, 2);           // mono
        putInt(wav, 24, SAMPLE_RATE, 4);
        putInt(wav, 28, SAMPLE_RATE, 4); // bytes per second
        putInt(wav, 32, 1, 2);           // block align
        putInt(wav, 34, 8, 2);           // bits per sample
        putAscii(wav, 36, "data");
        putInt(wav, 40, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + Math.round(volume * 32 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE)));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav);
        }
    }

    private static void putAscii(byte[] bytes, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            bytes[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] bytes, int at, int value, int size) {
        for (int i = 0; i < size; i++) {
            bytes[at + i] = (byte) (value >> (8 * i));
        }
    }
}
