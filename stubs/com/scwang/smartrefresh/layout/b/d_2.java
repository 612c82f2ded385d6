// Stand-in for SmartRefreshLayout's OnRefreshListener (obfuscated as b.d_2).
package com.scwang.smartrefresh.layout.b;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
    void n(@NonNull j refreshLayout);
}
