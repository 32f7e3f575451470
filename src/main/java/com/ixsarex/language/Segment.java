/*
 * Holds one piece of source text with its ExpressionType and the Environment it belongs to;
 * toString returns the text.
 */
package com.ixsarex.language;

public class Segment {
    private String text;
    private ExpressionType expressionType;
    private Environment trace;

    public Segment(String text, ExpressionType expressionType, Environment trace) {
        // Strips only one leading whitespace character, so "  a" becomes " a". Empty text makes
        // charAt(0) throw.
        if (Character.isWhitespace(text.charAt(0))) {
            text = text.substring(1, text.length());
        }
        this.text = text;
        this.expressionType = expressionType;
        this.trace = trace;
    }

    public void setText(String value) {
        text = value;
    }

    public Environment getTrace() {
        return trace;
    }

    public ExpressionType getExpressionType() {
        return expressionType;
    }

    @Override
    public String toString() {
        return text;
    }
}
