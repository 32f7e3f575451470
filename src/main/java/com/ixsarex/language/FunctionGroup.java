/*
 * Builds the interpreter's command table, a map from names to Function objects. The constructor
 * fills it with the built-in commands, several under both a symbol and a word alias, and then
 * passes this group to helper classes that can register more. runCommand looks a name up and runs
 * it against an Environment; when no command has that name, the name itself becomes the buffer's
 * text, so an unknown word evaluates to itself. Each group creates one Environment and one
 * SegmentFactory and hands the same instances to every caller. removeBlockQuotes strips block
 * comments from source text.
 */
package com.ixsarex.language;

import com.ixsarex.language.stdlib.file.FileCommands;
import com.ixsarex.language.stdlib.lang.AddElem;
import com.ixsarex.language.stdlib.lang.CallCommand;
import com.ixsarex.language.stdlib.lang.DefVar;
import com.ixsarex.language.stdlib.lang.ElemCommand;
import com.ixsarex.language.stdlib.lang.EvalCommand;
import com.ixsarex.language.stdlib.lang.FileCommand;
import com.ixsarex.language.stdlib.lang.GetVar;
import com.ixsarex.language.stdlib.lang.ImportCommand;
import com.ixsarex.language.stdlib.lang.ListLengthCommand;
import com.ixsarex.language.stdlib.lang.Listify;
import com.ixsarex.language.stdlib.lang.NotCommand;
import com.ixsarex.language.stdlib.lang.PrintCommand;
import com.ixsarex.language.stdlib.lang.PrintlnCommand;
import com.ixsarex.language.stdlib.lang.ReadCommand;
import com.ixsarex.language.stdlib.lang.RemoveCommand;
import com.ixsarex.language.stdlib.lang.ReverseListCommand;
import com.ixsarex.language.stdlib.lang.SwapCommand;
import com.ixsarex.language.stdlib.lang.SystemCommand;
import com.ixsarex.language.stdlib.lang.canvas.ClearBuffer;
import com.ixsarex.language.stdlib.lang.canvas.ColorCommand;
import com.ixsarex.language.stdlib.lang.canvas.CreateCanvasCommand;
import com.ixsarex.language.stdlib.lang.canvas.PlotPointCommand;
import com.ixsarex.language.stdlib.math.AssignmentCommands;
import com.ixsarex.language.stdlib.math.BooleanCommands;
import com.ixsarex.language.stdlib.math.Derive;
import com.ixsarex.language.stdlib.math.ModCommand;
import com.ixsarex.language.stdlib.math.MultiplyPolynomialsFunction;
import com.ixsarex.language.stdlib.math.NumeroidCommands;
import com.ixsarex.language.stdlib.math.PowCommand;
import com.ixsarex.language.stdlib.math.PrettyPrint;
import com.ixsarex.language.stdlib.math.SingleOperatorCommands;
import com.ixsarex.language.stdlib.math.arith.AddCommand;
import com.ixsarex.language.stdlib.math.arith.DivCommand;
import com.ixsarex.language.stdlib.math.arith.MulCommand;
import com.ixsarex.language.stdlib.math.arith.SubCommand;
import com.ixsarex.language.stdlib.math.bool.EqualToCommand;
import com.ixsarex.language.stdlib.string.ConcatCommand;
import com.ixsarex.language.stdlib.web.WebCommand;
import com.ixsarex.language.syntax.SegmentFactory;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionGroup {
    /**
     * Runs before the constructor body, so the Environment already points back to this group while
     * commands register.
     */
    private Environment trace = new Environment(this);

    /**
     * One Function can sit under several names, so getCommandsRegistered counts names: "+" and
     * "add" count as two.
     */
    private Map<String, Function> commandMap = new HashMap<>();

    private PrintStream printStream;

    public List<String> strings = new ArrayList<>();

    /**
     * Filled once by the static block when the class loads, and shared by every group.
     */
    private static List<String> specialFunctions = new ArrayList<>();

    public FunctionGroup(PrintStream printStream) {
        this.printStream = printStream;

        // Later registrations under an existing name replace earlier ones, because register uses
        // put.
        register(new DefVar(), "=");
        register(new GetVar(), "$");
        register(new AddCommand(), "+", "add");
        register(new SubCommand(), "-", "sub");
        register(new MulCommand(), "*", "mul");
        register(new DivCommand(), "/", "div");
        register(new ModCommand(), "%", "mod");
        register(new EqualToCommand(), "eql", "==");
        register(new WebCommand(), "webserve");
        register(new CreateCanvasCommand(), "createcanvas");
        register(new PlotPointCommand(), "plotpoint");
        register(new PrintlnCommand(), "println");
        register(new PrintCommand(), "print");
        register(new ReadCommand(), "read");
        register(new FileCommand(), "loadfile");
        register(new EvalCommand(), "eval");

        register(new ElemCommand(), "elem");
        register(new ConcatCommand(), "concat");
        register(new ClearBuffer(), "clearBuffer");
        register(new ColorCommand(), "color");
        register(new ImportCommand(), "import");

        register(new AddElem(), "addelem");
        register(new RemoveCommand(), "remove");
        register(new Listify(), "listify");
        register(new SwapCommand(), "swap");
        register(new ListLengthCommand(), "len");
        register(new NotCommand(), "not");
        register(new ReverseListCommand(), "reverse");
        register(new SystemCommand(), "sys");
        register(new CallCommand(), "call");
        register(new PowCommand(), "^", "pow");
        register(new MultiplyPolynomialsFunction(), "mpoly");
        register(new Derive(), "powerDerive");
        register(new PrettyPrint(), "pprint");

        register((trace, args) -> {
            trace.setBufferVariable(true);
        }, "true");

        register((trace, args) -> {
            trace.setBufferVariable(false);
        }, "false");

        register((trace, args) -> {
            // Both "return" and "lambda" copy the first argument's text into the buffer; a null
            // argument becomes "null" through the concatenation.
            trace.setBufferVariable(args[0] + "");
        }, "return", "lambda");

        // These instances are not kept; each receives this group, which it can use to register
        // further commands.
        new SingleOperatorCommands(this);
        new BooleanCommands(this);
        new AssignmentCommands(this);
        new NumeroidCommands(this);
        new FileCommands(this);
    }

    public boolean runCommand(Environment trace, String name, String[] args) {
        Function command = getFunction(name);

        if (command != null) {
            try {
                command.run(trace, args);
            } catch (NumberFormatException e) {
            }
            // Reports the command as found even when it threw a NumberFormatException, which is
            // caught, so the buffer keeps whatever the command wrote before failing.
            return true;
        } else {
            // For example, the unknown name "hello" leaves the buffer as "hello" and returns
            // false.
            trace.setBufferVariable(name);
            return false;
        }
    }

    public String removeBlockQuotes(char[] chars) {
        StringBuilder fixed = new StringBuilder();

        boolean slashed = false;
        boolean starred = false;
        boolean commentMode = false;

        for (char c : chars) {
            if (commentMode) {
                // Only "*/" ends a comment, so a star inside it stays part of it.
                commentMode = !(starred && c == '/');
                starred = c == '*';
            } else if (c == '*' && slashed) {
                // "/*" opens a comment; the slash kept just before it is taken back.
                fixed.setLength(fixed.length() - 1);
                slashed = false;
                commentMode = true;
            } else {
                // Any other slash or star is code, such as the / and * operators, and is kept.
                slashed = c == '/';
                fixed.append(c);
            }
        }

        return fixed.toString();
    }

    public Environment getEnvironment() {
        return trace;
    }

    /**
     * Must stay declared after trace, since field initializers run in order and getEnvironment
     * would otherwise return null here.
     */
    private SegmentFactory segmentFactory = new SegmentFactory(getEnvironment());

    public SegmentFactory getSegmentFactory() {
        return segmentFactory;
    }

    /**
     * Returns its argument unchanged, typed as a Function.
     */
    public Function simplify(SoftFunction command) {
        return command;
    }

    public int getCommandsRegistered() {
        return commandMap.size();
    }

    public PrintStream getPrintStream() {
        return printStream;
    }

    public void register(Function command, String... names) {
        for (String name : names) {
            commandMap.put(name, command);
        }
    }

    /**
     * Removing a name that is not registered does nothing.
     */
    public void unregister(String... names) {
        for (String name : names) {
            commandMap.remove(name);
        }
    }

    /**
     * Gives null for an unregistered name, which runCommand treats as unknown.
     */
    public Function getFunction(String name) {
        return commandMap.get(name);
    }

    static {
        // Names of functions that are handled specially.
        specialFunctions.add("if");
        specialFunctions.add("for");
        specialFunctions.add("foreach");
        specialFunctions.add("def");
        specialFunctions.add("classdef");
        specialFunctions.add("while");
        specialFunctions.add("on");
        specialFunctions.add("lambda");
    }
}
