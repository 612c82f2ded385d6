package com.calterix.klkaold.data.event;

/**
 * A page of keyword search results.
 */
public class SearchScenicSpotEvent extends ScenicSpotPageEvent {
}
