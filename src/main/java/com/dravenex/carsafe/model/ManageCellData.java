/*
 * Describes one entry with a title, an optional image name, an optional detailInfo text and a
 * ManageCellType, and maps that type to a small integer through getCellShowType.
 */
package com.dravenex.carsafe.model;

public class ManageCellData {

    private String title;
    private String imgname;
    private ManageCellType CellType;
    private String detailInfo;

    /**
     * imgname is a drawable name ("manage1".."manage9") and may be null.
     */
    public ManageCellData(String title, ManageCellType cellType, String imgname)
    {
        this.title=title;
        this.imgname=imgname;
        this.CellType=cellType;
    }

    /**
     * Chains to the three-argument constructor, so detailInfo is the only extra state; with the
     * shorter form it stays null.
     */
    public ManageCellData(String title, ManageCellType cellType, String imgname, String detailInfo)
    {
        this(title, cellType, imgname);
        this.detailInfo=detailInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ManageCellType getCellType() {
        return CellType;
    }

    public void setCellType(ManageCellType cellType) {
        this.CellType = cellType;
    }

    /**
     * Five types give 1, Equipment_inventory gives 2 and every other type gives 0, e.g. Quick_sale
     * returns 0; a null CellType throws NullPointerException from the switch.
     */
    public int getCellShowType(){
        int defaultType;
        switch (this.CellType){
            case Add_customer:
            case Transfer_customers:
            case Bulk_sales:
            case Bulk_transfer:
            case SIM_number:
                defaultType=1;
                break;
            case Equipment_inventory:
                defaultType=2;
                break;
            default:
                defaultType=0;
                break;
        }
        return defaultType;
    }

}
