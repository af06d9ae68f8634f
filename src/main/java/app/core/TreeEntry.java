/*
 * Mutable holder for a single int weight, with package access.
 */
package app.core;

class TreeEntry {
    int weight;
}
