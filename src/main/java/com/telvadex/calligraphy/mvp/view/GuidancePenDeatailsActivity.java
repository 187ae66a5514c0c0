/*
 * Shows one student's saved handwriting for a classroom page and lets the viewer page through the
 * chapter, draw notes over it and share the screen as local video through AVChatManager. initData
 * reads the Intent extras, builds the student grid and sets up either calligraphy mode
 * (classroomType 3) or study-image mode. It then creates the presenter, requests the page's data
 * and starts screen sharing. The presenter answers through refreshData (123456 delivers the page
 * list and sets pagePosition, 1001 appends strokes) and refreshUI, and reads values back through
 * getUIData. Notes drawn on the board are cached per page index in mapData by changePage, and the
 * static OverallData.drawData list is shared state that is cleared on start, on every page change
 * and on destroy.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatScreenCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.GuidancePenDeatailsAdapter;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.databinding.ActivityGuidancePenDeatailsBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.GuidancePenDeatailsPresenter;
import com.telvadex.calligraphy.mvp.presenter.OperationCalligraphyPresenter;
import com.telvadex.calligraphy.mvp.presenter.SaveNetDataPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.ReadLocalAndNetDataThread;
import com.telvadex.calligraphy.utils.BitmapUtil;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.AnimationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 笔迹详情页面
 * */
public class GuidancePenDeatailsActivity extends BaseActivity<Object, MQDataEntity, ActivityGuidancePenDeatailsBinding> implements OnRecyclerItemClickListener {

    /**
     * Holds a page id, compared with getPageId(), not a list index; pagePosition is the index into
     * resDataBeans.
     */
    private int currentPage; //当前页
    private String accId; //网易应用内账号
    /**
     * Defaults to 0 when the extra is missing; it is the student whose writing is shown, and
     * toggles that would change this user's selection are skipped.
     */
    private int userId;  //学生的id
    private GuidancePenDeatailsAdapter adapter;
    /**
     * Taken from the Intent's ClassroomUserInfoEntity; getItem indexes into it with the adapter
     * position.
     */
    private List<ClassroomUserInfoEntity.UserListBean> adapterEntity;//教师页面用到要显示的数据
    /**
     * The list the current adapter shows; setListAdapter sets it to the same list object as
     * adapterEntity.
     */
    private List<ClassroomUserInfoEntity.UserListBean> adapterData;
    private int classroomType;//教室类型; 3, 书法课;
    /**
     * Display size in pixels, filled in initData and used for the grid column count and the tap
     * area in dispatchTouchEvent.
     */
    private Point point;
    private ReadLocalAndNetDataThread readLocalAndNetDataThread;
    private OperationCalligraphyPresenter operationCalligraphyPresenter;
    private String classroomNumber;
    /**
     * Time of the last ACTION_DOWN, used to tell short taps from longer touches.
     */
    private long clickTime;
    private long time;
    /**
     * Selection flag sent to presenter code 2: 1 means selected, 0 not selected; it stays 0 when
     * initList finds no user list.
     */
    int state;
    private List<String> studiesTheDocumentDatas;
    /**
     * Null until refreshData 123456 delivers the page list, so paging and getUIData(5) rely on
     * that call having happened.
     */
    private List<PenDeatailsEntity.ResDataBean> resDataBeans; //当前章节的所有页数据
    private int position; //点击用户的位置
    private int pagePosition; //当前页面的位置
    private boolean selectAll;
    private boolean shareType;
    /**
     * Keyed by page index; changePage stores the board's paths before leaving a page and puts them
     * back when the page is shown again.
     */
    private Map<Integer, List<List<NotePoint>>> mapData = new HashMap<>();

