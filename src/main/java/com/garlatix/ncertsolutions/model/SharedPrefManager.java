package com.garlatix.ncertsolutions.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-up user in SharedPreferences, so the session survives a restart of the app.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "user_session";
    private static final String KEY_ID = "user_id";
    private static final String KEY_FIRSTNAME = "firstname";
    private static final String KEY_LASTNAME = "lastname";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_USERNAME = "user_name";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_CLASS = "class";
    private static final String KEY_MEDIUM = "medium";
    private static final String KEY_CATEGORY = "category";

    private static SharedPrefManager instance;
    private final Context context;

    private SharedPrefManager(Context context) {
        this.context = context;
    }

    /** One instance over the application context; a new application gets its own. */
    public static synchronized SharedPrefManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new SharedPrefManager(application);
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void userLogin(User user) {
        preferences().edit()
                .putInt(KEY_ID, user.getId())
                .putString(KEY_FIRSTNAME, user.getFirstname())
                .putString(KEY_LASTNAME, user.getLastname())
                .putString(KEY_EMAIL, user.getEmail())
                .putString(KEY_USERNAME, user.getUsername())
                .putString(KEY_MOBILE, user.getMobile())
                .putString(KEY_CLASS, user.getStudentClass())
                .putString(KEY_MEDIUM, user.getMedium())
                .putString(KEY_CATEGORY, user.getCategory())
                .apply();
    }

    /** Never null: with no stored user, every value is unset and the username is null. */
    public User getUser() {
        SharedPreferences preferences = preferences();
        return new User(
                preferences.getInt(KEY_ID, -1),
                preferences.getString(KEY_FIRSTNAME, null),
                preferences.getString(KEY_LASTNAME, null),
                preferences.getString(KEY_EMAIL, null),
                preferences.getString(KEY_USERNAME, null),
                preferences.getString(KEY_MOBILE, null),
                preferences.getString(KEY_CLASS, null),
                preferences.getString(KEY_MEDIUM, null),
                preferences.getString(KEY_CATEGORY, null));
    }
}
