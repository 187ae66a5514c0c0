/*
 * Drives playback for one page, with three speed buttons and a play/stop toggle. Clicks write the
 * speed and the playing state straight into the public beishu and isPlay fields of
 * PlayPenPresenter, then call requestData. refreshUI takes a sign. Sign 1 passes a DrawDataEntity
 * to the magnify layout, and sign -1 puts the toggle back to its play state.
 */
package com.telvadex.calligraphy.mvp.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityPlayPenBinding;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.mvp.presenter.PlayPenPresenter;

public class PlayPenActivity extends BaseActivity<Object, MQDataEntity, ActivityPlayPenBinding> {
    private PlayPenPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_pen;
    }

    @Override
    public void initData() {
        // Title and page label come directly from the userName and page extras.
        mTitle_bar.setCentreText(getIntent().getStringExtra("userName"));
        binding.tvPage.setText(getIntent().getStringExtra("page"));
        setOnViewClick(binding.tvBeisu1, binding.tvBeisu2, binding.tvBeisu3, binding.ivPlay);
        presenter = new PlayPenPresenter(this);
    }

    @Override
    public void refreshUI(int sign, Object dataEntity) {
        // Only the one-argument base refreshUI is called; other signs do nothing further here.
        super.refreshUI(dataEntity);
        if (sign == -1) {
            // Clearing isPlay keeps the toggle in step, so the next tap on it starts playback
            // again rather than stopping.
            presenter.isPlay = false;
            binding.ivPlay.setImageResource(R.mipmap.play);
        } else if (sign == 1) {
            binding.magnifyRelativeLayout.setFixedData((DrawDataEntity) dataEntity);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (R.id.tv_beisu1 == v.getId()) {
            binding.tvBeisu1.setBackgroundResource(R.mipmap.beisu_back);
            binding.tvBeisu1.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvBeisu2.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu2.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            binding.tvBeisu3.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu3.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            // Each speed button highlights itself, greys the other two and sets beishu: 1000, 500
            // and 200 for buttons 1 to 3.
            presenter.beishu = 1000;
        } else if (R.id.tv_beisu2 == v.getId()) {
            binding.tvBeisu1.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu1.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            binding.tvBeisu2.setBackgroundResource(R.mipmap.beisu_back);
            binding.tvBeisu2.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.tvBeisu3.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu3.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            presenter.beishu = 500;
        } else if (R.id.tv_beisu3 == v.getId()) {
            binding.tvBeisu1.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu1.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            binding.tvBeisu2.setBackgroundResource(R.drawable.beisu_back_shap);
            binding.tvBeisu2.setTextColor(ContextCompat.getColor(this, R.color.gray_7485FE));
            binding.tvBeisu3.setBackgroundResource(R.mipmap.beisu_back);
            binding.tvBeisu3.setTextColor(ContextCompat.getColor(this, R.color.white));
            presenter.beishu = 200;
        } else if (R.id.iv_play == v.getId()) {
            // requestData is called on both start and stop, so the presenter must read isPlay to
            // know which was asked for.
            presenter.isPlay = !presenter.isPlay;
            binding.ivPlay.setImageResource(presenter.isPlay ? R.mipmap.stop : R.mipmap.play);
            presenter.requestData();
        }
    }
}
