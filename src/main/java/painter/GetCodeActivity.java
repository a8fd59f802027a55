/*
 * Runs the screen where the user types a verification code sent to the phone number passed in the
 * "num" extra. onCreate binds the views, starts a 60-second countdown shown on the button, and
 * watches the input, switching the button to a login look and cancelling the countdown once
 * exactly six characters are present. A button click hands the text to verifyCode, which passes
 * codes of six or more characters to the shared loginManager and closes the screen on success.
 */
package painter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.account.login.ToastHelper;
import app.account.login.AdCloseListener;
import app.account.login.ActivityLauncher;
import app.account.login.PurchaseFlowKt;
import app.account.login.ViewIds;
import app.account.login.LoginListenerHolder;

import app.login.core.LoginHandler;
import app.login.core.LoginCallback;
import app.cache.db.PageCache;
import app.sdk.auth.login.model.Record;

public class GetCodeActivity extends AppCompatActivity {

    public Button countButton;
    public EditText inputCode;
    public ImageView backIcon;
    /**
     * Created and started in onCreate; the text watcher cancels it when six characters are typed,
     * and it is not restarted if a character is later deleted.
     */
    public CodeCountDownTimer countDownTimer;

    /**
     * This is read from PhoneLoginActivity once, when the activity object is constructed.
     */
    public final LoginHandler loginManager = PhoneLoginActivity.loginManager;
    public TextView showCodeNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdCloseListener.activity_getcode);

        // Must run before any code below that touches the view fields, since they stay null until
        // bound here.
        initViews();

        // 60000 ms in 1000 ms steps, so onTick runs about once a second with the remaining time.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();

        initBackClick();

        // If the extra is missing this is null, and the concatenation below then shows the text
        // "null".
        String phoneNumber = getIntent().getStringExtra("num");

        showCodeNum.getPaint().setFakeBoldText(true);
        showCodeNum.setText( getString(PurchaseFlowKt.send_code_to) + phoneNumber);
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly six characters switch the button; five or seven fall to the else
                // branch.
                if (inputCode.getText().length() == 6) {
                    countButton.setBackgroundResource(ActivityLauncher.get_code_press);
                    countButton.setText(PurchaseFlowKt.login);
                    countDownTimer.cancel();
                } else {
                    countButton.setBackgroundResource(ActivityLauncher.get_code_normal);
                    countButton.setText(PurchaseFlowKt.get_code);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The click always calls verifyCode with the current text, whatever label the button
        // shows.
        countButton.setOnClickListener(v -> verifyCode(inputCode.getText().toString()));

        getIntent().getStringExtra("form_source");
    }

    public final void initBackClick(){
        backIcon.setOnClickListener(v -> {
            // Back closes this screen and reopens PhoneLoginActivity.
            finish();
            Intent intent = new Intent(GetCodeActivity.this, PhoneLoginActivity.class);
            startActivity(intent);
        });
    }

    public final void initViews(){
        countButton = findViewById(ViewIds.count_btn);
        inputCode = findViewById(ViewIds.input_code);
        backIcon = findViewById(ViewIds.back_iv);
        showCodeNum = findViewById(ViewIds.show_code_num);
    }

    /**
     * An inner class so it can reach countButton and getString of the enclosing activity.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Only the background is reset; the text keeps whatever onTick last wrote.
            countButton.setBackgroundResource(ActivityLauncher.get_code_normal);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 42700 ms remaining gives 42 and the label
            // suffix "42s".
            countButton.setText(getString(PurchaseFlowKt.get_again) +millisUntilFinished/1000 +"s");
        }
    }

    public final void verifyCode(String code){
        PageCache.getRecord(this);
        // Any length of six or more is passed on, so length alone does not reject longer input.
        if (code.length() < 6) {
            ToastHelper.showToast(this, getString(PurchaseFlowKt.error_code), Toast.LENGTH_SHORT);
        } else {
            // When loginManager is null the click does nothing and shows no message.
            if (loginManager != null) {
                loginManager.loginWithUsername(code, new LoginCallback() {
                    @Override
                    public void onPreLogin(int loginType) {

                    }

                    @Override
                    public void onLoginFailed(int retryInSeconds, String error) {
                        // retryInSeconds and error are ignored; the user sees one fixed message.
                        ToastHelper.showToast(GetCodeActivity.this, getString(PurchaseFlowKt.code_error), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onPrepareFinish() {

                    }

                    @Override
                    public void onPrePrepare(int loginType) {

                    }

                    @Override
                    public void onLoginSuccess(Record record) {
                        if(record != null) {
                            record.save(GetCodeActivity.this,true);
                        }
                        // The cached record is read back rather than using the callback's, so a
                        // null callback record still leads to a check of whatever PageCache holds.
                        Record recordTemp = PageCache.getRecord(GetCodeActivity.this);
                        // The listener receives 1 only when a cached record has a non-empty token
                        // and a listener is registered.
                        if(recordTemp != null && !TextUtils.isEmpty(recordTemp.token))
                            if(LoginListenerHolder.getListener()!=null)
                                LoginListenerHolder.getListener().onLoginResult(1);
                        if(recordTemp !=null && TextUtils.isEmpty(recordTemp.token)) {
                            String token = recordTemp.token;
                        }

                        // The toast and finish run whether or not the listener was notified.
                        ToastHelper.showToast(GetCodeActivity.this, getString(PurchaseFlowKt.verify_success), Toast.LENGTH_SHORT);
                        finish();
                    }
                });
            }
        }
    }
}
