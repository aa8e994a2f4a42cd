/*
 * Asks for confirmation before a song row is deleted. It passes itself to both button listeners so
 * the Yes handler can reach the adapter and the row position captured at bind time.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    final int position;

    DeleteClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage("Are you sure you want to delete?");
            // Back presses and outside touches cannot dismiss the dialog, so the user must pick
            // Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
