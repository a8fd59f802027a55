/*
 * Runs a two-step phone sign-in screen: the user types a mobile number, requests a verification
 * code, then enters the code to finish signing in. One screen holds both steps, and the
 * isPhoneStage flag decides which views refreshView shows. A text watcher formats the number as
 * "xxx xxxx xxxx" and enables the send button only at 13 characters. sendCode creates the shared
 * static loginManager and asks it to send the code; verifyCode later reuses that same handler to
 * submit the code. A ResendTimer blocks resending for 60 seconds after a successful send.
 */
package painter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ui.base.BaseActivity;
import app.RequestFilter.util.ToastUtil;
import app.account.login.ToastHelper;
import app.account.login.LoginListenerHolder;
import app.RequestFilter.common.AdCloseListener;
import app.RequestFilter.common.ActivityLauncher;
import app.RequestFilter.common.PurchaseFlowKt;
import app.RequestFilter.common.ViewIds;
import app.account.ui.dialog.ActivityTabbedBinding;
import app.account.ui.loading.AdContainer;
import app.net.error.CodedException;
import app.cache.db.PageCache;
import app.sdk.auth.login.model.Record;
import app.login.core.LoginHandler;
import app.login.core.LoginCallback;

public class PhoneLoginActivity extends BaseActivity implements VerCodeEditText.OnVerificationCodeChangedListener {

