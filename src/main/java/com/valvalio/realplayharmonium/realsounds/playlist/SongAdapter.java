/*
 * Backs a list of songs, building each row with a name plus delete, share and play buttons whose
 * listeners capture the row index. It holds the list that ConfirmDeleteListener edits and the path
 * and button of the row last played. It also holds one static MediaPlayer, shared by every adapter
 * instance, that PlayClickListener creates, stops and releases.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvalio.realplayharmonium.realsounds.harmonium.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class SongAdapter extends BaseAdapter {
    // Static, so one player is shared by all adapters and can outlive any of them.
    public static MediaPlayer currentPlayer;
    // Path of the song last clicked; PlayClickListener sets it before starting the player.
    String currentPath;
    Context context;
    List<SongItem> songs = new ArrayList<>();
    // Play button of the row that last started playback; null until the first play.
    ImageView currentPlayingView = null;
    private LayoutInflater inflater = null;

    public SongAdapter(Context context, List<SongItem> songs) {
        try {
            this.context = context;
            // The caller's list is kept by reference, so deletions made through this adapter also
            // show in it.
            this.songs = songs;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return songs.size();
    }

    public Object getItem(int index) {
        return songs.get(index);
    }

    // Every row reports id 0.
    public long getItemId(int i) {
        return 0;
    }
    

    @SuppressLint({"ViewHolder"})
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored, so each
        // bind gets fresh views and fresh listeners.
        ViewHolder holder = new ViewHolder();
        ViewGroup row = (ViewGroup) inflater.inflate(R.layout.item_row, null);
        holder.mainLayout = (RelativeLayout) row.findViewById(R.id.item_row_main_layout);
        holder.nameText = (TextView) row.findViewById(R.id.item_row_txt_name);
        holder.deleteButton = (ImageView) row.findViewById(R.id.btn_delete);
        holder.shareButton = (ImageView) row.findViewById(R.id.share);
        holder.playButton = (ImageView) row.findViewById(R.id.play);
        row.setTag(holder);
        holder.nameText.setText(songs.get(index).getName());
        holder.playButton.setImageResource(R.drawable.ic_play);
        // Listeners keep the index from this bind; after a deletion, notifyDataSetChanged rebinds
        // the rows so the captured positions line up with the list again.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, index));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, index));
        holder.playButton.setOnClickListener(new PlayClickListener(this, index, holder));
        return row;
    }

    // Holds one row's views. It is stored as the row's tag and passed to PlayClickListener so that
    // listener can update the play button.
    public class ViewHolder {
        ImageView deleteButton;
        ImageView shareButton;
        RelativeLayout mainLayout;
        TextView nameText;
        ImageView playButton;
    }
}
