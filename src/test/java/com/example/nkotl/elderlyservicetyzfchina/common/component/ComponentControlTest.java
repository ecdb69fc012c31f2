package com.example.nkotl.elderlyservicetyzfchina.common.component;

import static org.junit.Assert.assertEquals;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.*;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentControlTest {

    @Test
    public void eachFloorTypeIsClaimedByItsOwnComponent() {
        // Insertion order matters: floors are built in this order and checked back by index.
        Map<String, Class<?>> claims = new LinkedHashMap<>();
        claims.put("menu", MenuComponent.class);
        claims.put("menuNav", MenuNavComponent.class);
        claims.put("separator", SeparatorComponent.class);
        claims.put("banner", BannerComponent.class);
        claims.put("single", AdvertisingComponent.class);
        claims.put("double", AdvertisingComponent.class);
        claims.put("listMenu", ListMenuComponent.class);
        claims.put("richText", RichTextComponent.class);
        claims.put("label", LabelComponent.class);
        claims.put("flowsAdvertising", FlowsAdvertisingComponent.class);
        claims.put("notice", NoticeComponent.class);
        claims.put("collection", CollectionComponent.class);
        claims.put("video", VideoComponent.class);
        claims.put("segment/1", SegmentPictureComponent.class);
        claims.put("segment/0", SegmentZipComponent.class);
        claims.put("head", HeadUserInfoComponent.class);
        claims.put("labelvideo", LabelComponent.class);
        claims.put("bannerseparator", BannerComponent.class);
        // A type with no component of its own falls back to EmptyComponent.
        claims.put("unknown", EmptyComponent.class);

        List<FloorBean> floors = new ArrayList<>();
        for (String type : claims.keySet()) {
            // The part after the slash becomes the tabbar field, so "segment/1" is a segment floor
            // with tabbar 1.
            String[] parts = type.split("/");
            floors.add(new Gson().fromJson("{\"floorType\":\"" + parts[0] + "\",\"tabbar\":\""
                    + (parts.length > 1 ? parts[1] : "") + "\"}", FloorBean.class));
        }
        ComponentManager manager = ComponentControl.getInstance().getComponentManager();
        int i = 0;
        for (Map.Entry<String, Class<?>> claim : claims.entrySet()) {
            assertEquals(claim.getKey(), claim.getValue(),
                    manager.getComponentForViewType(manager.getItemViewType(floors, i++)).getClass());
        }
        // The index one past the last floor is the footer slot.
        assertEquals(FooterComponent.class, manager.getComponentForViewType(manager.getItemViewType(floors, floors.size())).getClass());
    }
}
