/*
 * Base for the RecyclerView adapters that bind each list item through data binding. When the list
 * is null or empty and a refresh listener was given, it shows a single placeholder row instead.
 * Subclasses supply the layout in newCreateViewHolder, usually through createViewBinding, and fill
 * the binding in bindingItemViewModel. onBindViewHolder runs newBindViewHolder, then
 * bindingItemViewModel, then executePendingBindings. Every clickable view carries its item
 * position as a tag, which the click handlers read back and pass to the listeners along with the
 * shared list. With OverallData.exceptionSwitch on, errors in binding and clicks go to
 * ErrorLogPresenter instead of propagating.
 */
package com.telvadex.calligraphy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemLongClickListener;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.LogUtils;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    public  BaseActivity mActivity;
    public List<T> mDatas;
    public   LayoutInflater inflater;
    public OnRecyclerItemClickListener onRecyclerItemClickListener;
    public OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;
    /**
     * Parent from the latest onCreateViewHolder call. createViewBinding inflates against it, so it
     * should only be called from inside newCreateViewHolder.
     */
    private ViewGroup parent;
    /**
     * When this is null, an empty list shows no rows at all rather than the placeholder.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Keeps the caller's list reference, so later changes to that list only show up after the
     * caller notifies the adapter.
     */
    public BaseRecyclerViewAdapter(BaseActivity activity, List<T> data, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener=onRefreshListener;
        this.mActivity=activity;
        mDatas = data;
        inflater = LayoutInflater.from(activity);
        notifyDataSetChanged();


    }

    @Override
    public int getItemViewType(int position) {

        if (mDatas != null && mDatas.size() > 0) {
            return newGetItemViewType(position);
        } else {
            // -10 marks the "no data" placeholder row
            return -10;
        }

    }

    /**
     * Type used for real rows. Subclasses with several layouts can override this and switch on it
     * in newCreateViewHolder, as long as they avoid -10.
     */
    public int newGetItemViewType(int position) {
        return -11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent=parent;
        // The placeholder is inflated with the plain inflater and needs no subclass code.
        if (viewType == -10) {
            return new MMyViewHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        }
        return newCreateViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder newCreateViewHolder(ViewGroup viewGroup, int viewType);

    public RecyclerView.ViewHolder createViewBinding(int layoutID) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutID, parent, false);
        return new MMyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick and onLongClick cast this tag back to int, so any view routed to them must carry
        // an Integer tag or the cast fails.
        holder.itemView.setTag(position);
        if (getItemViewType(position) == -10) {
            // Placeholder rows get only a click listener, which onClick turns into a refresh when
            // the view id is no_data_layout.
            holder.itemView.setOnClickListener(this);
        } else {
            if (OverallData.exceptionSwitch) {
                try {
                    newBindViewHolder(holder,position);

                    // getBinding returns null for views not inflated through data binding; in that
                    // case bindingItemViewModel is skipped for the row.
                    ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
                    if (binding != null) {
                        bindingItemViewModel((B) binding, position);
                        // Applies the bound variables immediately rather than on the next frame,
                        // so a recycled row does not briefly show the previous item.
                        binding.executePendingBindings();
                    }
                } catch (Exception e) {
                    new ErrorLogPresenter(mActivity, CrashHandler.getInstance().saveErrorLog(e));
                }
            } else {
                newBindViewHolder(holder,position);
                ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
                if (binding != null) {
                    bindingItemViewModel((B) binding, position);
                    binding.executePendingBindings();
                }
            }

        }


    }

    /**
     * A subclass that overrides this must call super to keep row clicks and long clicks routed to
     * this adapter.
     */
    public void newBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
    }

    public abstract void bindingItemViewModel(B binding, int position);


    /**
     * Tags each view with the item position, so the listener receives the child view itself and
     * can tell which control was tapped by its id.
     */
    public void setOnViewClicks(int itemPosition, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTag(itemPosition);
            views[i].setOnClickListener(this);
        }

    }


    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: a null list with a refresh listener gives 1 (the placeholder), an empty list
        // without one gives 0, and three items give 3.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : onRefreshListener != null ? 1 : 0;
    }

    @Override
    public void onClick(View view) {
        LogUtils.i("mainItem","父类");

        if (OverallData.exceptionSwitch) {
            try {
                // Both listeners can run for one click. Here the refresh runs first, while the
                // unguarded branch below calls the item listener first.
                if (onRefreshListener != null&&view.getId()==R.id.no_data_layout) {
                    onRefreshListener.onRefresh();
                }
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.getItem(view, mDatas, (int) view.getTag());
                }
            } catch (Exception e) {
                new ErrorLogPresenter(mActivity, CrashHandler.getInstance().saveErrorLog(e));
            }
        } else {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.getItem(view, mDatas, (int) view.getTag());
            }
            if (onRefreshListener != null&&view.getId()==R.id.no_data_layout) {
                onRefreshListener.onRefresh();
            }
        }


    }

    @Override
    public boolean onLongClick(View view) {
        if (onRecyclerItemLongClickListener == null) {
            return false;
        }
        if (OverallData.exceptionSwitch) {
            try {
                onRecyclerItemLongClickListener.getLongItem(view, mDatas, (int) view.getTag());
            } catch (Exception e) {
                LogUtils.i("捕获异常8", e.getMessage() + "--" + e.getStackTrace()[0].getClassName());
                new ErrorLogPresenter(mActivity, CrashHandler.getInstance().saveErrorLog(e));
            }
        } else {
            onRecyclerItemLongClickListener.getLongItem(view, mDatas, (int) view.getTag());
        }

        // Returns true to consume the long press, even when the listener threw and the error was
        // logged.
        return true;
    }

    class MMyViewHolder extends RecyclerView.ViewHolder {
        MMyViewHolder(View itemView) {
            super(itemView);

        }


    }
}
