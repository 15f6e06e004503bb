// Stand-in for the sign-in service's login types: the signed-in account and the login callback,
// only the members this app calls.
package com.hjq.umeng;

public final class UmengLogin {

    private UmengLogin() {}

    /** The account that signed in; its id is what the app sends to its server. */
    public static final class LoginData {

        private final String mId;

        LoginData(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        /** Called when signing in fails; implementers add their own handling. */
        default void onError(Platform platform, Throwable t) {}
    }
}
