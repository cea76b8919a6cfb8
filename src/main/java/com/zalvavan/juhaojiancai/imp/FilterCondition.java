/*
 * Filter option contract: id, display name and chosen flag, all strings.
 */
package com.zalvavan.juhaojiancai.imp;

/**
 * 通用过滤条件接口
 */
public interface FilterCondition {
    public String getId();

    public String getName();

    public String isChoose();
}
