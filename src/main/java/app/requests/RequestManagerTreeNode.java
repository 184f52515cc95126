package app.requests;

/**
 * A place in the tree of request manager fragments.
 */
public interface RequestManagerTreeNode {
}
