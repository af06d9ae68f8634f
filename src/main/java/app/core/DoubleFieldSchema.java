/*
 * Moves one double field of an object, found at the inherited offset, through FieldAccess: write
 * sends it to an Output, read stores the next double from an Input, and copy transfers it between
 * two objects.
 */
package app.core;

class DoubleFieldSchema extends FieldSchema {
    final Schema schema;

    DoubleFieldSchema(final Schema schema) {
        super(schema);
        this.schema = schema;
    }

    @Override
    public void write(Output output, Object object) {
        output.writeDouble(FieldAccess.getDouble(object, offset));
    }

    @Override
    public void read(Input input, Object object) {
        FieldAccess.setDouble(object, offset, input.readDouble());
    }

    @Override
    public void copy(Object source, Object target) {
        FieldAccess.setDouble(target, offset, FieldAccess.getDouble(source, offset));
    }

}
