/*
 * Exercises LoginActivity's form. A valid name and 10-digit number register with the backend stub,
 * store the user in config and open MainActivity. Bad input, an unreachable server and a reply the
 * app rejects each give a toast and leave no user logged in. restore brings the server back up and
 * drops the canned register.php reply.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.gardatra.io.Login.LoginActivity;
import com.gardatra.io.api.config;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStub backend;
    private LoginActivity login;

    @Before
    public void open() {
        backend = Host.boot();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void restore() {
        backend.setDown(false);
        backend.reply("register.php", null);
    }

    private void submit(String name, String number) {
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_number)).setText(number);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginRegistersAndOpensMain() {
        // A fresh number keeps this registration apart from any earlier one.
        String number = TestApp.newNumber();
        submit("Asha", number);
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Calling the stub's register with the same name and number gives the id that config is
        // expected to hold.
        assertEquals(backend.register("Asha", number).id, config.getUserId(login));
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha", config.userName);
    }

    @Test
    public void badInputAndServerErrorsGiveToasts() {
        submit("", TestApp.newNumber());
        assertEquals("Please enter a valid name and 10-digit number", ShadowToast.getTextOfLatestToast());
        // A 5-digit number is rejected too; the test checks only that a second toast appeared.
        submit("Asha", "12345");
        assertEquals(2, ShadowToast.shownToastCount());

        backend.setDown(true);
        submit("Asha", TestApp.newNumber());
        // The network error comes back asynchronously, so the test waits for the third toast.
        Host.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("The server could not be found. Please try again after some time!!", ShadowToast.getTextOfLatestToast());

        backend.setDown(false);
        // This reply carries an id but a blocking message; the app still fails the login, starts
        // nothing and stores neither a user id nor the login flag.
        backend.reply("register.php", "{\"message\": \"Number blocked\", \"id\": \"77\"}");
        submit("Asha", TestApp.newNumber());
        Host.waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.peekStarted());
        assertNull(config.getUserId(login));
        assertFalse(config.isLoginCheck(login));
    }
}
