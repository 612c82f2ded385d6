/*
 * A search body with setters and no getters, so its values leave only through serialisation such
 * as Gson; the primitive fields are always sent, as false or 0 when unset.
 */
package com.calterix.net.common.dto;

/**
 * Scenic spot search request; countryId stays null (not sent) unless set.
 */
public class SearchScenicSpotDto {
    private boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;
    /**
     * Boxed so it stays null until setCountryId; Gson by default leaves null fields out of the
     * JSON.
     */
    private Long countryId;

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
