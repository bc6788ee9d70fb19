package com.dravenex.carsafe.model;

/**
 * Grouped by constant name in ManageCellData.getCellShowType.
 */
public enum ManageCellType {

    Add_customer,//添加客户
    Transfer_customers,//转移客户
    Delete_customer,//删除客户
    Edit_customer,//修改客户
    Equipment_inventory,//设备盘点
    Quick_sale,//快速售卖
    Bulk_sales,//批量售卖
    Fast_transfer,//快速转移
    Bulk_transfer,//批量转移
    SIM_number//SIM号录入
}
