// Stand-in for the online speech service's request settings: only the ones this app sets.
package com.youdao.speechsynthesizer.online;

public final class YoudaoSpeechSynthesizerParameters {

    /**
     * The synthesizer in these stubs reads only speed, volume, filePath and fileName. Source,
     * timeout, lanType and voice are stored but never used, whereas the online service sends them
     * with the request.
     */
    final String source;
    final int timeout;
    final String lanType;
    final String voice;
    final float speed;
    final float volume;
    final String filePath;
    final String fileName;

    private YoudaoSpeechSynthesizerParameters(Builder builder) {
        source = builder.source;
        timeout = builder.timeout;
        lanType = builder.lanType;
        voice = builder.voice;
        speed = builder.speed;
        volume = builder.volume;
        filePath = builder.filePath;
        fileName = builder.fileName;
    }

    public static final class Builder {

        private String source;
        private int timeout;
        private String lanType;
        private String voice;
        private float speed = 1f;
        private float volume = 1f;
        private String filePath;
        private String fileName;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder lanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        public Builder voice(String voice) {
            this.voice = voice;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder volume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public YoudaoSpeechSynthesizerParameters build() {
            return new YoudaoSpeechSynthesizerParameters(this);
        }
    }
}
