/*
 * Lists the three kinds that a Segment can be tagged with.
 */
package com.ixsarex.language;

public enum ExpressionType {
    EXPRESSION, INERT, ARGUMENTS
}
