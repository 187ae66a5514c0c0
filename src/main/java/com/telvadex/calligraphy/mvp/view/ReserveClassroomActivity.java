/*
 * Runs in one of two modes, chosen by the reserve extra. For a new reservation it builds a
 * ReserveClassroomPresenter and asks it for a classroom number. The answer arrives in refreshUI,
 * which either fills the number field or closes the screen; the confirm click then fills the
 * presenter's entity from the form and calls reserveClassroom. In details mode no presenter is
 * made, and the fields come from the passed MainItemEntity. A null presenter is how onViewClick
 * tells the two modes apart. In both modes the courseware line is read from SharedPreferences
 * under the classroom number and read again when the picker returns with request code 101.
 */
package com.telvadex.calligraphy.mvp.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityReserveClassroomBinding;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.presenter.ReserveClassroomPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.view.HintDialogView;

import java.util.Calendar;

/**
 * 预定课堂：取得课堂号，填写开始时间、主题、时长、课件和两个开关后预定。
 * 带 reserve=true 和 mainItemEntity 打开时只显示这次预定（课件仍可更换，人数上限可修改）。
 */
public class ReserveClassroomActivity extends BaseActivity<CreateClassroomEntity, Object, ActivityReserveClassroomBinding> {

    /**
     * isVoiceOn is sent as userVoiceStatus and isWriteOn as classroomEnableDataExchangeFlag, 1 when
     * on.
     */
    private boolean isVoiceOn = true;
    private boolean isWriteOn = true;
    /**
     * Chosen start time in ms, 0 until a time is picked.
     */
    private long startTime;

