package com.zalvavan.juhaojiancai.imp;

/**
 * 常用选项
 * 
 */
public interface CommonChooseImp {
    /**
     * 返回id
     */
    public String getChooseId();

    /**
     * 返回名字
     */
    public String getChooseName();

    /**
     * 判断是否选中
     */
    public String getIsChoosed();

    /**
     * 设置选中状态
     */
    public void setIsChoosed(String isChoosed);

    /**
     * 获取孩子数量
     */
    public String getChildCount();
}
