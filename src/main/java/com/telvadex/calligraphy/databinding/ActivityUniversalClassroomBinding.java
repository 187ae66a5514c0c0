/*
 * Gives typed access to the sixty-two id'd views of the universal classroom layout, plus an
 * optional MainEntity view model. Callers get an instance from the static inflate overloads, which
 * inflate R.layout.activity_universal_classroom, or from the bind overloads, which wrap a root
 * that is already inflated. In both cases ViewDataBinding creates the concrete subclass. That
 * subclass hands every view to the protected constructor in parameter order, and the constructor
 * stores each one in a final field. The model is written by the abstract setViewModel and read
 * through getViewModel, which returns null until a model has been set.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.DrawingBoardView;
import com.telvadex.calligraphy.view.HandwritingView;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;
import com.telvadex.calligraphy.view.MagnifyRelativeLayout;
import com.telvadex.calligraphy.view.MyRelativeLayout;
import com.telvadex.calligraphy.view.NoScrollViewPager;
import com.telvadex.calligraphy.view.WorkImageView;
import com.telvadex.calligraphy.view.ZoomHandwritingView;

/**
 * Abstract: the view fields and factories live here, and the concrete subclass supplies
 * setViewModel and the rebind logic.
 */
public abstract class ActivityUniversalClassroomBinding extends ViewDataBinding {

    /**
     * Every view field is final and non-null and is assigned once in the constructor. Its declared
     * type, not its name prefix, decides which methods can be called on it without a cast.
     */
    @NonNull
    public final AVChatTextureViewRenderer aVChatTextureViewRenderer;

    @NonNull
    public final TextView connectPen;

    /**
     * DrawingBoardView and HandwritingView are separate fields, so work on one does not touch the
     * other through this binding.
     */
    @NonNull
    public final DrawingBoardView drawingBoardView;

    @NonNull
    public final HandwritingView handwritingView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBlackLine;

    @NonNull
    public final ImageView ivBlueLine;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivLeftDrawer;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivRedLine;

    @NonNull
    public final ImageView ivScrollBar;

    @NonNull
    public final ImageView ivSelectColor;

    @NonNull
    public final WorkImageView ivStem;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final ImageView ivTopMic;

    @NonNull
    public final ImageView ivVideoStop;

    /**
     * Typed as NoScrollViewPager although the name starts with iv, so it is used as a pager, not
     * as an image.
     */
    @NonNull
    public final NoScrollViewPager ivViewPager;

    @NonNull
    public final ImageView ivYellowLine;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutCompere;

    @NonNull
    public final RelativeLayout layoutHead;

    @NonNull
    public final LinearLayout layoutHistory;

    @NonNull
    public final LinearLayout layoutLeft;

    /**
     * layoutLoc, layoutLocalVideo, layoutRecord, layoutWeb and layoutWxshare are all declared as
     * TextView, not as containers, despite their prefix; code that adds child views to them will
     * not compile.
     */
    @NonNull
    public final TextView layoutLoc;

    @NonNull
    public final TextView layoutLocalVideo;

    @NonNull
    public final LinearLayout layoutManage;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LinearLayout layoutMute;

    @NonNull
    public final TextView layoutRecord;

    /**
     * This field is the root view of the layout: the subclass fills it from slot 0 of the mapped
     * views.
     */
    @NonNull
    public final RelativeLayout layoutRoom;

    @NonNull
    public final LinearLayout layoutSelectShare;

    @NonNull
    public final LinearLayout layoutSetting;

    @NonNull
    public final RelativeLayout layoutShare;

    @NonNull
    public final LinearLayout layoutShareFile;

    @NonNull
    public final RelativeLayout layoutSwitch;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final RelativeLayout layoutVideo;

    @NonNull
    public final TextView layoutWeb;

    @NonNull
    public final TextView layoutWxshare;

    @NonNull
    public final MagnifyRelativeLayout magnifyRelativeLayout;

