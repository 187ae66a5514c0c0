/*
 * Home screen. It shows the classroom list that MainPresenter loads with pull-to-refresh and
 * load-more, plus shortcuts to create, join or reserve a classroom, and to settings, search and
 * pen connection. initData wires the clicks, makes the presenter the refresh listener, starts the
 * permission chain and logs into the NIM SDK with the stored account and token. onResume registers
 * this screen as BlueToothReceiver's static disconnect listener and shows the stored name, avatar
 * and pen state. The pen name "未连接笔" marks a disconnected pen: onResume and disconnected read it,
 * and confirm writes it.
 */
package com.telvadex.calligraphy.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.MainAdapter;
import com.telvadex.calligraphy.bluetooth.BlueToothReceiver;
import com.telvadex.calligraphy.bluetooth.BluetoothUtil;
import com.telvadex.calligraphy.databinding.ActivityMainBinding;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.MainPresenter;
import com.telvadex.calligraphy.mvp.presenter.UpdateAppPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.AudioRecordManager;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.PermissionsManager;
import com.telvadex.calligraphy.utils.ScreenUtils;
import com.telvadex.calligraphy.view.HintDialogView;
import com.telvadex.calligraphy.view.SwipeItemLayout;

import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity<Object, MainItemEntity, ActivityMainBinding> implements BlueToothReceiver.OnBlueDisconnected, DialogConfirmInterface, OnRecyclerItemClickListener<MainItemEntity>, PermissionsManager.CheckCallBack {

    /**
     * Handles refresh, load-more and history deletion. Its answers come back through
     * getAdapterData or getHttpError.
     */
    private MainPresenter mainPresenter;
    /**
     * Built on the first data batch. Null means the RecyclerView is not set up yet.
     */
    private MainAdapter mainAdapter;
    private AudioRecordManager audioRecordManager;
    private MediaPlayer mediaPlayer;

    @Override
    public void initData() {
        ScreenUtils.initScreen(this);
        mTitle_bar.setVisibility(View.GONE);
        setOnViewClick(binding.ivConnect, binding.tvReserve, binding.ivCreateClassroom, binding.ivAddClassroom,
                binding.ivReserveClassroom, binding.ivChirographyClassroom, binding.ivSetting, binding.tvSearch);


        mainPresenter = new MainPresenter(this);
        // Both the getAdapterData and getHttpError paths call stopRefreshLoad, so a request that
        // ends either way clears the refresh indicator.
        binding.recyclerView.setOnRefreshLoadListener(mainPresenter);

        PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, this);
        // The IM login starts at once and does not wait for the permission chain.
        doLogin();

    }




    private void initUi() {
        // Assumes stored user info is non-null. It runs on every resume, so a name or avatar
        // changed elsewhere shows on return.
        GlideUtil.loadImage(this, binding.ivIcon, OverallData.getUserInfo().getUserHeadImageUrl(), R.mipmap.oval);
        binding.tvName.setText(OverallData.getUserInfo().getUserName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only an intent carrying type 1 reloads the list. A missing extra defaults to 0 and
            // is ignored.
            if (intent.getIntExtra("type", 0) == 1) {
                if (mainPresenter != null) {
                    mainPresenter.onRefresh();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is a static field held by whichever screen set it last. Reassigning it on
        // each resume takes it back after another screen replaced it.
        BlueToothReceiver.onBlueDisconnected = this;
        initUi();
        // The constant sits on the left, so a null pen name does not throw and shows the connected
        // icon.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.ivConnect.setImageResource(R.mipmap.blu_pen);
        } else {
            binding.ivConnect.setImageResource(R.mipmap.connect_pen);
        }

    }

    public void getAdapterData(List<MainItemEntity> adapterData) {
        super.getAdapterData(adapterData);
        binding.recyclerView.stopRefreshLoad();

        // Both tests see the whole list: MainPresenter adds each page to its list and passes all of
        // it, so a further empty page keeps the overlay hidden while rows are listed.
        if (binding.layoutNoHistory.isShown() && this.adapterData.size() > 0) {
            binding.layoutNoHistory.setVisibility(View.GONE);
        } else if (adapterData.size() == 0 && !binding.layoutNoHistory.isShown()) {
            binding.layoutNoHistory.setVisibility(View.VISIBLE);
        }
        // The first batch adds the swipe listener once and builds the adapter over
        // this.adapterData. Later batches refresh that same list with notifyDataSetChanged.
        if (mainAdapter == null) {
            binding.recyclerView.getRecyclerView().addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

            mainAdapter = new MainAdapter(this, this.adapterData, null);
            // 1 = vertical orientation
            setLinearAdapter(binding.recyclerView.getRecyclerView(), LinearLayoutManager.VERTICAL, mainAdapter, this);
        } else {
            mainAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getItem(View view, List<MainItemEntity> list, int position) {
        if (view.getId() == R.id.bt_delete) {
            // Deleting the row at that position is left to the presenter.
            mainPresenter.deleteHistory(position);
        } else if (view.getId() == R.id.layout_main) {

            // Status "预定" opens the reservation screen with the reserve flag. Any other status
            // opens classroom details with the classroom number.
            if (this.adapterData.get(position).getClassroomStatus().equals("预定")) {
                Intent intent = new Intent(this, ReserveClassroomActivity.class);
                intent.putExtra("reserve", true);
                intent.putExtra("mainItemEntity", this.adapterData.get(position));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ClassroomDetailsActivity.class);
                intent.putExtra("classroomNumber", list.get(position).getClassroomNumber());
                intent.putExtra("mainItemEntity", this.adapterData.get(position));
                startActivity(intent);
            }

            // Only the tapped row stays selected. Tapping position 2 of 4 rows leaves index 2 true
            // and indexes 0, 1 and 3 false.
            for (int i = 0; i < this.adapterData.size(); i++) {
                this.adapterData.get(i).setSelect(i == position);
            }
            mainAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_connect) {
            // With a pen connected, a confirm dialog appears whose confirm() disconnects it.
            // Otherwise the device search opens in portrait orientation.
            if (BluetoothUtil.getInstance().isConnected()) {
                new HintDialogView(this, this, "是否断开当前连接笔", true);
            } else {
                Intent intent = new Intent(this, BluetoothDeviceActivity.class);
                intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.iv_create_classroom) {
            // Request code 1 is shared by create, add and reserve. onActivityResult only logs, so
            // returning from these screens does not reload the list.
            startActivityForResult(new Intent(this, CreateCurriculumActivity.class), 1);
        } else if (v.getId() == R.id.iv_add_classroom) {
            startActivityForResult(new Intent(this, AddCurriculumActivity.class), 1);
        } else if (v.getId() == R.id.iv_reserve_classroom || v.getId() == R.id.tv_reserve) {
            startActivityForResult(new Intent(this, ReserveClassroomActivity.class), 1);
        } else if (v.getId() == R.id.iv_chirography_classroom) {
            Intent intent = new Intent(this, CreateCurriculumActivity.class);
            // The same creation screen opens with classroomType 3, without waiting for a result.
            intent.putExtra("classroomType", 3);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (v.getId() == R.id.tv_search) {
            startActivity(new Intent(this, SerachActivity.class));
        }
    }

    @Override
    public void onSuccess(String permission) {
        // Same permission order as the login screen, ending with an update check.
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //申请写入权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //获取定位权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, this);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //获取录音权限
            PermissionsManager.get().checkPermissions(this, Manifest.permission.RECORD_AUDIO, this);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            //获取摄像头
            PermissionsManager.get().checkPermissions(this, Manifest.permission.CAMERA, this);
        }else if (permission.equals(Manifest.permission.CAMERA)) {
            //获取电话
            PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_PHONE_STATE, this);
        }else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            //获取音频
            PermissionsManager.get().checkPermissions(this, Manifest.permission.MODIFY_AUDIO_SETTINGS, this);
        }else if (permission.equals(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            //检查升级
            UpdateAppPresenter updateAppPresenter = new UpdateAppPresenter(this);
            updateAppPresenter.requestData();
        }

    }

    @Override
    public void onError(String permission) {
        // A denial restarts the chain from read storage, so every permission is asked again from
        // the first one.
        PermissionsManager.get().checkPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, this);
    }

    @Override
    public void getHttpError(String errorCode, String errorMessage) {
        // Only the refresh indicator stops; the current list stays as it is.
        binding.recyclerView.stopRefreshLoad();
    }

    /**
     * super is not called, so this screen is not finished. The device home screen opens and the
     * app stays in the background.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void confirm(String content) {

        // After the pen is interrupted, the marker name is written back into the stored user info
        // so that onResume and disconnected show the unconnected icon.
        BluetoothUtil.getInstance().interrupt();
        binding.ivConnect.setImageResource(R.mipmap.blu_pen);


        UserInfoEntity entity = OverallData.getUserInfo();
        entity.setPenName("未连接笔");
        OverallData.setUserInfo(entity);
        Toast.makeText(app, "当前连接笔已断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void disconnected() {
        // The icon changes only when the stored pen name already holds the marker; otherwise it
        // stays as it is.
        if ("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.ivConnect.setImageResource(R.mipmap.blu_pen);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void doLogin() {
        // IM login is skipped when there is no user info. The callbacks only log the outcome, and
        // the screen does not react to it.
        if (OverallData.getUserInfo() != null) {
            LoginInfo info = new LoginInfo(OverallData.getUserInfo().getNeteaseAccId(), OverallData.getUserInfo().getNeteaseToken(), "YOUR_NIM_APP_KEY");
            RequestCallback callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            LogUtils.i("网易云状态",param.getAppKey()+"----"+param.getAccount());
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtils.i("网易云状态",code+"");
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtils.i("网易云状态",exception.getMessage()+"");
                        }
                    };

            // 进行登录
            NIMClient.getService(AuthService.class).login(info)
                    .setCallback(callback);
            // This log line runs as soon as the login call is issued, before any callback result.
            LogUtils.i("网易云状态1","主进程");
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; no request code triggers any action here.
        LogUtils.i("网易云状态返回",resultCode+"---");
    }

}
