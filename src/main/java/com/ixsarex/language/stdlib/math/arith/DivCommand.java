/*
 * Divides the first argument by the second, both parsed as doubles, and stores the quotient in the
 * buffer; any further arguments are ignored.
 */
package com.ixsarex.language.stdlib.math.arith;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class DivCommand implements Function, ArithmeticCommand  {
    @Override
    public void run(Environment env, String[] args) {
        double one = Double.parseDouble(args[0]);
        double two = Double.parseDouble(args[1]);
        env.setBufferVariable(one / two);
    }
}
