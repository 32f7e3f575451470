/*
 * Adds the second argument to the numeric variable named by the first and stores the sum as text,
 * so "2" plus "3" gives "5.0".
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class PlequalsCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        env.putVar(args[0],
                Double.parseDouble(env.getVar(args[0]))
                +
                Double.parseDouble(args[1])
                +
                "");
    }
}
