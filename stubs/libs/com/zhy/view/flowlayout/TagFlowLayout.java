// Stand-in for FlowLayout 1.0.3 (com.zhy:flowlayout-lib), written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/** A FlowLayout of adapter tags; tapping a tag toggles its selection (selected/checked state). */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            setChecked(tag, position, adapter.preChecked.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles with no cap on the count and no listener to tell; the library's
                    // TagFlowLayout can limit selections through max_select and reports taps and
                    // selection changes to listeners.
                    setChecked(tag, position, !selected.contains(position));
                }
            });
        }
    }

    private void setChecked(View tag, int position, boolean checked) {
        if (checked) selected.add(position);
        else selected.remove(position);
        tag.setSelected(checked);
        if (tag instanceof Checkable) ((Checkable) tag).setChecked(checked);
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
