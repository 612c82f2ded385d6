// Stand-in for SmartRefreshLayout's RefreshLayout interface: what the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
