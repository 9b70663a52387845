/*
 * Reads and writes ints and expiry times in one private SharedPreferences file. The first
 * constructor call opens it into a static field that later instances share. saveExpiry stores now
 * plus a number of hours as epoch milliseconds, and isExpired compares the clock against that.
 */
package com.midarex.photosuiteditor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class PreferenceHelper {

    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context){
        if (preferences == null)
            preferences = context.getSharedPreferences("app_vbuzz", Context.MODE_PRIVATE);
    }

    public void saveInt(String key, int value){
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean isExpired(String key){
        // A key that was never saved reads as 0, so it counts as expired.
        Long expiryMili = preferences.getLong(key, 0);

        Calendar now = Calendar.getInstance();
        return (now.getTimeInMillis() > expiryMili);
    }

    public boolean saveExpiry(String key, float expiryHr){
        Calendar expiry = Calendar.getInstance();

        // For example, 1.5 hours gives 1.5 × 3,600,000 = 5,400,000 ms. A negative value gives a
        // time already past.
        long mili = (long) (expiryHr * 60 * 60 * 1000);

        expiry.setTimeInMillis(expiry.getTimeInMillis() + mili);

        editor = preferences.edit();
        editor.putLong(key, expiry.getTimeInMillis());
        editor.commit();

        return true;
    }

    public int getSavedInt(String key){
        return preferences.getInt(key, 0);
    }
}
