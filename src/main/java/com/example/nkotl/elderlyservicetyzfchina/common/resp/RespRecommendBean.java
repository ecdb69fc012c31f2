package com.example.nkotl.elderlyservicetyzfchina.common.resp;

import java.util.List;

/**
 * Recommended goods (Api/guessing): image path, name and price of each.
 */
public class RespRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Price stays the text the answer gave; parse it before any sum.
     */
    public static class DataBean {
        private String img;
        private String goods_name;
        private String goods_price;

        public String getImg() {
            return img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }
}
