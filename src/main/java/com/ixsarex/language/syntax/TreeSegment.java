/*
 * Parses a space-separated, parenthesised expression string into a tree of TreeSegment nodes and
 * evaluates that tree against an Environment. parseSExpressions splits the top level at spaces
 * outside quotes and parentheses and builds a child node for each token, recursing into nested
 * groups; string literals are moved into the runtime's strings list. evaluate dispatches on the
 * first child's value: def, if, while, for and foreach are handled inline, and any other command
 * goes to the runtime with its evaluated arguments. Results pass between nodes through the
 * environment's buffer variable. search prints an indented, labelled view of the same tree.
 */
package com.ixsarex.language.syntax;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.SoftFunction;
import com.ixsarex.language.stdlib.math.arith.ArithmeticCommand;

import java.util.ArrayList;
import java.util.List;

/** SYNTAX TREE **/
public class TreeSegment {
    /**
     * Holds the input with one enclosing pair of parentheses removed, so "(+ 1 2)" is stored as "+
     * 1 2".
     */
    private String valueString; // String value of this segment
    private List<TreeSegment> subSegments = new ArrayList<>(); // Children of this segment

    /**
     * Sized at parse time to one slot per child after the operator and refilled on every evaluate,
     * so repeated evaluations reuse the same array.
     */
    private String[] activeArguments;
    /**
     * Set only by constant folding during parsing; once set, evaluate returns it for any node that
     * is not a leaf.
     */
    private String valueCache;
    /**
     * Read by getFunction and by constant folding while the tree is still being built.
     */
    private Environment env; // Trace to operate with.
    /**
     * Filled on first use by getArgs as a subList view of subSegments.
     */
    private List<TreeSegment> args;

    private String abbreviatedString; // Value without its first character

    /**
     * Parse the inputted string and construct the syntax tree from it. Simple numeric expressions are evaluated immediately.
     * @param valueString The string to be parsed and converted into an S-Expression.
     * @param trace Environment to execute with.
     */
    public TreeSegment(String valueString, Environment trace) {
        env = trace;
        parseSExpressions(valueString, trace, true);
    }

    /**
     * With doSearch false the whole string stays one atom even if it contains spaces.
     */
    public TreeSegment(String valueString, boolean doSearch, Environment trace) {
        parseSExpressions(valueString, trace, doSearch);
    }

    /**
     * The marker argument is not read; it only selects this overload, which builds a leaf.
     */
    public TreeSegment(String finalString, int marker, Environment trace) {
        valueString = finalString;
        // A leaf is its own only child: evaluate treats a single child as a leaf, and search uses
        // the self-reference to avoid recursing forever.
        subSegments.add(this);
        env = trace;
    }

