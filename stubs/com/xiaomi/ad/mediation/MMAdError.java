// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt: only what the project calls.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** A test sets an error code here to fail the next load with it; 0 lets loads succeed. */
    public static int nextLoadErrorCode = 0;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error for this load, if a test set one; it is used once. */
    public static MMAdError takeLoadError() {
        if (nextLoadErrorCode == 0) {
            return null;
        }
        MMAdError error = new MMAdError(nextLoadErrorCode);
        nextLoadErrorCode = 0;
        return error;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
