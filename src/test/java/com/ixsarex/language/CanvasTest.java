package com.ixsarex.language;

import com.ixsarex.language.stdlib.lang.canvas.CreateCanvasCommand;
import org.junit.Test;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;

import static org.junit.Assert.assertEquals;

/**
 * Needs a display; the README's test command runs under Xvfb.
 */
public class CanvasTest extends ScriptTestBase {
    @Test
    public void plotpointDrawsInTheCurrentColourAndClearBufferTurnsTheCanvasWhite() throws Exception {
        run("createcanvas \"c\" 300 200", "color 16711680", "plotpoint 50 50");
        assertEquals(Color.RED, pixelOnceItIs(50, 50, Color.RED));
        assertEquals(Color.WHITE, pixelOnceItIs(10, 10, Color.WHITE));

        run("clearBuffer _", "plotpoint (+ 60 0) 60");
        assertEquals(Color.WHITE, pixelOnceItIs(50, 50, Color.WHITE));
        assertEquals(Color.RED, pixelOnceItIs(60, 60, Color.RED));
    }

    /**
     * Reads the screen at (x, y) of the canvas, waiting up to five seconds for the window to show
     * the expected colour.
     */
    private Color pixelOnceItIs(int x, int y, Color expected) throws Exception {
        Robot robot = new Robot();
        Color color = null;
        for (int tries = 0; tries < 50 && !expected.equals(color); tries++) {
            Thread.sleep(100);
            Point origin = CreateCanvasCommand.jFrame.getLocationOnScreen();
            color = robot.getPixelColor(origin.x + x, origin.y + y);
        }
        return color;
    }
}
