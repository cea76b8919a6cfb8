/*
 * Exposes an id and three image path strings for items shown by the gallery grid adapter.
 */
package com.zalvavan.juhaojiancai.base.gallery;

public interface CommonGalleryImageImp {
    String getId();
    String getBig_img();
    String getSource_img();
    String getThumb_img();
}
