/*
 * Lists the files of one folder under external storage in a ListView, newest first, and shows an
 * empty-state text when the folder holds none. onCreateView builds the folder path from two string
 * resources, creates the item list, lets loadFiles fill it, and only then wraps the list in a new
 * SongAdapter. Each entry keeps the file's absolute path but gets a generated numbered name
 * instead of the file's own name.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvalio.realplayharmonium.realsounds.playlist.SongAdapter;
import com.valvalio.realplayharmonium.realsounds.playlist.SongItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FolderListFragment extends Fragment {
    /**
     * Static, so it outlives the fragment; each onCreateView replaces it with an adapter over the
     * freshly loaded list.
     */
    public static SongAdapter adapter;
    Context context;
    /**
     * Starts empty so a missing folder still sorts and loops over zero entries and then shows the
     * empty-state text.
     */
    File[] files = new File[0];
    File folder;
    private List<SongItem> items;
    View rootView;
    TextView txt_data;

    /**
     * Orders files by lastModified descending: a newer file returns -1 and sorts first, and equal
     * times return 0.
     */
    class NewestFirstComparator
            implements Comparator {

        @Override
        public int compare(Object o, Object obj) {
            File file = (File) o;
            File other = (File) obj;
            if (file.lastModified() > other.lastModified()) {
                return -1;
            } else if (file.lastModified() < other.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    @SuppressLint({"WrongConstant"})
    private void loadFiles() {
        String s;
        SongItem songItem;
        int i;
        try {
            if (folder.exists()) {
                // When the folder does not exist, files stays empty.
                files = folder.listFiles();
            }
            Arrays.sort(files, new NewestFirstComparator());
            if (files.length == 0) {
                // The empty-state text shows when there are no files.
                txt_data.setVisibility(View.VISIBLE);
            }
            for (i = 0; i < files.length; i++) {
                s = files[i].getAbsolutePath();
                songItem = new SongItem();
                songItem.setPath(s);
                // Numbers count down from the total: with three files the newest becomes
                // Harmonium3.mp3 and the oldest Harmonium1.mp3.
                songItem.setName("Harmonium" + (files.length - i) + ".mp3");
                items.add(songItem);
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.activity_folder, container, false);
        ListView listView = rootView.findViewById(R.id.lvitem);
        txt_data = rootView.findViewById(R.id.txt_data);
        File sdCard = Environment.getExternalStorageDirectory();
        String accountName = getString(R.string.account_name);
        String folderName = getString(R.string.folder_name1);
        folder = new File(sdCard + "/" + accountName + "/" + folderName);
        // Must be created before loadFiles, which adds to it.
        items = new ArrayList<>();
        loadFiles();
        adapter = new SongAdapter(context, items);
        listView.setAdapter(adapter);
        return rootView;
    }
}
