/*
 * Sets up a new classroom: the user toggles voice and writing permissions, confirms the classroom
 * number, topic and minutes, and moves on to TeacherClassroomActivity. CreateCurriculumPresenter
 * answers through refreshUI, which fills the id field from a returned entity, closes the screen,
 * or, on a null entity, launches the classroom with the form values. Confirm needs a connected
 * MQTTManager and is throttled by canClick. onDestroy clears the preference stored under the
 * classroom number.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityCreateCurriculumBinding;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.presenter.CreateCurriculumPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;
import com.telvadex.calligraphy.view.HintDialogView;

public class CreateCurriculumActivity extends BaseActivity<CreateClassroomEntity, Object, ActivityCreateCurriculumBinding> {

    /**
     * isVoiceOn is sent as userVoiceStatus and isWriteOn as userWriteStatus, each as 1 when on
     * and 0 when off. Both start on.
     */
    private boolean isVoiceOn = true;
    private boolean isWriteOn = true;
    /**
     * Set to false on each accepted confirm and reset on OverallData.hd 500 ms later, so taps
     * within that window are dropped.
     */
    private boolean canClick = true;

    private CreateCurriculumPresenter presenter;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("创建课堂");
        setOnViewClick(binding.ivCheck1, binding.ivCheck2, binding.tvConfirm, binding.loginId.getRightView());
        presenter = new CreateCurriculumPresenter(this);
    }

    @Override
    public void refreshUI(CreateClassroomEntity createClassroomEntity) {
        super.refreshUI(createClassroomEntity);
        // A null entity launches the classroom, and the extras are read from the form again rather
        // than from the presenter's result.
        if (null == createClassroomEntity) {
            Intent intent = new Intent(this, TeacherClassroomActivity.class);
            // classroomType falls back to 1 when the launching intent lacks it.
            intent.putExtra("classroomType", getIntent().getIntExtra("classroomType", 1));
            intent.putExtra("classroomNumber", binding.loginId.getText());
            intent.putExtra("classroomTopic", binding.loginTopic.getText());
            intent.putExtra("type", 1);
            intent.putExtra("userVoiceStatus", isVoiceOn ? 1 : 0);
            intent.putExtra("userWriteStatus", isWriteOn ? 1 : 0);
            // An empty minutes field becomes 0; otherwise the text is parsed, so "45" gives 45.
            intent.putExtra("classroomMinutes", TextUtils.isEmpty(binding.loginTime.getText()) ? 0 : Integer.parseInt(binding.loginTime.getText()));
            startActivity(intent);
            finish();
        } else {
            // A non-null entity without a classroom number closes the screen, while one with a
            // number puts it into loginId.
            if (TextUtils.isEmpty(createClassroomEntity.getClassroomNumber())) {
                finish();
            } else {
                binding.loginId.setEtText(createClassroomEntity.getClassroomNumber() + "");
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_check1) {
            isVoiceOn = !isVoiceOn;
            binding.ivCheck1.setImageResource(isVoiceOn ? R.mipmap.buttom_open : R.mipmap.button_close);
        } else if (v.getId() == R.id.iv_check2) {
            isWriteOn = !isWriteOn;
            binding.ivCheck2.setImageResource(isWriteOn ? R.mipmap.buttom_open : R.mipmap.button_close);
        } else if (v.getId() == R.id.tv_confirm) {
            // The connection check comes first, so an offline tap neither sends a request nor
            // starts the canClick window.
            if (!MQTTManager.getInstance().isConnected()) {
                toastShow("网络异常，请稍后再试");
                return;
            }
            if (canClick) {
                canClick = false;
                // The topic is sent as "" when empty and the minutes as 0, the fourth argument is
                // always 0, and each toggle goes as 1 or 0.
                if (!TextUtils.isEmpty(binding.loginId.getText()))
                    presenter.requestData(binding.loginId.getText(), TextUtils.isEmpty(binding.loginTopic.getText()) ? "" : binding.loginTopic.getText(), TextUtils.isEmpty(binding.loginTime.getText()) ? 0 : Integer.parseInt(binding.loginTime.getText()), 0, isVoiceOn ? 1 : 0, isWriteOn ? 1 : 0);
                else
                    Toast.makeText(app, "没有课堂号", Toast.LENGTH_SHORT).show();


                // The reset is scheduled even when no request was sent because the id field was
                // empty.
                OverallData.hd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                    }
                }, 500);
            }
        } else if (v.getId() == R.id.tv_right) {
            // Copies the classroom number to the clipboard only when the field has text.
            if (!TextUtils.isEmpty(binding.loginId.getText())) {
                StringUtil.copyText(this, binding.loginId.getText());
                Toast.makeText(app, "复制成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getHttpError(String call, String error) {
        super.getHttpError(call, error);
        // Only a failure of the number-generation call shows the dialog, whose confirm closes the
        // screen; other failures go only to the base handler.
        if (call.equals("classroom/generateNumber")) {
            new HintDialogView(this, new DialogConfirmInterface() {
                @Override
                public void confirm(String content) {
                    finish();
                }
            }, "网络异常,请稍后再试", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overwrites the preference keyed by the classroom number with an empty string, the same
        // key scheme DistanceCoursewareActivity writes its choice under.
        SharedPreferencesUtil.saveStringData(binding.loginId.getText(), "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_curriculum;
    }
}
