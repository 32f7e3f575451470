package com.ixsarex.language;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {
    public static void main(String[] args) {
        System.out.println("waiting");
        try {
            // One FunctionGroup is shared by every connection, and each client gets its own
            // thread.
            ServerSocket serverSocket = new ServerSocket(34561);
            FunctionGroup langRuntime = new FunctionGroup(System.out);

            while (true) {
                Socket socket = serverSocket.accept();
                Thread myThread = new Thread(() -> {
                    try (socket) {
                        DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                        PrintStream printStream = new PrintStream(socket.getOutputStream());

                        // Each line is evaluated against the shared environment and answered with
                        // the buffer's text. A closed connection ends that client's thread and
                        // closes its socket; an IOException does too, after printing it.
                        String line;
                        while ((line = dataInputStream.readLine()) != null) {
                            Repelent.evaluateLine(line, langRuntime.getEnvironment());
                            printStream.println(langRuntime.getEnvironment().getBufferVariable());
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                });
                myThread.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
