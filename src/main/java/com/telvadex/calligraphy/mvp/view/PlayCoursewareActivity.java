/*
 * Lets the user choose courseware for a classroom through two tabs. The text tab shows a
 * refreshable list filled through refreshUI. Picking an item there saves it as JSON in
 * SharedPreferences under the classroomNumber extra. The time tab opens SelectCoursewareActivity
 * for a result, and onActivityResult then loads the photo list saved under that same key into a
 * second grid through getAdapterData. Confirm only sets result code 101 and closes.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.DistanceCoursewareAdapter;
import com.telvadex.calligraphy.adapter.SelectCoursewareAdapter;
import com.telvadex.calligraphy.databinding.ActivityPlayCoursewareBinding;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.PlayCoursewarePresenter;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放课件
 */
public class PlayCoursewareActivity extends BaseActivity<List<DistanceCoursewareEntity>,PhotoEntity, ActivityPlayCoursewareBinding>
        implements OnRecyclerItemClickListener {

    private PlayCoursewarePresenter playCoursewarePresenter;
    private DistanceCoursewareAdapter distanceCoursewareAdapter;

    private SelectCoursewareAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_courseware;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("选择课件");
        setOnViewClick(binding.tvTextSearch, binding.tvTimeSearch, binding.tvConfirm);
        playCoursewarePresenter = new PlayCoursewarePresenter(this);
        // The presenter receives the list's refresh and load events, which is why refreshUI and
        // getHttpError both stop the refresh indicator.
        binding.recyclerView.setOnRefreshLoadListener(playCoursewarePresenter);
    }

    @Override
    public void onViewClick(View v) {
        if (R.id.tv_text_search == v.getId()) {
            binding.tvTextSearch.setBackgroundResource(R.mipmap.search_text_back);
            binding.tvTextSearch.setTextColor(ContextCompat.getColor(this, R.color.gray_2e2e2e));
            binding.tvTimeSearch.setBackgroundResource(R.mipmap.sreach_time_back);
            binding.tvTimeSearch.setTextColor(ContextCompat.getColor(this, R.color.afafaf));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.recyclerView2.setVisibility(View.GONE);
            // Switching to this tab asks the presenter for the list again each time.
            playCoursewarePresenter.requestData();
        } else if (R.id.tv_time_search == v.getId()) {
            binding.tvTextSearch.setBackgroundResource(R.drawable.sreach_select_text);
            binding.tvTextSearch.setTextColor(ContextCompat.getColor(this, R.color.afafaf));
            binding.tvTimeSearch.setBackgroundResource(R.drawable.sreach_select_tim);
            binding.tvTimeSearch.setTextColor(ContextCompat.getColor(this, R.color.gray_2e2e2e));
            binding.recyclerView.setVisibility(View.GONE);
            binding.recyclerView2.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, SelectCoursewareActivity.class);
            intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
            // Request code 101 is what onActivityResult matches; the result code itself is not
            // checked there.
            startActivityForResult(intent, 101);
        } else if (R.id.tv_confirm == v.getId()) {
            // No intent is attached, so the caller gets only the code; the choice made here lives
            // in SharedPreferences.
            setResult(101);
            finish();
        }
    }

    @Override
    public void refreshUI(List<DistanceCoursewareEntity> dataEntity) {
        super.refreshUI(dataEntity);
        binding.recyclerView.stopRefreshLoad();
        // A new adapter is built on each call, so the given list fully replaces what was shown;
        // getItem relies on this to redraw the selection flags.
        distanceCoursewareAdapter = new DistanceCoursewareAdapter(this, dataEntity, null);
        setLinearAdapter(binding.recyclerView.getRecyclerView(), LinearLayoutManager.VERTICAL, distanceCoursewareAdapter, this);
    }

    @Override
    public void getAdapterData(List<PhotoEntity> list) {
        super.getAdapterData(list);
        if (adapter == null) {
            // Created once; later results only notify, so adapterData must be updated in place by
            // the base class call above.
            adapter = new SelectCoursewareAdapter(this, adapterData, null,2);
            setGridAdapter(binding.recyclerView2, 2, adapter, this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getItem(View view, List datas, int position) {
        if (view.getId() == R.id.layout_select_type) {
            // Only the tapped row ends up selected; e.g. tapping position 2 of 4 leaves the flags
            // false, false, true, false.
            for (int i = 0; i < dataEntity.size(); i++) {
                if (i == position)
                    dataEntity.get(i).setSelect(true);
                else
                    dataEntity.get(i).setSelect(false);
            }
            refreshUI(dataEntity);
            // The saved container is marked type 2 and carries only the tapped entity, replacing
            // whatever was stored for this classroomNumber.
            if (dataEntity.size() > 0) {
                PhotoContainersEntity photoContainersEntity = new PhotoContainersEntity();
                photoContainersEntity.setType(2);
                photoContainersEntity.setDistanceCoursewareEntity(dataEntity.get(position));
                Gson gson = new Gson();
                String json = gson.toJson(photoContainersEntity);
                SharedPreferencesUtil.saveStringData(getIntent().getStringExtra("classroomNumber"), json);
            }
        }
    }

    @Override
    public void getHttpError(String code, String message) {
        // An error only ends the refresh indicator; no message is shown.
        binding.recyclerView.stopRefreshLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for request 101 whatever the result code, so backing out of the picker also reloads
        // from preferences.
        if (requestCode == 101) {
            String data = SharedPreferencesUtil.getStringData(getIntent().getStringExtra("classroomNumber"), "");
            LogUtils.i("返回码",requestCode+"____"+getIntent().getStringExtra("classroomNumber")+"----"+data);
            // A missing value gives an empty grid instead of keeping old items. getItem writes
            // this same key, so the list shown comes from whichever write happened last.
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                PhotoContainersEntity photoContainersEntity = gson.fromJson(data, PhotoContainersEntity.class);
                getAdapterData(photoContainersEntity.getPhotoEntities());
            } else {
                getAdapterData(new ArrayList<>());
            }
        }
    }
}