    @NonNull
    public final MyRelativeLayout myLinearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Both side lists are declared as HeadFooterRecyclerView, while recyclerView stays a plain
     * RecyclerView. Methods specific to the custom class are therefore reachable only through
     * these two fields.
     */
    @NonNull
    public final HeadFooterRecyclerView recyclerViewLeft;

    @NonNull
    public final HeadFooterRecyclerView recyclerViewStudiesTheDocument;

    /**
     * Declared as ScrollView, which holds at most one direct child, so settings content inside it
     * sits in a single child container.
     */
    @NonNull
    public final ScrollView scrollViewSetting;

    /**
     * The platform VideoView, a separate view from the NetEase renderer in the first field.
     */
    @NonNull
    public final VideoView shareVideoView;

    @NonNull
    public final TextView tvCloseShare;

    @NonNull
    public final TextView tvCompereName;

    @NonNull
    public final TextView tvCourseware;

    /**
     * tvDown, tvDraw and tvUp are declared as ImageView, so TextView methods such as setText are
     * not available on them.
     */
    @NonNull
    public final ImageView tvDown;

    @NonNull
    public final ImageView tvDraw;

    @NonNull
    public final TextView tvInvitation;

    @NonNull
    public final TextView tvManage;

    @NonNull
    public final TextView tvPhotos;

    @NonNull
    public final TextView tvProjectionScreen;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView tvUp;

    /**
     * Declared only as View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View viewLocation;

    @NonNull
    public final ZoomHandwritingView zoomHandwritingView;

    /**
     * Protected so the subclass's setViewModel can write it; it stays null until a model is set.
     */
    @Bindable
    protected MainEntity mViewModel;

