/*
 * Splits the first argument on the regex given in the second and stores the pieces in the variable
 * named by the third.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class Listify implements Function {
    @Override
    public void run(Environment env, String[] args) {
        String var = args[0];
        String regex = args[1];
        String repair = "";
        String[] vars = var.split(regex);
        for (String s : vars) {
            // Each piece gets a trailing space, so "a,b" split on "," stores "a b ".
            repair = repair + s + " ";
        }
        env.putVar(args[2], repair);
    }
}
