/*
 * Registration screen that collects a student's details, checks them in a fixed order, and posts
 * them as form parameters through a shared Volley queue. onCreate fills the class and medium
 * spinners, and their listeners store the chosen values in fields. The submit button calls
 * checkBoxChecked and then registerUser, which reads the text fields and the radio group, stops at
 * the first failed check, and otherwise queues the POST. On a success reply the returned user is
 * saved with SharedPrefManager, and a one-shot timer opens LoginActivity three seconds later. A
 * server-side error or a network failure shows a toast.
 */
package com.garlatix.ncertsolutions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garlatix.ncertsolutions.model.SharedPrefManager;
import com.garlatix.ncertsolutions.model.User;
import com.garlatix.ncertsolutions.model.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    EditText first_name,last_name,user_email,user_name,user_password,user_mobile;
    private Spinner user_class,user_medium;
    RadioGroup radioGroup;
    RadioButton selected_radioCat;
    TextView error_message,serverMSG;
    Button submit;
    ProgressBar progressBar2;
    Timer timer;
    /**
     * count is shared by the timer task and the runnable it posts after a successful sign-up. It
     * starts at 0 and nothing here resets it, so each later success keeps counting up from where
     * the last one stopped.
     */
    int count=0;
    /**
     * terms stays null until checkBoxChecked or registerUser sees the box ticked. It is sent as
     * the terms parameter.
     */
    String terms;
    /**
     * selected_class and selected_medium stay null until a real spinner item is picked. Picking
     * the placeholder again later leaves the earlier value in place. category is read again from
     * the radio group on every submit.
     */
    String selected_class,selected_medium,category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        error_message=findViewById(R.id.message);
        serverMSG=findViewById(R.id.server_message);
        first_name=findViewById(R.id.first_name);
        last_name=findViewById(R.id.second_name);
        user_email=findViewById(R.id.email);
        user_name=findViewById(R.id.userName);
        user_password=findViewById(R.id.password);
        user_mobile=findViewById(R.id.mobile);
        user_class=findViewById(R.id.studentClass);
        user_medium=findViewById(R.id.medium);
        submit=findViewById(R.id.submitRegister);
        progressBar2=findViewById(R.id.progressBar2);
        // Hidden until a success reply arrives. INVISIBLE keeps its space in the layout.
        progressBar2.setVisibility(View.INVISIBLE);


        radioGroup=findViewById(R.id.radioGroupCategory);

        //dropdown for class
        List<String> list_class= new ArrayList<>();
        // Index 0 is a placeholder. The listener skips it by comparing text, so this string must
        // match the one in the check below.
        list_class.add(0,"Select Class");
        list_class.add("Class 6th");
        list_class.add("Class 7th");
        list_class.add("Class 8th");
        list_class.add("Class 9th");
        list_class.add("Class 10th");
        list_class.add("Class 11th");
        list_class.add("Class 12th");
        ArrayAdapter<String> adapter_class = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, list_class);
        adapter_class.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_class.setAdapter(adapter_class);
        // A Spinner also reports its initial selection (position 0) through onItemSelected, which
        // is why the placeholder check is needed.
        user_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).equals("Select Class"))
                {

                    String item = parent.getItemAtPosition(position).toString();
                    // Maps the label to the bare number sent as stuclass; for example "Class 10th"
                    // gives "10". A label not listed here would leave selected_class unchanged.
                    switch (item){
                        case "Class 6th":
                            selected_class="6";
                            break;
                        case "Class 7th":
                            selected_class="7";
                            break;
                        case "Class 8th":
                            selected_class="8";
                            break;
                        case "Class 9th":
                            selected_class="9";
                            break;
                        case "Class 10th":
                            selected_class="10";
                            break;
                        case "Class 11th":
                            selected_class="11";
                            break;
                        case "Class 12th":
                            selected_class="12";
                            break;
                    }
                    // Showing selected spinner item
                    Toast.makeText(parent.getContext(), "You Selected class " + selected_class, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //dropdown for medium
        List<String> list_medium= new ArrayList<>();
        // Placeholder at index 0, skipped by text in the same way as the class spinner.
        list_medium.add(0,"Select Medium");
        list_medium.add("Hindi");
        list_medium.add("English");

        ArrayAdapter<String> adapter_medium = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, list_medium);
        adapter_medium.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        user_medium.setAdapter(adapter_medium);
        user_medium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(!parent.getItemAtPosition(position).equals("Select Medium"))
            {

                // Medium is stored as the label itself, "Hindi" or "English", with no mapping.
                selected_medium=parent.getItemAtPosition(position).toString();
            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // registerUser reads the checkbox again itself, so this call only pre-sets
                        // terms and does not decide whether the request is sent.
                        checkBoxChecked();
                        registerUser();
                    }
                });


    }
    /**
     * Sets terms to "agree" when the box is ticked. An unticked box leaves terms at its previous
     * value rather than clearing it.
     */
    public  void checkBoxChecked()
    {
        CheckBox termsAndCond = findViewById(R.id.terms);
        if(termsAndCond.isChecked()){
            terms="agree";
        }
    }
    /**
     * Checks run in this order: terms box, first name, last name, email present, email format,
     * username, password, mobile, class, medium, category. The first failure shows its message,
     * moves focus and returns before any request is built. Text is trimmed first, so input of only
     * spaces counts as empty.
     */
    private void registerUser(){
        // The no-argument Handler binds to the calling thread, which is the main thread here.
        // Runnables posted from the Timer thread therefore run where progressBar2 can be touched.
        final Handler handler= new Handler();
        final String firstname=first_name.getText().toString().trim();
        final String lastname=last_name.getText().toString().trim();
        final String email=user_email.getText().toString().trim();
        final String username=user_name.getText().toString().trim();
        final String password=user_password.getText().toString().trim();
        final String mobile=user_mobile.getText().toString().trim();

        int selected_cat_id;
        // With no button checked this returns -1, findViewById(-1) gives null, and category
        // becomes null.
        selected_cat_id=radioGroup.getCheckedRadioButtonId();
        selected_radioCat=findViewById(selected_cat_id);
        // no category chosen leaves no checked button
        category=selected_radioCat == null ? null : selected_radioCat.getText().toString();

        CheckBox termsAndCond = findViewById(R.id.terms);

        // error_message keeps its last text until a later check writes to it or a success clears
        // it. The setError messages on text fields are separate from it.
        if (!termsAndCond.isChecked()) {
            error_message.setText("You have not checked the terms & privacy.");
            return;
        }else {
            terms="agree";
        }
        if(TextUtils.isEmpty(firstname))
        {
            first_name.setError("Please enter firstname");
            first_name.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(lastname))
        {
            last_name.setError("Please enter lastname");
            last_name.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(email))
        {
            user_email.setError("Please enter your email");
            user_email.requestFocus();
            return;
        }
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            user_email.setError("Enter a valid email");
            user_email.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(username))
        {
            user_name.setError("Please enter username");
            user_name.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(password))
        {
            user_password.setError("Enter a password");
            user_password.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(mobile))
        {
            user_mobile.setError("Enter a Mobile number");
            user_mobile.requestFocus();
            return;
        }
        // Class, medium and category errors go to error_message because spinners and radio
        // groups have no inline error like setError.
        if(TextUtils.isEmpty(selected_class))
        {
            error_message.setText("Select Your Class");
            user_class.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(selected_medium))
        {
            error_message.setText("Select Your Medium");
            user_medium.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(category))
        {
            error_message.setText("You have not checked your category");
            radioGroup.requestFocus();
            return;
        }
        // Reads the category again. The isEmpty check above has passed, so a button is checked and
        // selected_radioCat is not null here.
        selected_cat_id=radioGroup.getCheckedRadioButtonId();
        selected_radioCat=findViewById(selected_cat_id);
        category=selected_radioCat.getText().toString();

        // POST sign-up request
        StringRequest stringRequest =new StringRequest(Request.Method.POST, "https://www.learning-portal.example/api/register_app.php?apicall=signup", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj= new JSONObject(response);
                    // A success needs error false and a user object. A missing key or a non-JSON
                    // body throws JSONException, which is only printed, so the screen shows
                    // nothing for it.
                    if (!obj.getBoolean("error")) {

                        error_message.setText("");
                        serverMSG.setText(obj.getString("message"));
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                        JSONObject userJson =obj.getJSONObject("user");
                        // Arguments follow the User constructor's order. user_id is read as an int
                        // and the rest as strings.
                        User user=new User(
                        userJson.getInt("user_id"),
                        userJson.getString("firstname"),
                        userJson.getString("lastname"),
                        userJson.getString("email"),
                        userJson.getString("user_name"),
                        userJson.getString("mobile"),
                        userJson.getString("class"),
                        userJson.getString("medium"),
                        userJson.getString("category")
                      );
                        //storing the user in shared preferences
                         SharedPrefManager.getInstance(getApplicationContext()).userLogin(user);
                         progressBar2.setVisibility(View.VISIBLE);
                         // Trace of the first success: the task makes count 1, then the runnable
                         // makes it 2. Since 2 <= 30, the bar drops from 40 to 2 and the timer is
                         // cancelled.
                         progressBar2.setProgress(40);
                         final Runnable runnable = new Runnable() {
                            public void run() {
                                count++;
                                if (count <= 30) {
                                    progressBar2.setProgress(count);
                                    // Cancelling after the single scheduled task has fired ends
                                    // the Timer's background thread.
                                    timer.cancel();
                                }
                            }
                        };
                        // Each success replaces the timer field. The runnable reads the field when
                        // it runs, so it cancels whichever Timer the field holds at that moment.
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                count = count + 1;
                                handler.post(runnable);
                                // This runs on the Timer thread and starts the login screen with
                                // the application context.
                                Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        };
                        // One run after 3000 ms, so the login screen opens once.
                        timer.schedule(task,3000);


                    } else {
                        // When error is true, only the server's message is shown. error_message
                        // and serverMSG keep their old text.
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP status codes outside 200–299 arrive here instead of in
                // onResponse.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
        ){

                    @Override
                    protected Map<String,String> getParams() throws AuthFailureError {
                        Map<String,String> params = new HashMap<>();
                        params.put("firstname",firstname);
                        params.put("lastname",lastname);
                        params.put("email",email);
                        params.put("username", username);
                        params.put("password", password);
                        params.put("mobile", mobile);
                        params.put("stuclass",selected_class);
                        params.put("medium",selected_medium);
                        params.put("category",category);
                        params.put("terms",terms);
                return params;
           }

       };
        // Queuing returns at once. The reply comes back later through the listeners above.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
     }
    /** The terms link's onClick, beside the checkbox. */
    public void openTerms(View view) {
        startActivity(new Intent(this, TermsAndPrivacyActivity.class));
    }
  }
