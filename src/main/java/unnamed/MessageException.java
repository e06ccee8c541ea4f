/*
 * Wraps a message in an ASTNode subclass by passing it to the ASTNode constructor.
 */
package unnamed;

public final class MessageException extends ASTNode{

    public MessageException(String message) {
        super(message);
    }
}