    /**
     * The subclass must pass views in exactly this order. Many parameters share a type, including
     * more than a dozen ImageView and TextView entries, so swapping two of the same type compiles
     * but binds the wrong view. _localFieldCount tells the base class how many observable slots to
     * track.
     */
    protected ActivityUniversalClassroomBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AVChatTextureViewRenderer aVChatTextureViewRenderer,
        TextView connectPen, DrawingBoardView drawingBoardView, HandwritingView handwritingView,
        ImageView ivBack, ImageView ivBlackLine, ImageView ivBlueLine, ImageView ivBottom,
        ImageView ivHead, ImageView ivLeftDrawer, ImageView ivMic, ImageView ivRedLine,
        ImageView ivScrollBar, ImageView ivSelectColor, WorkImageView ivStem, ImageView ivStop,
        ImageView ivTopMic, ImageView ivVideoStop, NoScrollViewPager ivViewPager,
        ImageView ivYellowLine, RelativeLayout layoutBottom, LinearLayout layoutCompere,
        RelativeLayout layoutHead, LinearLayout layoutHistory, LinearLayout layoutLeft,
        TextView layoutLoc, TextView layoutLocalVideo, LinearLayout layoutManage,
        LinearLayout layoutMore, LinearLayout layoutMute, TextView layoutRecord,
        RelativeLayout layoutRoom, LinearLayout layoutSelectShare, LinearLayout layoutSetting,
        RelativeLayout layoutShare, LinearLayout layoutShareFile, RelativeLayout layoutSwitch,
        RelativeLayout layoutTop, RelativeLayout layoutVideo, TextView layoutWeb,
        TextView layoutWxshare, MagnifyRelativeLayout magnifyRelativeLayout,
        MyRelativeLayout myLinearLayout, RecyclerView recyclerView,
        HeadFooterRecyclerView recyclerViewLeft,
        HeadFooterRecyclerView recyclerViewStudiesTheDocument, ScrollView scrollViewSetting,
        VideoView shareVideoView, TextView tvCloseShare, TextView tvCompereName,
        TextView tvCourseware, ImageView tvDown, ImageView tvDraw, TextView tvInvitation,
        TextView tvManage, TextView tvPhotos, TextView tvProjectionScreen, TextView tvTime,
        TextView tvTitle, ImageView tvUp, View viewLocation, ZoomHandwritingView zoomHandwritingView) {
        // The base class keeps the component, the root and the observable-slot count before any
        // view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.aVChatTextureViewRenderer = aVChatTextureViewRenderer;
        this.connectPen = connectPen;
        this.drawingBoardView = drawingBoardView;
        this.handwritingView = handwritingView;
        this.ivBack = ivBack;
        this.ivBlackLine = ivBlackLine;
        this.ivBlueLine = ivBlueLine;
        this.ivBottom = ivBottom;
        this.ivHead = ivHead;
        this.ivLeftDrawer = ivLeftDrawer;
        this.ivMic = ivMic;
        this.ivRedLine = ivRedLine;
        this.ivScrollBar = ivScrollBar;
        this.ivSelectColor = ivSelectColor;
        this.ivStem = ivStem;
        this.ivStop = ivStop;
        this.ivTopMic = ivTopMic;
        this.ivVideoStop = ivVideoStop;
        this.ivViewPager = ivViewPager;
        this.ivYellowLine = ivYellowLine;
        this.layoutBottom = layoutBottom;
        this.layoutCompere = layoutCompere;
        this.layoutHead = layoutHead;
        this.layoutHistory = layoutHistory;
        this.layoutLeft = layoutLeft;
        this.layoutLoc = layoutLoc;
        this.layoutLocalVideo = layoutLocalVideo;
        this.layoutManage = layoutManage;
        this.layoutMore = layoutMore;
        this.layoutMute = layoutMute;
        this.layoutRecord = layoutRecord;
        this.layoutRoom = layoutRoom;
        this.layoutSelectShare = layoutSelectShare;
        this.layoutSetting = layoutSetting;
        this.layoutShare = layoutShare;
        this.layoutShareFile = layoutShareFile;
        this.layoutSwitch = layoutSwitch;
        this.layoutTop = layoutTop;
        this.layoutVideo = layoutVideo;
        this.layoutWeb = layoutWeb;
        this.layoutWxshare = layoutWxshare;
        this.magnifyRelativeLayout = magnifyRelativeLayout;
        this.myLinearLayout = myLinearLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewStudiesTheDocument = recyclerViewStudiesTheDocument;
        this.scrollViewSetting = scrollViewSetting;
        this.shareVideoView = shareVideoView;
        this.tvCloseShare = tvCloseShare;
        this.tvCompereName = tvCompereName;
        this.tvCourseware = tvCourseware;
        this.tvDown = tvDown;
        this.tvDraw = tvDraw;
        this.tvInvitation = tvInvitation;
        this.tvManage = tvManage;
        this.tvPhotos = tvPhotos;
        this.tvProjectionScreen = tvProjectionScreen;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUp = tvUp;
        this.viewLocation = viewLocation;
        this.zoomHandwritingView = zoomHandwritingView;
    }

    /**
     * Implemented by the subclass, which decides whether setting the model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MainEntity viewModel);

    /**
     * Returns the last model stored by setViewModel, or null.
     */
    @Nullable
    public MainEntity getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component. A non-null
     * root supplies layout params, and attachToRoot decides whether the inflated view is added to
     * it.
     */
    @NonNull
    public static ActivityUniversalClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUniversalClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding built for it. This overload
        // takes an explicit component and is deprecated, so the three-argument form is the one to
        // call.
        return ViewDataBinding.<ActivityUniversalClassroomBinding>inflateInternal(inflater, R.layout.activity_universal_classroom, root, attachToRoot, component);
    }

    /**
     * Creates the binding without a parent; the caller has to add binding.getRoot() to a view
     * hierarchy.
     */
    @NonNull
    public static ActivityUniversalClassroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUniversalClassroomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and false, so layout params on the layout's root are not resolved
        // against any parent.
        return ViewDataBinding.<ActivityUniversalClassroomBinding>inflateInternal(inflater, R.layout.activity_universal_classroom, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityUniversalClassroomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUniversalClassroomBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The three-argument bind resolves to the inherited static ViewDataBinding.bind(Object,
        // View, int) rather than to an overload here. The cast narrows its base-type result to
        // this class.
        return (ActivityUniversalClassroomBinding)bind(component, view, R.layout.activity_universal_classroom);
    }
}
