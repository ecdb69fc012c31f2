/*
 * A RecyclerView adapter that renders a list of FloorBean floors plus one trailing footer row. It
 * hands view types, holder creation, binding and attach/detach to the shared ComponentManager. The
 * footer also works as a load-more indicator: a scroll listener calls loadMore when the footer
 * becomes the last visible row. The setLoadMore methods move two flags and the footer status.
 * setLoadMoreEnable must come before addLoadMoreListener, because the scroll hook is installed
 * only when loading more is already enabled.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.FooterComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.IComponent;

import java.util.List;

public class CoreComponentAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * context
     */
    private Context context;

    /**
     * 数据源
     */
    private List<FloorBean> datasource;

    /**
     * ItemView 对应的各自组件帮助类
     */
    private ComponentManager componentManager;

    /**
     * Most recently created footer holder. Status changes are dropped while it is null.
     */
    private FooterComponent.FooterViewHolder footerViewHolder;
    /**
     * 是否可进行下一次加载
     */
    private boolean mNextLoadEnable = true;
    /**
     * true to allow load more,false the otherwise
     */
    private boolean mLoadMoreEnable = false;
    /**
     * true if loading,false the otherwise
     */
    private boolean mLoading = false;
    private LoadMoreListener mLoadMoreListener;

    /**
     * 构建封装的组件适配器
     * @param context
     * @param datasource
     */
    public CoreComponentAdapter(Context context, List<FloorBean> datasource) {
        this.context = context;
        this.datasource = datasource;
        // Uses the singleton's manager, so components added through this adapter are shared with
        // every other adapter.
        this.componentManager = ComponentControl.getInstance().getComponentManager();
        notifyDataSetChanged();
    }

    /**
     * true to allow load more,false the otherwise
     * @param loadMoreEnable
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }


    /**
     * 添加加载更多的监听
     * @param view
     * @param listener
     */
    public void addLoadMoreListener(RecyclerView view, final LoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        // The listener is stored even when disabled, so a footer click can still retry, but no
        // scroll hook is added.
        if(!mLoadMoreEnable) {
            return;
        }
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks run only when scrolling settles; other layout managers never trigger a
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                        int itemCount = getItemCount();
                        //正在加载中
                        if(mLoading){
                            return;
                        }
                        //取消了下次加载监听
                        if(!mNextLoadEnable){
                            return;
                        }
                        //检查是否到达页脚
                        if (lastItem + 1 == itemCount) {
                            // Set before calling loadMore so later idle events do not call it
                            // again until a setLoadMore method resets it.
                            mLoading = true;
                            //2：加载中
                            setLoadMoreStatus(FooterComponent.FooterViewHolder.STATUS_LOADING);
                            listener.loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置加载更多状态
     * @param status
     */
    public void setLoadMoreStatus(int status) {
        if(footerViewHolder != null) {
            footerViewHolder.setLoadMoreStatus(status);
        }
    }

    /**
     * 加载更多到达底部
     */
    public void setLoadMoreEnd() {
        // Stops scroll-triggered loads until setLoadMoreComplete is called.
        mLoading = false;
        mNextLoadEnable = false;
        setLoadMoreStatus(FooterComponent.FooterViewHolder.STATUS_END);
    }

    /**
     * 加载更多完成
     */
    public void setLoadMoreComplete() {
        // Clears the loading flag and enables further loads again, also after a retried failure.
        mLoading = false;
        mNextLoadEnable = true;
        setLoadMoreStatus(FooterComponent.FooterViewHolder.STATUS_DEFAULT);
    }

    /**
     * 加载更多失败
     */
    public void setLoadMoreFail() {
        // Blocks scroll-triggered loads; with the footer in STATUS_FAIL only a footer click starts
        // a new attempt.
        mLoading = false;
        mNextLoadEnable = false;
        setLoadMoreStatus(FooterComponent.FooterViewHolder.STATUS_FAIL);
    }

    /**
     * 添加自定义组件
     * @param component
     */
    public void addComponent(IComponent component) {
        if(component == null) {
            return;
        }
        componentManager.addComponent(component);
    }

    /**
     * 添加自定义组件
     * @param components
     */
    public void addComponent(List<IComponent> components) {
        // Null entries are skipped; the rest get free keys in list order.
        if(components == null || components.size() == 0) {
            return;
        }
        for (IComponent component:components) {
            if(component == null) {
                continue;
            }
            componentManager.addComponent(component);
        }
    }

    /**
     * 添加楼层
     * @param flows
     */
    public void addFlows(List<FloorBean> flows) {
        // Appends to the held list itself, the same object passed to the constructor or setFlows.
        this.datasource.addAll(flows);
        notifyDataSetChanged();
    }

    /**
     * 获取层级
     * @return
     */
    public List<FloorBean> getFlows() {
        return this.datasource;
    }

    /**
     * 设置数据源
     * @param datasource
     */
    public void setFlows(List<FloorBean> datasource) {
        // Does not notify, so call notifyDataSetChanged afterwards.
        this.datasource = datasource;
    }

    /**
     * 创建组件对应的 viewholder
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = componentManager.onCreateViewHolder(context, viewGroup, viewType);
        if(viewType == ComponentManager.InComponent.Footer.getValue()) {
            // The cast relies on the Footer key being registered with FooterComponent in
            // ComponentControl.
            footerViewHolder = (FooterComponent.FooterViewHolder) viewHolder;
            footerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //3：加载失败，点击页脚重新加载
                    if (footerViewHolder.getLoadMoreStatus() == FooterComponent.FooterViewHolder.STATUS_FAIL) {
                        if (mLoadMoreListener != null) {
                            // Sets loading on the holder only, leaving mLoading and
                            // mNextLoadEnable untouched.
                            footerViewHolder.setLoadMoreStatus(FooterComponent.FooterViewHolder.STATUS_LOADING);
                            mLoadMoreListener.loadMore();
                        }
                    }
                }
            });
        }
        return viewHolder;
    }

    /**
     * 组件对应 viewholder 绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        componentManager.onBindViewHolder(context, datasource, position, holder);
    }

    /**
     * 组件类型获取
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        return componentManager.getItemViewType(datasource, position);
    }

    /**
     * 数据源长度
     * @return
     */
    @Override
    public int getItemCount() {
        // One extra row for the footer; a null list gives zero rows and no footer.
        return datasource == null ? 0 : datasource.size() + 1;
    }

    /**
     * 绑定到窗口
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        componentManager.onViewAttachedToWindow(context, holder);
    }

    /**
     * 从窗口解除绑定
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        componentManager.onViewDetachedFromWindow(context, holder);
    }

    /**
     * 主动刷新需要刷新的组件
     */
    public void notifyPartComponent(){
        if(datasource != null){
            // Walks data rows only, never the footer, and redraws each row the manager reports as
            // refreshed.
            for (int i=0; i<datasource.size(); i++){
                int res = componentManager.notifyPartComponent(datasource, i);
                if(i==res){
                    notifyItemChanged(res);
                }
            }
        }
    }

    /**
     * 加载更多监听
     */
    public interface LoadMoreListener {
        /**
         * The host should end each call with setLoadMoreComplete, setLoadMoreEnd or
         * setLoadMoreFail.
         */
        void loadMore();
    }
}
