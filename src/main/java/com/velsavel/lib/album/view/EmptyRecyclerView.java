/*
 * Swaps visibility between itself and the empty view whenever an adapter or empty view is set.
 * Later changes to the item count are only reflected after checkIfEmpty is called again.
 */
package com.velsavel.lib.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        checkIfEmpty();
    }

    public void checkIfEmpty() {
        // Does nothing until both the empty view and the adapter are present, so the two setters
        // can be called in either order.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
