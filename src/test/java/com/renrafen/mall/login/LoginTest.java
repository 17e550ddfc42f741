package com.renrafen.mall.login;

import static org.junit.Assert.assertTrue;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.baselib.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    @Test
    public void logInWithPassword() {
        AppTestSupport.logIn("9876543210", "pass1234");
        assertTrue(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()));
    }
}
