/*
 * Package-private holder of a Writer field named out, with no methods.
 */
package app.core;

import java.io.Writer;

class JsonWriter {
    Writer out;
}
