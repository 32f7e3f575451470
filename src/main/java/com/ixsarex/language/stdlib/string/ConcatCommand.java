package com.ixsarex.language.stdlib.string;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class ConcatCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // A single argument is passed through unchanged.
        if (args.length == 1) {
            env.setBufferVariable(args[0]);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : args) {
                stringBuilder.append(s).append(" ");
            }
            // Drops the trailing separator, so "a", "b" give "a b", and no arguments give "".
            env.setBufferVariable(stringBuilder.delete(Math.max(stringBuilder.length() - 1, 0), stringBuilder.length()).toString());
        }
    }
}
