/*
 * Holds one process-wide ComponentManager, built on the first getInstance call, with every floor
 * component registered up front. The private constructor creates the manager and fills it through
 * initComponentConfig. Any caller of getInstance().getComponentManager() therefore sees the full
 * table of view types. The manager is shared, so components added through it later reach every
 * adapter using this instance.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component;

import com.example.nkotl.elderlyservicetyzfchina.common.component.template.AdvertisingComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.BannerComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.CollectionComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.EmptyComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.FlowsAdvertisingComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.FooterComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.HeadUserInfoComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.LabelComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.ListMenuComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.MenuComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.MenuNavComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.NoticeComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.RichTextComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.SegmentPictureComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.SegmentZipComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.SeparatorComponent;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.VideoComponent;

import java.io.Serializable;

public final class ComponentControl implements Serializable {

    /**
     * Stays null until the first getInstance call.
     */
    private static ComponentControl INSTANCE;

    private ComponentManager componentManager;

    private ComponentControl() {
        componentManager = new ComponentManager();
        initComponentConfig(componentManager);
    }

    /**
     * 组件管理者初始化
     * @Description 项目所有组件需要在此处配置
     */
    public void initComponentConfig(ComponentManager componentManager) {
        //组件配置Item底部显示的区域
        componentManager.addComponent(ComponentManager.InComponent.Footer.getValue(), new FooterComponent());
        //组件配置空组件占位，没有组件匹配到会走此处Item的布局
        componentManager.addComponent(ComponentManager.InComponent.Empty.getValue(), new EmptyComponent());
        //以下为具体组件
        componentManager.addComponent(new MenuComponent());
        // Auto-numbered keys start at the manager's current size. Footer and Empty already fill
        // two slots, so MenuComponent gets key 2, this one 3, and so on up to
        // HeadUserInfoComponent at 16. Reordering these lines changes each component's view type
        // number.
        componentManager.addComponent(new MenuNavComponent());
        componentManager.addComponent(new SeparatorComponent());
        componentManager.addComponent(new BannerComponent());
        componentManager.addComponent(new AdvertisingComponent());
        componentManager.addComponent(new ListMenuComponent());
        componentManager.addComponent(new RichTextComponent());
        componentManager.addComponent(new LabelComponent());
        componentManager.addComponent(new FlowsAdvertisingComponent());
        componentManager.addComponent(new NoticeComponent());
        componentManager.addComponent(new CollectionComponent());
        componentManager.addComponent(new VideoComponent());
        componentManager.addComponent(new SegmentPictureComponent());
        componentManager.addComponent(new SegmentZipComponent());
        // If initComponentConfig runs again on the same manager, Footer and Empty are replaced in
        // place. These fifteen components are appended again under new keys 17 to 31.
        componentManager.addComponent(new HeadUserInfoComponent());
    }

    /**
     * 获取单例对象
     * @return
     */
    public static ComponentControl getInstance() {
        // The outer test skips the lock once INSTANCE exists. The inner test under the class lock
        // stops two first callers from each building a manager.
        if (INSTANCE == null) {
            synchronized (ComponentControl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ComponentControl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取组件管理者
     * @return
     */
    public ComponentManager getComponentManager() {
        // Returns the shared manager itself, so changes made through it affect every user of this
        // singleton.
        return componentManager;
    }

}
