/*
 * Holds a credentials object whose three fields start as empty strings and expose only getters.
 */
package com.zalnotra.oralEvaluation;

/**
 * getTencentStsToken 返回的临时凭证
 */
public class OralSdkModel {

    private Credentials credentials;

    /**
     * Never returns null: with no credentials set, a new empty instance is returned on each call.
     */
    public Credentials getCredentials() {
        return credentials == null ? new Credentials() : credentials;
    }

    public static class Credentials {
        private String tmpSecretId = "";
        private String tmpSecretKey = "";
        private String token = "";

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getToken() {
            return token;
        }
    }
}
