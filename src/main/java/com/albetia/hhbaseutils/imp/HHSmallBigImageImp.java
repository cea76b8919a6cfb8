package com.albetia.hhbaseutils.imp;

/**
 * An image in its sizes (thumb, big, source) and the image shown while none is loaded.
 */
public interface HHSmallBigImageImp {
    String getThumbImage();

    String getBigImage();

    String getSourceImage();

    String getDefaultImage();
}
