/*
 * Builds a login input row from the map_liner_view layout: an optional left icon and label, an
 * EditText, an optional right label, a TimerView and a clear icon. The two-argument constructor
 * copies the XML attributes into fields, and initLayoutView then applies them all in one pass.
 * Callers read the trimmed input through getText or getNewText, which for the password type pass
 * it through StringUtil.getSHA256 with a key, and they drive the TimerView through setOnClick and
 * senCode. With the clear option on, the view watches its own EditText so the clear icon shows
 * only while text exists, and tapping the icon empties the field.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.EditTextLimitUtil;
import com.telvadex.calligraphy.utils.StringUtil;

/**
 * 登录输入相关
 */
public class LogInLayoutView extends LinearLayout implements View.OnClickListener,TextWatcher {

    //textview 左边的图片
    private int leftIcon;
    //textview 左边的文案
    private String leftText;
    //请输入 提示
    private String etHint;
    //编辑框的输入值
    private String textEt;
    //右边的提示
    private String rightText;
    //编辑框右边图片
    private int rightIcon;
    //输入框的输入类型
    private int inputType;
    //编辑框显示验证码
    private boolean showVerificationCode;
    //是否显示验证码
    private boolean isTimer;
    //编辑框是否可编辑
    private boolean isEtEntity;
    //限制输入长度
    private int maxLeng;
    //是否图标一键删除内容
    private boolean isDeleteInput;

    private EditText et;

    private TimerView timerView;

    private TextView tv_right;

    private ImageView imageView;

    /**
     * No attributes are read here, so every option field keeps its Java default (false, 0 or null)
     * when initLayoutView runs.
     */
    public LogInLayoutView(Context context) {
        super(context);
        initLayoutView();
    }

    public LogInLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their position in the styleable array, so these indexes must
        // match the declared attribute order. The defaults leave the field editable (isEtEntity
        // true) with a 100-character limit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LogInLayoutView);
        leftIcon = typedArray.getResourceId(5, 0);
        leftText = typedArray.getString(6);
        etHint = typedArray.getString(0);
        textEt = typedArray.getString(12);
        rightText = typedArray.getString(9);
        rightIcon = typedArray.getResourceId(8, 0);
        inputType = typedArray.getInt(1, 0);
        showVerificationCode = typedArray.getBoolean(11, false);
        isTimer = typedArray.getBoolean(4, false);
        isEtEntity = typedArray.getBoolean(3, true);
        maxLeng = typedArray.getInt(7, 100);
        isDeleteInput = typedArray.getBoolean(2, false);
        // All values are copied into fields before recycling, because the typed array must not be
        // read afterwards.
        typedArray.recycle();
        initLayoutView();
    }

    /**
     * attrs goes only to the superclass; the option fields keep their Java defaults.
     */
    public LogInLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutView();
    }

    /**
     * Every step reads the option fields, so this must run after they are set. It is public, but
     * each call inflates map_liner_view into this view again.
     */
    public void initLayoutView() {
        View view = inflate(getContext(), R.layout.map_liner_view, this);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_left = view.findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        RelativeLayout layout1 = findViewById(R.id.layout1);
        // The left block is hidden only when both the label and the icon are missing.
        if (TextUtils.isEmpty(leftText) && leftIcon == 0) layout1.setVisibility(GONE);
        timerView = view.findViewById(R.id.timerView);
        timerView.setVisibility(isTimer ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(leftText)) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(leftText);
        }
        et = view.findViewById(R.id.et);
        EditTextLimitUtil.setEditTextInhibitInputSpeChat(et);
        et.setEnabled(isEtEntity);
        if (!TextUtils.isEmpty(etHint)) {
            et.setVisibility(View.VISIBLE);
            et.setHint(etHint);
        }
        if (leftIcon != 0) iv_icon.setImageResource(leftIcon);
        if (!TextUtils.isEmpty(textEt)) {
            et.setVisibility(View.VISIBLE);
            et.setText(textEt);
        }
        // inputType 1 gives a phone keypad, 2 a masked password and 3 an email keyboard; any other
        // value leaves the type set in the layout.
        if (inputType == 1)
            et.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码
        else if (inputType == 2) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);//隐藏密码
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (inputType == 3) et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);//邮箱地址
        // setFilters replaces the EditText's whole filter array with just this length limit, which
        // is 100 unless the attribute sets it.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLeng)});
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightText);
        }
        imageView=view.findViewById(R.id.iv_delete_input);
        // The text watcher is attached only in this mode, so afterTextChanged runs only here; the
        // icon keeps the visibility it has in the layout until text changes.
        if (isDeleteInput){
            imageView.setOnClickListener(this);
            et.addTextChangedListener(this);
        }else
            imageView.setVisibility(GONE);
    }

    public void setOnClick(OnClickListener listener, LogInLayoutView inputView) {
        timerView.setOnClick(listener, inputView);
    }

    /**
     * For inputType 2, the trimmed text and OverallData.pswKey go to StringUtil.getSHA256, and its
     * result is returned instead of the raw text. Every other type returns the trimmed text, so
     * leading and trailing spaces never reach the caller.
     */
    public String getText() {
        if (inputType == 2)//隐藏密码
            return StringUtil.getSHA256(et.getText().toString().trim(), OverallData.pswKey);
        else
            return et.getText().toString().trim();
    }

    /**
     * Counts the trimmed raw text, never the hashed value, so it works for password fields too.
     */
    public int getTextLength() {
        return et.getText().toString().trim().length();
    }

    /**
     * Same as getText, but the password type is keyed with OverallData.newPswKey.
     */
    public String getNewText() {
        if (inputType == 2)//隐藏密码
            return StringUtil.getSHA256(et.getText().toString().trim(), OverallData.newPswKey);
        else
            return et.getText().toString().trim();
    }

    public void setEtText(String text) {
        et.setText(text);
    }

    public void readonly() {
        et.setEnabled(false);
    }

    public TextView getRightView() {
        return tv_right;
    }

    @Override
    public void onClick(View v) {
       // Text made only of spaces counts as empty here and is left in place.
       if (!TextUtils.isEmpty(et.getText().toString().trim())) et.setText("");
    }

    public void senCode() {
        timerView.sendCode();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon shows once any character, a space included, is present and hides when the field
        // becomes empty. Unlike onClick, this check does not trim.
        if (isDeleteInput)
            if (s!=null&&s.length()>0) {
                if (!imageView.isShown())
                    imageView.setVisibility(VISIBLE);
            }else {
                if (imageView.isShown()&&(s==null||s.length()==0))
                    imageView.setVisibility(GONE);
            }

    }

}
