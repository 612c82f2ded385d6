package com.calterix.klkaold.data.event;

/**
 * A page of the browse list.
 */
public class StreetListEvent extends ScenicSpotPageEvent {
}
