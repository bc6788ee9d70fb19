package com.dravenex.carsafe.model;

public class ManageCellData {

    private String title;
    private Integer imgname;
    private ManageCellType CellType;

    /**
     * imgname is a boxed Integer and may be null.
     */
    public ManageCellData(String title,Integer imgname, ManageCellType cellType)
    {
        this.title=title;
        this.imgname=imgname;
        this.CellType=cellType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getImgname() {
        return imgname;
    }

    public void setImgname(Integer imgname) {
        this.imgname = imgname;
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
     * 1 for the five listed actions, 2 for Equipment_inventory and 0 for every other type. A null
     * CellType throws NullPointerException here.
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
