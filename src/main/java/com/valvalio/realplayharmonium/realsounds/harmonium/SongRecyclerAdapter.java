/*
 * Binds the song file names to rows. Each row shows the name without ".mid", and a tap sets the
 * picker's result and finishes it, so the caller receives the full file name in onActivityResult.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the song picker. A tap returns the song's file name as the "result" extra and closes the
 * picker.
 */
class SongRecyclerAdapter extends RecyclerView.Adapter<SongRecyclerAdapter.SongViewHolder> {
    final Activity activity;
    final List<String> songNames;

    SongRecyclerAdapter(Activity activity, List<String> songNames) {
        this.activity = activity;
        this.songNames = songNames;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        final String songName = songNames.get(position);
        // replace removes every ".mid", not only a suffix, and is case-sensitive: "a.mid.mid"
        // shows as "a", while "b.MID" stays as it is. The unchanged name goes into the result.
        holder.nameText.setText(songName.replace(".mid", ""));
        // Each bind sets a new listener, so a recycled row always returns the song it currently
        // shows.
        holder.itemView.setOnClickListener(view -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", songName));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return songNames.size();
    }

    /**
     * Looks the text view up once per row view, so binding needs no findViewById.
     */
    static class SongViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        SongViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.song_name);
        }
    }
}
