package app.core;

/**
 * Holds two classes together with a value codec.
 */
final class ClassBinding
{
	
	/**
	 * Fields are package-private and not final, so any of them may stay null.
	 */
	Class implClass;
	
	Class ifaceClass;
	
	ValueCodec binding;
}
