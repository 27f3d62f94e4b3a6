package com.garlatix.ncertsolutions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that Splash opens when a user is stored.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
