/*
 * Sums every argument as a double and stores the total in the environment's buffer variable; no
 * arguments give 0.0.
 */
package com.ixsarex.language.stdlib.math.arith;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class AddCommand implements Function, ArithmeticCommand {
    @Override
    public void run(Environment env, String[] args) {
        double result = 0;
        for(String s : args) {
            // An argument holding spaces is split on whitespace runs and each piece is added, so
            // "1 2", "3" give 6.0.
            if (s.contains(" ")) {
                String[] spl = s.split("\\s+");
                for (String i : spl) {
                    result += Double.parseDouble(i);
                }
            } else {
                result += Double.parseDouble(s);
            }
        }
        env.setBufferVariable(result);
    }
}
