package com.calterix.net;

import java.util.List;

/**
 * One page of a backend list.
 */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
