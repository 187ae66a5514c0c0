/*
 * The presenter owns the paging state and the result list. A search click resets its page index
 * and list and calls requestData with the keyword and the two date texts. Pull-to-refresh and
 * load-more go straight to the presenter, which is the list's listener. Results come back through
 * getAdapterData, which ends the refresh animation and then builds or redraws the adapter. Item
 * clicks either open the reserve or details screen, or ask the presenter to delete.
 */
package com.telvadex.calligraphy.mvp.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.MainAdapter;
import com.telvadex.calligraphy.databinding.ActivitySerachBinding;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.SerachPresenter;
import com.telvadex.calligraphy.view.SwipeItemLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 搜索课堂历史：按关键字（主题或课堂号）和日期范围查询，结果列表和首页一样可打开或删除
 */
public class SerachActivity extends BaseActivity<Object, MainItemEntity, ActivitySerachBinding> implements OnRecyclerItemClickListener<MainItemEntity> {

    private SerachPresenter serachPresenter;
    private MainAdapter mainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("搜索");
        setOnViewClick(binding.tvSearch, binding.tvStartDate, binding.tvEndDate);
        serachPresenter = new SerachPresenter(this);
        binding.recyclerView.setOnRefreshLoadListener(serachPresenter);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_search) {
            // A new search starts again at page 1 with an empty list. Empty fields are sent as "".
            serachPresenter.pageIndex = 1;
            // The adapter is redrawn right away so old results disappear before the new page
            // arrives.
            serachPresenter.adapterEntity.clear();
            if (mainAdapter != null) {
                mainAdapter.notifyDataSetChanged();
            }
            // The keyword is trimmed of outer spaces; the date texts are sent exactly as
            // selectDate wrote them.
            serachPresenter.requestData(binding.etKeywords.getText().toString().trim(),
                    binding.tvStartDate.getText().toString(), binding.tvEndDate.getText().toString());
        } else if (v.getId() == R.id.tv_start_date || v.getId() == R.id.tv_end_date) {
            selectDate((TextView) v);
        }
    }

    /**
     * 日期写成 yyyy-MM-dd
     */
    private void selectDate(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so month 2 and day 5 are written as "03-05" after
                // the four-digit year.
                textView.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The presenter sends 1 here when a refresh comes before any search; there is nothing to load.
     */
    @Override
    public void refreshUI(Object dataEntity) {
        super.refreshUI(dataEntity);
        binding.recyclerView.stopRefreshLoad();
    }

    @Override
    public void getAdapterData(List<MainItemEntity> adapterData) {
        super.getAdapterData(adapterData);
        binding.recyclerView.stopRefreshLoad();
        // As on the home screen, the adapter wraps the presenter's list and is built once.
        if (mainAdapter == null) {
            // The swipe touch listener is added only together with the first adapter, so later
            // results don't add it again.
            binding.recyclerView.getRecyclerView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
            mainAdapter = new MainAdapter(this, this.adapterData, null);
            setLinearAdapter(binding.recyclerView.getRecyclerView(), LinearLayoutManager.VERTICAL, mainAdapter, this);
        } else {
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getItem(View view, List<MainItemEntity> list, int position) {
        if (view.getId() == R.id.bt_delete) {
            // Deletion is handed to the presenter with the row position only.
            serachPresenter.deleteHistory(position);
        } else if (view.getId() == R.id.layout_main) {
            MainItemEntity entity = this.adapterData.get(position);
            Intent intent;
            // Rows whose status is "预定" reopen the reserve screen in details mode; all others open
            // the classroom details with the number as an extra. Both screens get the whole row as
            // mainItemEntity.
            if ("预定".equals(entity.getClassroomStatus())) {
                intent = new Intent(this, ReserveClassroomActivity.class);
                intent.putExtra("reserve", true);
            } else {
                intent = new Intent(this, ClassroomDetailsActivity.class);
                intent.putExtra("classroomNumber", entity.getClassroomNumber());
            }
            intent.putExtra("mainItemEntity", entity);
            startActivity(intent);
            // After opening, only the clicked row is marked selected; e.g. clicking position 2
            // clears the flag on every other row.
            for (int i = 0; i < this.adapterData.size(); i++) {
                this.adapterData.get(i).setSelect(i == position);
            }
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHttpError(String code, String error) {
        // super is not called here; a failed request only stops the refresh or load animation and
        // shows no message.
        binding.recyclerView.stopRefreshLoad();
    }
}
