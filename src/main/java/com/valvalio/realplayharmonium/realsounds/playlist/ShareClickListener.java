/*
 * Shares a row's audio file through a send intent, exposing it as a content URI from FileProvider.
 * The authority string must match a provider declared for the app, and the file must lie in one of
 * that provider's configured paths, or getUriForFile throws IllegalArgumentException.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    final int position;

    ShareClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Uri uri = FileProvider.getUriForFile(adapter.context, "com.valvalio.realplayharmonium.realsounds.jd8.fileprovider", new File(adapter.songs.get(position).getPath()));
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is always audio/mp3, whatever the file's actual format.
        sendIntent.setType("audio/mp3");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        view.getContext().startActivity(sendIntent);
    }
}
