package org.javia.arity;

/**
 * Stand-in for the Arity library's SyntaxException: an expression that can't be parsed, with the
 * parser's message.
 */
public class SyntaxException extends Exception {
    public String message;

    public SyntaxException(String message) {
        super(message);
        this.message = message;
    }
}
