/*
 * Lists the .mid file names found in the assets "sounds" folder in a vertical RecyclerView.
 * onCreate shows nothing but a progress dialog, then starts LoadSongsTask. The task fills
 * songNames off the main thread, and showSongs then runs on the main thread to bind the adapter
 * and dismiss the dialog.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak"})
public class Harm_SelectSong extends Activity
{
	RecyclerView songList;
    ProgressDialog loadingDialog;
    private List<String> songNames;
    // Runs from onPostExecute. The dialog is dismissed only after the adapter is set, so if
    // binding throws, the dialog stays up.
    private void showSongs()
    {
        try
        {
            songList.setAdapter(new SongRecyclerAdapter(this,songNames));
            loadingDialog.dismiss();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // The window feature and fullscreen flags are set before setContentView, which
        // requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        songList=(RecyclerView)findViewById(R.id.picsong);
        songList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        loadingDialog=new ProgressDialog(this);
        loadingDialog.setMessage("Loading Songs, Please Wait...");
        new LoadSongsTask().execute();
    }

		  // The match is a plain substring test, so "a.midi" or "x.mid.bak" also count. A
		  // successful scan records the current time as the indexing date. On an exception the
		  // date is left unchanged and the list may be partial.
		  private void loadSongNames()
		  {
		      songNames = new ArrayList<String>();
		      try
		      {
		            AssetManager assetManager = getApplicationContext().getAssets();
		            String[] fileList = assetManager.list("sounds");
		            for (String f : fileList)
		            {
		                    if (f.contains(".mid"))
							{ songNames.add(f); }
		            }
		            SessionPrefs.getInstance(getApplicationContext()).setLastIndexingDate(System.currentTimeMillis());
		      } 
		      catch (Exception e) { e.printStackTrace(); }
		  }
		  
		  private void refreshSongNamesIfNeeded()
		  {
		        // songNames is null on every new instance, so the first run always scans. Later
		        // runs scan again only if the stored change date is newer than the indexing date;
		        // both default to 0, and 0 > 0 is false.
		        if (SessionPrefs.getInstance(getApplicationContext()).getLastFileChangeDate() > SessionPrefs.getInstance(getApplicationContext()).getLastIndexingDate() || songNames == null)
		        { loadSongNames(); }
		  }
			
	  // onPreExecute shows the dialog and onPostExecute hides it through showSongs, both on the
	  // main thread. doInBackground always returns true.
	  class LoadSongsTask extends AsyncTask<Void, Boolean, Boolean>
	  {
		@Override    
	    protected Boolean doInBackground(Void... params)
	    {
			refreshSongNamesIfNeeded();
			return true;
	    }
		
		@Override
		protected void onPreExecute() 
		{
			loadingDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			showSongs();
		    super.onPostExecute(result);
		}
		
	  }
}
