/*
 * Fills the fragment's four view fields from the inflated layout by id, failing fast if a view is
 * absent or of the wrong type, and clears those fields again on unbind so the fragment holds no
 * views after its view is gone.
 */
package com.ue.ueapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ue.ueapplication.R;

public class TaskTestTransListFragment_ViewBinding implements Unbinder {
    private TaskTestTransListFragment target;

    public TaskTestTransListFragment_ViewBinding(TaskTestTransListFragment target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'loading'", LinearLayout.class);
        target.lvTaskOngoing = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lvTaskOngoing'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskTestTransListFragment target = this.target;
        // A null target means unbind already ran; throwing marks the second call as misuse.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.lvTaskOngoing = null;
        target.refreshLayout = null;
        target.main = null;
    }
}
