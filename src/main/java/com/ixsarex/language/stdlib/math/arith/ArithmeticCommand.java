package com.ixsarex.language.stdlib.math.arith;

/**
 * This marker interface is used to inform the developer that
 * a given implementation of {@link com.ixsarex.language.Function},
 * such as {@link AddCommand}, {@link SubCommand}, or {@link DivCommand}
 * is an arithmetic function.
 */
public interface ArithmeticCommand {}
