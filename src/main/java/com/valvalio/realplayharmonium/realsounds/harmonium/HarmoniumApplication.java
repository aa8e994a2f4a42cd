/*
 * Application subclass holding only static strings used across the app.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Application;

public class HarmoniumApplication  extends Application
{
	public static String appName = "Harmonium";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";
	/**
	 * Built from appName when the class loads; reassigning appName later leaves this text
	 * unchanged.
	 */
	public static final String consentMessage = "You can change your choice anytime for "+ appName+" in the app settings.Our partners collect data and use a unique identifier on your device to show you ads.";
}
