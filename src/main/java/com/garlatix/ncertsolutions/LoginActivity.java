package com.garlatix.ncertsolutions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Login screen that Splash opens when no user is stored. A new user goes on to sign up from here.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /** The Register button's onClick. */
    public void openRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
