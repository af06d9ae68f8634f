/*
 * Keeps a reflected field and the class of its single type argument. For a List<String> field this
 * gives String, and for List<Map<K,V>> it gives Map.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class FieldTypeInfo {

    Field field;

    /**
     * Stays null for non-generic fields, for several type arguments, and for wildcard or
     * type-variable arguments.
     */
    Class rawType;

    public FieldTypeInfo(Field field) {
	this.field = field;
	final Type genericType = field.getGenericType();
	if (genericType instanceof ParameterizedType) {
	    final ParameterizedType pType = ((ParameterizedType)genericType);
	    final Type[] typeArguments = pType.getActualTypeArguments();
	    if (typeArguments.length == 1) {
		final Type typeArgument = typeArguments[0];
		if  (typeArgument instanceof Class) {
		    this.rawType = (Class)typeArgument;
		} else if (typeArgument instanceof ParameterizedType) {
		    this.rawType = (Class)((ParameterizedType) typeArgument).getRawType();
		}
	    }
	}
    }

}
