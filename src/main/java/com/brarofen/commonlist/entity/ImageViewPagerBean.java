/*
 * Pairs an original and a thumbnail image url; neither has a setter, so both stay as the
 * constructor received them.
 */
package com.brarofen.commonlist.entity;

public class ImageViewPagerBean extends BaseCommonBean {

    private String originalImageUrl;

    private String thumbnailImageUrl;

    public ImageViewPagerBean(String originalImageUrl, String thumbnailImageUrl) {
        this.originalImageUrl = originalImageUrl;
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }
}
