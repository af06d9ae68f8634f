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
    static TreeNode removeRange(TreeNode node, TreeEntry entry, TreeEntry bound) {

        boolean hasCounts = TreeState.getCounts() != null;

        if (!hasCounts) {

            if (node == null) {
                return null;
            }

            node.parent = removeRange(node.parent, entry, bound);
        }

        int lowerWeight = node.lower.weight;
        int upperWeight = node.upper.weight;
        int entryWeight = entry.weight;

        int boundWeight;

        if (bound != null || hasCounts) {
            boundWeight = bound.weight;
        } else {
            boundWeight = Integer.MAX_VALUE;
        }

        if (!hasCounts) {

            // no overlap with this node
            if (entryWeight >= upperWeight || boundWeight <= lowerWeight) {
                return node;
            }

            if (entryWeight <= lowerWeight) {

                // the whole node is covered
                if (boundWeight >= upperWeight) {
                    return node.parent;
                }

                node.lower = bound;
                return node;
            }

            if (boundWeight >= upperWeight) {
                node.upper = entry;
                return node;
            }

        } else if (entryWeight >= upperWeight) {
            node.upper = entry;
        }

        // the range lies inside the node: split it in two
        TreeEntry neighbor = node.last;
        String oldLabel = node.label;
        int oldWeight = node.weight;

        TreeNode grandParent = node.parent;
        TreeEntry oldUpper = node.upper;

        node.upper = entry;

        TreeNode wrapper = new TreeNode();

        wrapper.lower = bound;

        wrapper.upper = oldUpper;
        wrapper.last = neighbor;
        wrapper.label = oldLabel;
        wrapper.weight = oldWeight;
        wrapper.parent = grandParent;

        node.parent = wrapper;

        return node;
    }
}
