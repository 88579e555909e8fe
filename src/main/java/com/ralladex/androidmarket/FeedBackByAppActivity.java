/*
 * Feedback form about one app, whose GameInfo arrives in the launching intent. Six check boxes
 * each get a listener that holds this activity. The back layout and submit button are handled the
 * same way. submitFeedback sends the six counters, the free text, the game id, name and version,
 * and device and network details through FeedBackRequester, with a response listener receiving the
 * reply.
 */
package com.ralladex.androidmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ralladex.androidmarket.common.callback.FeedBackRequester;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.NetworkUtils;
import com.ralladex.androidmarket.model.GameInfo;

public class FeedBackByAppActivity extends BaseActivity {

    Button submitButton;
    EditText contentEdit;
    private RelativeLayout backLayout;
    Context context;
    /**
     * The six counters start at zero and are read only in submitFeedback, where they are passed as
     * they stand.
     */
    int downloadCount;
    int installCount;
    int oldCount;
    int maliceCount;
    int feeDeductionCount;
    int adCount;
    GameInfo gameInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_layout_by_app);
        context = this;
        // Runs before the views are set up. gameInfo stays null when the intent lacks the extra or
        // the extra cannot be read.
        readGameInfo();
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        CheckBox cbDown = (CheckBox) findViewById(R.id.feedback_layout_cb_down);
        CheckBox cbInstall = (CheckBox) findViewById(R.id.feedback_layout_cb_install);
        CheckBox cbOld = (CheckBox) findViewById(R.id.feedback_layout_cb_old);
        CheckBox cbMalice = (CheckBox) findViewById(R.id.feedback_layout_cb_Malice);
        CheckBox cbFeeDeduction = (CheckBox) findViewById(R.id.feedback_layout_cb_fee_deduction);
        CheckBox cbAd = (CheckBox) findViewById(R.id.feedback_layout_cb_ad);
        cbDown.setOnCheckedChangeListener(new DownloadOptionCheckListener(this));
        cbInstall.setOnCheckedChangeListener(new InstallOptionCheckListener(this));
        cbOld.setOnCheckedChangeListener(new OldOptionCheckListener(this));
        cbMalice.setOnCheckedChangeListener(new MaliceOptionCheckListener(this));
        cbFeeDeduction.setOnCheckedChangeListener(new FeeDeductionOptionCheckListener(this));
        cbAd.setOnCheckedChangeListener(new AdOptionCheckListener(this));
        backLayout = (RelativeLayout) findViewById(R.id.feedback_back_rl);
        backLayout.setOnClickListener(new FeedBackByAppCloseClickListener(this));
        submitButton = (Button) findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(new FeedBackByAppSubmitClickListener(this));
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

    public void submitFeedback(String feedbackContent) {
        // Reads the id, name and version name from gameInfo, so gameInfo must be set by the time
        // this runs.
        FeedBackRequester.sendFeedback(gameInfo.getId(), AppVersionUtil.getDeviceId(context),
                AppVersionUtil.getImsi(context), NetworkUtils.getNetworkType(context),
                AppVersionUtil.getVersionName(context), AppVersionUtil.getModel(),
                AppVersionUtil.getResolution(context), AppVersionUtil.getOsVersion(),

                gameInfo.getName(), downloadCount, installCount, oldCount, maliceCount,
                feeDeductionCount, adCount, feedbackContent,

                AppVersionUtil.getChannelId(context), gameInfo.getVersionName(), AppVersionUtil.getMacAddress(context),
                true, new FeedBackByAppResponseListener(this));
    }

    /**
     * getSerializableExtra returns null when the key is absent. A failed cast is caught, printed
     * and leaves gameInfo unchanged.
     */
    protected void readGameInfo() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                gameInfo = (GameInfo) intent.getSerializableExtra("GameInfo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
