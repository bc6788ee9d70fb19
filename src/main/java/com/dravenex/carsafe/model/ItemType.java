package com.dravenex.carsafe.model;

/**
 * One row of the detail edit list. id names the row, independent of its position.
 */
public class ItemType {

    private String title;
    private int type;
    private int id;

    public ItemType(String title,int type,int id)
    {
        this.title=title;
        this.type=type;
        this.id=id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

}
