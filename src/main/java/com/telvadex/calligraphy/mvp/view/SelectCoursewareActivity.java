/*
 * Keeps the adapter list and the saved SharedPreferences entry in step. initData loads the stored
 * photos, the photo picker's result replaces them, and a delete removes one. Each change goes
 * through save, which rewrites the entry under the classroom number and redraws the grid. The
 * confirm button only sets the result, since every change has already been stored.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.SelectCoursewareAdapter;
import com.telvadex.calligraphy.databinding.ActivitySelectCoursewareBinding;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地课件：从相册选图片作为课堂课件。选择保存在以课堂号为键的 SharedPreferences 里
 * （PhotoContainersEntity，type 1），课堂页和播放课件页从那里读取；确定时以 101 返回。
 */
public class SelectCoursewareActivity extends BaseActivity<Object, PhotoEntity, ActivitySelectCoursewareBinding>
        implements OnRecyclerItemClickListener<PhotoEntity> {

    private SelectCoursewareAdapter adapter;
    /**
     * Key under which the choice is stored, taken from the caller's intent.
     */
    private String classroomNumber;
    /**
     * The saved choice, handed to the photo picker so it shows these photos checked.
     */
    private PhotoContainersEntity photoContainersEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_courseware;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("本地课件");
        mTitle_bar.setRight_tv("确定");
        setOnViewClick(binding.layoutSelect, mTitle_bar.getRight_tv());
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        // A cloud courseware choice (type 2) is not shown here; picking photos replaces it.
        String data = SharedPreferencesUtil.getStringData(classroomNumber, "");
        if (!TextUtils.isEmpty(data)) {
            PhotoContainersEntity entity = new Gson().fromJson(data, PhotoContainersEntity.class);
            // With a cloud entry the grid starts empty and photoContainersEntity stays null.
            if (entity != null && entity.getType() != 2 && entity.getPhotoEntities() != null) {
                photoContainersEntity = entity;
                adapterData.addAll(entity.getPhotoEntities());
            }
        }
        // Tag 1 keeps the delete icon on each image.
        adapter = new SelectCoursewareAdapter(this, adapterData, null, 1);
        // Grid of two columns; item clicks come back to getItem.
        setGridAdapter(binding.recyclerView, 2, adapter, this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.layout_select) {
            Intent intent = new Intent(this, PhotoActivity.class);
            // When no photo choice is saved, this extra is null.
            intent.putExtra("photoContainersEntity", photoContainersEntity);
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.right_tv) {
            // No data is attached; the caller reads SharedPreferences again on 101, and save has
            // already stored each change there.
            setResult(101);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers 101 with the checked photos under "data"; they replace the old choice.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            PhotoContainersEntity entity = (PhotoContainersEntity) data.getSerializableExtra("data");
            // A result without a photo list changes nothing; an empty list clears the stored
            // choice through save.
            if (entity != null && entity.getPhotoEntities() != null) {
                adapterData.clear();
                adapterData.addAll(entity.getPhotoEntities());
                save();
            }
        }
    }

    @Override
    public void getItem(View view, List<PhotoEntity> list, int position) {
        if (view.getId() == R.id.iv_delete) {
            // Positions shift after a removal, which is why save clears tvUrl, whose shown path
            // may belong to the removed item.
            adapterData.remove(position);
            save();
        } else {
            // Any other click on an item shows its file path.
            binding.tvUrl.setText(adapterData.get(position).getPath());
        }
    }

    /**
     * 保存当前选择并刷新列表；全部删除时清空保存的选择
     */
    private void save() {
        if (adapterData.size() == 0) {
            photoContainersEntity = null;
            // Saving "" instead of keeping the old JSON makes the classroom screen show no
            // courseware.
            SharedPreferencesUtil.saveStringData(classroomNumber, "");
        } else {
            photoContainersEntity = new PhotoContainersEntity();
            photoContainersEntity.setType(1);
            // A copy is stored, so later edits to adapterData don't change the saved entity before
            // the next save.
            photoContainersEntity.setPhotoEntities(new ArrayList<>(adapterData));
            SharedPreferencesUtil.saveStringData(classroomNumber, new Gson().toJson(photoContainersEntity));
        }
        binding.tvUrl.setText("");
        adapter.notifyDataSetChanged();
    }
}
