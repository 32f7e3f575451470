package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.io.InputStream;
import java.util.Scanner;

public class ReadCommand implements Function {
    private static Scanner scanner;
    private static InputStream source;

    /**
     * One Scanner per standard input stream, shared by every read and the interpreter's loop, so
     * the lines it buffers ahead are kept for the next read.
     */
    public static Scanner standardInput() {
        if (source != System.in) {
            source = System.in;
            scanner = new Scanner(source);
        }
        return scanner;
    }

    @Override
    public void run(Environment env, String[] args) {
        // Reads one line from standard input.
        env.setBufferVariable(standardInput().nextLine());
    }
}
