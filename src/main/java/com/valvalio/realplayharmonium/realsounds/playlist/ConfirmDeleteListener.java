package com.valvalio.realplayharmonium.realsounds.playlist;

import android.content.DialogInterface;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    /**
     * Deletes the file first, then drops the entry at the captured position; the position was
     * fixed when the row was bound, so it must still match the list. A file that can't be deleted
     * keeps its entry.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (!new File(owner.adapter.songs.get(owner.position).getPath()).delete()) return;
        // Removal shifts later entries down, so a refresh is needed before any other row's
        // captured index is used again.
        owner.adapter.songs.remove(owner.position);
        owner.adapter.notifyDataSetChanged();
    }
}
