/*
 * Comparison functions that offer a string test and a numeric test alongside run.
 */
package com.ixsarex.language.stdlib.math.bool;

import com.ixsarex.language.Function;

public interface Conditional extends Function {
    boolean doCondition(String one, String two);
    boolean testCondition(double a, double b);
}
