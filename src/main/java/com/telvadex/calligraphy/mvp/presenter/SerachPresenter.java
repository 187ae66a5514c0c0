/*
 * Runs a paged search over the user's classroom history and deletes history records. requestData
 * keeps the search values so refresh and load-more can repeat them, and succeed appends each page
 * to adapterEntity. deleteHistory queues the row and sends the delete. The matching reply removes
 * that row from the list. When the user hosted that classroom, it also collects the local video
 * paths from the database and deletes the files on a new thread through run.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.HistoryPageEntity;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索页的逻辑层
 */

public class SerachPresenter extends BasePresenter<Object, MainItemEntity> implements OnRefreshListener, OnLoadMoreListener, Runnable {

    //页码
    public int pageIndex;

    //每页数量
    private int pageSize;

    /**
     * These are the last non-null search values. They stay null until the first search, so an
     * early refresh or load-more takes the refreshUI(1) branch.
     */
    private Object[] searchValues;

    //当前删除项
    private int position;

    /**
     * Rows whose delete awaits its reply, oldest first; each reply takes the oldest.
     */
    private List<MainItemEntity> deleting = new ArrayList<>();

    /**
     * Filled on the main thread just before the deleting thread starts, and read by run on that
     * thread.
     */
    private List<String> paths;

    public SerachPresenter(BaseActivity activity) {
        super(activity);
        // Searches start at page 1 with 10 rows per page.
        pageIndex = 1;
        pageSize = 10;
    }

    @Override
    public void requestData(Object... values) {

        // Null values send no request and only call refreshUI(1).
        if (values != null) {

            searchValues = values;

            HistoryPageEntity historyPageEntity = new HistoryPageEntity();

            historyPageEntity.setUserId(OverallData.getUserInfo().getUserId());
            historyPageEntity.setPageIndex(pageIndex);
            historyPageEntity.setPageSize(pageSize);
            // values must be keywords, start date and end date, all Strings.
            historyPageEntity.setKeywords((String) values[0]);
            historyPageEntity.setSearchStartDate((String) values[1]);
            historyPageEntity.setSearchEndDate((String) values[2]);

            dataModel.getData("classroom/history", historyPageEntity, HistoryPageEntity.class);
        } else {
            refreshUI(1);
        }
    }

    /**
     * 删除数据
     */
    public void deleteHistory(int position) {
        // The row itself is kept for the reply, as a later delete or refresh changes positions.
        this.position = position;
        deleting.add(adapterEntity.get(position));

        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setUserId(OverallData.getUserInfo().getUserId());
        createClassroomEntity.setClassroomNumber(adapterEntity.get(position).getClassroomNumber());
        // The row's classroom number identifies the record. The reply reaches succeed, or
        // getHttpError on failure.
        dataModel.getData("classroom/deleteRecord", createClassroomEntity, BaseEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        if (url.equals("classroom/history")) {
            HistoryPageEntity historyPageEntity = (HistoryPageEntity) object;
            // Results are appended, never replaced, so onRefresh clears the list first. An empty
            // page shows "没有更多数据", and the adapter is still refreshed.
            if (historyPageEntity != null && historyPageEntity.getResData() != null && historyPageEntity.getResData().size() > 0) {
                adapterEntity.addAll(historyPageEntity.getResData());
            } else {
                Toast.makeText(currentActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
            getAdapterData(adapterEntity);
        } else if (url.equals("classroom/deleteRecord")) {
            MainItemEntity item = deleting.remove(0);
            // Local files are removed only for records this user hosted. For any other record only
            // the row disappears.
            if (item.getClassroomHostUserId() == OverallData.getUserInfo().getUserId()) {
                //查询本地数据库记录
                List<VideoRealm> videoRealms = dataBaseUtil.getQuerySomeData(VideoRealm.class, "classRoom", item.getClassroomNumber());

                // A new list is built for each delete, holding the file path of every local video
                // of that classroom.
                paths = new ArrayList<>();

                for (int i = 0; i < videoRealms.size(); i++) {
                    paths.add(videoRealms.get(i).getFilePath());
                }

                //删除本地磁盘数据
                new Thread(this).start();

            }
            // Removing by object rather than index still hits the right row after positions have
            // shifted.
            adapterEntity.remove(item);
            getAdapterData(adapterEntity);
        }
    }

    @Override
    public void getHttpError(String url, String error) {
        // A refused delete keeps its row; the next reply belongs to the next delete.
        if (url.equals("classroom/deleteRecord")) {
            deleting.remove(0);
        }
        // The base class still handles the error for every URL, including deletes.
        super.getHttpError(url, error);
    }

    @Override
    public void onRefresh() {
        // The page and the list are reset before asking again, so page 1 is not appended to old
        // rows.
        pageIndex = 1;
        adapterEntity.clear();
        requestData(searchValues);
    }

    @Override
    public void onLoadMore() {
        // The next page is appended to the rows already shown.
        pageIndex++;
        requestData(searchValues);
    }

    @Override
    public void run() {
        // Each file is deleted on its own, and an exception on one is logged without stopping the
        // rest.
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                try {
                    new File(paths.get(i)).delete();
                    LogUtils.i("删除文件", "成功");
                } catch (Exception e) {
                    LogUtils.i("删除文件", "报错:" + e.getMessage());
                }
            }
        }
    }
}
