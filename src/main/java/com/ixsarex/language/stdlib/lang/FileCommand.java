package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The 'loadfile' command. Returns the lines of the given file joined together.
 */

public class FileCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // Accumulates lines with no separator between them.
        String toReturn = "";

        File file = new File(args[0]);

        try (FileInputStream fileInputStream = new FileInputStream(file);
             DataInputStream dataInputStream = new DataInputStream(fileInputStream)) {

            while (true) {
                try {
                    // readLine drops line terminators, so lines "ab" and "cd" give "abcd".
                    String s = dataInputStream.readLine();
                    if (s == null) {
                        break;
                    } else {
                        toReturn += s;
                    }
                } catch (Exception e) {
                    // A read error ends the loop, and whatever was read so far is still returned.
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            // A missing file leaves the literal text "File not found" in the buffer, not an empty
            // string.
            env.setBufferVariable("File not found");
            return;
        } catch (IOException e) {
            // Only closing the file can fail here; what was read is still returned.
        }

        env.setBufferVariable(toReturn);
    }
}
