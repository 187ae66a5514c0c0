package com.telvadex.calligraphy.mvp.view.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvadex.calligraphy.interfaces.LifecyclePresenterInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for fragments, the counterpart of BaseActivity for presenters built with a fragment. T is
 * the entity given to refreshUI, D the adapter item type.
 */
public abstract class BaseFragment<T, D> extends Fragment {

    /**
     * The activity the presenters of this fragment work with. Subclasses that build presenters in
     * their constructor set it there; otherwise it is taken in onAttach.
     */
    public BaseActivity activity;
    public Map<String, LifecyclePresenterInterface> mLifecyclePresenterInterface = new HashMap<>();
    public T dataEntity;
    public List<D> adapterData = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (activity == null && context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    public void refreshUI(T dataEntity) {
        this.dataEntity = dataEntity;
    }

    public void getAdapterData(List<D> data) {
        this.adapterData = data;
    }

    public void getHttpError(String code, String error) {
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            lpi.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            lpi.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LifecyclePresenterInterface lpi : mLifecyclePresenterInterface.values()) {
            lpi.onDestroy();
        }
        mLifecyclePresenterInterface.clear();
    }
}