    /**
     * The string must be non-empty, since charAt(0) is read first; parentheses are stripped only
     * when both ends match.
     */
    public void parseSExpressions(String originalString, Environment trace, boolean doSearch) {
        // Trim the parenesis off of this string.
        if(originalString.charAt(0) == '(' && originalString.charAt(originalString.length() - 1) == ')')
            originalString = originalString.substring(1, originalString.length() - 1);

        valueString = originalString;

        StringBuilder currentExpression = new StringBuilder();
        String recordedString = "";
        boolean quoteOpen = false;

        // Only strings with a space, no ']' anywhere and doSearch set are split; everything else
        // becomes a single atom.
        if(getValue().contains(" ") && !getValue().contains("]") && doSearch) {
            int depth = 0;

            // Trace for "+ 1 (* 2 3)": the spaces close the tokens "+" and "1", '(' raises depth
            // to 1, and the closing ')' brings it back to 0 and emits the child "(* 2 3)".
            for(int i = 0; i < originalString.length(); i++) {

                char c = originalString.charAt(i);

                // The '(' itself is appended further down, because depth is then above zero.
                if(c == '(' && !quoteOpen)
                    depth++;
                else if(c == ')' && !quoteOpen) {
                    depth--;

                    // The ')' is appended here so the child gets its closing parenthesis; the
                    // check further down then skips it so it is not added twice.
                    currentExpression.append(c);

                    if(depth == 0) {
                        // The current expression is done.
                        subSegments.add(new TreeSegment(currentExpression.toString(), trace));

                        currentExpression.setLength(0);
                    }
                }else if(c == '"') {
                    // Characters between quotes go to recordedString rather than
                    // currentExpression, so spaces and parentheses inside a literal neither split
                    // tokens nor change depth.
                    quoteOpen = !quoteOpen;

                    // A closed string literal is stored in the runtime and referenced as |index
                    if (!quoteOpen) {
                        trace.getRuntime().strings.add(recordedString);
                        // The literal is replaced by '|' and its index in the runtime strings
                        // list; the first literal stored becomes "|0".
                        currentExpression.append("|").append(trace.getRuntime().strings.size() - 1).append("");
                        recordedString = "";
                    }
                    // Skips the quote character so it ends up in neither buffer.
                    continue;
                }else if(c == ' ' && !quoteOpen && depth == 0) {
                    // Runs of spaces would yield empty tokens, and these and a lone "]" are
                    // dropped.
                    if(!currentExpression.toString().equals("") && !currentExpression.toString().equals("]"))
                        subSegments.add(new TreeSegment(currentExpression.toString(), trace));
                    currentExpression.setLength(0);
                }

                // A stray ')' drives depth negative, and every later character is then ignored.
                if (depth < 0) {
                    continue;
                }

                if(c == ')' && !quoteOpen) {
                    continue;
                }

                if(c == '"')
                    continue;
                if(quoteOpen)
                    recordedString += c;
                else if(depth > 0)
                    currentExpression.append(c);
                else if(c != ' ')
                    currentExpression.append(c);
            }

            // The last token has no trailing space, so it is flushed here; a single leading
            // whitespace character is trimmed.
            if(currentExpression.length() > 0) {
                String s;

                if (Character.isWhitespace(currentExpression.charAt(0)))
                    s = currentExpression.substring(1, currentExpression.length());
                else
                    s = currentExpression.toString();

                subSegments.add(new TreeSegment(s, trace));
            }

            // For "+ 1 2" there are three children, so two argument slots.
            if(getSubSegments().size() != 0)
            activeArguments = new String[getSubSegments().size() - 1];

            // Constant folding: when the operator is an arithmetic command, every child is an atom
            // and every argument parses as a double, e.g. "+ 1 2", the function runs now on env and
            // the result is cached. Other commands, such as println or a function defined later,
            // run only when evaluated.
            if(isSimple() && hasNumericComposition(this) && getSubSegments().size() > 0
                    && getFunction() instanceof ArithmeticCommand) {
                List<TreeSegment> args = getArgs();

                for(int i = 0; i < args.size(); i++) {
                    activeArguments[i] = args.get(i).getValue();
                }

                // The command works on the environment captured at construction, and its result is
                // read back from that environment's buffer variable.
                getFunction().run(getDefaultTrace(), activeArguments);

                valueCache = getDefaultTrace().getBufferVariable();
            }
        }else {
            // This is one atom.
            subSegments.add(new TreeSegment(valueString, 1, trace));
        }
    }

    /**
     * Evaluates each child in order and discards the results.
     */
    public void callAll(Environment trace) {
        for(TreeSegment treeSegment : getSubSegments())
            treeSegment.evaluate(trace);
    }

    /**
     * Uses the environment captured by the constructor rather than one passed in.
     */
    public String evaluateWDefaultTrace() {
        return evaluate(getDefaultTrace());
    }

