/*
 * Puts into the buffer the environment's system variable named by the first argument.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class SystemCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        env.setBufferVariable(env.getSysVar(args[0]));
    }
}
