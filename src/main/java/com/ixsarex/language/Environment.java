/*
 * Holds the interpreter's running state: a text buffer that commands write their result to, with a
 * double and a boolean view of the last value, a string variable map, a stack of strings and one
 * saved copy of the buffer. Each setter resets the views it does not write, so only the view
 * matching the last write means anything. The FunctionGroup passed to the constructor is handed
 * back by getRuntime.
 */
package com.ixsarex.language;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class Environment {
    private FunctionGroup commandGroup;

    /**
     * Starts as the text "null", the same text getSysVar gives for an unknown name.
     */
    private StringBuilder bufferVariable = new StringBuilder("null");
    private Map<String, String> varMap = new HashMap<>();
    private boolean val = false;
    /**
     * Starts at 0 rather than NaN, so isHoldingDouble is true before any setter runs.
     */
    private double doubleVar = 0;

    private StringBuilder oldBuffer;

    private Stack<String> theStack = new Stack<>();

    public Environment() {
    }

    public Environment(FunctionGroup commandGroup) {
        this.commandGroup = commandGroup;
    }

    public String getBufferVariable() {
        return bufferVariable.toString();
    }

    public boolean getBooleanBufferValue() {
        return val;
    }

    public boolean isHoldingDouble() {
        // NaN marks a buffer that does not hold a number: after setBufferVariable("abc") this is
        // false, and after setBufferVariable(2.5) it is true with text "2.5".
        return !Double.isNaN(doubleVar);
    }

    /**
     * Keeps a copy of the current text, since the setters change the builder in place, and only
     * one level; a second push replaces the first.
     */
    public void pushStringBuffer() {
        oldBuffer = new StringBuilder(bufferVariable);
    }

    public void popStringBuffer() {
        // Restores only the text; the double and boolean views keep their current values.
        bufferVariable = oldBuffer;
    }

    public double getDoubleBufferValue() {
        return doubleVar;
    }

    public void setBufferVariable(String bufferVariable) {
        this.bufferVariable.setLength(0);
        this.bufferVariable.append(bufferVariable);
        doubleVar = Double.NaN;
        val = false;
    }

    public void appendBufferVariable(String bufferVariable) {
        this.bufferVariable.append(bufferVariable);
        doubleVar = Double.NaN;
        val = false;
    }

    public void setBufferVariable(boolean bufferVariable) {
        this.bufferVariable.setLength(0);
        // append(boolean) writes the text "true" or "false".
        this.bufferVariable.append(bufferVariable);
        doubleVar = Double.NaN;
        val = bufferVariable;
    }

    public void setBufferVariable(double bufferVariable) {
        this.bufferVariable.setLength(0);
        // append(double) uses Java's double format, so 3 becomes "3.0".
        this.bufferVariable.append(bufferVariable);
        doubleVar = bufferVariable;
        val = false;
    }

    public String getSysVar(String var) {
        // Names match regardless of case, so "CORES" works too; any other name gives "null".
        if (var.equalsIgnoreCase("cores")) {
            return Runtime.getRuntime().availableProcessors() + "";
        } else if (var.equalsIgnoreCase("totalmemory")) {
            return Runtime.getRuntime().totalMemory() + "";
        } else if (var.equalsIgnoreCase("freemem")) {
            return Runtime.getRuntime().freeMemory() + "";
        }
        return "null";
    }

    public FunctionGroup getRuntime() {
        return commandGroup;
    }

    /**
     * A repeated key replaces the old value, and getVar gives null for a key never put.
     */
    public void putVar(String key, String value) {
        varMap.put(key, value);
    }

    public String getVar(String key) {
        return varMap.get(key);
    }

    public Stack<String> getTheStack() {
        return theStack;
    }
}
