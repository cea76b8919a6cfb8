/*
 * Contract for objects in this module that can report a display name.
 */
package com.zalvavan.modules.smack.interfaces;

/**
 * 属模块可命名的对象
 *
 */
public interface NamedItem {

    String getName();

}
