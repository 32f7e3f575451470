/*
 * Appends the second argument after one space to the variable named by the first, so "a b" plus
 * "c" gives "a b c".
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class AddElem implements Function {
    @Override
    public void run(Environment env, String[] args) {
        env.putVar(args[0], env.getVar(args[0]) + " " + args[1]);
    }
}
