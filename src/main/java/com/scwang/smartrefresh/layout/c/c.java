package com.scwang.smartrefresh.layout.c;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.b_2;

/**
 * Wraps an arbitrary View so it can be used where an e is expected. The constructor tags the view,
 * and that tag is how a(View) recognizes wrapped views later.
 */
public class c implements e {

    private View a;
    private com.scwang.smartrefresh.layout.b.c b;

    /**
     * True only for views tagged by this class's constructor. The tag key is the hash code of the
     * same string that is stored as the value.
     */
    public static boolean a(View view) {
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag("TAG_REFRESH_HEADER_WRAPPER".hashCode()));
    }

    public c(View wrapper) {
        a = wrapper;
        a.setTag("TAG_REFRESH_HEADER_WRAPPER".hashCode(), "TAG_REFRESH_HEADER_WRAPPER");
    }

    @Override
    public View getView() {
        return a;
    }

    @Override
    public com.scwang.smartrefresh.layout.b.c getSpinnerStyle() {
        if (b != null) {
            return b;
        }
        ViewGroup.LayoutParams lp = a.getLayoutParams(); 
        if (lp instanceof SmartRefreshLayout.a_2) {
            b = ((SmartRefreshLayout.a_2)lp).b;
            if (b != null) {
                return b;
            }
        }
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return b = com.scwang.smartrefresh.layout.b.c.Scale;
        }
        return b = com.scwang.smartrefresh.layout.b.c.Translate;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(g kernel, int height, int maxDragHeight) {
        ViewGroup.LayoutParams lp = a.getLayoutParams(); 
        if (lp instanceof SmartRefreshLayout.a_2) {
            kernel.b(((SmartRefreshLayout.a_2)lp).a);
        }
    }

    @Override
    public void c(float percent, int offset, int height, int extendHeight) { }

    @Override
    public void d(float percent, int offset, int height, int extendHeight) { }

    @Override
    public void a(float percent, int offset, int offsetMax) {}

    @Override
    public void a(h refreshKernel, int headHeight, int maxHeight) {

    }

    @Override
    public int a(h refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(h refreshLayout, b_2 oldState, b_2 newState) {

    }

    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {

    }
}
