/*
 * Same pattern for a String field at the inherited offset: its value is written with writeString,
 * read back with readString and stored through the untyped FieldAccess.set, or copied between two
 * objects.
 */
package app.core;

class StringFieldSchema extends FieldSchema {
    final Schema schema;
    StringFieldSchema(final Schema schema) {
        super(schema);
        this.schema = schema;
    }

    @Override
    public void write(Output output, Object object) {
        output.writeString(FieldAccess.getString(object, offset));
    }

    @Override
    public void read(Input input, Object object) {
        FieldAccess.set(object, offset, input.readString());
    }

    @Override
    public void copy(Object source, Object target) {
        FieldAccess.set(target, offset, FieldAccess.getString(source, offset));
    }
}
