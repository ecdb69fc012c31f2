package com.example.nkotl.elderlyservicetyzfchina.common.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Orders from the shop (Users/order_list, Users/order_details): each with its status, amounts and
 * goods. The shop answers its own success as a number, so this bean reads only data.
 */
public class RespIndentListBean {

    /**
     * Null when the answer holds no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so an order can travel in an intent or bundle to the details screen.
     */
    public static class DataBean implements Serializable {
        private String order_num;
        private String order_status;
        private String add_time;
        private String quantity;
        /**
         * Amounts and counts stay the text the shop sent; parse them before adding or comparing.
         */
        private String total_amount;
        private String goods_amount;
        private String post_amount;
        private List<GoodsListBean> goods_list;

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getPost_amount() {
            return post_amount;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Must stay Serializable too: serializing an order writes its goods list, and a goods item
         * that is not serializable would make that fail.
         */
        public static class GoodsListBean implements Serializable {
            private String goods_id;
            private String order_num;
            private String goods_name;
            private String goods_sku;
            private String goods_desc;
            private String goods_img;
            private String goods_price;
            private String quantity;
            private String goods_status;
            private String post_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_sku() {
                return goods_sku;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getGoods_status() {
                return goods_status;
            }

            public String getPost_num() {
                return post_num;
            }
        }
    }
}
