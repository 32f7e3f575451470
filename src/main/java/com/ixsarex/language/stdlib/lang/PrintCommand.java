/*
 * Prints the buffer to standard output without a newline. When an argument is given, the first one
 * replaces the buffer beforehand.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class PrintCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        if (args.length > 0) {
            env.setBufferVariable(args[0]);
        }

        System.out.print(env.getBufferVariable());
    }
}
