// Stand-in for SmartRefreshLayout's OnLoadMoreListener (obfuscated as b.b_2).
package com.scwang.smartrefresh.layout.b;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    void h(@NonNull j refreshLayout);
}
