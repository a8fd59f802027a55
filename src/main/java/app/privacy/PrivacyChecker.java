/*
 * Answers whether the privacy agreement has been accepted for a context.
 */
package app.privacy;

import android.content.Context;

public interface PrivacyChecker {
    boolean isPrivacyAgreementAgreed(Context context);
}
