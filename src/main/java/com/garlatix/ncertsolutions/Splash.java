/*
 * Splash screen that shows a dialog when there is no connection, then fills a progress bar on a
 * timer. It then routes to the login or main screen depending on whether the saved user has a
 * username.
 */
package com.garlatix.ncertsolutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.garlatix.ncertsolutions.connectivity.ConnectInternet;
import com.garlatix.ncertsolutions.model.SharedPrefManager;
import com.garlatix.ncertsolutions.model.User;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends AppCompatActivity {
    private Context context;
    String login_session=null;
    ProgressBar progressBar;
    Timer timer;
    int count=0;
    Intent first_action_intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        //internet connectivity
        ConnectInternet connectInternet=new ConnectInternet();
        if(!connectInternet.isConnected(this)){
            connectInternet.buildDialog(this).show();
        }
         progressBar=findViewById(R.id.progressBar);
        timer=new Timer();
        // The first run fires at once and then every 50 ms, so count reaches 50 on the 50th run,
        // about 2450 ms in.
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                count++;
                progressBar.setProgress(count);
                if(count==50){
                    timer.cancel();
                     User user= SharedPrefManager.getInstance(Splash.this).getUser();
                    login_session=user.getUsername();
                    // A null username on the stored user means nobody is logged in, so the login
                    // screen opens; otherwise MainActivity opens.
                    if(login_session ==null){
                        first_action_intent=new Intent(Splash.this, LoginActivity.class);
                        startActivity(first_action_intent);
                    }
                    else
                    {
                      first_action_intent=new Intent(Splash.this, MainActivity.class);
                      startActivity(first_action_intent);
                    }
                    // Removes the splash so that Back does not return to it.
                    finish();
                }
            }
        };
        timer.schedule(task, 0, 50);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks if the screen closes early, so a later tick cannot launch the next
        // screen.
        timer.cancel();
    }
}
