/*
 * Joins a classroom: the user enters a classroom ID and a name and can switch their own voice on
 * or off before confirming. initData pre-fills the name, registers clicks, starts a 500 ms polling
 * loop (run) that restyles the confirm button, and creates the presenter. A confirm tap is checked
 * and then passes the ID, the voice flag (1 or 0) and the name to AddCurriculumPresenter. The
 * ClassroomUserInfoEntity that reaches refreshUI opens TeacherClassroomActivity (type 1) for the
 * host and StudentClassroomActivity (type 2) for anyone else, and this screen closes. onDestroy
 * stops the polling loop.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityAddCurriculumBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.mvp.presenter.AddCurriculumPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;

public class AddCurriculumActivity extends BaseActivity<ClassroomUserInfoEntity, Object, ActivityAddCurriculumBinding> implements Runnable {
    private AddCurriculumPresenter presenter;
    /**
     * The user's own voice choice, flipped by iv_check1; it is sent as 1 or 0 with the request
     * and, for non-hosts, to the next screen.
     */
    private boolean isVoiceOn = false;
    /**
     * Debounce flag for the confirm button, managed in onViewClick.
     */
    private boolean canClick = true;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("加入课堂");
        binding.loginName.setEtText(OverallData.getUserInfo().getUserName());
        setOnViewClick(binding.ivCheck1, binding.tvConfirm);
        // Starts the run() loop, which reposts itself every 500 ms until onDestroy removes it.
        OverallData.hd.postDelayed(this, 500);

        // getUserInfos dereferences this presenter; initData runs before any click can be
        // dispatched, so it is set in time.
        presenter = new AddCurriculumPresenter(this);
    }

    @Override
    public void refreshUI(ClassroomUserInfoEntity dataEntity) {
        super.refreshUI(dataEntity);
        // A host gets the classroom-wide voice and data-exchange statuses from the entity. A
        // non-host sends only its own voice toggle.
        if (dataEntity.isHost()) {
            Intent intent = new Intent(this, TeacherClassroomActivity.class);
            intent.putExtra("classroomNumber", binding.loginId.getText());
            intent.putExtra("classroomTopic", dataEntity.getClassroomTopic());
            intent.putExtra("type", 1);
            intent.putExtra("userVoiceStatus", dataEntity.getClassroomAllVoiceStatus());
            intent.putExtra("userWriteStatus", dataEntity.getClassroomDataExchangeStatus());
            intent.putExtra("classroomType", dataEntity.getClassroomType());
            intent.putExtra("userName", binding.loginName.getText());
            Bundle bundle = new Bundle();
            // The whole entity also travels as a Serializable extra, so ClassroomUserInfoEntity
            // has to stay Serializable.
            bundle.putSerializable("classroomUserInfoEntity", dataEntity);
            intent.putExtras(bundle);
            startActivity(intent);
            // finish removes the join form from the back stack, so going back from the classroom
            // does not return here.
            finish();
        } else {
            Intent intent = new Intent(this, StudentClassroomActivity.class);
            intent.putExtra("classroomNumber", binding.loginId.getText());
            intent.putExtra("userVoiceStatus", isVoiceOn ? 1 : 0);
            intent.putExtra("classroomType", dataEntity.getClassroomType());
            intent.putExtra("type", 2);
            intent.putExtra("userName", binding.loginName.getText());
            startActivity(intent);
            finish();
            // Logs the MQTT connection state after leaving for the student classroom.
            LogUtils.i("订阅后返回数据", MQTTManager.getInstance().isConnected() + "--");
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Joining needs a live MQTT connection. Without one nothing is requested and canClick
            // is left unchanged.
            if (!MQTTManager.getInstance().isConnected()) {
                toastShow("网络异常，请稍后再试");
                return;
            }
            // canClick blocks repeat taps. It is cleared on the first tap and restored 500 ms
            // later, whether or not validation passed.
            if (canClick) {
                canClick = false;
                if (TextUtils.isEmpty(binding.loginId.getText())) {
                    Toast.makeText(app, "请输入ID", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(binding.loginName.getText())) {
                    Toast.makeText(app, "请输入用户名", Toast.LENGTH_SHORT).show();
                } else {
                    getUserInfos();
                }
                OverallData.hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                    }
                }, 500);
            }
        } else if (v.getId() == R.id.iv_check1) {
            // The toggle only changes local state and the icon; it takes effect with the next
            // confirm tap.
            isVoiceOn = !isVoiceOn;
            binding.ivCheck1.setImageResource(isVoiceOn ? R.mipmap.buttom_open : R.mipmap.button_close);
        }
    }

    @Override
    public void run() {
        // The button is styled only as enabled or disabled, and it stays clickable; onViewClick
        // repeats the empty-field checks itself.
        if (TextUtils.isEmpty(binding.loginId.getText()) || TextUtils.isEmpty(binding.loginName.getText())) {
            binding.tvConfirm.setBackgroundResource(R.mipmap.button_back);
        } else {
            binding.tvConfirm.setBackgroundResource(R.mipmap.button_click);
        }
        // Reposting keeps the loop alive; it ends only through removeCallbacks in onDestroy.
        OverallData.hd.postDelayed(this, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_curriculum;
    }

    public void getUserInfos() {
        presenter.requestData(binding.loginId.getText(), isVoiceOn ? 1 : 0, binding.loginName.getText());
    }

    @Override
    public void getHttpError(String code, String error) {
        super.getHttpError(code, error);
        // Only non-empty messages shorter than 30 characters are toasted; a 40-character error is
        // dropped silently.
        if (!TextUtils.isEmpty(error) && error.length() < 30)
            toastShow("" + error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the handler keeps calling run() and touching the binding of a destroyed
        // activity.
        OverallData.hd.removeCallbacks(this);
    }
}
