/*
 * A compound title bar that inflates one layout holding a left back area, a centre title or custom
 * content, and right image, text and view slots. Each constructor casts its context to the hosting
 * BaseActivity, may read styled attributes, and then calls initLayoutView. initLayoutView binds
 * the child views and applies any title, images and transparent background read before it. A click
 * on the left area calls the activity's onBackPressed. Setters change text, images and visibility
 * afterwards; the centre shows either the title text or added content views, and setCentreText and
 * addContentView each hide the other.
 */
package com.telvadex.calligraphy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

public class TitleBar extends LinearLayout implements View.OnClickListener {

    private LinearLayout root_layout;
    private LinearLayout layout_content;
    private TextView tv_context;        // 标题控件
    private TextView backtrack_tv;      // 返回按钮
    private View view;
    private ImageView left_iv;          // 返回按钮
    private ImageView right_iv;         // 第一个右边图片按钮
    private RelativeLayout layout_right;
    private LinearLayout left_layout;   // 左边图片布局
    private RelativeLayout layout_background;
    private TextView right_tv;          // 右边文字
    private String contentTitle = "";   // 标题内容
    private LinearLayout right_layout;
    private int rightImageResource;
    private BaseActivity baseActivity;  // 所在的页面
    Drawable leftImageDrawble;          // 左边图片
    Drawable rightImageDrawble;         // 右边图片
    private boolean transparencyBack;   // 背景是否透明

    public TitleBar(Context context) {
        super(context);
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException, so the view cannot be built with a plain or wrapped context.
        baseActivity = (BaseActivity) context;
        initLayoutView();

    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseActivity = (BaseActivity) context;
        // Attribute indices map as 0 title, 1 left drawable, 2 right drawable and 3 transparent
        // background, which defaults to false when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        leftImageDrawble = typedArray.getDrawable(1);
        // Returns null when the title attribute is absent; the isEmpty check in initLayoutView
        // skips both null and "".
        contentTitle = typedArray.getString(0);
        rightImageDrawble = typedArray.getDrawable(2);
        transparencyBack = typedArray.getBoolean(3, false);
        typedArray.recycle();
        // Runs after the attributes are read so that the title, images and transparency can
        // be applied.
        initLayoutView();
    }

    /**
     * No attributes are read here, so XML title, images and transparency take effect only
     * through the two-argument constructor.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseActivity = (BaseActivity) context;
        initLayoutView();
    }

    public void initLayoutView() {
        // With this view as root, the layout is attached to the TitleBar and inflate returns the
        // TitleBar itself, so every lookup below searches its own children.
        view = inflate(getContext(), R.layout.title_bar, this);
        root_layout = view.findViewById(R.id.root_layout);
        tv_context = view.findViewById(R.id.tv_context);
        layout_content = view.findViewById(R.id.layout_content);
        backtrack_tv = view.findViewById(R.id.backtrack_tv);
        left_iv = view.findViewById(R.id.left_iv);
        right_iv = view.findViewById(R.id.right_iv);
        layout_right = view.findViewById(R.id.layout_right);
        left_layout = view.findViewById(R.id.left_layout);
        layout_background = view.findViewById(R.id.layout_background);
        right_tv = view.findViewById(R.id.right_tv);
        right_layout = view.findViewById(R.id.right_layout);
        // This is the only view given this listener, so tapping anywhere in the left area goes
        // back through onClick.
        left_layout.setOnClickListener(this);
        if (!TextUtils.isEmpty(contentTitle))
            tv_context.setText(contentTitle);
        if (rightImageDrawble != null) {
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setImageDrawable(rightImageDrawble);
        }
        if (leftImageDrawble != null)
            left_iv.setImageDrawable(leftImageDrawble);
        if (transparencyBack) {
            // Resource 0 removes the root background; layout_background keeps its own.
            root_layout.setBackgroundResource(0);
        }
    }


    /**
     * Looks the view up again on each call; it is the same view held in left_layout.
     */
    public View getleft_layout() {
        return view.findViewById(R.id.left_layout);
    }

    /**
     * 获取右边图片的控件 再可以改换图片
     */
    public RelativeLayout getRightLayout() {
        return layout_right;
    }

    @Override
    public void onClick(View v) {
        baseActivity.onBackPressed();
    }


    /**
     * 设置左边的文字，为空时不做改变
     */
    public void setLeftText(String str) {
        // Only null is ignored, so an empty string blanks the text and still makes it visible,
        // unlike setCentreText.
        if (str != null) {
            backtrack_tv.setText(str);
            backtrack_tv.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置中间的标题文字，并隐藏自定义内容布局
     */
    public void setCentreText(String str) {
        if (!TextUtils.isEmpty(str)) {
            tv_context.setText(str);
            tv_context.setVisibility(VISIBLE);
        }
        // Runs even for an empty title, so setCentreText("") hides custom content and keeps the
        // old title.
        layout_content.setVisibility(GONE);
    }

    public void setLeftImage(int id) {
        left_iv.setVisibility(VISIBLE);
        left_iv.setImageResource(id);
    }

    public void setLeftImageVisible(int visid) {
        // Takes VISIBLE, INVISIBLE or GONE and applies it to the whole left area, back text
        // included.
        left_layout.setVisibility(visid);
    }

    public void setRightImage(int id) {
        // Id 0 is ignored, so the image and stored id keep their earlier values;
        // getRightImageResource returns 0 until a non-zero id arrives, and images set from XML are
        // not recorded.
        if (id != 0) {
            rightImageResource = id;
            right_iv.setImageResource(id);
            right_iv.setVisibility(VISIBLE);
        }
    }

    public int getRightImageResource() {
        return rightImageResource;
    }


    public void setLayouBackGround(int res) {
        layout_background.setBackgroundResource(res);
    }

    public void setRight_tv(String strRight) {
        if (!TextUtils.isEmpty(strRight)) {
            //设置控件显示
            right_tv.setVisibility(View.VISIBLE);
            //设置用户设置的内容
            right_tv.setText("" + strRight);
        } else {
            // A null or empty string hides the right text instead of blanking it.
            right_tv.setVisibility(View.GONE);
        }
    }

    public TextView getRight_tv() {
        return right_tv;
    }

    public void addContentView(View view) {
        // Views accumulate: each call appends and nothing is removed, so calling this twice shows
        // both views.
        layout_content.addView(view);
        tv_context.setVisibility(GONE);
        layout_content.setVisibility(VISIBLE);
    }

    public void addRightLayout(View view) {
        right_layout.setVisibility(VISIBLE);
        right_layout.addView(view);
    }

    /**
     * 设置字体颜色动态
     */
    public void setBackgroundType(int backType) {
        // Only 1 is handled; any other value leaves colours, icon and status bar unchanged. The
        // status bar calls cast the context to Activity.
        if (backType == 1) {             //深色
            layout_background.setBackgroundResource(R.color.gray_464958);
            tv_context.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            left_iv.setImageResource(R.mipmap.airline_icon_back);
            baseActivity.setWindowStatusBarColor((Activity) getContext(), R.color.gray_464958);
            baseActivity.changStatusIconCollor((Activity) getContext(), false);
        }
    }

}
