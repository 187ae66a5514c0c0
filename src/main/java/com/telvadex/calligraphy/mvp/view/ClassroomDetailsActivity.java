/*
 * Shows a classroom's member summary and a four-column grid of members, and opens pen details for
 * members who have writing. ClassroomDetailsPresenter delivers a ClassroomDetailsEntity to
 * refreshUI, which writes the member counts and feeds the member list to getAdapterData. Tapping a
 * grid cell goes through getItem, and the title bar's right text opens VideoActivity for the same
 * classroom.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.ClassroomDetailsAdapter;
import com.telvadex.calligraphy.databinding.ActivityClassroomDetailsBinding;
import com.telvadex.calligraphy.entity.ClassroomDetailsEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.ClassroomDetailsPresenter;

import java.util.List;

public class ClassroomDetailsActivity extends BaseActivity<ClassroomDetailsEntity, ClassroomDetailsEntity.ClassroomDetailViewModelListBean, ActivityClassroomDetailsBinding> implements OnRecyclerItemClickListener<ClassroomDetailsEntity.ClassroomDetailViewModelListBean> {

    private ClassroomDetailsAdapter adapter;
    /**
     * Read from the launching intent and forwarded to both VideoActivity and PenDeatailsActivity.
     */
    private String classroomNumber;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("课堂详情");
        mTitle_bar.setRight_tv("视频");
        setOnViewClick(mTitle_bar.getRight_tv());
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        new ClassroomDetailsPresenter(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.right_tv) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("classroomNumber", classroomNumber);
            // mainItemEntity is passed along unchanged from this screen's own intent.
            intent.putExtra("mainItemEntity", getIntent().getSerializableExtra("mainItemEntity"));
            startActivity(intent);
        }
    }

    @Override
    public void refreshUI(ClassroomDetailsEntity classroomDetailsEntity) {
        super.refreshUI(classroomDetailsEntity);
        // Writes the total, with-writing and without-writing counts on one line.
        binding.tvTitle.setText("课堂总人数: " + classroomDetailsEntity.getClassroomMemberCount() + "人;  有笔迹: " + classroomDetailsEntity.getClassroomHasWriteDataMemberCount() + "人;  无笔迹: " + classroomDetailsEntity.getClassroomNoWreiteDataMemberCount() + "人");
        getAdapterData(classroomDetailsEntity.getClassroomDetailViewModelList());
    }

    @Override
    public void getAdapterData(List<ClassroomDetailsEntity.ClassroomDetailViewModelListBean> adapterData) {
        super.getAdapterData(adapterData);
        // The adapter is built only once, over the inherited adapterData list. Later deliveries
        // just call notifyDataSetChanged, so new rows appear only if they arrive through that same
        // list object.
        if (null == adapter) {
            adapter = new ClassroomDetailsAdapter(this, this.adapterData, null);
            setGridAdapter(binding.recyclerView, 4, adapter, this);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getItem(View view, List<ClassroomDetailsEntity.ClassroomDetailViewModelListBean> classroomDetailsEntities, int position) {
        // Only an isWrite value of 1 opens the details screen; any other value shows a toast.
        if (classroomDetailsEntities.get(position).getIsWrite() == 1) {
            Intent intent = new Intent(this, PenDeatailsActivity.class);
            intent.putExtra("userId", classroomDetailsEntities.get(position).getUserId());
            intent.putExtra("classroomNumber", classroomNumber);
            intent.putExtra("userName", classroomDetailsEntities.get(position).getUserName());
            startActivity(intent);
        } else {
            Toast.makeText(app, "该用户没有笔迹,请选择其他有笔迹用户", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classroom_details;
    }
}
