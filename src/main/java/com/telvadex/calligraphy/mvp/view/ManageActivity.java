/*
 * Lists classroom members and lets the user change audio and handwriting-exchange permissions, in
 * one of two modes picked by the "type" extra. getAdapterData binds the list once and syncs the
 * header controls; taps on the bottom bar or on a row flip flags on the list entries, refresh the
 * adapter and send the change through ManagePresenter. Row 0 of adapterData carries the class-wide
 * flags allVoiceStatus and dataExchangeStatus. Removal runs getItem, then the dialog, then
 * confirm, then refreshUI, and onBackPressed returns the edited state as the activity result.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.ManageAdapter;
import com.telvadex.calligraphy.databinding.ActivityManageBinding;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity.UserListBean;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.ManagePresenter;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.view.HintDialogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageActivity extends BaseActivity<Object, ClassroomUserInfoEntity.UserListBean, ActivityManageBinding> implements OnRecyclerItemClickListener<UserListBean>, DialogConfirmInterface {

    private ManagePresenter presenter;
    /**
     * Mode from the "type" extra, default 1: initData shows only the own-mic toggle for 2 and the
     * mute-all and handwriting-all bar for any other value.
     */
    private int type;
    /**
     * Row last tapped in getItem; confirm acts on this index. A later tap may change it before the
     * removal answers, so refreshUI removes the member kept in removedUser.
     */
    private int position;
    private UserListBean removedUser;
    /**
     * Created in the first getAdapterData call and reused afterward; the click handlers that
     * notify it rely on the list having loaded.
     */
    private ManageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        mTitle_bar.setCentreText("成员管理(" + getIntent().getIntExtra("count", 0) + "人)");
        mTitle_bar.setBackgroundType(1);
        presenter = new ManagePresenter(this);
        if (type == 2) {
            binding.layoutMymic.setVisibility(View.VISIBLE);
            binding.lineLayoutBottom.setVisibility(View.GONE);
            setOnViewClick(binding.layoutMymic);
        } else {
            binding.layoutMymic.setVisibility(View.GONE);
            binding.lineLayoutBottom.setVisibility(View.VISIBLE);
            setOnViewClick(binding.layoutHornClose, binding.layoutPenClose);
        }
    }

    @Override
    public void refreshUI(Object object) {
        super.refreshUI(object);
        // 移除成员
        adapterData.remove(removedUser);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.layout_horn_close) {// 开启关闭全体成员
            // Flips 1 to 0 and any other value to 1; the icon and label below are chosen from the
            // new value, so a new value of 1 shows open_v with the "全体打开声音" text.
            adapterData.get(0).setAllVoiceStatus(adapterData.get(0).getAllVoiceStatus() == 1 ? 0 : 1);
            binding.ivHornClose.setImageResource(adapterData.get(0).getAllVoiceStatus() == 1 ? R.mipmap.open_v : R.mipmap.horn_close);
            binding.tvHornClose.setText(adapterData.get(0).getAllVoiceStatus() == 1 ? "全体打开声音" : "全体关闭声音");
            // A new value of 0 also clears userVoiceStatus on every row from index 1 on, leaving
            // row 0 unchanged.
            if (adapterData.get(0).getAllVoiceStatus() == 0 && adapterData.size() > 1) {
                for (int i = 1; i < adapterData.size(); i++) {
                    adapterData.get(i).setUserVoiceStatus(0);
                }
                adapter.notifyDataSetChanged();
            }
            presenter.pushMuteAll(adapterData.get(0).getAllVoiceStatus());
        } else if (v.getId() == R.id.layout_pen_close) {// 开启关闭全体成员笔迹交流
            // Same 1/0 toggle for handwriting exchange; unlike the voice toggle it changes no
            // per-member rows.
            adapterData.get(0).setDataExchangeStatus(adapterData.get(0).getDataExchangeStatus() == 1 ? 0 : 1);
            adapter.notifyDataSetChanged();
            binding.ivPenClose.setImageResource(adapterData.get(0).getDataExchangeStatus() == 1 ? R.mipmap.pen_close : R.mipmap.pen_clo);
            binding.tvPenClose.setText(adapterData.get(0).getDataExchangeStatus() == 1 ? "全体打开笔迹交流" : "全体关闭笔迹交流");
            presenter.pushAllWrit(adapterData.get(0).getDataExchangeStatus());
        } else if (v.getId() == R.id.layout_mymic) {
            // Both the "voice" and "myVoice" extras must be 1 (each defaults to 1) for the own mic
            // to toggle; otherwise only a toast is shown.
            if (getIntent().getIntExtra("voice", 1) == 1 && getIntent().getIntExtra("myVoice", 1) == 1) {
                for (int i = 0; i < adapterData.size(); i++) {
                    // The caller's row is matched by userId against the presenter's user info;
                    // with no match nothing changes and nothing is sent.
                    if (adapterData.get(i).getUserId() == presenter.userInfoEntity.getUserId()) {
                        adapterData.get(i).setUserVoiceStatus(adapterData.get(i).getUserVoiceStatus() == 1 ? 0 : 1);
                        binding.ivMyMic.setImageResource(adapterData.get(i).getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);
                        binding.tvHornClose.setText(adapterData.get(0).getAllVoiceStatus() == 1 ? "全体打开声音" : "全体关闭声音");
                        presenter.pushMyMute(adapterData.get(i));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                toastShow("管理员已经全部静音");
            }
        }
    }

    @Override
    public void getAdapterData(List<UserListBean> adapterData) {
        // The parameter shadows the field: the adapter is bound to this.adapterData, while the
        // header code below reads the parameter.
        super.getAdapterData(adapterData);
        if (adapter == null) {
            adapter = new ManageAdapter(this, this.adapterData, null, type);
            setLinearAdapter(binding.recyclerView, LinearLayoutManager.VERTICAL, adapter, this);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Type 1 sets both bar toggles from row 0, which must exist; any other type finds the
        // caller's own row, skipping null entries, and sets the mic icon from it.
        if (type == 1) {
            binding.ivHornClose.setImageResource(adapterData.get(0).getAllVoiceStatus() == 1 ? R.mipmap.open_v : R.mipmap.horn_close);
            binding.tvHornClose.setText(adapterData.get(0).getAllVoiceStatus() == 1 ? "全体打开声音" : "全体关闭声音");
            binding.ivPenClose.setImageResource(adapterData.get(0).getDataExchangeStatus() == 1 ? R.mipmap.pen_close : R.mipmap.pen_clo);
            binding.tvPenClose.setText(adapterData.get(0).getDataExchangeStatus() == 1 ? "全体打开笔迹交流" : "全体关闭笔迹交流");
        } else {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i) != null && adapterData.get(i).getUserId() == presenter.userInfoEntity.getUserId()) {
                    LogUtils.i("返回", adapterData.get(i).getUserVoiceStatus() + "");
                    binding.ivMyMic.setImageResource(adapterData.get(i).getUserVoiceStatus() == 1 ? R.mipmap.maikefeng : R.mipmap.close_mic);
                    break;
                }
            }
        }
    }

    @Override
    public void getItem(View v, List<UserListBean> list, int pos) {
        // Stored before branching so the dialog's confirm callback acts on this same row.
        position = pos;
        if (v.getId() == R.id.iv_shift_out) {
            // The dialog calls confirm on this activity when accepted; nothing is removed before
            // that.
            new HintDialogView(this, this, "您确定要移出该成员吗", true);
        } else if (v.getId() == R.id.iv_mic) {
            adapterData.get(position).setUserVoiceStatus(adapterData.get(position).getUserVoiceStatus() == 1 ? 0 : 1);
            adapter.notifyDataSetChanged();
            presenter.pushMute(adapterData.get(position));
        }
    }

    @Override
    public void confirm(String msg) {
        // 踢出成员
        removedUser = adapterData.get(position);
        // pushKit receives the entry first, then requestData gets the classroom number, the
        // member's NetEase account id, the current AVChat chat id and the user id.
        presenter.pushKit(adapterData.get(position));
        Map<String, Object> map = new HashMap<>();
        map.put("classroomNumber", getIntent().getStringExtra("classroomNumber"));
        map.put("neteaseAccId", adapterData.get(position).getNeteaseAccId());
        map.put("neteaseRoomId", AVChatManager.getInstance().getCurrentChatId());
        map.put("userId", adapterData.get(position).getUserId());
        presenter.requestData(map);
    }

    @Override
    public void onBackPressed() {
        // Type 1 returns result code 1 with the whole edited list wrapped in a new
        // ClassroomUserInfoEntity, so the caller sees flag changes and removals.
        if (type == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            ClassroomUserInfoEntity entity = new ClassroomUserInfoEntity();
            entity.setUserList(adapterData);
            bundle.putSerializable("classroomUserInfoEntity", entity);
            intent.putExtras(bundle);
            setResult(1, intent);
        } else {
            // Other types return code 2 with only the caller's own voiceStatus; with no matching
            // row no result is set, and any exception is printed so going back still proceeds.
            try {
                for(int i=0;i<adapterData.size();i++){
                    if(adapterData.get(i).getUserId()==presenter.userInfoEntity.getUserId()){
                        Intent intent = new Intent();
                        intent.putExtra("voiceStatus", adapterData.get(i).getUserVoiceStatus());
                        setResult(2, intent);
                        break;
                    }
                }
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
        // The result is set before super.onBackPressed finishes the activity, which is when
        // Android hands it to the caller.
        super.onBackPressed();
    }
}
