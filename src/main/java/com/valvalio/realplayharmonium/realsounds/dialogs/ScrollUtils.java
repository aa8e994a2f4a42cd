/*
 * Helpers that tell whether a view is a RecyclerView and whether that list still has content below
 * its visible area.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollUtils {
    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }

    /**
     * Expects a RecyclerView with an adapter; other views fail the cast, so callers check
     * isRecyclerView first. Layout managers other than the linear and grid ones throw
     * DialogException.
     */
    public static boolean canScrollDown(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastCompletelyVisibleItemPosition;
        int itemCount = recyclerView.getAdapter().getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastCompletelyVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else {
            throw new StyledDialog.DialogException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
        }

        // No fully visible item (-1) gives false, and a last fully visible item before the end
        // gives true. When it is the final item, the last child's bottom is compared with the
        // inner bottom edge: with height 800 and bottom padding 16 the limit is 784, so a bottom
        // of 790 means there is still more to scroll.
        return lastCompletelyVisibleItemPosition != -1 && (lastCompletelyVisibleItemPosition == itemCount - 1 ? recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() > recyclerView.getHeight() - recyclerView.getPaddingBottom() : true);
    }
}
