/*
 * Shows and edits the signed-in user's profile and pen settings. initData wires the clickable
 * rows, colours the status bar and fills the rows from the global user info, then creates the
 * presenter. onResume refreshes the phone or email, pen name and battery level and registers this
 * screen as the Bluetooth receiver's disconnect listener. Edits from the name dialog, the school
 * and class editor and the head image picker all end in the presenter's requestData with the image
 * path and the name, school and class read back from the text views. Pen battery updates come
 * through getElectric and disconnections through disconnected.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.bluetooth.BlueToothReceiver;
import com.telvadex.calligraphy.bluetooth.MyBluetoothGattCallback;
import com.telvadex.calligraphy.databinding.ActivitySettingBinding;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.presenter.SettingPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.utils.PicUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.AmendNameDialog;
import com.telvadex.calligraphy.view.FeedbackDialog;
import com.telvadex.calligraphy.view.HeadPopupWindow;

public class SettingActivity extends BaseActivity<Object, Object, ActivitySettingBinding>
        implements BlueToothReceiver.OnBlueDisconnected, DialogConfirmInterface {
    private HeadPopupWindow headPopupWindow;
    private SettingPresenter settingPresenter;
    /**
     * Path of the last picked image; it starts empty so name, school or class updates can be sent
     * before any head image is chosen, and it is overwritten by any activity result other than a
     * successful school or class edit.
     */
    private String path="";

    @Override
    public void initData() {
        mTitle_bar.setVisibility(View.GONE);
        setWindowStatusBarColor();
        setOnViewClick(binding.quitLogin, binding.layoutChangePhone, binding.ivUserHead, binding.ivAmendName,
                binding.layoutSchool, binding.layoutClassroom
                , binding.layoutSelectPen, binding.layoutBack, binding.layoutProtocol, binding.tvUpload, binding.layoutFeedback);
        initUi();
    }

    /**
     * Colours the status bar only on API 21 and above, where setStatusBarColor exists; any
     * exception is just printed, so the screen still opens with the default bar.
     */
    private void setWindowStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                //状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.gray_8398FF));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the global user info once; when an email is bound, the phone row's title and action
     * switch to the email wording. The text views filled here are the ones read back whenever
     * requestData is called later.
     */
    private void initUi() {
        UserInfoEntity userInfoEntity = OverallData.getUserInfo();
        if (!TextUtils.isEmpty(userInfoEntity.getUserEmail())) {
            binding.tvPhoneTitle.setText("已绑定邮箱");
            binding.tvModify.setText("更换邮箱号");
        }
        GlideUtil.loadImage(this, binding.ivUserHead, userInfoEntity.getUserHeadImageUrl(), R.mipmap.setting_head);
        binding.tvUserName.setText(userInfoEntity.getUserName());
        binding.tvSchool.setText(userInfoEntity.getUserSchoolName());
        binding.tvClassroom.setText(userInfoEntity.getUserClassName());
        binding.tvVersionName.setText(StringUtil.getVersionName(this));
        settingPresenter = new SettingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is a static field, so the receiver reports a disconnect to whichever screen
        // assigned itself last.
        BlueToothReceiver.onBlueDisconnected = this;
        // Refreshed on every resume so values changed while another screen was on top show up on
        // return. The bound email, when there is one, goes under the "已绑定邮箱" title.
        binding.tvPhone.setText(TextUtils.isEmpty(OverallData.getUserInfo().getUserEmail()) ? OverallData.getUserInfo().getUserMob() : OverallData.getUserInfo().getUserEmail());
        binding.tvPenName.setText(OverallData.getUserInfo().getPenName());
        // The battery level is written only once one has been received; otherwise the row keeps
        // its previous text.
        if (!TextUtils.isEmpty(MyBluetoothGattCallback.electric)) {
            binding.tvElectricalQuantity.setText(MyBluetoothGattCallback.electric + "%");
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.quit_login) {

            // Logging out replaces the global user with a new empty entity rather than null before
            // the login screen is started.
            OverallData.setUserInfo(new UserInfoEntity());
            Intent intent = new Intent(SettingActivity.this, LogInActivity.class);
            startActivity(intent);
            finishArr();
        } else if (v.getId() == R.id.layout_change_phone) {
            Intent intent = new Intent(SettingActivity.this, ChangePhoneActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_userHead) {
            if (headPopupWindow == null) {
                headPopupWindow = new HeadPopupWindow();
            }
            headPopupWindow.show(this, this, 1);
        } else if (v.getId() == R.id.tv_1) {//相册
            PicUtil.openPhoto(this);
            headPopupWindow.dismiss();
        } else if (v.getId() == R.id.tv_2) {//开启拍照
            PicUtil.openCamera(this);
            headPopupWindow.dismiss();
        } else if (v.getId() == R.id.iv_amend_name) {
            new AmendNameDialog(this,this);
        } else if(v.getId() == R.id.layout_school || v.getId() == R.id.layout_classroom){
            // One editor serves both rows. For example, the class row sends type 2, key 班级 and its
            // current text as value, and uses 2 as the request code so onActivityResult knows
            // which field to update.
            Intent intent = new Intent(this,AmendInfoActivity.class);
            intent.putExtra("type",v.getId() == R.id.layout_school?1:2);
            intent.putExtra("key",v.getId() == R.id.layout_school?"学校":"班级");
            intent.putExtra("value",(v.getId() == R.id.layout_school? binding.tvSchool: binding.tvClassroom).getText().toString());
            startActivityForResult(intent,v.getId() == R.id.layout_school?1:2);
        } else if(v.getId() == R.id.layout_select_pen){
            Intent intent = new Intent(this,BluetoothDeviceActivity.class);
            // Asks the device list to run in portrait.
            intent.putExtra("orientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            startActivity(intent);
        } else if(v.getId() == R.id.layout_back){
            finish();
        } else if(v.getId() == R.id.layout_protocol){
            startActivity(new Intent(this,ServiceActivity.class));
        } else if(v.getId() == R.id.tv_upload){
            // No update check is made; the same toast is shown on every tap.
            Toast.makeText(app,"当前已经是最新版本",Toast.LENGTH_SHORT).show();
        } else if(v.getId() == R.id.layout_feedback){
            new FeedbackDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A school or class edit counts only when the editor returns resultCode 1. For example,
        // request 2 with result 1 writes the returned value into the class row and resends all
        // four fields with the current path.
        if(requestCode == 1 && resultCode==1){
            binding.tvSchool.setText(data.getStringExtra("value"));
            settingPresenter.requestData(path,binding.tvUserName.getText().toString(),binding.tvSchool.getText().toString(),binding.tvClassroom.getText().toString());
        } else if(requestCode == 2 && resultCode==1){
            binding.tvClassroom.setText(data.getStringExtra("value"));
            settingPresenter.requestData(path,binding.tvUserName.getText().toString(),binding.tvSchool.getText().toString(),binding.tvClassroom.getText().toString());
        } else {
            // Every other result, including a school or class editor closed with another result
            // code, goes to PicUtil and path takes its return value; a non-null path is previewed
            // and sent at once.
            path = (String) PicUtil.onActivityResult(this, requestCode, resultCode, data, true);
            if (path != null) {
                GlideUtil.loadImage(this, binding.ivUserHead, path, R.mipmap.setting_head);
                settingPresenter.requestData(path,binding.tvUserName.getText().toString(),binding.tvSchool.getText().toString(),binding.tvClassroom.getText().toString());
            }
        }
    }

    @Override
    public void confirm(String name) {
        binding.tvUserName.setText(name);
        settingPresenter.requestData(path,binding.tvUserName.getText().toString(),binding.tvSchool.getText().toString(),binding.tvClassroom.getText().toString());
    }

    @Override
    public void getHttpError(String errorCode, String msg) {
        // Any HTTP error is shown as a toast and closes the screen; the empty-string concatenation
        // turns a null message into the text null instead of failing.
        Toast.makeText(app,""+msg,Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getElectric(String electric) {
        super.getElectric(electric);
        // An empty level clears the battery text instead of showing a bare percent sign; a level
        // of 80, for example, is shown as 80%.
        if (TextUtils.isEmpty(electric)) {
            binding.tvElectricalQuantity.setText("");
        } else {
            binding.tvElectricalQuantity.setText(electric + "%");
        }
    }

    @Override
    public void disconnected() {
        // The pen name row is rewritten only when the stored name already equals 未连接笔; the battery
        // text is cleared in every case.
        if("未连接笔".equals(OverallData.getUserInfo().getPenName())) {
            binding.tvPenName.setText(OverallData.getUserInfo().getPenName());
        }
        binding.tvElectricalQuantity.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
