/*
 * Registers a function named "write" with the given function group. The function writes its second
 * argument, followed by a line separator, to the file named by its first argument.
 */
package com.ixsarex.language.stdlib.file;

import com.ixsarex.language.FunctionGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class FileCommands {
    public FileCommands(FunctionGroup langRuntime) {
        langRuntime.register((trace, args) -> {
            File file = new File(args[0]);
            FileOutputStream fileOutputStream;
            try {
                // FileOutputStream creates the file or replaces its existing content. An
                // unopenable path ends here with a printed stack trace, and nothing is written.
                fileOutputStream = new FileOutputStream(file);
                PrintStream printStream = new PrintStream(fileOutputStream);
                printStream.println(args[1]);
                // Closing the stream flushes the printed text to the file.
                printStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }, "write");
    }
}
