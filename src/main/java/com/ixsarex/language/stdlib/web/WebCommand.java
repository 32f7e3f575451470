package com.ixsarex.language.stdlib.web;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WebCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // args[0] is the port and args[1] the body every request is answered with. The server
        // runs on its own thread until the program ends, so the script goes on at once.
        byte[] body = args[1].getBytes(StandardCharsets.UTF_8);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        } catch (IOException e) {
            // A port that is taken only prints the error; the script continues.
            e.printStackTrace();
        }
    }
}
