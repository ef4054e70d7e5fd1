/*
 * Reads back one value, the thumbnail address, which is null if absent.
 */
package com.lanvaza.enterprise.android.model;

/**
 * An uploaded file, as the upload server answers it.
 */
public class Work {

    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
