// Stand-in for SmartRefreshLayout's RefreshLayout interface (obfuscated as a.j): what the listeners receive.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
