/*
 * Wraps one tv_sen_code text view, taken from the inflated children or else created in code, whose
 * clicks go to a listener the page supplies. Once the page calls sendCode, the text is disabled
 * and this view posts itself as a Runnable once a second. Each tick rewrites the label with the
 * seconds left, until the count runs out and the text is enabled again. The countdown lives in one
 * field that sendCode resets and run decrements.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;

/**
 * 发送验证码按钮：点击交给页面处理（点击的 View id 为 tv_sen_code），sendCode 后 60 秒倒计时，期间不能再点。
 */
public class TimerView extends LinearLayout implements Runnable {

    /**
     * Start value of the count: the label shows 60s down to 1s, and the next tick enables it
     * again.
     */
    private static final int SECONDS = 60;

    private TextView tvSenCode;
    /**
     * Seconds still to show; only the main-thread run and sendCode touch it.
     */
    private int second;

    public TimerView(Context context) {
        super(context);
        // A view built in code is not inflated, so onFinishInflate never runs; the text view is
        // set up here instead.
        initSendCodeView();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children exist only once inflation has finished, so the lookup for an existing
        // tv_sen_code must wait until now.
        initSendCodeView();
    }

    /**
     * Uses a tv_sen_code child from the layout if there is one, otherwise adds it.
     */
    private void initSendCodeView() {
        tvSenCode = findViewById(R.id.tv_sen_code);
        if (tvSenCode == null) {
            tvSenCode = new TextView(getContext());
            tvSenCode.setId(R.id.tv_sen_code);
            tvSenCode.setGravity(Gravity.CENTER);
            tvSenCode.setTextSize(14);
            tvSenCode.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_7485FE));
            addView(tvSenCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        tvSenCode.setText("获取验证码");
    }

    /**
     * @param inputView 填写邮箱/手机号的输入项，页面在点击时检查它
     */
    public void setOnClick(OnClickListener listener, LogInLayoutView inputView) {
        tvSenCode.setOnClickListener(listener);
    }

    /**
     * 验证码已发出，开始倒计时
     */
    public void sendCode() {
        // Drops a pending tick first, so a second call restarts the count at 60 instead of running
        // two chains that both decrement second.
        removeCallbacks(this);
        second = SECONDS;
        tvSenCode.setEnabled(false);
        // Calling run directly shows 60s at once; later ticks come from postDelayed.
        run();
    }

    @Override
    public void run() {
        if (second > 0) {
            tvSenCode.setText(second + "s后重新获取");
            second--;
            postDelayed(this, 1000);
        } else {
            tvSenCode.setEnabled(true);
            tvSenCode.setText("重新获取");
        }
    }
}
