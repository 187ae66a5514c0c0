/*
 * Shows one stored history image at a time for a classroom and steps through the list with left
 * and right buttons. CheckHistoryPresenter supplies the list through getAdapterData, which
 * displays the entry at position, and each button moves position and displays again. Every display
 * first calls logicMethod(1) on the previous DownloadImagePresenter, then replaces it with a new
 * one that loads the entry's path, with a local target file, into iv1.
 */
package com.telvadex.calligraphy.mvp.view;

import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityCheckHistoryBinding;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.presenter.CheckHistoryPresenter;
import com.telvadex.calligraphy.mvp.presenter.DownloadImagePresenter;
import com.telvadex.calligraphy.overall.OverallData;

import java.util.List;

public class CheckHistoryActivity extends BaseActivity<Object, PhotoEntity, ActivityCheckHistoryBinding> {

    /**
     * Root folder for the images, with one subfolder per classroomNumber.
     */
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/";
    private String classroomNumber;
    /**
     * Starts at 0, so the first delivered list shows its first entry.
     */
    private int position;
    private DownloadImagePresenter downloadImagePresenter;
    private CheckHistoryPresenter presenter;

    @Override
    public void initData() {
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        mTitle_bar.setVisibility(View.GONE);
        setOnViewClick(binding.layoutBackground, binding.ivLeft, binding.ivRight);
        presenter = new CheckHistoryPresenter(this);
    }

    @Override
    public void getAdapterData(List<PhotoEntity> adapterData) {
        super.getAdapterData(adapterData);
        if (downloadImagePresenter != null)
            downloadImagePresenter.logicMethod(1);
        downloadImagePresenter = new DownloadImagePresenter(this);
        // The local file name is the last "/" segment of the path: for "a/b/c.png" the split gives
        // three parts and index 2 yields "c.png", so the target becomes penDataDir +
        // classroomNumber + "/c.png".
        downloadImagePresenter.requestData(adapterData.get(position).getPath(), penDataDir + classroomNumber + "/" + adapterData.get(position).getPath().split("/")[adapterData.get(position).getPath().split("/").length - 1], binding.iv1);

    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.layout_background) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_left) {
            // Left stops at index 0 with a toast instead of moving below the first entry.
            if (position == 0) {
                toastShow("已经是第一页");
            } else {
                position--;
                if (downloadImagePresenter != null)
                    downloadImagePresenter.logicMethod(1);
                downloadImagePresenter = new DownloadImagePresenter(this);
                downloadImagePresenter.requestData(adapterData.get(position).getPath(), penDataDir + classroomNumber + "/" + adapterData.get(position).getPath().split("/")[adapterData.get(position).getPath().split("/").length - 1], binding.iv1);
            }
        } else if (v.getId() == R.id.iv_right) {
            // Right checks for null and empty before comparing against the last index, so pressing
            // it before any data arrives only shows the toast.
            if (null == adapterData || adapterData.size() == 0 || position == adapterData.size() - 1) {
                toastShow("已经是最后一页");
            } else {
                position++;
                if (downloadImagePresenter != null)
                    downloadImagePresenter.logicMethod(1);
                downloadImagePresenter = new DownloadImagePresenter(this);
                downloadImagePresenter.requestData(adapterData.get(position).getPath(), penDataDir + classroomNumber + "/" + adapterData.get(position).getPath().split("/")[adapterData.get(position).getPath().split("/").length - 1], binding.iv1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_history;
    }
}