    public ImageView backIcon;
    public ImageView clearPhoneIcon;
    public EditText phoneInput;
    public Button getCodeButton;
    public TextView titleView;
    public TextView tipView;
    public AdContainer loadingDialog;
    public boolean isRequesting;
    /**
     * Static and set only by sendCode; verifyCode depends on it, so a code entered before a send
     * succeeds is ignored.
     */
    public static LoginHandler loginManager;
    /**
     * Passed to LoginHandlerFactory.create to choose the handler that sendCode uses.
     */
    public int loginMode = 8;
    public LinearLayout phoneLayout;
    public VerCodeEditText codeInput;
    public TextView phoneTextView;
    public boolean isPhoneStage = true; // true: 输入手机号阶段, false: 输入验证码阶段
    /**
     * Created on the first successful send and reused for later sends; cancelled when the screen
     * returns to the phone step and in onDestroy.
     */
    public ResendTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return AdCloseListener.activity_phone_login;
    }

    @Override
    public void onBackPressed() {
        // In the code step, back returns to phone entry instead of closing the screen.
        if (!isPhoneStage) {
            backToPhoneStage();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because the later setup calls attach listeners to the views it
        // looks up.
        initViews();
        addPhoneTextWatcher();
        editextRight();
        setListener();
        getIntent().getStringExtra("form_source");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer update the button after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and consumed (returns true) in both steps. In the phone
        // step it opens the "phone_login" target with request code 1, then closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isPhoneStage) {
                backToPhoneStage();
                return true;
            }
            Launcher.startActivityForResult(this, "phone_login", null, 1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideLoadingDialog() {
        ActivityTabbedBinding.dismissDialog(loadingDialog);
        // Clearing the reference makes the next showLoadingDialog build a new dialog instead of
        // reusing the dismissed one.
        loadingDialog = null;
    }

    public final void setListener() {
        getCodeButton.setOnClickListener(view -> checkPhoneAndSendCode());
        backIcon.setOnClickListener(view -> {
            if (!isPhoneStage) {
                backToPhoneStage();
                return;
            }
            Launcher.startActivityForResult(PhoneLoginActivity.this, "phone_login", null, 1);
            codeInput.hideKeyboard();
            finish();
        });
        // Tapping the number shown in the code step goes back to editing it.
        phoneTextView.setOnClickListener(view -> {
            backToPhoneStage();
        });
    }

    public final void checkPhoneAndSendCode() {
        // Length counts the formatting spaces, so 13 means 11 digits. A formatted number with a
        // first digit other than 1 is rejected, and inputs over 13 characters do nothing.
        if (phoneInput.length() == 0)
            return;
        String str = phoneInput.getText().toString().substring(0, 1);
        if (phoneInput.length() < 13) {
            ToastHelper.showToast(PhoneLoginActivity.this, getString(PurchaseFlowKt.num_error), Toast.LENGTH_SHORT);
        } else if (phoneInput.length() == 13) {
            if (!str.equals("1")) {
                ToastHelper.showToast(PhoneLoginActivity.this, getString(PurchaseFlowKt.num_error), Toast.LENGTH_SHORT);
            } else {
                sendCode();
            }
        }
    }

    /**
     * Switches the visible views between the two steps. Leaving the code step cancels any running
     * countdown. Entering it disables the send button, shows the typed number, and registers this
     * activity for completed-code events.
     */
    public final void refreshView() {
        if (isPhoneStage) {
            phoneLayout.setVisibility(View.VISIBLE);
            codeInput.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.GONE);
            titleView.setText(PurchaseFlowKt.login_phone_title);
            tipView.setText(PurchaseFlowKt.phone_login_tip);
            getCodeButton.setText(PurchaseFlowKt.get_code);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            codeInput.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            phoneTextView.setVisibility(View.VISIBLE);
            titleView.setText(PurchaseFlowKt.input_code);
            tipView.setText(PurchaseFlowKt.send_code_to);
            phoneTextView.setText(phoneInput.getText().toString());
            getCodeButton.setBackgroundResource(ActivityLauncher.get_code_normal);
            getCodeButton.setEnabled(false);
            codeInput.setOnVerificationCodeChangedListener(this);
        }
    }

    public final void editextRight() {
        // Clearing the number also resets the button background; the text watcher does not restyle
        // it for empty text.
        clearPhoneIcon.setOnClickListener(view -> {
            phoneInput.setText("");
            getCodeButton.setBackgroundResource(ActivityLauncher.get_code_normal);
        });
    }

    public final void initViews() {
        backIcon = findViewById(ViewIds.back_iv);
        clearPhoneIcon = findViewById(ViewIds.cancel_phone);
        phoneInput = findViewById(ViewIds.input_phone);
        getCodeButton = findViewById(ViewIds.get_code);
        titleView = findViewById(ViewIds.title_tv);
        tipView = findViewById(ViewIds.login_tip_tv);
        phoneLayout = findViewById(ViewIds.llPhone);
        codeInput = findViewById(ViewIds.editCode);
        phoneTextView = findViewById(ViewIds.tvEditor);
        // isPhoneStage starts true, so the first refresh shows the phone entry layout.
        refreshView();
    }

    public final void sendCode() {
        // Guards against repeated taps while a send request is still in progress.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        showLoadingDialog(this, "");
        try {
            loginManager = LoginHandler.LoginHandlerFactory.create(this, loginMode);
        } catch (CodedException e) {
            e.printStackTrace();
            loginManager = null;
        }
        // If the factory throws or returns nothing, the loading state is undone and no request is
        // sent.
        if (loginManager == null) {
            isRequesting = false;
            hideLoadingDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Spaces from the display formatting are removed, so "138 1234 5678" is sent as
        // "13812345678" with nation code 86.
        bundle.putString("user_name", phoneInput.getText().toString().replaceAll(" ", ""));
        bundle.putString("nation_code", "86");
        loginManager.loginWithBundle(bundle, new LoginCallback() {
            @Override
            public void onPrePrepare(int i) {

            }

            @Override
            public void onPreLogin(int i) {

            }

            @Override
            public void onLoginSuccess(Record requestParams) {
                isRequesting = false;
                hideLoadingDialog();
                codeInput.setText("");
                // A successful send moves to the code step and starts the 60-second resend
                // countdown.
                setCodeStage(true);
                requestParams.save(PhoneLoginActivity.this, true);
            }

            @Override
            public void onLoginFailed(int i, String str) {
                isRequesting = false;
                hideLoadingDialog();
                // A failed send still moves to the code step, but with the send button enabled so
                // the user can try again at once. The error code only chooses the toast text.
                setCodeStage(false);
                if (i == 40022 || i == 20002) {
                    ToastHelper.showToast(PhoneLoginActivity.this,
                            PhoneLoginActivity.this.getString(PurchaseFlowKt.code_frequently),Toast.LENGTH_LONG);
                } else if(i == 40023) {
                    ToastHelper.showToast(PhoneLoginActivity.this,
                            PhoneLoginActivity.this.getString(PurchaseFlowKt.phone_illegal),Toast.LENGTH_LONG);
                } else {
                    ToastHelper.showToast(PhoneLoginActivity.this,
                            PhoneLoginActivity.this.getString(PurchaseFlowKt.intenet_error),Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onPrepareFinish() {
                isRequesting = false;
            }
        });
    }

    public final void backToPhoneStage() {
        // Re-enables the send button because the number is kept. The code is cleared so an old
        // partial entry is not submitted later.
        isPhoneStage = true;
        refreshView();
        codeInput.setText("");
        getCodeButton.setBackgroundResource(ActivityLauncher.get_code_press);
        getCodeButton.setEnabled(true);
    }

    public final void setCodeStage(boolean isSend){
        // The views are switched only on the first entry to the code step; later calls just update
        // the button.
        if(isPhoneStage){
            isPhoneStage = false;
            refreshView();
        }
        if(isSend){
            if(countDownTimer==null){
                // Counts down 60000 ms in 1000 ms steps, so the button shows a remaining-seconds
                // label about sixty times before onFinish re-enables it.
                countDownTimer = new ResendTimer(60000,1000);
            }
            countDownTimer.start();
            getCodeButton.setBackgroundResource(ActivityLauncher.get_code_normal);
            getCodeButton.setEnabled(false);
        }else{
            getCodeButton.setBackgroundResource(ActivityLauncher.get_code_press);
            getCodeButton.setEnabled(true);
        }

    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onInputCompleted(@Nullable CharSequence charSequence) {
        // Called by VerCodeEditText when the code entry is complete; the text is passed straight
        // to verifyCode.
        verifyCode(charSequence.toString());
    }

    public final void verifyCode(String code) {
        PageCache.load(this);
        // Codes shorter than six characters are rejected locally without a network call.
        if (code.length() < 6) {
            ToastHelper.showToast(PhoneLoginActivity.this, getString(PurchaseFlowKt.error_code), Toast.LENGTH_SHORT);
            return;
        }
        if (loginManager != null) {
            loginManager.loginWithUsername(code, new LoginCallback() {

                @Override
                public void onPrePrepare(int i) {

                }

                @Override
                public void onPreLogin(int i) {

                }

                @Override
                public void onLoginSuccess(Record requestParams) {
                    // Reads the stored login record. The global login listener gets result 1 only
                    // when that record has a non-empty token.
                    Record request = PageCache.load(PhoneLoginActivity.this);
                    if (null != request && !TextUtils.isEmpty(request.token) && LoginListenerHolder.getListener() != null) {
                        LoginListenerHolder.getListener().onLoginResult(1);
                    }
                    if (null != request && TextUtils.isEmpty(request.token)) {
                        String mmLoginWithThirdLogin = request.token;
                    }
                    ToastUtil.show(PhoneLoginActivity.this, getString(PurchaseFlowKt.verify_success), Toast.LENGTH_SHORT);
                    codeInput.hideKeyboard();
                    finish();
                }

                @Override
                public void onLoginFailed(int i, String str) {
                    // A wrong code clears the input so the user can type it again; the handler and
                    // the countdown are kept.
                    codeInput.setText("");
                    ToastHelper.showToast(PhoneLoginActivity.this, getString(PurchaseFlowKt.code_error), Toast.LENGTH_SHORT);
                }

                @Override
                public void onPrepareFinish() {

                }
            });
        }
    }


    public void showLoadingDialog(Activity activity, String str) {
        // Reuses the existing dialog if one is still held and only updates its message.
        if (loadingDialog == null) {
            loadingDialog = new AdContainer(activity);
        }
        loadingDialog.setMessage(str);
        ActivityTabbedBinding.showDialog(loadingDialog);
    }

    public final void addPhoneTextWatcher() {
        phoneInput.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                StringBuilder stringBuilder;
                if (charSequence != null && charSequence.length() != 0) {
                    int index;
                    stringBuilder = new StringBuilder();
                    // keep the "xxx xxxx xxxx" layout: spaces only at positions 3 and 8
                    for (index = 0; index < charSequence.length(); index++) {
                        // Spaces are dropped except at positions 3 and 8. When the builder reaches
                        // length 4 or 9 with a digit last, a space is inserted before that digit.
                        // Example: typing "13812345678" gives "138 1234 5678".
                        if (index == 3 || index == 8 || charSequence.charAt(index) != ' ') {
                            stringBuilder.append(charSequence.charAt(index));
                            if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                stringBuilder.insert(stringBuilder.length() - 1, ' ');
                            }
                        }
                    }
                    if (!stringBuilder.toString().equals(charSequence.toString())) {
                        // Places the cursor after reformatting (i is the change start, i1 the
                        // count of removed characters). Example: typing a fourth digit after "138"
                        // gives i=3 and i1=0; builder position 3 is a space, so the cursor goes to
                        // 5, after "138 1". When deleting, it stays at i.
                        index = i + 1;
                        if (stringBuilder.charAt(i) == ' ') {
                            if (i1 == 0) {
                                index = i + 2;
                            } else {
                                index = i;
                            }
                        } else if (i1 == 1) {
                            index = i;
                        }
                        // The listener is removed while the text is replaced, so setText does not
                        // call this method again recursively.
                        phoneInput.removeTextChangedListener(this);
                        phoneInput.setText(stringBuilder.toString());
                        phoneInput.addTextChangedListener(this);
                        phoneInput.setSelection(index);
                    }
                    // Only a full 13-character formatted number enables the send button.
                    if (phoneInput.length() == 13) {
                        getCodeButton.setBackgroundResource(ActivityLauncher.get_code_press);
                        getCodeButton.setEnabled(true);
                    } else {
                        getCodeButton.setBackgroundResource(ActivityLauncher.get_code_normal);
                        getCodeButton.setEnabled(false);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field has text.
                if (editable.length() == 0) {
                    clearPhoneIcon.setVisibility(View.GONE);
                } else {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText(PhoneLoginActivity.this.getString(PurchaseFlowKt.get_again));
            getCodeButton.setBackgroundResource(ActivityLauncher.get_code_press);
            getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long ms) {
            // Shows whole seconds left; for example, 45300 ms left gives 45300 / 1000 = 45, so the
            // label ends in "45s".
            getCodeButton.setText(PhoneLoginActivity.this.getString(PurchaseFlowKt.get_again) + (ms / 1000 + "s"));
        }
    }
}
