/*
 * Feedback form with content and contact fields. The submit button and taps on the root layout are
 * handled by listener classes that hold this activity. submitFeedback sends the CPID metadata
 * value, the content, the device id and the contact through ApiRequester, and the reply goes to a
 * response listener. The network is checked once at creation.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralladex.androidmarket.common.callback.ApiRequester;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;

public class FeedBackActivity extends BaseActivity {

    private LinearLayout rootLayout;
    Button submitButton;
    EditText contentEdit;
    EditText contactEdit;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_layout);
        context = this;
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        contactEdit = (EditText) findViewById(R.id.feedback_contact);
        rootLayout = (LinearLayout) findViewById(R.id.feedback_ll);
        // Tapping the root layout goes to the close listener.
        rootLayout.setOnClickListener(new FeedBackCloseClickListener(this));
        submitButton = (Button) findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
        NetworkUtils.checkNetwork(context);
    }

    /**
     * 退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly, and returning true skips the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void submitFeedback(String contact, String content) {
        // The content is passed before the device id and contact, so it does not follow the
        // method's own parameter order.
        ApiRequester.sendFeedback(AppVersionUtil.getMetaData(context, "CPID"), content,
                AppVersionUtil.getDeviceId(context), contact, true,
                new FeedBackResponseListener(this));
    }
}
