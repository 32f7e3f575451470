/*
 * Sets the variable named by the first argument to the text of the second argument.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class DefVar implements Function {
    @Override
    public void run(Environment env, String[] args) {
        env.putVar(args[0], args[1]);
    }
}
