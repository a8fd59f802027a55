/*
 * Builds the consent text and the About-screen agreement text as spannable strings in which the
 * privacy-policy and user-agreement phrases become styled links. showAgreement and
 * showAboutAgreement each fill a SpannableStringBuilder, call applySpan twice to attach one
 * ClickableSpan per phrase, then install the result on a TextView with LinkMovementMethod. Each
 * link's onClick goes through openPage, which opens either the system browser or WebViewActivity
 * depending on Daltarix.INSTANCE.isEnabled().
 */
package app.core.ui.agreement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.corelab.daltarix.Daltarix;

import painter.WebViewActivity;

import lib.text.StringExtensionsKt;

import app.ad.dialog.ToastUtil;
import app.analytics.events.EventLoggerKt;
import app.permission.data.model.PermissionItem;
import app.camera.ui.StringHelper;

public final class AgreementText {

    public static final AgreementText instance = new AgreementText();

    /**
     * title is used only on the in-app path; the browser path gets just the url.
     */
    public static final void openPage(Context context, String title, String url) {
        // Either the system browser or the in-app web view shows the page
        if (Daltarix.INSTANCE.isEnabled()) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
            // start the browser intent.
            Intent intent = new Intent(StringHelper.transform(""), Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToastById(context, R.string.toast_http_browser_uninstalled);
            }
        } else {
            // In-app path: title, url and a false flag travel as extras under keys from
            // StringHelper.transform; no NEW_TASK flag is added here and no exception is caught.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(StringHelper.transform(""), title);
            intent.putExtra(StringHelper.transform(""), url);
            intent.putExtra(StringHelper.transform(""), false);
            context.startActivity(intent);
        }
    }

    // Makes the first occurrence of str inside content clickable
    public final void applySpan(SpannableStringBuilder spannable, String content, String str, ClickableSpan clickableSpan) {
        // The search starts at index 0 and is case-sensitive, and str must occur in content
        // because the found index becomes the span start; e.g. a phrase of length 7 found at 12
        // spans 12 to 19.
        int start = StringExtensionsKt.indexOf(content, str, 0, false, 6, null);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the link.
        spannable.setSpan(clickableSpan, start, str.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * v picks the wording: 1 uses txt_agree_arguement_value1, any other value, e.g. 0 or 2, uses
     * txt_agree_arguement_value2_2; v also shapes the tap event.
     */
    public final void showAgreement(final Context context, TextView textView, final int v) {
        String appNameChinese = PermissionItem.getAppName();
        String str = v == 1 ? context.getString(R.string.txt_agree_arguement_value1, appNameChinese, appNameChinese) : context.getString(R.string.txt_agree_arguement_value2_2, appNameChinese, appNameChinese);
        final String agreementPrivacyURL = StringHelper.transform("");
        final String agreementUserURL = StringHelper.transform("");
        // Spans are laid over str itself, so both link phrases must appear verbatim in the
        // translated template.
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        final String userAgreementText = context.getString(R.string.txt_agree_user_agreement);
        final String privacyPolicyText = context.getString(R.string.txt_agree_private_agreement);
        
        applySpan(spannable, str, privacyPolicyText, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Logs the tap before navigating; one argument depends on v and the remaining
                // slots are null.
                EventLoggerKt.logTypedEvent(StringHelper.transform(""),
                    StringHelper.transform(""),
                    null,
                    StringHelper.transform(v == 1 ? "" : ""),
                    null, null, null, null, null, null, null, null, null, null, null, null, null);
                AgreementText.openPage(context, privacyPolicyText, agreementPrivacyURL);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // The link keeps the default link paint from super, then takes AgreePrivacyColor,
                // an underline and fake bold.
                textPaint.setColor(ContextCompat.getColor(context, R.color.AgreePrivacyColor));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        });

        applySpan(spannable, str, userAgreementText, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventLoggerKt.logTypedEvent(StringHelper.transform(""),
                    StringHelper.transform(""),
                    null,
                    StringHelper.transform(v == 1 ? "" : ""),
                    null, null, null, null, null, null, null, null, null, null, null, null, null);

                AgreementText.openPage(context, userAgreementText, agreementUserURL);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(context, R.color.AgreePrivacyColor));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        });

        // LinkMovementMethod routes touches to the ClickableSpans; without it the links render but
        // never fire, and the transparent highlight hides the tap background.
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Same link set-up for the About screen, without analytics; returns silently when either
     * argument is null.
     */
    public final void showAboutAgreement(final Context context, TextView textView) {
        if (context == null || textView == null) return;
        final String end_txt = context.getString(R.string.settings_user_agreement_end_content);
        final String agreementPrivacyURL = StringHelper.transform("");
        final String agreementUserURL = StringHelper.transform("");
        SpannableStringBuilder spannable = new SpannableStringBuilder(end_txt);
        final String userAgreementText = context.getString(R.string.txt_service_protocol);
        final String privacyPolicyText = context.getString(R.string.txt_service_privacy_protection);
        
        applySpan(spannable, end_txt, privacyPolicyText, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementText.openPage(context, privacyPolicyText, agreementPrivacyURL);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Links here are bold in AboutTextColor with no underline, and no highlight colour
                // is set on the TextView.
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(ContextCompat.getColor(context, R.color.AboutTextColor));
            }
        });

        applySpan(spannable, end_txt, userAgreementText, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementText.openPage(context, userAgreementText, agreementUserURL);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(ContextCompat.getColor(context, R.color.AboutTextColor));
            }
        });

        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
