package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.util.Scanner;

public class ReadCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // Reads one line from standard input with a new Scanner each call.
        Scanner scanner = new Scanner(System.in);
        env.setBufferVariable(scanner.nextLine());
    }
}
