package com.ixsarex.language;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs lines as Repelent runs typed ones, against one FunctionGroup, with System.out captured.
 */
public abstract class ScriptTestBase {
    private final PrintStream systemOut = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected FunctionGroup runtime;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(printed, true));
        runtime = new FunctionGroup(System.out);
    }

    @After
    public void restoreOutput() {
        System.setOut(systemOut);
    }

    /**
     * Evaluates each line and returns what was printed since the last call.
     */
    protected String run(String... lines) {
        for (String line : lines) {
            Repelent.evaluateLine(line, runtime.getEnvironment());
        }
        String text = printed.toString();
        printed.reset();
        return text;
    }
}
