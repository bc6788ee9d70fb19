package com.dravenex.carsafe;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that log in: each test starts on the data file's state and ends its screens. */
public abstract class AppTest {

    @Before
    public void resetServer() {
        Ui.server();
    }

    @After
    public void endScreens() {
        Ui.stop();
    }
}
