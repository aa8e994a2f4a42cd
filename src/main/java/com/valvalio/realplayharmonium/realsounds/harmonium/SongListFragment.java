/*
 * Shows recordings from a folder on external storage, newest first, in a ListView. The ListView is
 * backed by a static SongAdapter that the pager activity refreshes on tab changes. onCreateView
 * builds the folder path and an empty list, then loadFiles fills it before the adapter is made, so
 * the adapter starts with every item loaded. Each item gets a generated display name and the
 * file's absolute path.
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
import java.util.List;

public class SongListFragment extends Fragment
{
	ListView listView;
	View rootView;
	File folder;
	Context context;
	/**
	 * Starts as an empty array, so the sort and the empty check still work when the folder is
	 * absent.
	 */
	File[] files=new File[0];
	private List<SongItem> songItems;
	public static SongAdapter adapter;
	TextView emptyText;
	
	// newest file first
	class FileTimeComparator implements java.util.Comparator
	{
	    /**
	     * Uses a raw Comparator, so both arguments are cast to File. Equal times return 0.
	     */
	    public int compare(Object a, Object b)
	    {
	        long time1=((File)a).lastModified();
	        long time2=((File)b).lastModified();
	        if (time1 > time2) return -1;
	        else if (time1 < time2) return 1;
	        else return 0;
	    }
	}
	  
	boolean loaded=false;
	
	@SuppressLint("WrongConstant")
	private void loadFiles()
	{
		try
		{	
			// If the folder is missing, files stays empty, so the empty text shows.
			if(folder.exists()) { files=folder.listFiles(); }
			Arrays.sort(files, new FileTimeComparator());
			// emptyText is made visible only when there are zero files; otherwise it keeps its
			// layout state.
			if(files.length==0) { emptyText.setVisibility(View.VISIBLE); }
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				// Names count down from the file count. With 3 files the newest (i=0) is
				// Accordian_Harmonium3.mp3 and the oldest is Accordian_Harmonium1.mp3. The name is
				// only for display; path points at the real file.
				String name ="Accordian_Harmonium"+(files.length-i)+".mp3";
				String path = file.getAbsolutePath();
				SongItem item = new SongItem();
				item.setPath(path);
				item.setName(name);
				songItems.add(item);
			}
		}
		
		catch(Exception e) { String error=e.toString(); }
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		context=getActivity();
		rootView = inflater.inflate(R.layout.activity_folder, container, false);
		listView=(ListView)rootView.findViewById(R.id.lvitem);
		emptyText=(TextView)rootView.findViewById(R.id.txt_data);
		// The folder is the external storage root plus the account_name and folder_name string
		// resources.
		folder=new File(Environment.getExternalStorageDirectory()+"/"+getString(R.string.account_name)+"/"
				            +getString(R.string.folder_name));
		songItems = new ArrayList<SongItem>();
		loadFiles();
		adapter = new SongAdapter(context,songItems);
	    listView.setAdapter(adapter);
	    return rootView;
	}
}
