/*
 * Finds which stored page of a user's pen data to show in a classroom and starts loading it.
 * logicMethod type 5 sets the classroom, user and page, then requests the user's page list from
 * "data/thumbnails". succeed sends the list to the activity and picks a page: the requested one,
 * else the active one, else the last, else the first. For the logged-in user it also updates
 * ReadDataUtil.repetitionPage. It then starts ReadLocalAndNetDataThread on the matching entry,
 * reading the local file when present or the entry's dataUrl. When nothing can be loaded it
 * reports through refreshData(46, 9001) and refreshUI(60, message).
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.ReadLocalAndNetDataThread;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：保存网络数据
 */

public class SaveNetDataPresenter extends BasePresenter {

    /**
     * classroomNumber, userId and pageId are set by logicMethod and read again when the reply
     * arrives. succeed also rewrites pageId, and getFile uses all three.
     */
    private String classroomNumber;
    private int userId;
    private int pageId;
    private String penDataDir;
    private UserInfoEntity userInfoEntity;

    public SaveNetDataPresenter(BaseActivity activity) {
        super(activity);
        classroomNumber = "";
        // Local pen data is kept under this directory as classroom/userId/pageId.txt.
        penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/";
        // The logged-in user is read once here. succeed compares it with userId to decide whether
        // to update repetitionPage.
        userInfoEntity = OverallData.getUserInfo();
    }

    @Override
    public void requestData(Object... values) {

    }

    @Override
    public void logicMethod(int type, Object... tValue) {

        // Only type 5 is handled. Its values must be a String, then two Integers, in that order,
        // or the casts fail.
        if (type == 5) {
            classroomNumber = (String) tValue[0];
            userId = (Integer) tValue[1];
            pageId = (Integer) tValue[2];
            getUserPenInfo();
        }
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        // Replies for any other URL are ignored.
        if ("data/thumbnails".equals(url)) {
            PenDeatailsEntity penDeatailsEntity = (PenDeatailsEntity) object;
            if (penDeatailsEntity != null) {
                // Code 123456 gets the whole list before any checks, even when resData is null or
                // empty.
                currentActivity.refreshData(123456, penDeatailsEntity.getResData());
            }
            if (penDeatailsEntity != null && penDeatailsEntity.getResData() != null && penDeatailsEntity.getResData().size() > 0) {

                try {
                    throw new RuntimeException("切换图片");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // pageId 0 means no page was asked for. The choice applies only when userId
                    // matches the user the activity reports via getUIData(10).
                    if (pageId == 0 && userId == (Integer) currentActivity.getUIData(10)) {
                        //找到激活的页码
                        pageId = getActive(penDeatailsEntity.getResData());
                        //切换到当前页码..
                        currentActivity.refreshData(46, pageId);
                    }
                    //保险机制,如果未找到激活的页码,就显示当前用户所有笔迹最后一页
                    if (pageId == 0 && userId == (Integer) currentActivity.getUIData(10)) {
                        // If no entry is active, the last entry is used. For pages 3, 5 and 8,
                        // pageId becomes 8.
                        pageId = penDeatailsEntity.getResData().get(penDeatailsEntity.getResData().size() - 1).getPageId();
                        //切换到当前页码
                        currentActivity.refreshData(46, pageId);
                    }
                    //最后机制,如果页码为-1,则显示第一页
                    if (pageId == -1) {
                        // -1 is replaced by the first entry's page, whichever user it is.
                        pageId = penDeatailsEntity.getResData().get(0).getPageId();
                        //切换到当前页码
                        currentActivity.refreshData(46, pageId);
                    }

                    //查找专有用户信息
                    if (userId == userInfoEntity.getUserId()) {
                        // For the logged-in user, firstPage is set only while still 0, and current
                        // and last are always updated. For pages 3, 5 and 8 with pageId 5 this
                        // gives first 3, current 5 and last 8.
                        ReadDataUtil.repetitionPage.setWrite(true);
                        if (ReadDataUtil.repetitionPage.getFirstPage() == 0) {
                            ReadDataUtil.repetitionPage.setFirstPage(penDeatailsEntity.getResData().get(0).getPageId());
                        }

                        ReadDataUtil.repetitionPage.setCurrentPage(pageId);

                        ReadDataUtil.repetitionPage.setLastPage(penDeatailsEntity.getResData().get(penDeatailsEntity.getResData().size() - 1).getPageId());
                    }

                    LogUtils.i("返回", pageId + "页码" + currentActivity.getUIData(1));

                    // Each match also needs userId to equal getUIData(10). For any other user the
                    // loop finds nothing and reaches the "not found" report.
                    for (int i = 0; i < penDeatailsEntity.getResData().size(); i++) {
                        if (userId == (Integer) currentActivity.getUIData(10) &&
                                penDeatailsEntity.getResData().get(i).getPageId() == pageId) {

                            LogUtils.i("返回", "笔迹" + userId + "---" + pageId);

                            //文件
                            File file = getFile();

                            // The mode is 1 when the local file already exists and 2 otherwise.
                            // The thread gets this presenter, the file, the entry's URL and its
                            // file size.
                            ReadLocalAndNetDataThread thread = new ReadLocalAndNetDataThread(this, file, penDeatailsEntity.getResData().get(i).getDataUrl(),
                                    file.exists() ? 1 : 2, userId, pageId, penDeatailsEntity.getResData().get(i).getFileSize());

                            thread.start();
                            // Only the first matching entry starts a thread. The return skips the
                            // "not found" report below.
                            return;
                        }
                    }
                    // 9001 goes through code 46 when no entry has the chosen page.
                    currentActivity.refreshData(46, 9001);
                    refreshUI(60, "没有找到当前页数据");
                }
            } else {
                currentActivity.refreshData(46, 9001);
                refreshUI(60, "没有获取到网络数据");
            }
        }
    }

    /**
     * 请求失败
     *
     * @param url  请求的标示
     * @param erro 错误信息
     */
    @Override
    public void getHttpError(String url, String erro) {
        // Every failed request shows the same "请求异常" message.
        refreshUI(60, "请求异常");
    }

    /**
     * 获取用户笔记信息
     */
    public void getUserPenInfo() {
        try {
            CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
            createClassroomEntity.setClassroomNumber(classroomNumber);
            createClassroomEntity.setUserId(userId);
            // The try covers only building and sending the request. Server failures arrive through
            // getHttpError.
            dataModel.getData("data/thumbnails", createClassroomEntity, PenDeatailsEntity.class);
        } catch (Exception e) {
            refreshUI(60, "异常");
            LogUtils.i("订阅后返回数据报错2", e.getMessage() + "-----" + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 查找激活的页码
     */
    private int getActive(List<PenDeatailsEntity.ResDataBean> lists) {
        // Returns the page of the last entry whose isActive is 1, or 0 when none is active. For
        // entries (3, 1), (5, 0) and (8, 1) it returns 8.
        int pageId = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getIsActive() == 1) {
                pageId = lists.get(i).getPageId();
            }
        }
        return pageId;
    }

    /**
     * The path comes from the current fields. For classroom "A12", user 7 and page 5 it is
     * penDataDir + "A12/7/5.txt".
     */
    private File getFile() {
        //保存地址
        return new File(penDataDir + classroomNumber + "/" + userId + "/" + pageId + ".txt");
    }
}
