/*
 * Checks webserve through script lines: it serves a body on a free port, then reuses that port to
 * show a failed bind only prints and the script goes on.
 */
package com.ixsarex.language;

import org.junit.Test;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import static org.junit.Assert.assertEquals;

public class WebCommandTest extends ScriptTestBase {
    @Test
    public void webserveAnswersEveryRequestAndATakenPortLetsTheScriptGoOn() throws Exception {
        int port;
        // Port 0 lets the OS choose a free port; the socket closes before webserve binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        run("webserve " + port + " \"<h1>hi</h1>\"");
        // The "/" context matches every path, so any path gets the same body.
        assertEquals("<h1>hi</h1>", get("http://127.0.0.1:" + port + "/any/path"));

        assertEquals("goes on\n", run("webserve " + port + " \"other\"", "println \"goes on\""));
        // The first server still answers with its body after the failed second bind.
        assertEquals("<h1>hi</h1>", get("http://127.0.0.1:" + port + "/"));
    }

    private String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }
}