    /**
     * Run this particular subtree and get its result
     */
    public String evaluate(Environment trace) {
        // Leaf prefixes: '$' reads the variable named by the rest, '&' returns the raw string of
        // the SoftFunction with that name, and '|' fetches a stored literal, so "|0" yields
        // strings.get(0).
        if(getSubSegments().size() == 1) {
            if (getValue().charAt(0) == '$') {
                return trace.getVar(getTheAbbreviatedString());
            } else if (getValue().charAt(0) == '&') {
                return ((SoftFunction) trace.getRuntime().getFunction(getTheAbbreviatedString())).getRawString();
            } else if (getValue().charAt(0) == '|') {
                return trace.getRuntime().strings.get(Integer.parseInt(getTheAbbreviatedString()));
            } else {
                return getValue();
            }
        }

        // Checked only after the leaf test, so leaves never use the cache.
        if(valueCache != null) {
            return valueCache;
        }

        String command = getSubSegments().get(0).getValue();
        // Argument evaluation starts after the command name in child 0.
        int startPoint = 1;

        switch (command) {
            case "def":
                // Register a subfunction
                if(getSubSegments().size() == 4) {
                    TreeSegment name = getSubSegments().get(1);
                    TreeSegment args = getSubSegments().get(2);
                    TreeSegment body = getSubSegments().get(3);

                    SoftFunction bodyFunction = new SoftFunction(body);
                    bodyFunction.applyArguments(args.getValue());

                    trace.getRuntime().register(bodyFunction, name.getValue());
                }else {
                    TreeSegment name = getSubSegments().get(1);
                    TreeSegment body = getSubSegments().get(2);

                    trace.getRuntime().register(new SoftFunction(body), name.getValue());
                }
                break;
            case "if":
                TreeSegment condition = getSubSegments().get(1);
                TreeSegment then = getSubSegments().get(2);

                // The condition runs between pushStringBuffer and popStringBuffer, and
                // getBooleanBufferValue then selects the branch.
                trace.pushStringBuffer();

                condition.evaluate(trace);

                trace.popStringBuffer();

                if(trace.getBooleanBufferValue()) {
                    then.evaluate(trace);
                }else {
                    // The else branch is optional and runs only when a fourth child exists.
                    if(getSubSegments().size() > 3) {
                        TreeSegment body = getSubSegments().get(3);
                        body.evaluate(trace);
                    }
                }

                // Returns whatever the chosen branch left in the buffer.
                return trace.getBufferVariable();
            case "while":
                TreeSegment conditional = getSubSegments().get(1);

                conditional.evaluate(trace);

                // Every child from index 2 on is the loop body; the condition is evaluated again
                // after each pass, and its buffer value decides whether to continue.
                while(trace.getBooleanBufferValue()) {
                    for(int i = 2; i < getSubSegments().size(); i++)
                        getSubSegments().get(i).evaluate(trace);

                    conditional.evaluate(trace);
                }

                break;
            case "for":
                TreeSegment definitional = getSubSegments().get(1);
                            // This variable is declared in the while case; all cases share one
                            // switch scope, so it is only reassigned here.
                            conditional = getSubSegments().get(2);
                TreeSegment incremental = getSubSegments().get(3);

                // Order is init once, then condition, and while true: body children from index 4,
                // step, condition.
                definitional.evaluate(trace);
                conditional.evaluate(trace);

                while(trace.getBooleanBufferValue()) {
                    for(int i = 4; i < getSubSegments().size(); i++)
                        getSubSegments().get(i).evaluate(trace);

                    incremental.evaluate(trace);
                    conditional.evaluate(trace);
                }
                break;
            case "foreach":
                TreeSegment listName = getSubSegments().get(1);
                TreeSegment memberName = getSubSegments().get(2);
                TreeSegment operation = getSubSegments().get(3);

                // The list expression's result is split on whitespace and the member name is
                // itself evaluated, so a plain atom like "num" names the variable that each
                // element is stored under before the operation runs.
                String[] list = listName.evaluate(trace).split("\\s");
                String mem = memberName.evaluate(trace);

                for(String member : list) {
                    trace.putVar(mem, member);
                    operation.evaluate(trace);
                }
                break;
            case "lambda":
                // The second child's raw text goes into the buffer before the fall-through runs
                // "lambda" as an ordinary command.
                trace.setBufferVariable(getSubSegments().get(1).getValue());
                // Falls through: "lambda" is then also run as a command.
            default:
                // For "+ $x 2" the array becomes {value of x, "2"} before runCommand is called.
                for(int i = startPoint; i < getSubSegments().size(); i++) {
                    TreeSegment treeSegment = getSubSegments().get(i);
                    String evaluatedSegment = treeSegment.evaluate(trace);

                    activeArguments[i - startPoint] = evaluatedSegment;
                }

                trace.getRuntime().runCommand(trace, command, activeArguments);
                break;
        }

        // Every case except if returns the buffer here, including def, whose buffer is left
        // unchanged.
        return trace.getBufferVariable();
    }

