package com.dravenex.carsafe.smsbanding;

/**
 * One package of the goods list. goodsType 1 is the platform service; 2 and 3 are the notification
 * packages. Gson maps the goods JSON onto it, so the field names are the JSON keys.
 */
public class GoodsItem {

    private int goodsId;
    private int goodsType;
    private int price;
    private String remark;

    public GoodsItem(int goodsId, int goodsType, int price, String remark) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.price = price;
        this.remark = remark;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }
}
