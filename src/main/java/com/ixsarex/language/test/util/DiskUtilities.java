package com.ixsarex.language.test.util;

import com.ixsarex.language.Environment;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.Repelent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class DiskUtilities {
    /**
     * Runs each non-blank line of the script at path as the interpreter runs a typed line, in a
     * new FunctionGroup printing to System.out. A file that cannot be read prints an error.
     */
    public static void loadFromDisk(String path) {
        Environment env = new FunctionGroup(System.out).getEnvironment();
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path));
        } catch (IOException e) {
            System.out.println("Could not load " + path + ": " + e);
            return;
        }

        for (String line : lines) {
            if (!line.isBlank()) {
                Repelent.evaluateLine(line, env);
            }
        }
    }
}
