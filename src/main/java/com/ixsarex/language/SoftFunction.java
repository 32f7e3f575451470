/*
 * Wraps a parsed TreeSegment as a callable Function. run first stores each declared parameter name
 * as a variable holding the argument at the same position. It then evaluates the segment's
 * sub-segments in order, each result replacing the buffer, so the last one's value remains.
 */
package com.ixsarex.language;

import com.ixsarex.language.syntax.TreeSegment;

public class SoftFunction implements Function {
    private String expression;
    private TreeSegment treeSegment;
    private String[] arguments;

    public SoftFunction(TreeSegment segment) {
        treeSegment = segment;
        expression = treeSegment.getValue();
    }

    @Override
    public void run(Environment env, String[] args) {

        if (arguments != null && arguments.length > -1) {
            for (int i = 0; i < arguments.length; i++) {
                env.putVar(arguments[i], args[i]);
            }
        }

        for (TreeSegment treeSegment1 : treeSegment.getSubSegments()) {
            env.setBufferVariable(treeSegment1.evaluate(env));
        }
    }

    public String getExpression() {
        return expression;
    }

    public void applyArguments(String expression) {
        // Splits on runs of whitespace, so "x  y" declares the two parameters x and y.
        arguments = expression.split("\\s+");
    }

    public String getRawString() {
        return expression;
    }

    public String getDeParneth() {
        // Drops the first and last characters, so "(a b)" gives "a b".
        return getRawString().substring(1, getRawString().length() - 1);
    }
}
