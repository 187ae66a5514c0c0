/*
 * Holds typed references to every id'd view of the student classroom layout, plus an optional
 * MainEntity view model, and offers static factories that produce this binding. The inflate
 * overloads build a new view tree and the bind overloads wrap one that already exists. Both routes
 * go through ViewDataBinding, which creates the concrete subclass; that subclass passes each view
 * to the protected constructor, which stores it in a final field. The model is written through the
 * abstract setter and read back through getViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.HandwritingView;
import com.telvadex.calligraphy.view.MagnifyRelativeLayout;
import com.telvadex.calligraphy.view.MyRelativeLayout;
import com.telvadex.calligraphy.view.WorkImageView;
import com.telvadex.calligraphy.view.ZoomHandwritingView;

/**
 * Abstract: the concrete subclass supplies setViewModel and the rebind logic, while the view
 * fields and factories live here.
 */
public abstract class ActivityStudentClassroomBinding extends ViewDataBinding {

    /**
     * Each view field is final and non-null and is assigned once in the constructor, so a
     * reference stays the same view for the binding's whole life.
     */
    @NonNull
    public final AVChatTextureViewRenderer aVChatTextureViewRenderer;

    @NonNull
    public final TextView connectPen;

    @NonNull
    public final HandwritingView handwritingView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivScrollBar;

    @NonNull
    public final WorkImageView ivStem;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivTopMic;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutCompere;

    @NonNull
    public final RelativeLayout layoutHead;

    @NonNull
    public final LinearLayout layoutHistory;

    @NonNull
    public final LinearLayout layoutManage;

    @NonNull
    public final LinearLayout layoutMute;

    @NonNull
    public final RelativeLayout layoutRoom;

    @NonNull
    public final RelativeLayout layoutSwitch;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout layoutTouping;

    @NonNull
    public final MagnifyRelativeLayout magnifyRelativeLayout;

    @NonNull
    public final MyRelativeLayout myLinearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCompereName;

    @NonNull
    public final TextView tvHintShear;

    @NonNull
    public final TextView tvManage;

    @NonNull
    public final TextView tvPage;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final ZoomHandwritingView zoomHandwritingView;

    /**
     * Protected so the subclass's setViewModel can write it; it is null until a model is set.
     */
    @Bindable
    protected MainEntity mViewModel;

    /**
     * Parameters must arrive in exactly this order. There are seven ImageView and seven TextView
     * parameters, so swapping two of the same type still compiles but binds the wrong view to a
     * field.
     */
    protected ActivityStudentClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AVChatTextureViewRenderer aVChatTextureViewRenderer, TextView connectPen,
        HandwritingView handwritingView, ImageView ivBack, ImageView ivBottom, ImageView ivHead,
        ImageView ivMic, ImageView ivScrollBar, WorkImageView ivStem, ImageView ivStop,
        ImageView ivTopMic, RelativeLayout layoutBottom, LinearLayout layoutCompere,
        RelativeLayout layoutHead, LinearLayout layoutHistory, LinearLayout layoutManage,
        LinearLayout layoutMute, RelativeLayout layoutRoom, RelativeLayout layoutSwitch,
        RelativeLayout layoutTop, LinearLayout layoutTouping,
        MagnifyRelativeLayout magnifyRelativeLayout, MyRelativeLayout myLinearLayout,
        RecyclerView recyclerView, TextView tvCompereName, TextView tvHintShear, TextView tvManage,
        TextView tvPage, TextView tvTime, TextView tvTitle, RelativeLayout videoLayout,
        ZoomHandwritingView zoomHandwritingView) {
        // The base class keeps the component, the root view and the number of observed local
        // fields; the subclass in this program passes 0 for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.aVChatTextureViewRenderer = aVChatTextureViewRenderer;
        this.connectPen = connectPen;
        this.handwritingView = handwritingView;
        this.ivBack = ivBack;
        this.ivBottom = ivBottom;
        this.ivHead = ivHead;
        this.ivMic = ivMic;
        this.ivScrollBar = ivScrollBar;
        this.ivStem = ivStem;
        this.ivStop = ivStop;
        this.ivTopMic = ivTopMic;
        this.layoutBottom = layoutBottom;
        this.layoutCompere = layoutCompere;
        this.layoutHead = layoutHead;
        this.layoutHistory = layoutHistory;
        this.layoutManage = layoutManage;
        this.layoutMute = layoutMute;
        this.layoutRoom = layoutRoom;
        this.layoutSwitch = layoutSwitch;
        this.layoutTop = layoutTop;
        this.layoutTouping = layoutTouping;
        this.magnifyRelativeLayout = magnifyRelativeLayout;
        this.myLinearLayout = myLinearLayout;
        this.recyclerView = recyclerView;
        this.tvCompereName = tvCompereName;
        this.tvHintShear = tvHintShear;
        this.tvManage = tvManage;
        this.tvPage = tvPage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.videoLayout = videoLayout;
        this.zoomHandwritingView = zoomHandwritingView;
    }

    /**
     * The subclass in this program only stores the model; nothing here reads it back except
     * getViewModel.
     */
    public abstract void setViewModel(@Nullable MainEntity viewModel);

    /**
     * Returns the model last passed to setViewModel, or null if none was set.
     */
    @Nullable
    public MainEntity getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default binding component. A non-null root supplies layout params for the
     * inflated root, and attachToRoot decides whether it is also added to that root.
     */
    @NonNull
    public static ActivityStudentClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates R.layout.activity_student_classroom and returns the binding created
     * for that layout. The overload with an explicit component is deprecated in favour of the
     * three-argument form.
     */
    @NonNull
    @Deprecated
    public static ActivityStudentClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentClassroomBinding>inflateInternal(inflater, R.layout.activity_student_classroom, root, attachToRoot, component);
    }

    /**
     * Passes a null root and false, so the caller must add the returned root view to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityStudentClassroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStudentClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentClassroomBinding>inflateInternal(inflater, R.layout.activity_student_classroom, null, false, component);
    }

    public static ActivityStudentClassroomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStudentClassroomBinding bind(@NonNull View view, @Nullable Object component) {
        // The three-argument bind resolves to the inherited static ViewDataBinding.bind(Object,
        // View, int), not to an overload here. The cast is needed because that method returns the
        // base type.
        return (ActivityStudentClassroomBinding)bind(component, view, R.layout.activity_student_classroom);
    }
}
