/*
 * Starts Server.main on a background thread and talks to it over TCP as plain text lines, checking
 * that a variable one client sets is seen by a later client.
 */
package com.ixsarex.language;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;

import static org.junit.Assert.assertEquals;

public class ServerTest {
    @Test
    public void clientsShareOneEnvironment() throws Exception {
        // A daemon thread lets the JVM exit while the server is still running.
        Thread server = new Thread(() -> Server.main(new String[0]));
        server.setDaemon(true);
        server.start();

        assertEquals("6.0", send("= x 5", "+ $x 1"));
        // A new client sees x = 5 from the first one, so 5 × 2 = 10.0.
        assertEquals("10.0", send("* $x 2"));
    }

    /**
     * Sends each line from a new client and returns the reply to the last.
     */
    private String send(String... lines) throws Exception {
        // The server thread may not be listening yet, so a refused connection is retried 100 ms
        // later, and the error is rethrown on the fiftieth retry.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("127.0.0.1", 34561)) {
                PrintStream out = new PrintStream(socket.getOutputStream(), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                String reply = null;
                for (String line : lines) {
                    out.println(line);
                    // One reply line is read per line sent, so reply ends as the answer to the
                    // last line.
                    reply = in.readLine();
                }
                return reply;
            } catch (ConnectException e) {
                if (tries == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