    /**
     * Indents by five spaces per depth level.
     */
    public void search(int depth, boolean first) {
        String startString = "";

        for(int i = 0; i < depth; i++)
            startString += "     ";

        // Nodes containing a space or parenthesis are expressions; NONTERMINAL when they contain
        // '(' and TERMINAL otherwise.
        if(getValue().contains("(") || getValue().contains(" ")) {
            if(depth == 0)
                System.out.print("parse tree for: ");

            if(getValue().contains("(")) {
                String command = getSubSegments().get(0).getValue();
                if(!getValue().contains("$") && (command.equals("+") || command.equals("-") || command.equals("*") || command.equals("/") || command.equals("sqrt")))
                    System.out.println(startString + getValue() + " {NONTERMINAL EXPRESSION}");
                else
                    System.out.println(startString + getValue() + " {NONTERMINAL EXPRESSION}");
            }else {
                String command = getSubSegments().get(0).getValue();
                if(!getValue().contains("$") && (command.equals("+") || command.equals("-") || command.equals("*") || command.equals("/") || command.equals("sqrt")))
                    System.out.println(startString + getValue() + " {TERMINAL EXPRESSION}");
                else
                    System.out.println(startString + getValue() + " {TERMINAL EXPRESSION}");
            }
        }else {
            // The first child of a node is labelled FUNCTION, and other atoms containing '$' are
            // labelled UNSTABLE ATOM.
            if(first)
                if(getValue().equals("def"))
                    System.out.println(startString + getValue() + " {FUNCTION} (def: defines a function)");
                else
                    System.out.println(startString + getValue() + " {FUNCTION}");
            else if(getValue().contains("$"))
                System.out.println(startString + getValue() + " {UNSTABLE ATOM}");
            else {
                try {
                    // Every number, zero and negatives too, prints as a numeric atom. Non-numeric
                    // values print as variable atoms.
                    Double.parseDouble(getValue());
                    System.out.println(startString + getValue() + " {NUMERIC ATOM}");
                }catch(Exception e) {
                    System.out.println(startString + getValue() + " {VARIABLE ATOM}");
                }
            }
        }

        // Only the first child of each node is labelled as a function. A leaf, which holds itself
        // as its child, is not entered.
        boolean theFirst = true;
        for(TreeSegment treeSegment : getSubSegments()) {
            if(!treeSegment.getSubSegments().contains(treeSegment))
                treeSegment.search(depth + 1, theFirst);
            theFirst = false;
        }
    }

    public boolean isTerminal() {
        // Terminal when the value contains no opening parenthesis
        return !getValue().contains("(");
    }

    public List<TreeSegment> getSubSegments() {
        return subSegments;
    }


    /**
     * For "+ 1 2" this returns the children "1" and "2"; it is computed once and cached.
     */
    public List<TreeSegment> getArgs() {
        if(args == null) {
            args = getSubSegments().subList(1, getSubSegments().size());
        }

        return args;
    }

    /**
     * Cached on first call; "$count" gives "count".
     */
    public String getTheAbbreviatedString() {
        if(abbreviatedString == null) {
            abbreviatedString = valueString.substring(1, valueString.length());
        }

        return abbreviatedString;
    }

    /**
     * Skips child 0, the operator, and returns true only when every other child's value parses as
     * a double; a node with no arguments returns true, while "+ 1 x" returns false.
     */
    public static boolean hasNumericComposition(TreeSegment treeSegment) {
        for(int i = 1; i < treeSegment.getSubSegments().size(); i++) {
            TreeSegment subseg = treeSegment.getSubSegments().get(i);

            try {
                Double.parseDouble(subseg.getValue());
            }catch(Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches '$' anywhere in an argument's text, so a nested argument such as "(+ $a 1)" is also
     * included.
     */
    public List<TreeSegment> getVars() {
        List<TreeSegment> vars = new ArrayList<>();

        for(TreeSegment treeSegment : getArgs())
            if(treeSegment.getValue().contains("$"))
                vars.add(treeSegment);

        return vars;
    }

    /**
     * True when every child has at most one child, that is, all children are leaves; a leaf passes
     * too, since its only child is itself.
     */
    public boolean isSimple() {
        for(TreeSegment segment : getSubSegments()) {
            if(segment.getSubSegments().size() > 1)
                return false;
        }

        return true;
    }

    public String getOperator() {
        return getSubSegments().get(0).getValue();
    }

    /**
     * Looks up the operator name in the runtime of the construction-time environment.
     */
    public Function getFunction() {
        return getDefaultTrace().getRuntime().getFunction(getOperator());
    }

    public Environment getDefaultTrace() {
        return env;
    }

    public String getValue() {
        return valueString;
    }

    @Override
    public String toString() {
        return getValue();
    }

    public static void main(String[] args) {
        FunctionGroup runtime = new FunctionGroup(System.out);

        long planned = System.currentTimeMillis();

        // Iterates over the output of range, binding each element to num and printing it.
        String exp = "foreach (range 0 100) num (println $num)";

        TreeSegment tree = new TreeSegment(exp, runtime.getEnvironment());

        tree.evaluateWDefaultTrace();
    }
}
