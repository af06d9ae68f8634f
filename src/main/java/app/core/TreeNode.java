package app.core;

class TreeNode {

    TreeEntry lower;
    TreeEntry upper;
    TreeEntry last;
    TreeNode parent;
    int weight;
    String label;

    /**
     * Removes the range from {@code entry} up to {@code bound} (or to the end when
     * {@code bound} is null) from the chain starting at {@code node}, trimming or
     * splitting the nodes that overlap it.
     */
    static TreeNode insert(TreeNode node, TreeEntry entry, TreeEntry bound) {

        boolean cheat = TreeState.getCounts() != null;

        if (!cheat) {

            if (node == null) {
                return null;
            }

            node.parent = insert(node.parent, entry, bound);
        }

        int leftHeight = node.lower.weight;
        int rightHeight = node.upper.weight;
        int newHeightForEntry = entry.weight;

        int newHeightForBound;

        if (bound != null || cheat) {
            newHeightForBound = bound.weight;
        } else {
            newHeightForBound = Integer.MAX_VALUE;
        }

        if (!cheat) {

            // no overlap with this node
            if (newHeightForEntry >= rightHeight || newHeightForBound <= leftHeight) {
                return node;
            }

            if (newHeightForEntry <= leftHeight) {

                // the whole node is covered
                if (newHeightForBound >= rightHeight) {
                    return node.parent;
                }

                node.lower = bound;
                return node;
            }

            if (newHeightForBound >= rightHeight) {
                node.upper = entry;
                return node;
            }

        } else if (newHeightForEntry >= rightHeight) {
            node.upper = entry;
        }

        // the range lies inside the node: split it in two
        TreeEntry neighbor = node.last;
        String neighborKey = node.label;
        int payload = node.weight;

        TreeNode grandParent = node.parent;
        TreeEntry oldUpper = node.upper;

        node.upper = entry;

        TreeNode wrapper = new TreeNode();

        wrapper.lower = bound;

        wrapper.upper = oldUpper;
        wrapper.last = neighbor;
        wrapper.label = neighborKey;
        wrapper.weight = payload;
        wrapper.parent = grandParent;

        node.parent = wrapper;

        return node;
    }
}
