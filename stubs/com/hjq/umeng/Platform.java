// Stand-in for the sign-in service's platform list: only the platforms this app signs in with.
package com.hjq.umeng;

public enum Platform {
    QQ,
    WECHAT
}
