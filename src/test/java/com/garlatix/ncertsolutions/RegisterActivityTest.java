package com.garlatix.ncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlatix.ncertsolutions.model.SharedPrefManager;
import com.garlatix.ncertsolutions.model.User;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static HttpServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        if (portal == null) {
            portal = PortalServer.start(0);
            System.setProperty("portal.base.url", "http://127.0.0.1:" + portal.getAddress().getPort() + "/");
        }
    }

    private final RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    @Test
    public void validSignUpIsPostedStoredAndOpensLogin() throws Exception {
        fill(form, "Asha", "asha", "asha@example.com");
        select(form, R.id.studentClass, 5);
        assertEquals("You Selected class 10", ShadowToast.getTextOfLatestToast());
        select(form, R.id.medium, 2);
        form.findViewById(R.id.submitRegister).performClick();

        assertEquals(LoginActivity.class.getName(), MainLooper.nextStarted(form));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        User user = SharedPrefManager.getInstance(form).getUser();
        assertEquals("asha", user.getUsername());
        assertEquals("10", user.getStudentClass());
        assertEquals("English", user.getMedium());
        assertEquals("Student", user.getCategory());
        assertEquals("User registered successfully", text(form, R.id.server_message));
        assertEquals(View.VISIBLE, form.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void takenUsernameToastsServerMessageAndKeepsForm() throws Exception {
        fill(form, "Ravi", "ravi", "ravi@example.com");
        select(form, R.id.studentClass, 1);
        select(form, R.id.medium, 1);
        form.findViewById(R.id.submitRegister).performClick();
        MainLooper.idleUntil(() -> !text(form, R.id.server_message).isEmpty());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, "Other", "ravi", "other@example.com");
        select(again, R.id.studentClass, 2);
        select(again, R.id.medium, 1);
        again.findViewById(R.id.submitRegister).performClick();
        MainLooper.idleUntil(() -> "Username already registered".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("ravi@example.com", SharedPrefManager.getInstance(again).getUser().getEmail());
        assertEquals("Other", text(again, R.id.first_name));
        assertEquals("other@example.com", text(again, R.id.email));
        assertEquals("", text(again, R.id.server_message));
    }

    @Test
    public void submitShowsFirstFailingCheckAndSendsNothing() {
        fill(form, "Meera", "meera", "meera-at-example.com");
        CheckBox terms = form.findViewById(R.id.terms);
        terms.setChecked(false);
        View submit = form.findViewById(R.id.submitRegister);
        submit.performClick();
        assertEquals("You have not checked the terms & privacy.", text(form, R.id.message));

        terms.setChecked(true);
        submit.performClick();
        EditText email = form.findViewById(R.id.email);
        assertEquals("Enter a valid email", email.getError().toString());

        email.setText("meera@example.com");
        submit.performClick();
        assertEquals("Select Your Class", text(form, R.id.message));

        select(form, R.id.studentClass, 3);
        submit.performClick();
        assertEquals("Select Your Medium", text(form, R.id.message));

        select(form, R.id.medium, 1);
        ((RadioGroup) form.findViewById(R.id.radioGroupCategory)).clearCheck();
        submit.performClick();
        assertEquals("You have not checked your category", text(form, R.id.message));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void termsLinkOpensTermsScreen() throws Exception {
        form.findViewById(R.id.termsLink).performClick();

        assertEquals(TermsAndPrivacyActivity.class.getName(), MainLooper.nextStarted(form));
    }

    @Test
    public void loginScreenRegisterButtonOpensSignUp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();

        assertEquals(RegisterActivity.class.getName(), MainLooper.nextStarted(login));
    }

    private static void fill(Activity form, String firstName, String username, String email) {
        ((EditText) form.findViewById(R.id.first_name)).setText(firstName);
        ((EditText) form.findViewById(R.id.second_name)).setText("Sharma");
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.userName)).setText(username);
        ((EditText) form.findViewById(R.id.password)).setText("secret");
        ((EditText) form.findViewById(R.id.mobile)).setText("9876543210");
        ((RadioButton) form.findViewById(R.id.categoryStudent)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.terms)).setChecked(true);
    }

    private static void select(Activity form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
