/*
 * Puts into the buffer the count of whitespace-separated items in the first argument. An empty
 * argument counts as 1.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class ListLengthCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        String list = args[0];
        env.setBufferVariable(list.split("\\s+").length);
    }
}
