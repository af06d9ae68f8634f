package app.core;

/**
 * The schema a FieldSchema belongs to.
 */
class Schema {
}
