/*
 * Lets the user tick photos in a grid and return the ticked set to the calling screen, with a
 * limit of ten. The first getAdapterData call builds the grid over the base class's adapterData
 * list, and later calls only refresh it. Checkbox taps in getItem rebuild the ticked list. Other
 * item taps open ImageActivity. The title bar's right button returns the ticked set with result
 * code 101.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.PhotoAdapter;
import com.telvadex.calligraphy.databinding.ActivityPhotoBinding;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.PhotoPresenter;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity<Object, PhotoEntity, ActivityPhotoBinding>
        implements OnRecyclerItemClickListener<PhotoEntity> {
    private PhotoAdapter adapter;
    private PhotoPresenter presenter;
    /**
     * Reused wrapper that carries the ticked photos back under the "data" extra.
     */
    private PhotoContainersEntity photoContainersEntity = new PhotoContainersEntity();
    /**
     * Photos currently ticked, kept in adapterData order; getItem rebuilds it on every checkbox
     * tap.
     */
    private List<PhotoEntity> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initData() {
        mTitle_bar.setCentreText("选择课件");
        mTitle_bar.setRight_tv("确定");
        setOnViewClick(mTitle_bar.getRight_tv());
        presenter = new PhotoPresenter(this);
    }

    @Override
    public void onViewClick(View v) {
        if (R.id.right_tv == v.getId()) {
            // An empty selection shows a toast and keeps the screen open instead of returning a
            // result.
            if (data.size() > 0) {
                photoContainersEntity.setPhotoEntities(data);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", photoContainersEntity);
                intent.putExtras(bundle);
                setResult(101, intent);
                finish();
            } else {
                Toast.makeText(app, "你没有选择课件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getAdapterData(List<PhotoEntity> list) {
        super.getAdapterData(list);
        if (adapter == null) {
            // The adapter holds adapterData itself, so later calls rely on that same list being
            // updated in place for notifyDataSetChanged to show new items.
            adapter = new PhotoAdapter(this, adapterData, null);
            setGridAdapter(binding.recyclerView, 4, adapter, this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getItem(View view, List<PhotoEntity> datas, int position) {
        if (view.getId() == R.id.checkbox) {
            adapterData.get(position).setCheck(!adapterData.get(position).isCheck());
            // The selection is rebuilt from scratch rather than patched, so it always matches the
            // check flags, in list order.
            data.clear();
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i).isCheck()) {
                    data.add(adapterData.get(i));
                }
            }
            // Example: with ten photos ticked, ticking an eleventh makes data hold eleven, so that
            // photo is unticked and removed again, leaving ten.
            if (data.size() > 10) {
                adapterData.get(position).setCheck(false);
                // drop the photo that was just checked, not whichever is last in list order
                data.remove(adapterData.get(position));
                Toast.makeText(app, "最多只能上传10张照片", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        } else {
            // Any other click opens the viewer with every loaded photo, not only the ticked ones,
            // starting at the tapped position.
            Intent intent = new Intent(this, ImageActivity.class);
            PhotoContainersEntity photoContainersEntity = new PhotoContainersEntity();
            photoContainersEntity.setPhotoEntities(adapterData);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", photoContainersEntity);
            intent.putExtras(bundle);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }
}
