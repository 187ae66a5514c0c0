/*
 * Concrete binding for the student classroom layout. Construction runs mapBindings over the root,
 * which places each id'd view in a slot of an array. It then casts the slots into the parent's
 * fields, tags the root with this binding and marks everything dirty so a rebind is requested. No
 * layout expression reads the model, so a rebind only clears the dirty word and setViewModel only
 * stores the reference. Every read and write of mDirtyFlags is synchronized on the binding.
 */
package com.telvadex.calligraphy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class ActivityStudentClassroomBindingImpl extends ActivityStudentClassroomBinding  {

    /**
     * Null because this layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 31, and slot 0
     * holds the root, which becomes layoutRoom.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magnifyRelativeLayout, 1);
        sViewsWithIds.put(R.id.myLinearLayout, 2);
        sViewsWithIds.put(R.id.iv_stem, 3);
        sViewsWithIds.put(R.id.handwritingView, 4);
        sViewsWithIds.put(R.id.zoomHandwritingView, 5);
        sViewsWithIds.put(R.id.iv_scroll_bar, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_page, 8);
        sViewsWithIds.put(R.id.connect_pen, 9);
        sViewsWithIds.put(R.id.layout_bottom, 10);
        sViewsWithIds.put(R.id.layout_switch, 11);
        sViewsWithIds.put(R.id.iv_bottom, 12);
        sViewsWithIds.put(R.id.layout_compere, 13);
        sViewsWithIds.put(R.id.layout_head, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.iv_head, 16);
        sViewsWithIds.put(R.id.iv_mic, 17);
        sViewsWithIds.put(R.id.tv_compere_name, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.video_layout, 20);
        sViewsWithIds.put(R.id.aVChatTextureViewRenderer, 21);
        sViewsWithIds.put(R.id.tv_hint_shear, 22);
        sViewsWithIds.put(R.id.layout_top, 23);
        sViewsWithIds.put(R.id.layout_manage, 24);
        sViewsWithIds.put(R.id.tv_manage, 25);
        sViewsWithIds.put(R.id.layout_mute, 26);
        sViewsWithIds.put(R.id.iv_top_mic, 27);
        sViewsWithIds.put(R.id.layout_touping, 28);
        sViewsWithIds.put(R.id.layout_history, 29);
        sViewsWithIds.put(R.id.tv_title, 30);
        sViewsWithIds.put(R.id.iv_stop, 31);
    }

    public ActivityStudentClassroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array size: 31 id'd views plus the root in slot 0. A new id'd view in the
        // layout needs an entry above, a larger count and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityStudentClassroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Each cast reads the
        // slot recorded for its id; for example, bindings[21] is the aVChatTextureViewRenderer
        // view and goes first because it is the parent's first view parameter.
        super(bindingComponent, root, 0
            , (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.telvadex.calligraphy.view.HandwritingView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.telvadex.calligraphy.view.WorkImageView) bindings[3]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (com.telvadex.calligraphy.view.MagnifyRelativeLayout) bindings[1]
            , (com.telvadex.calligraphy.view.MyRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.telvadex.calligraphy.view.ZoomHandwritingView) bindings[5]
            );
        // Clears the tag on the root view (slot 0) once mapBindings has run.
        this.layoutRoom.setTag(null);
        // Stores this binding on the root view so the library can find it from that view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets a nonzero dirty value and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings take when they
            // write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setViewModel; any other id returns false, which tells
        // the caller this layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, which matches
        // the fact that no view reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is bound to an expression, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
