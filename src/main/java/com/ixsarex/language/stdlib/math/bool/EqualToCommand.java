/*
 * Sets the buffer to whether two arguments are equal, comparing as numbers when both parse and as
 * strings otherwise.
 */
package com.ixsarex.language.stdlib.math.bool;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class EqualToCommand implements Conditional, Function {
    @Override
    public void run(Environment env, String[] args) {
        // A single argument always counts as equal, stored as the string "true".
        if (args.length == 1) {
            env.setBufferVariable("true");
        } else {
            try {
                // So "2" and "2.0" are equal, while "NaN" never equals itself.
                env.setBufferVariable(Double.parseDouble(args[0]) == Double.parseDouble(args[1]));
            } catch (Exception e) {
                // Reached when either argument fails to parse.
                boolean result = args[0].equals(args[1]);
                env.setBufferVariable(result);
            }
        }
    }

    @Override
    public boolean doCondition(String one, String two) {
        return one.equals(two);
    }

    @Override
    public boolean testCondition(double a, double b) {
        return a == b;
    }
}
