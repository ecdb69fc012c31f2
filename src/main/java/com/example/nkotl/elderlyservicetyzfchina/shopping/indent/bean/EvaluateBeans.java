package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The review of one goods item: its goods id and order number, the text written and the stored
 * names of its uploaded photos. toString gives it as JSON, the form one assessment[] entry of
 * api/createComment takes.
 */
public class EvaluateBeans {
    private String goods_id;
    private String order_num;
    private String areaText;
    /**
     * Starts empty so Gson writes [] rather than leaving the key out. Passing null to setDatas
     * drops the key.
     */
    private List<String> datas = new ArrayList<>();

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // The field names are the JSON keys; renaming one changes what api/createComment receives.
        return new Gson().toJson(this);
    }
}
