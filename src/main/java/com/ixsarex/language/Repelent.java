package com.ixsarex.language;

import com.ixsarex.language.stdlib.lang.ReadCommand;
import com.ixsarex.language.syntax.TreeSegment;

import java.util.Scanner;

public class Repelent {
    public static void main(String[] args) {
        FunctionGroup langRuntime = new FunctionGroup(System.out);

        System.out.println("Interpreter");
        // The same Scanner as the read command's, so a read takes the next line of the input.
        Scanner scanner = ReadCommand.standardInput();

        // Every line is evaluated against one shared environment, so variables persist between
        // lines. An exception is printed and the loop goes on until the input ends.
        while (scanner.hasNextLine()) {
            evaluateLine(scanner.nextLine(), langRuntime.getEnvironment());
        }
    }

    /**
     * Runs one typed line against env; the server and script imports run their lines through it
     * too.
     */
    public static void evaluateLine(String s, Environment env) {
        try {
            TreeSegment treeSegment = new TreeSegment(s, env);
            treeSegment.evaluate(env);
        } catch (Exception error) {
            error.printStackTrace();
            System.out.println("Malformed syntax or other error!");
        }
    }
}
