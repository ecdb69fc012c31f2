/*
 * Maps RecyclerView view type numbers to IComponent handlers and routes adapter callbacks to them.
 * getItemViewType picks a type for a position by asking the registered components in turn. The
 * create, bind, attach and detach methods then look up the component by that type key. Two fixed
 * negative keys mark the footer row after the data and an empty fallback used when nothing
 * matches.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.IComponent;

import java.util.List;

final public class ComponentManager {

    /**
     * Reserved keys are negative, so they never collide with auto-assigned keys, which start at
     * the container size and so at zero or above.
     */
    public enum InComponent {
        Empty(-2),
        Footer(-1);

        private final int value;

        private InComponent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * SparseArrayCompat keeps keys sorted ascending, so valueAt and keyAt walk the components from
     * lowest key to highest.
     */
    protected SparseArrayCompat<IComponent> componentContainer;

    public ComponentManager() {
        componentContainer = new SparseArrayCompat<>();
    }

    /**
     * 组件注册
     * @param component
     * @return
     */
    public ComponentManager addComponent(IComponent component) {
        // Takes the first free key at or above the current size. Example: keys -2..16 with key 5
        // removed give size 16; 16 is taken, so 17 is used.
        int id = componentContainer.size();
        while (componentContainer.get(id) != null){
            id++;
        }
        return addComponent(id, component);
    }

    /**
     * 组件注册
     * @param recyclerViewItemType
     * @param component
     * @return
     */
    public ComponentManager addComponent(int recyclerViewItemType, IComponent component) {
        if (component == null) {
            return this;
        }
        // put replaces any component already stored under this key.
        componentContainer.put(recyclerViewItemType, component);
        return this;
    }

    /**
     * 移除组件
     * @param component
     * @return
     */
    public ComponentManager removeComponent(IComponent component) {
        if (component == null) {
            return this;
        }
        // Searches by value, so a component registered under several keys loses only one of those
        // entries per call.
        int index = componentContainer.indexOfValue(component);
        if (index >= 0) {
            componentContainer.removeAt(index);
        }
        return this;
    }

    /**
     * 移除组件
     * @param itemType
     * @return
     */
    public ComponentManager removeComponent(int itemType) {
        componentContainer.remove(itemType);
        return this;
    }

    /**
     * 执行内嵌组件 getItemViewType方法
     * @param position
     * @return
     */
    public int getItemViewType(List<FloorBean> datasource, int position) {
        if (datasource == null) {
            return InComponent.Empty.getValue();
        }
        // For n floors the adapter shows n+1 rows: positions 0..n-1 are data, position n is the
        // footer, and anything beyond falls back to Empty.
        if (position > datasource.size()) {
            return InComponent.Empty.getValue();
        }
        if (position == datasource.size()) {
            return InComponent.Footer.getValue();
        }
        // The first match wins in ascending key order, so Empty (-2) and Footer (-1) are asked
        // before any numbered component. A row that no component claims becomes Empty.
        int componentCount = this.componentContainer.size();
        for (int i = 0; i < componentCount; i++) {
            IComponent component = this.componentContainer.valueAt(i);
            if (component.isSupportType(datasource, position)) {
                return this.componentContainer.keyAt(i);
            }
        }
        return InComponent.Empty.getValue();
    }

    /**
     * 执行内嵌组件viewtype 与 createviewhodler的对应
     * @param context
     * @param parent
     * @param viewType
     * @return
     */
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        final IComponent iComponent = getComponentForViewType(viewType);
        // An unregistered view type has no component, so creation throws instead of returning a
        // holder.
        if (iComponent == null) {
            throw new NullPointerException("ViewHolder returned from IComponent " + iComponent + " is null!");
        }
        RecyclerView.ViewHolder viewHolder = iComponent.onCreateViewHolder(context, parent);
        if (viewHolder == null) {
            throw new NullPointerException("ViewHolder returned from IComponent " + iComponent + " for ViewType =" + viewType + " is null!");
        }
        return viewHolder;
    }

    /**
     * 获取ViewType对应的组件
     * @param viewType
     * @return
     */
    public IComponent getComponentForViewType(int viewType) {
        return this.componentContainer.get(viewType);
    }

    /**
     * 执行内嵌组件onBindViewHolder
     * @param context
     * @param datasource
     * @param position
     * @param holder
     */
    public void onBindViewHolder(Context context, List<FloorBean> datasource, int position, RecyclerView.ViewHolder holder) {
        // The handler is chosen by the view type the holder was created with, not by position.
        // Unknown types are skipped.
        IComponent iComponent = getComponentForViewType(holder.getItemViewType());
        if (iComponent == null) {
            return;
        }
        iComponent.onBindViewHolder(context, datasource, position, holder);
        return;
    }

    /**
     * 执行内嵌组件onViewAttachedToWindow
     * @param context
     * @param holder
     */
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder holder) {
        IComponent iComponent = getComponentForViewType(holder.getItemViewType());
        if (iComponent == null) {
            return;
        }
        iComponent.onViewAttachedToWindow(context, holder);
    }

    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder holder) {
        IComponent iComponent = getComponentForViewType(holder.getItemViewType());
        if (iComponent == null) {
            return;
        }
        iComponent.onViewDetachedFromWindow(context, holder);
    }

    /**
     * Checks every component supporting the position and returns the position as soon as one
     * reports isRefreshed. Otherwise it returns -10, which no row index equals.
     */
    public int notifyPartComponent(List<FloorBean> datasource, int position) {
        int componentCount = this.componentContainer.size();
        for (int i = 0; i < componentCount; i++) {
            IComponent component = this.componentContainer.valueAt(i);
            if (component.isSupportType(datasource, position)) {
                if(component.isRefreshed(datasource, position)) {
                    return position;
                }
            }
        }
        return -10;
    }
}
