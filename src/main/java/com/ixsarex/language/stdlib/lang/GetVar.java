/*
 * Copies the value of the variable named by the first argument into the buffer.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class GetVar implements Function {
    @Override
    public void run(Environment env, String[] args) {
        env.setBufferVariable(env.getVar(args[0]));
    }
}
