/*
 * Writes one JSON array or object: the constructor emits the opening bracket or brace to the
 * parent's output, and end emits the matching closing one, so end must follow the entries.
 */
package app.core;

import java.io.IOException;

class JsonContainer {
        final boolean array;
        boolean hasEntries;
        final JsonWriter parent;

        JsonContainer(final JsonWriter parent, final boolean array) throws IOException {
            this.parent = parent;
            this.array = array;
            parent.out.write(Tokens.token() != null ? (array ? '[' : '{') : (array ? 1 : 0));
        }

        void end() throws IOException {
            this.parent.out.write(Tokens.token() != null ? (array ? ']' : '}') : (array ? 1 : 0));
            
        }
    }