    private ReserveClassroomPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_classroom;
    }

    @Override
    public void initData() {
        // Both switches start in the on state, matching the true defaults of isVoiceOn and
        // isWriteOn.
        binding.ivCheck1.setImageResource(R.mipmap.buttom_open);
        binding.ivCheck2.setImageResource(R.mipmap.buttom_open);
        if (getIntent().getBooleanExtra("reserve", false)) {
            mTitle_bar.setCentreText("预定详情");
            MainItemEntity entity = (MainItemEntity) getIntent().getSerializableExtra("mainItemEntity");
            binding.tvName.setText("主持人:" + entity.getClassroomHostUserName());
            binding.tvTime.setText(entity.getClassroomStartTime());
            // The number must be set before showCourseware, which uses the field text as its
            // SharedPreferences key.
            binding.loginId.setEtText(entity.getClassroomNumber());
            binding.loginTopic.setEtText(entity.getClassroomTopic());
            binding.loginTopic.readonly();
            binding.loginTime.setEtText(entity.getClassroomMinutes() + "");
            binding.loginTime.readonly();
            // The list entry does not carry the two switches, so their rows are hidden.
            ((View) binding.ivCheck1.getParent()).setVisibility(View.GONE);
            ((View) binding.ivCheck2.getParent()).setVisibility(View.GONE);
            binding.tvConfirm.setText("修改人数上限");
            showCourseware();
            // Only the courseware row, the confirm button and the copy button get listeners here.
            // The time row and the switches are never wired, so startTime stays 0 and the reserve
            // branch of confirm can't be reached.
            setOnViewClick(binding.layoutCourseware, binding.tvConfirm, binding.loginId.getRightView());
        } else {
            mTitle_bar.setCentreText("预定课堂");
            // The host shown is the signed-in user, the same name later sent as userName in the
            // reservation.
            binding.tvName.setText("主持人:" + OverallData.getUserInfo().getUserName());
            setOnViewClick(binding.layoutTime, binding.layoutCourseware, binding.ivCheck1, binding.ivCheck2,
                    binding.tvConfirm, binding.loginId.getRightView());
            presenter = new ReserveClassroomPresenter(this);
            // The number comes back through refreshUI.
            presenter.requestData();
        }
    }

    @Override
    public void refreshUI(CreateClassroomEntity createClassroomEntity) {
        super.refreshUI(createClassroomEntity);
        // An empty number leaves nothing to reserve, so the screen closes instead of showing a
        // blank field.
        if (TextUtils.isEmpty(createClassroomEntity.getClassroomNumber())) {
            finish();
        } else {
            binding.loginId.setEtText(createClassroomEntity.getClassroomNumber());
            // Reads the courseware saved under the new number, so the line stays empty unless a
            // choice is already stored under that key.
            showCourseware();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.layout_time) {
            selectTime();
        } else if (v.getId() == R.id.layout_courseware) {
            if (TextUtils.isEmpty(binding.loginId.getText())) {
                toastShow("没有课堂号");
                return;
            }
            // The picker saves the choice under the classroom number and answers with 101.
            Intent intent = new Intent(this, PlayCoursewareActivity.class);
            intent.putExtra("classroomNumber", binding.loginId.getText());
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.iv_check1) {
            isVoiceOn = !isVoiceOn;
            binding.ivCheck1.setImageResource(isVoiceOn ? R.mipmap.buttom_open : R.mipmap.button_close);
        } else if (v.getId() == R.id.iv_check2) {
            isWriteOn = !isWriteOn;
            binding.ivCheck2.setImageResource(isWriteOn ? R.mipmap.buttom_open : R.mipmap.button_close);
        } else if (v.getId() == R.id.tv_confirm && presenter == null) {
            // In the details the button opens the member limit of this classroom.
            MainItemEntity entity = (MainItemEntity) getIntent().getSerializableExtra("mainItemEntity");
            Intent intent = new Intent(this, ModificationActivity.class);
            intent.putExtra("classroomNumber", entity.getClassroomNumber());
            // The limit is passed as text, not as an int extra.
            intent.putExtra("memberLimitCount", String.valueOf(entity.getClassroomMemberLimitCount()));
            startActivity(intent);
        } else if (v.getId() == R.id.tv_confirm) {
            // dataEntity is still null until refreshUI has delivered the number, so a click before
            // the request answers lands here.
            if (TextUtils.isEmpty(binding.loginId.getText()) || dataEntity == null) {
                toastShow("没有课堂号");
            } else if (startTime == 0) {
                toastShow("请选择开始时间");
            } else {
                // dataEntity is the presenter's entity; it already holds the host id and number.
                dataEntity.setClassroomTopic(binding.loginTopic.getText());
                // An empty duration is sent as 0 minutes; any other text is parsed as a decimal
                // int, e.g. "45" gives 45.
                dataEntity.setClassroomMinutes(TextUtils.isEmpty(binding.loginTime.getText()) ? 0 : Integer.parseInt(binding.loginTime.getText()));
                // A new reservation always sends a member limit of 0 and create type 1; the limit
                // is changed later from the details screen.
                dataEntity.setClassroomMemberLimitCount(0);
                dataEntity.setUserVoiceStatus(isVoiceOn ? 1 : 0);
                dataEntity.setClassroomEnableDataExchangeFlag(isWriteOn ? 1 : 0);
                dataEntity.setClassroomCreateType(1);
                dataEntity.setUserName(OverallData.getUserInfo().getUserName());
                // The start time is sent as the same text shown in tvTime; both are built from
                // startTime by StringUtil.getLongTimeToString.
                dataEntity.setClassroomStartTime(StringUtil.getLongTimeToString(startTime));
                presenter.reserveClassroom(dataEntity);
            }
        } else if (v.getId() == R.id.tv_right) {
            // With an empty number field the click does nothing and no toast is shown.
            if (!TextUtils.isEmpty(binding.loginId.getText())) {
                StringUtil.copyText(this, binding.loginId.getText());
                toastShow("复制成功");
            }
        }
    }

    /**
     * 先选日期再选时间
     */
    private void selectTime() {
        // One Calendar is shared by both dialogs, so the date set in the first one is kept when
        // the second one sets the time.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the year, month and day change here; hour and minute still hold the current
                // time and become the time dialog's defaults.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(ReserveClassroomActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed, so picking 14:30 gives 14:30:00.
                        calendar.set(Calendar.SECOND, 0);
                        // Only confirming the time dialog sets startTime; cancelling either dialog
                        // keeps the previous value, which is 0 if nothing was picked yet.
                        startTime = calendar.getTimeInMillis();
                        binding.tvTime.setText(StringUtil.getLongTimeToString(startTime));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 显示保存在课堂号下的课件选择
     */
    private void showCourseware() {
        // A missing key yields "", which is handled the same as a choice that the picker screen
        // cleared by saving "".
        String data = SharedPreferencesUtil.getStringData(binding.loginId.getText(), "");
        PhotoContainersEntity entity = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, PhotoContainersEntity.class);
        if (entity == null) {
            binding.tvCourseware.setText("");
        } else if (entity.getType() == 2 && entity.getDistanceCoursewareEntity() != null) {
            binding.tvCourseware.setText(entity.getDistanceCoursewareEntity().getCloudFileName());
        } else if (entity.getPhotoEntities() != null) {
            binding.tvCourseware.setText("本地图片" + entity.getPhotoEntities().size() + "张");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so backing out of the picker also reads the saved choice
        // again.
        if (requestCode == 101) {
            showCourseware();
        }
    }

    @Override
    public void getHttpError(String call, String error) {
        super.getHttpError(call, error);
        // Nothing can be reserved without a number, so that failure closes the screen.
        if ("classroom/generateNumber".equals(call)) {
            // The dialog's only action finishes the activity, so the user can't stay on a screen
            // without a number.
            new HintDialogView(this, new DialogConfirmInterface() {
                @Override
                public void confirm(String content) {
                    finish();
                }
            }, "网络异常,请稍后再试", false);
        } else {
            // Any other failed call only shows its error text and leaves the form as it is.
            toastShow(error);
        }
    }
}
