/*
 * Empty abstract presenter base, typed by the HHFragment it serves.
 */
package com.zalvavan.juhaojiancai.base.shopscart.base;

import com.albetia.hhbaseutils.frag.HHFragment;

public abstract class BaseFragmentPresenter<T extends HHFragment> {
}
