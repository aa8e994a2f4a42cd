/*
 * Wraps one private SharedPreferences file in a lazily created singleton that exposes two
 * timestamps. Only the indexing time can be written here.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs
{
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private static SessionPrefs instance;
	
	@SuppressLint("CommitPrefEdits")
	private SessionPrefs(Context ctx)
	{
		// The preferences file name is fixed, so every instance reads the same stored keys.
		prefs=ctx.getSharedPreferences("com.euvic.instrument_piano.session_preferences", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
	}
	
	/**
	 * The first Context passed builds the instance; contexts passed on later calls are ignored.
	 */
	public static SessionPrefs getInstance(Context ctx)
	{
		if(instance==null)
		{ instance = new SessionPrefs(ctx); }
		return instance;
	}
	
	/**
	 * Both getters return 0 when their key was never stored.
	 */
	public long getLastFileChangeDate()
	{ return (prefs.getLong("lastfilechangedate", 0)); }
	
	public long getLastIndexingDate()
	{ return (prefs.getLong("lastbackgroundsindexingdate", 0)); }
	
	public void setLastIndexingDate(long dt)
	{
		// Reuses the one editor made in the constructor; apply saves the value without waiting.
		prefsEditor.putLong("lastbackgroundsindexingdate", dt);
		prefsEditor.apply();
	}
}
