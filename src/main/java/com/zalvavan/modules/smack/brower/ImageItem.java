/*
 * Read-only view of an image's thumbnail, big and source URLs, used by the browser code.
 */
package com.zalvavan.modules.smack.brower;

public interface ImageItem {

    String getThumbImage();

    String getBigImage();

    String getSourceImage();

}
