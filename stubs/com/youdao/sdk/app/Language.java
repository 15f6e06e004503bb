// Stand-in for the online speech service's languages: a name and the code sent as lanType.
package com.youdao.sdk.app;

public enum Language {
    CHINESE("中文", "zh-CHS");

    private final String mName;
    private final String mCode;

    Language(String name, String code) {
        mName = name;
        mCode = code;
    }

    /** The language with this display name, or null. */
    public static Language getLanguageByName(String name) {
        for (Language language : values()) {
            if (language.mName.equals(name)) {
                return language;
            }
        }
        return null;
    }

    public String getCode() {
        return mCode;
    }
}
