/*
 * Shows one member's saved handwriting page by page and lets the user step through pages, open
 * playback or open history. The page list arrives in refreshData, position indexes the current
 * page, and each page change clears the shared OverallData.drawData, asks basePresenter to load
 * that page and calls SaveNetDataPresenter with its page id, while strokes are appended through
 * refreshData code 1001. For calligraphy classes (classroomType 3) an
 * OperationCalligraphyPresenter also drives the layout. Presenters read state through getUIData
 * flags and push view updates through refreshUI codes.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityPenDeatailsBinding;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.entity.WordHeadEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.mvp.presenter.BasePresenter;
import com.telvadex.calligraphy.mvp.presenter.OperationCalligraphyPresenter;
import com.telvadex.calligraphy.mvp.presenter.PenDeatailsPresenter;
import com.telvadex.calligraphy.mvp.presenter.SaveNetDataPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.StringUtil;

import java.io.File;
import java.util.Collection;
import java.util.List;

public class PenDeatailsActivity extends BaseActivity<Object, MQDataEntity, ActivityPenDeatailsBinding> {

    /**
     * Null until refreshData code 123456; getUIData flags 4 and 13 and the arrow handlers index it
     * at position.
     */
    private List<PenDeatailsEntity.ResDataBean> resDataBeans;
    /**
     * Index of the shown page in resDataBeans; starts at 0, moved by the arrows and by refreshData
     * code 46.
     */
    public int position;
    /**
     * Non-null only in calligraphy mode; while null, refreshData and the arrow handlers take the
     * plain-page branches.
     */
    private BasePresenter operationCalligraphyPresenter;
    private int userId, classroomType;
    private String classroomNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pen_deatails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The stroke list is static and shared, so anything left by an earlier screen is cleared
        // before this one loads.
        OverallData.drawData.clear();
        mTitle_bar.setVisibility(View.GONE);
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        userId = getIntent().getIntExtra("userId", 0);
        binding.tvContext.setText("历史笔迹-" + getIntent().getStringExtra("userName"));
        binding.magnifyRelativeLayout.setTextView(binding.tvContext);
        setOnViewClick(binding.ivLeft, binding.ivRight, binding.ivPlay, binding.layoutLeft, binding.ivHistoryCheck);
        classroomType = getIntent().getIntExtra("classroomType", 0);
        initCalligraphy();
        basePresenter = new PenDeatailsPresenter(this);
        // The first request passes -1 as the page id because no page list is known yet; page
        // changes later pass the real id.
        new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, userId, -1);
    }


    private void initCalligraphy() {
        // 书法课
        if (classroomType == 3) {
            binding.ivPlay.setVisibility(View.GONE);
            operationCalligraphyPresenter = new OperationCalligraphyPresenter(this);
            binding.magnifyRelativeLayout.setBackgroundResource(R.color.white);
            binding.magnifyRelativeLayout.setOnWorkViewClickInterfaces((OnWorkViewClickInterfaces) operationCalligraphyPresenter);
            binding.myLinearLayout.isCalligraphy(true);
        } else {
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 195;
        }
    }

    @Override
    public void refreshUI(int code, Object object) {
        super.refreshUI(object);
        // Dispatch by code: 37 shows a stem image given as a resource id, 39 moves the play head,
        // 40 and 61 load playback into the main and zoom views, 42 goes back to the presenter as
        // logicMethod(2, …), 43 toggles zoom, 1002 feeds the magnify layout; other codes only
        // reach super.refreshUI.
        if (code == 37) {
            binding.ivStem.setVisibility(View.VISIBLE);
            binding.ivStem.setImageResource((Integer) object);
        } else if (code == 39) {
            WordHeadEntity wordHeadEntity = (WordHeadEntity) object;
            if (wordHeadEntity == null) {
                // A null head entity resets the head with image id 0 and position -1.
                binding.handwritingView.playHead(0, -1);
            } else {
                binding.handwritingView.playHead(wordHeadEntity.getDrawImageId(), wordHeadEntity.getDrawImagePosition());
            }
        } else if (code == 40) {
            binding.handwritingView.setPlaybackData((PlayBackEntity) object);
        } else if (code == 42) {
            basePresenter.logicMethod(2, object);
        } else if (code == 43) {
            ZoomViewEntity zoomViewEntity = ((ZoomViewEntity) object);
            // Only a non-null entity with rate above 1.0 shows zoom: 1.5 shows the zoom bitmap and
            // unfixes the main view, while 1.0 or null restores the fixed view and clears the zoom
            // view.
            if (zoomViewEntity != null && zoomViewEntity.getZoomRate() > 1.0) {
                binding.handwritingView.setFixedShow(false);
                binding.zoomHandwritingView.setZoomData(zoomViewEntity.getBitmap());
            } else {
                binding.handwritingView.setFixedShow(true);
                binding.zoomHandwritingView.clearView();
            }
        } else if (code == 1002) {
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) object);
        } else if (code == 61) {
            binding.zoomHandwritingView.setZoomPlaybackData((PlayBackEntity) object);
        }
    }

    @Override
    public Object getUIData(int flag) {
        // Flag 1 gives the current page id, or 0 with no pages; 2 the shared stroke list; 3 always
        // false; 4 and 13 the same stroke file; 10 and 11 user and classroom; others go to super.
        if (flag == 1) {
            if (resDataBeans != null && resDataBeans.size() > 0) {
                return resDataBeans.get(position).getPageId();
            } else {
                return 0;
            }
        } else if (flag == 2) {
            return OverallData.drawData;
        } else if (flag == 3) {
            return false;
        } else if (flag == 4) {
            // Path is penDataDir + classroomNumber/userId/pageId.txt, so classroom "A1", user 7,
            // page 12 gives penDataDir + "A1/7/12.txt"; needs a loaded page list.
            return new File(OverallData.penDataDir + classroomNumber + "/" + userId + "/" + resDataBeans.get(position).getPageId() + ".txt");
        } else if (flag == 10) {
            return userId;
        } else if (flag == 11) {
            return classroomNumber;
        } else if (flag == 13) {
            return new File(OverallData.penDataDir + classroomNumber + "/" + userId + "/" + resDataBeans.get(position).getPageId() + ".txt");
        }
        return super.getUIData(flag);
    }

    @Override
    public void refreshData(int code, Object... objects) {
        if (code == 1001) {
            // Appends rather than replaces, which is why each page change clears drawData first.
            OverallData.drawData.addAll((Collection) objects[0]);
        } else if (code == 123456) {
            resDataBeans = (List<PenDeatailsEntity.ResDataBean>) objects[0];
            setPageView();
            if (resDataBeans != null && resDataBeans.size() != 0) {
                // A valid first page id while not yet in calligraphy mode switches classroomType
                // to 3 and runs initCalligraphy, so the presenter exists for the calls just below.
                if (classroomType != 3 && StringUtil.isValidPage(resDataBeans.get(0).getPageId())) {
                    classroomType = 3;
                    initCalligraphy();
                }
                if (classroomType != 3) {
                    if (resDataBeans != null && resDataBeans.size() > 0) {
                        binding.tvPage.setText((position + 1) + "/" + resDataBeans.size());
                    }
                } else {
                    if (operationCalligraphyPresenter != null) {
                        // Here step 1 gets no page id, whereas the arrow handlers pass the page id
                        // to it.
                        operationCalligraphyPresenter.logicMethod(1);
                        operationCalligraphyPresenter.logicMethod(3);
                    }
                }
            } else {
                // An empty or null list posts a "no history" toast through OverallData.hd, so the
                // toast runs on that handler's thread rather than the caller's.
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        toastShow("当前没有历史数据");
                    }
                });
            }
        } else if (code == 46) {
            if (resDataBeans != null && resDataBeans.size() > 0) {
                for (int i = 0; i < resDataBeans.size(); i++) {
                    // Picks the page whose id matches objects[0]; with no match position stays,
                    // and the page label is not refreshed here.
                    if (resDataBeans.get(i).getPageId() == (Integer) objects[0]) {
                        position = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Label reads "current/total": position 2 of 10 pages shows "3/10"; nothing is written without
     * pages.
     */
    private void setPageView() {
        if (resDataBeans != null && resDataBeans.size() > 0) {
            binding.tvPage.setText((position + 1) + "/" + resDataBeans.size());
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_left) {
            // Both arrows run one sequence: move position within 0..size-1, relabel, clear
            // strokes, load the page through basePresenter, call SaveNetDataPresenter with its id,
            // then run calligraphy steps 1 and 3 or set the label again; at an end only a toast is
            // shown.
            if (position > 0) {
                position -= 1;
                setPageView();
                OverallData.drawData.clear();
                basePresenter.logicMethod(1, resDataBeans.get(position));
                new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, userId, resDataBeans.get(position).getPageId());
                if (operationCalligraphyPresenter != null) {
                    operationCalligraphyPresenter.logicMethod(1, resDataBeans.get(position).getPageId());
                    operationCalligraphyPresenter.logicMethod(3);
                } else {
                    if (resDataBeans != null && resDataBeans.size() > 0) {
                        binding.tvPage.setText((position + 1) + "/" + resDataBeans.size());
                    }
                }
            } else {
                toastShow("已经是第一页");
            }
        } else if (v.getId() == R.id.iv_right) {
            // A null page list is treated like being on the last page.
            if (resDataBeans != null && position < resDataBeans.size() - 1) {
                position += 1;
                setPageView();
                OverallData.drawData.clear();
                basePresenter.logicMethod(1, resDataBeans.get(position));
                new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, userId, resDataBeans.get(position).getPageId());
                if (operationCalligraphyPresenter != null) {
                    operationCalligraphyPresenter.logicMethod(1, resDataBeans.get(position).getPageId());
                    operationCalligraphyPresenter.logicMethod(3);
                } else {
                    if (resDataBeans != null && resDataBeans.size() > 0) {
                        binding.tvPage.setText((position + 1) + "/" + resDataBeans.size());
                    }
                }
            } else {
                toastShow("已经是最后一页");
            }
        } else if (v.getId() == R.id.iv_play) {
            Intent intent = new Intent(this, PlayPenActivity.class);
            // Passes the label text, such as "3/10", as the "page" extra.
            intent.putExtra("page", binding.tvPage.getText().toString().trim());
            intent.putExtra("userName", getIntent().getStringExtra("userName"));
            startActivity(intent);
        } else if (v.getId() == R.id.layout_left) {
            // basePresenter.logicMethod(3) runs before the activity goes back.
            basePresenter.logicMethod(3);
            onBackPressed();
        } else if (v.getId() == R.id.iv_history_check) {
            Intent intent = new Intent(this, CheckHistoryActivity.class);
            intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared stroke list so later screens do not start with this member's strokes.
        OverallData.drawData.clear();
        super.onDestroy();
    }
}
