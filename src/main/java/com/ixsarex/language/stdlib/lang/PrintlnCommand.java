/*
 * Prints one line to the runtime's print stream and leaves the buffer as it was before the call.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class PrintlnCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        String oldBuffer = env.getBufferVariable();
        // Null arguments print an empty line to standard output rather than to the runtime's
        // stream.
        if (args == null) {
            System.out.println("");
            return;
        }
        if (args.length > 0) {
            StringBuilder combined = new StringBuilder();

            // The arguments are joined with no separator, so "a" and "b" print "ab".
            for (String str : args) {
                combined.append(str);
            }

            env.setBufferVariable(combined.toString());
        }

        env.getRuntime().getPrintStream().println(env.getBufferVariable());

        // Restoring the buffer keeps println from changing what later commands read from it.
        env.setBufferVariable(oldBuffer);
    }
}
