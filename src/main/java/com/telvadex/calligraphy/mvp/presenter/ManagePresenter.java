/*
 * Drives the classroom member-management screen. It takes the classroom number and member list
 * from the launching intent and feeds the list to the adapter, then turns member actions into MQTT
 * messages. Each push method builds a small map, serialises it with gson and publishes it on a
 * topic prefixed by the classroom number (kitState, neteasevoice or dataexchange). Removing a
 * member goes through requestData to the classroom/deleteUser endpoint, and succeed reports the
 * result with a toast and a UI refresh.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理数据
 */

public class ManagePresenter extends BasePresenter<Object, ClassroomUserInfoEntity.UserListBean> {
    private final MQTTManager mqttManager;
    public UserInfoEntity userInfoEntity;
    public ClassroomUserInfoEntity classroomUserInfoEntity;
    /**
     * Prefix of every MQTT topic published here, taken from the intent extra "classroomNumber".
     */
    private String classroomNumber;

    public ManagePresenter(BaseActivity currentActivity) {
        super(currentActivity);
        mqttManager = MQTTManager.getInstance();
        userInfoEntity = OverallData.getUserInfo();
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        classroomUserInfoEntity = (ClassroomUserInfoEntity) currentActivity.getIntent()
                .getExtras().getSerializable("classroomUserInfoEntity");
        // The member list reaches the adapter only when the serialized entity extra is present;
        // otherwise the adapter is left unfilled.
        if (classroomUserInfoEntity != null) {
            getAdapterData(classroomUserInfoEntity.getUserList());
        }
    }

    public void pushKit(ClassroomUserInfoEntity.UserListBean item) {
        Map map = new HashMap();
        map.put("userId", item.getUserId());
        mqttManager.publish(classroomNumber + "/kitState", gson.toJson(map));
    }

    public void pushMuteAll(int voiceStatus) {
        Map map = new HashMap();
        // Sends userId -1 rather than a member id, together with the caller's voiceStatus;
        // operator is 2, as in pushMute.
        map.put("userId", -1);
        map.put("voiceStatus", voiceStatus);
        map.put("operator", 2);
        mqttManager.publish(classroomNumber + "/neteasevoice", gson.toJson(map));
    }

    public void pushMute(ClassroomUserInfoEntity.UserListBean item) {
        Map map = new HashMap();
        map.put("userId", item.getUserId());
        map.put("voiceStatus", item.getUserVoiceStatus());
        map.put("operator", 2);
        mqttManager.publish(classroomNumber + "/neteasevoice", gson.toJson(map));
    }

    public void pushMyMute(ClassroomUserInfoEntity.UserListBean item) {
        // The local microphone is unmuted only when the item's voiceStatus is 1; any other status
        // mutes it before the change is broadcast with operator 1.
        AVChatManager.getInstance().setMicrophoneMute(item.getUserVoiceStatus() != 1);
        Map map = new HashMap();
        map.put("userId", item.getUserId());
        map.put("voiceStatus", item.getUserVoiceStatus());
        map.put("operator", 1);
        mqttManager.publish(classroomNumber + "/neteasevoice", gson.toJson(map));
    }

    public void pushAllWrit(int status) {
        Map map = new HashMap();
        map.put("status", status);
        mqttManager.publish(classroomNumber + "/dataexchange", gson.toJson(map));
    }

    @Override
    public void requestData(Object... data) {
        // data[0] is passed unchanged as the request body, so callers must supply at least one
        // argument.
        dataModel.getData("classroom/deleteUser", data[0], BaseEntity.class);
    }

    @Override
    public void succeed(String requestUrl, BaseEntity entity, Object data) {
        Toast.makeText(currentActivity, "移出成功", Toast.LENGTH_SHORT).show();
        // The view is refreshed with null after a removal; nothing from the response entity is
        // read.
        refreshUI(null);
    }
}