    @Override
    public void initData() {
        // Empties the shared stroke list so this screen starts with only the strokes that
        // refreshData 1001 adds later.
        OverallData.drawData.clear();
        point = new Point();
        // Fills point with the display size before initList, because setListAdapter divides
        // point.x into grid columns.
        getWindowManager().getDefaultDisplay().getSize(point);
        mTitle_bar.setVisibility(View.GONE);
        // 用户id
        userId = getIntent().getIntExtra("userId", 0);
        // 该用户账号id
        accId = getIntent().getStringExtra("accId");
        classroomNumber = getIntent().getStringExtra("classroomNumber");
        shareType = getIntent().getBooleanExtra("shareType",false);
        //当前页
        currentPage = getIntent().getIntExtra("currentPage", 0);
        //教室类型
        classroomType = getIntent().getIntExtra("classroomType", 0);
        //内容
        binding.tvContext.setText(  "历史笔迹-" +  getIntent().getStringExtra("userName"));
        //设置按钮监听
        setOnViewClick(binding.ivBottom, binding.layoutLeft, binding.ivLeft, binding.ivRight, binding.tvDraw, binding.ivSelectColor, binding.layoutCompere,
                binding.tvRevocation, binding.ivBlackLine, binding.ivBlueLine, binding.ivYellowLine, binding.ivRedLine);

        binding.magnifyRelativeLayout.setTextView(binding.tvContext);
        initList();
        // Type 3 makes the calligraphy presenter the click handler of the magnify layout; every
        // other type writes the global page size 138 x 195 and shows the first study image.
        if (classroomType == 3) {
            ReadDataUtil.repetition = false;
            operationCalligraphyPresenter = new OperationCalligraphyPresenter(this);
            binding.magnifyRelativeLayout.setBackgroundResource(R.color.white);
            binding.magnifyRelativeLayout.setOnWorkViewClickInterfaces(operationCalligraphyPresenter);
            binding.myLinearLayout.isCalligraphy(true);
        } else {
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 195;
            studiesTheDocumentDatas = getIntent().getStringArrayListExtra("studiesTheDocumentDatas");
            // Index 0 shows the first document image; refreshData 123456 later moves it to the
            // image for the located page.
            setStudiesImagePager(0);
        }
        // The presenter must exist before openShareScreen, because with shareType set
        // openScreenView runs at once and calls basePresenter.logicMethod.
        basePresenter = new GuidancePenDeatailsPresenter(this);
        // Asks for the stored data of this classroom, user and page id; changePage repeats this
        // for each new page.
        new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, userId, currentPage);
        openShareScreen();
    }

    /*
     * 设置词语图片
     * index 位置
     * */
    public void setStudiesImagePager(int index) {
        // Ignores a null or empty list and any index outside it, e.g. with 3 images an index of 3
        // loads nothing.
        if (studiesTheDocumentDatas == null || index < 0 || studiesTheDocumentDatas.size() <= 0 || index >= studiesTheDocumentDatas.size())
            return;
        GlideUtil.loadPhotoImage(this, binding.ivStem, studiesTheDocumentDatas.get(index));
    }

    /*
     * 设置侧边栏的列表
     * */
    private void initList() {
        // Defaults to 0, so the first user is preselected when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        ClassroomUserInfoEntity classroomUserInfoEntity = (ClassroomUserInfoEntity) getIntent().getSerializableExtra("classroomUserInfoEntity");
        // Without the entity or its list, no grid is built and state stays 0.
        if (classroomUserInfoEntity == null || classroomUserInfoEntity.getUserList() == null)
            return;
        adapterEntity = classroomUserInfoEntity.getUserList();
        // Marks the clicked user as selected; position must lie inside the list or get throws.
        adapterEntity.get(position).setSelect(true);
        state = 1;
        setListAdapter(adapterEntity);
    }

    /*
     * 更新UI
     * what 类型值
     * obj 消息携带的数据
     * */
    @Override
    public void refreshUI(int what, Object obj) {
        // Only obj is passed to the base version; the branches below cast obj to the type each
        // code carries, so a mismatched object throws ClassCastException.
        super.refreshUI(obj);
        if (what == 32) { // 显示分析信息
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) (obj));
        } else if (what == 37) { //额外需要展示图片
            LogUtils.e("refreshUI 37");
            binding.ivStem.setVisibility(View.VISIBLE);
            binding.ivStem.setImageResource((int) (obj));
        } else if (what == 38) {
            showScreen();
        } else if (what == 40) {
            binding.handwritingView.setPlaybackData((PlayBackEntity) (obj));
        } else if (what == 42) {
            // Code 42 passes the object on unchanged as presenter code 4.
            basePresenter.logicMethod(4, obj);
        } else if (what == 43) {
            // A non-null entity shows its bitmap in the zoom view and turns the fixed display off;
            // null clears the zoom view and turns the fixed display back on.
            ZoomViewEntity zoomViewEntity = (ZoomViewEntity) obj;
            if (zoomViewEntity != null) {
                binding.handwritingView.setFixedShow(false);
                binding.zoomHandwritingView.setZoomData(zoomViewEntity.getBitmap());
            } else {
                binding.handwritingView.setFixedShow(true);
                binding.zoomHandwritingView.setZoomData(null);
            }
        } else if (what == 1002) {
            LogUtils.i("返回bitmap", "" + obj);
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) (obj));
        }

    }

    @Override
    public void onViewClick(View view) {
        // Switches the bottom panel between 150dp and 250dp; any height at or below 150dp counts
        // as collapsed and expands.
        if (view.getId() == R.id.iv_bottom) { //底部动画
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.layoutBottom.getLayoutParams();
            if (layoutParams.height <= StringUtil.dip2px(this, 150)) {
                layoutParams.height = StringUtil.dip2px(this, 250);
                binding.ivBottom.setImageResource(R.mipmap.open);
            } else {
                layoutParams.height = StringUtil.dip2px(this, 150);
                binding.ivBottom.setImageResource(R.mipmap.open2);
            }
            LogUtils.i("布局高度", "" + layoutParams.height);
            binding.layoutBottom.setLayoutParams(layoutParams);
        } else if (view.getId() == R.id.layout_left) { //左上角返回
            onBackPressed();
        } else if (view.getId() == R.id.iv_left) { //上一页
            // Index 0 is the first page, so there is nothing before it.
            if (pagePosition > 0) {
                // changePage turns the layout into a bitmap, so when notes exist the layout is
                // first scrolled to the top and the page change waits 50 ms.
                if (binding.drawingBoardView.getPaths().size() > 0) {
                    binding.magnifyRelativeLayout.scrollToTop();
                    // 延时是为了等待 图片复原为原大小
                    OverallData.hd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changePage(2);
                        }
                    }, 50);
                } else {
                    changePage(2);
                }
            } else {
                Toast.makeText(app, "已经是第一页", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.iv_right) { //下一页
            // A page list that has not loaded yet is treated like being on the last page.
            if (resDataBeans != null && pagePosition < resDataBeans.size() - 1) {
                if (binding.drawingBoardView.getPaths().size() > 0) {
                    binding.magnifyRelativeLayout.scrollToTop();
                    // 延时是为了等待 图片复原为原大小
                    OverallData.hd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changePage(1);
                        }
                    }, 50);
                } else {
                    changePage(1);
                }
            } else {
                Toast.makeText(app, "已经是最后一页", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.tv_draw) { //画画
            // When draw() returns true the board is shown with the pen icon; otherwise the colour
            // swatches are hidden and the palm icon is shown.
            if (binding.drawingBoardView.draw()) {
                binding.drawingBoardView.setVisibility(View.VISIBLE);
                binding.tvDraw.setImageResource(R.mipmap.draw_line);
            } else {
                binding.ivBlackLine.setVisibility(View.GONE);
                binding.ivBlueLine.setVisibility(View.GONE);
                binding.ivYellowLine.setVisibility(View.GONE);
                binding.ivRedLine.setVisibility(View.GONE);
                binding.tvDraw.setImageResource(R.mipmap.palm);
            }
        } else if (view.getId() == R.id.iv_select_color) { // 展开颜色选择
            // The black swatch's visibility decides whether all four swatches are shown or hidden
            // together.
            if (binding.ivBlackLine.isShown()) {
                binding.ivBlackLine.setVisibility(View.GONE);
                binding.ivBlueLine.setVisibility(View.GONE);
                binding.ivYellowLine.setVisibility(View.GONE);
                binding.ivRedLine.setVisibility(View.GONE);
            } else {
                binding.ivBlackLine.setVisibility(View.VISIBLE);
                binding.ivBlueLine.setVisibility(View.VISIBLE);
                binding.ivYellowLine.setVisibility(View.VISIBLE);
                binding.ivRedLine.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_black_line) { //笔的颜色
            // Each swatch passes a colour resource id, not a resolved colour value.
            binding.drawingBoardView.setColor(R.color.gray_2e2e2e);
        } else if (view.getId() == R.id.iv_blue_line) { //笔的颜色
            binding.drawingBoardView.setColor(R.color.gray_b4);
        } else if (view.getId() == R.id.iv_yellow_line) { //笔的颜色
            binding.drawingBoardView.setColor(R.color.jinse);
        } else if (view.getId() == R.id.iv_red_line) { //笔的颜色
            binding.drawingBoardView.setColor(R.color.red);
        } else if (view.getId() == R.id.layout_compere) { //点击全选或没有全选
            // The icon and state change even when the list is missing; each user except the shown
            // student is then set to match and reported one by one to presenter code 2 with the
            // viewer's account id.
            selectAll = !selectAll;
            state = selectAll ? 1 : 0;
            binding.ivAllSelect.setImageResource(selectAll ? R.mipmap.all_select_back_yes : R.mipmap.all_select_back);
            if (adapterData == null || adapter == null) return;
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).getUserId() != userId) {
                    adapterData.get(i).setSelect(selectAll);
                    basePresenter.logicMethod(2, state, adapterData.get(i).getUserId(), OverallData.getUserInfo().getNeteaseAccId());
                }
            }
            // One refresh after the loop redraws every changed row.
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_revocation) { //撤销笔迹
            binding.drawingBoardView.revocation();
        }
    }


    /**
     * 触摸事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An ACTION_UP within 150 ms of ACTION_DOWN counts as a tap; only outside calligraphy mode
        // does a tap toggle the bottom panel.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - clickTime <= 150) {
                if (classroomType != 3) { //书法课以外
                    // Toggles when the panel is hidden, or when the tap lies below the panel's
                    // height from the top and above it from the bottom, e.g. screen 1920 px and
                    // panel 400 px toggles for y between 400 and 1520.
                    if (!binding.layoutBottom.isShown() || (ev.getY() < point.y - binding.layoutBottom.getHeight() && ev.getY() > binding.layoutBottom.getHeight())) {
                        showScreen();
                    }
                }
            }
        }

        // Every event still goes to the normal dispatch, so child views get taps as usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 屏幕的显示和隐藏调用动画处理
     */
    public void showScreen() {
        // Hides the panel with the slide-down animation; otherwise it is shown with the slide-up
        // animation.
        if (binding.layoutBottom.isShown()) {// 底部菜单黑板擦等菜单可见，则隐藏并执行隐藏动画
            binding.layoutBottom.setVisibility(View.GONE);
            binding.layoutBottom.setAnimation(AnimationUtil.moveToViewBottom());
        } else { //底部菜单黑板擦等菜单不可见，则显示并执行"待上"动画
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.layoutBottom.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }


    /**
     * 设置适配器的值（教师页面用到的用户列表）
     */
    public void setListAdapter(List<ClassroomUserInfoEntity.UserListBean> listData) {
        // Builds a new adapter on each call instead of updating the old one.
        adapterData = listData;
        adapter = new GuidancePenDeatailsAdapter(this, adapterData, null);
        if (point.x != 0) {
            // Columns = (screen width − compere width − 34dp) / 65dp, e.g. 1080 px, compere 300
            // px, 102 px and 195 px give 678 / 195 = 3 columns.
            int num = (point.x - binding.layoutCompere.getWidth() - StringUtil.dip2px(this, 34)) / StringUtil.dip2px(this, 65);
            setGridAdapter(binding.recyclerView, num, adapter, this);
        } else {
            // Falls back to 6 columns when the display width is 0.
            setGridAdapter(binding.recyclerView, 6, adapter, this);
        }
    }

    //用户列表点击回调方法
    @Override
    public void getItem(View item, List recyclerList, int position) {
        // Tapping the shown student does nothing; any other user is flipped, the grid rebuilt and
        // the new state sent with that user's id to presenter code 2.
        if (adapterEntity.get(position).getUserId() != userId) {
            adapterEntity.get(position).setSelect(!adapterEntity.get(position).isSelect());
            state = adapterEntity.get(position).isSelect() ? 1 : 0;
            setListAdapter(adapterEntity);
            basePresenter.logicMethod(2, state, adapterEntity.get(position).getUserId(), OverallData.getUserInfo().getNeteaseAccId());
        }
    }

    /**
     * Consent result from the screen-capture prompt; it stays null when shareType skips the
     * prompt.
     */
    private Intent data;
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 11;

    public void openShareScreen() {
        // MediaProjection exists only from Lollipop on, so older devices only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(this, "手机版本过低，不支持屏幕共享", Toast.LENGTH_SHORT).show();
        } else {
            // With shareType set, the screen is already being shared, so the permission prompt is
            // skipped and the running capturer is kept.
            if (shareType) {
                openScreenView();
            } else {
                // Unmutes local video, then opens the system capture consent dialog; its answer
                // arrives in onActivityResult.
                AVChatManager.getInstance().muteLocalVideo(false);
                MediaProjectionManager svc = (MediaProjectionManager) OverallData.app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                startActivityForResult(svc.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAPTURE_PERMISSION_REQUEST_CODE:
                // A refusal or a null Intent closes the activity, since sharing cannot start.
                if (resultCode == RESULT_OK && data != null) {
                    this.data = data;
                    openScreenView();
                } else {
                    // 你拒绝了分享的权限
                    Toast.makeText(this, "你拒绝了分享的权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void openScreenView() {
        AVChatScreenCapturer capturer = AVChatVideoCapturerFactory.createScreenVideoCapturer(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        // 设置屏幕共享数据采集类. Without a permission result (shareType) the running capturer stays.
        if (data != null)
            AVChatManager.getInstance().setupVideoCapturer(capturer);
        // 渲染本地屏幕共享的数据
        AVChatManager.getInstance().setupLocalVideoRender(binding.aVChatTextureViewRenderer, false, 0);
        AVChatManager.getInstance().setVideoQualityStrategy(3);

        // Starts the preview, then reports the shown student with the current state to presenter
        // code 2 and reveals the drawing layer.
        AVChatManager.getInstance().startVideoPreview();
        basePresenter.logicMethod(2, state, userId, OverallData.getUserInfo().getNeteaseAccId());
        binding.drawLayout.setVisibility(View.VISIBLE);
    }


    /*
     * 上下翻页前保存笔迹数据对象并改变页码
     * direction 1向下翻页 2向上翻页
     * */
    private void changePage(int direction) {
        // When notes exist, a bitmap of the layout goes to presenter code 3 with false, and the
        // paths are copied into a new outer list so later board changes do not alter the cached
        // list; the inner point lists are shared.
        if (binding.drawingBoardView.getPaths().size() > 0) {
            basePresenter.logicMethod(3, false, getSaveBitmap());
            List<List<NotePoint>> list = new ArrayList<>();
            list.addAll(binding.drawingBoardView.getPaths());
            mapData.put(pagePosition, list);
        }

        // A direction other than 1 or 2 keeps the index and reloads the current page.
        if (direction == 1) {
            pagePosition = pagePosition + 1;
        } else if (direction == 2) {
            pagePosition = pagePosition - 1;
        }
        // Stores the new page's id, which getUIData 1 and 3 hand back to the presenter.
        currentPage = resDataBeans.get(pagePosition).getPageId();
        // Empties the shared strokes before presenter code 1 and the data request load the new
        // page.
        OverallData.drawData.clear();
        basePresenter.logicMethod(1, resDataBeans.get(pagePosition));
        new SaveNetDataPresenter(this).logicMethod(5, classroomNumber, userId, resDataBeans.get(pagePosition).getPageId());
        if (classroomType == 3) {
            operationCalligraphyPresenter.logicMethod(1, resDataBeans.get(pagePosition).getPageId());
            operationCalligraphyPresenter.logicMethod(3);
        } else {
            // Shows a 1-based label, e.g. index 2 of 5 pages shows "3/5".
            binding.tvPage.setText((pagePosition + 1) + "/" + resDataBeans.size());
            setStudiesImagePager(pagePosition);
        }

        // Restores notes cached for this index, or clears the board when there are none.
        if (mapData.get(pagePosition) != null) {
            binding.drawingBoardView.setPaths(mapData.get(pagePosition));
        } else {
            binding.drawingBoardView.clear();
        }
    }

    /*
     * 监听消息获取数据
     * whatInfo 数据类型
     * */
    @Override
    public Object getUIData(int whatInfo) {
        // Codes 1 and 3 both return the current page id.
        if (whatInfo == 1) {
            return currentPage;
        } else if (whatInfo == 2) {
            return OverallData.drawData;
        } else if (whatInfo == 3) {
            return currentPage;
        } else if (whatInfo == 4) {
            return binding.magnifyRelativeLayout;
        } else if (whatInfo == 5) {
            // Builds penDataDir + classroom + "/" + userId + "/" + pageId + ".txt", e.g. classroom
            // "A1", user 7, page 12 gives penDataDir + "A1/7/12.txt".
            return new File(OverallData.penDataDir + classroomNumber + "/" + userId + "/" + resDataBeans.get(pagePosition).getPageId() + ".txt");
        } else if (whatInfo == 10) {
            return userId;
        }
        // Any other code falls through to the base activity.
        return super.getUIData(whatInfo);
    }


    @Override
    public void refreshData(int whatInfo, Object... object) {
        if (whatInfo == 1001) {
            // Appends the delivered strokes to the shared list; it is not cleared here, so
            // repeated deliveries add up.
            OverallData.drawData.addAll((Collection) (object[0]));
        } else if (whatInfo == 1000) {
        } else if (whatInfo == 1002) {
        } else if (whatInfo == 123456) { //切换页码
            // A null or empty list shows a toast on the main handler and leaves paging unchanged.
            resDataBeans = (List<PenDeatailsEntity.ResDataBean>) (object[0]);
            if (resDataBeans == null || resDataBeans.size() == 0) {
                OverallData.hd.post(new Runnable() {
                    @Override
                    public void run() {
                        toastShow("当前没有历史数据");
                    }
                });
                return;
            }
            // Finds the index whose page id matches currentPage, e.g. ids [10, 12, 15] and page 12
            // give index 1 and label "2/3"; with no match pagePosition keeps its old value.
            for (int i = 0; i < resDataBeans.size(); i++) {
                if (currentPage == resDataBeans.get(i).getPageId()) {
                    pagePosition = i;
                    break;
                }
            }
            if (classroomType == 3) {
                // The calligraphy presenter is only created in type 3 mode, hence the null check.
                if (operationCalligraphyPresenter != null) {
                    operationCalligraphyPresenter.logicMethod(1, resDataBeans.get(pagePosition).getPageId());
                    operationCalligraphyPresenter.logicMethod(3);
                }
            } else {
                binding.tvPage.setText((pagePosition + 1) + "/" + resDataBeans.size());
                setStudiesImagePager(pagePosition);
            }
        } else if (whatInfo == 46) {
            // Code 46 changes the page id alone; pagePosition and the shown page are not moved.
            currentPage = (int) object[0];
        }
    }

    /*
     * 获取需要保存图片的大小
     * */
    private Bitmap getSaveBitmap() {
        // Captures the magnify layout at its current laid-out size.
        View v = binding.magnifyRelativeLayout;
        int width = v.getWidth();
        int height = v.getHeight();
        return BitmapUtil.viewChangeBitmap(v, width, height);
    }


    @Override
    public void onBackPressed() {
        // Reports state 0 with user -1 to presenter code 2 before leaving.
        basePresenter.logicMethod(2, 0, -1, OverallData.getUserInfo().getNeteaseAccId());
        // Local video is muted only when this screen asked for capture itself; with shareType the
        // running share is left alone.
        if (!shareType) {
            LogUtils.i("关闭视频流", "关闭视频流2");
            AVChatManager.getInstance().muteLocalVideo(true);
        }
        // With notes on the board, the layout is scrolled back and after 50 ms sent as a bitmap to
        // presenter code 3 with true; this path does not call super.onBackPressed itself.
        if (binding.drawingBoardView.getPaths() != null && binding.drawingBoardView.getPaths().size() > 0) {
            binding.magnifyRelativeLayout.scrollToTop();
            // 延时是为了等待 图片复原为原大小
            OverallData.hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    basePresenter.logicMethod(3, true, getSaveBitmap());
                }
            }, 50);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static stroke list so it does not outlive this screen.
        OverallData.drawData.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance_pen_deatails;
    }
}
