/*
 * Holds one entry's title, an Integer image value and a SetCellType, all settable after
 * construction; imgname is boxed, so it may be null.
 */
package com.dravenex.carsafe.model;

public class SetCellData {

    private String title;
    private Integer imgname;
    private SetCellType CellType;

    /**
     * Stores the three values as given, with no checks.
     */
    public SetCellData(String title,Integer imgname, SetCellType cellType)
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

    public SetCellType getCellType() {
        return CellType;
    }

    public void setCellType(SetCellType cellType) {
        this.CellType = cellType;
    }

}
